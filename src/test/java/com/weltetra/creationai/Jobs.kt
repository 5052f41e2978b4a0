package com.weltetra.creationai

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weltetra.creationai.model.UserInfo
import com.weltetra.creationai.net.Api
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.get
import java.nio.file.Paths
import java.time.Duration
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Test helper: the replacement server (started once per test JVM) and steps a user takes. */
object Jobs {
    val server: LocalServer by lazy {
        LocalServer(0, Paths.get("target/server-files")).apply {
            start()
            System.setProperty("creationai.server", baseUrl())
        }
    }

    /** Runs the main looper until done() holds. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A new user logged in by SMS code, on a device without a VPN, with no membership. */
    fun login(): UserInfo {
        server
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
            .setNetworkInfo(17, ShadowNetworkInfo.newInstance(null, 17, 0, true, NetworkInfo.State.DISCONNECTED))
        val phone = "139${System.nanoTime() % 100000000}".padEnd(11, '0')
        var info: UserInfo? = null
        val api = RetrofitUtils.api(Api::class.java)
        api.sendCode(phone).get<String> {
            api.loginBySms(phone, server.sentCode(phone)).get<UserInfo>(outType = UserInfo::class.java) { info = it }
        }
        await { info != null }
        Config.userInfo = info
        Config.userData = null
        Config.membershipLevel = null
        return info!!
    }

    /** Brings up the activity the app started last, after checking its class. */
    fun <T : Activity> next(cls: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { await { true } }
    }

    /** Clicks the shown view under root whose text is text. */
    fun tap(root: View, text: String) = find(root) { it is TextView && it.text.toString() == text }!!.performClick()

    fun find(v: View, match: (View) -> Boolean): View? = if (v.visibility != View.VISIBLE) null
        else if (match(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** The text of the last toast. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        (t.view?.let { find(it) { v -> v is TextView } } as TextView?)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }
}
