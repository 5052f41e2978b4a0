package com.weltetra.creationai

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.model.CheckResult
import com.weltetra.creationai.model.UserInfo
import com.weltetra.creationai.net.Api
import com.weltetra.creationai.net.Net
import com.weltetra.creationai.ui.CheckResultsAct
import com.weltetra.creationai.ui.MainActivity
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.get
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import localserver.LocalServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Test helper: the replacement server (started once per test JVM) and steps a user takes. */
object Jobs {
    /**
     * Lazy, so the first caller starts the server and every later one in this JVM shares it. The
     * property is set inside the initializer, so it is in place whenever server has been touched.
     */
    val server: LocalServer by lazy {
        LocalServer(0, Paths.get("target/server-files")).apply {
            start()
            System.setProperty("creationai.server", baseUrl())
        }
    }

    /** Runs the main looper until done() holds. */
    fun await(done: () -> Boolean) {
        // The 60 s cap is wall-clock time; passing it makes check throw
        // IllegalStateException("timed out").
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep gives background threads, such as network calls, real time. idleFor then
            // advances the main looper's clock, so posted and delayed callbacks run.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Runs main-looper work due within ms of looper time, 1 s by default.
     */
    fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A new user logged in by SMS code, on a device without a VPN, with no membership. */
    fun login(): UserInfo {
        // Touched only for its side effect: the server must be up before the first request.
        server
        // Type 17 is ConnectivityManager.TYPE_VPN; the entry exists but is disconnected.
        shadowOf(app.getSystemService(ConnectivityManager::class.java))
            .setNetworkInfo(17, ShadowNetworkInfo.newInstance(null, 17, 0, true, NetworkInfo.State.DISCONNECTED))
        // "139" plus up to 8 digits of nanoTime, padded with zeros to 11. For example, a remainder
        // of 4567 gives "13945670000".
        val phone = "139${System.nanoTime() % 100000000}".padEnd(11, '0')
        var info: UserInfo? = null
        val api = RetrofitUtils.api(Api::class.java)
        api.sendCode(phone).get<String> {
            // Runs only after sendCode has answered, so the server already holds the code it sent
            // for this phone.
            api.loginBySms(phone, server.sentCode(phone)).get<UserInfo>(outType = UserInfo::class.java) { info = it }
        }
        await { info != null }
        // Clears what an earlier test in the JVM left behind. userData must be null so main() can
        // wait for it to arrive.
        Config.userInfo = info
        Config.userData = null
        Config.membershipLevel = null
        Config.checkHistory.clear()
        return info!!
    }

    /** The main screen of a new user, once the user info has come. */
    fun main(): MainActivity {
        login()
        // Waits for the user data that login() cleared, so the screen is past its first request.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { await { Config.userData != null } }
    }

    /** The nearest ancestor of v that holds a view of id. */
    fun around(v: View, id: Int): View = generateSequence(v) { it.parent as? View }.first { it.findViewById<View>(id) != null }

    val app get() = RuntimeEnvironment.getApplication()

    /** The result screen of text as the app's check gives it. */
    fun results(text: String): CheckResultsAct {
        var r: CheckResult? = null
        // Uses the same Net call the app makes, so the screen gets a real server result.
        Net.check().detectText(text.unicode()).get<CheckResult>(outType = CheckResult::class.java) { r = it }
        await { r != null }
        return Robolectric.buildActivity(CheckResultsAct::class.java, Intent(app, CheckResultsAct::class.java)
            .putExtra("results", ChatMessage("assistant", text, r, 1L))).setup().get()
    }

    /**
     * Throws NullPointerException if no visible view has id.
     */
    fun tapId(root: View, id: Int) = find(root) { it.id == id }!!.performClick().also { idle() }

    /** Brings up the activity the app started last, after checking its class. */
    fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns. An intent for another class is
        // dropped, and waiting continues on the next one.
        await { intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name }; intent != null }
        return Robolectric.buildActivity(cls, intent).setup().get().also { await { true } }
    }

    /** Clicks the shown view under root whose text is text. */
    fun tap(root: View, text: String) = find(root) { it is TextView && it.text.toString() == text }!!.performClick().also { idle() }

    /**
     * A view that is not VISIBLE hides its whole subtree. The search is depth-first and returns
     * the first match in child order.
     */
    fun find(v: View, match: (View) -> Boolean): View? = if (v.visibility != View.VISIBLE) null
        else if (match(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** A white PNG with text drawn on it in black, for the OCR jobs. */
    fun png(file: File, text: String) = file.also { f ->
        java.awt.image.BufferedImage(400, 120, 1).apply { createGraphics().run { background = java.awt.Color.WHITE; clearRect(0, 0, 400, 120)
            color = java.awt.Color.BLACK; font = java.awt.Font(java.awt.Font.SANS_SERIF, 0, 56); drawString(text, 20, 85) } }
            .let { javax.imageio.ImageIO.write(it, "png", f) }
    }

    /** Hands the picked file to the result listener the app gave the picker, as the gallery does. */
    fun pick(file: File) =
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, file.path)))

    /** The text of the last toast. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        (t.view?.let { find(it) { v -> v is TextView } } as TextView?)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }
}
