package com.weltetra.creationai

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.weltetra.creationai.ui.MainActivity
import com.weltetra.creationai.ui.SplashAct
import com.weltetra.creationai.ui.frag.DiagnosisFrag
import com.weltetra.creationai.ui.frag.ExtractFrag
import com.weltetra.creationai.ui.frag.MineFrag
import com.weltetra.creationai.ui.frag.ProhibitedWordFrag
import com.weltetra.mylib.widget.MenuLayout
import java.nio.file.Files
import java.security.Permission
import java.time.Duration
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo

// Native graphics gives this test a sandbox of its own: RetrofitUtils keeps the first base URL it
// sees in a sandbox, and this one must be the replacement server's.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartFlowTest {
    /** Runs the main looper (clock included) until done() holds, for up to 10 s. */
    private fun until(done: () -> Boolean) {
        // Unlike Jobs.await, this stops after 10 s and fails through the assertion rather than an
        // exception.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(done())
    }

    /**
     * Each call builds a new SplashAct, like a fresh launch in the same process.
     */
    private fun splash() = Robolectric.buildActivity(SplashAct::class.java).setup().get()

    @Test
    fun agreementGuideMainTabsThenStraightToMain() {
        // A new temp directory, so no server files are left over from earlier runs.
        val server = LocalServer(0, Files.createTempDirectory("server")).apply { start() }
        System.setProperty("creationai.server", server.baseUrl())
        // a device has a (disconnected) VPN entry, which the request path asks for
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setNetworkInfo(17,
            ShadowNetworkInfo.newInstance(null, 17, 0, true, NetworkInfo.State.DISCONNECTED))

        // fresh install: the agreement dialog; quitting finishes the screen and exits the process
        val quit = splash()
        until { quit.findViewById<View>(R.id.cancel) != null }
        var exit: Int? = null
        // Turns System.exit into a SecurityException that records the status. The empty
        // checkPermission lets the manager be removed again in finally.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exit = status; throw SecurityException() }
        })
        // finally removes the manager even if the click throws something other than
        // SecurityException.
        try { quit.findViewById<View>(R.id.cancel).performClick() } catch (_: SecurityException) {
        } finally { System.setSecurityManager(null) }
        assertTrue(quit.isFinishing)
        assertEquals(0, exit)

        // accepting leads to the guide; next steps through its four pages to the VIP offer
        val act = splash()
        until { act.findViewById<View>(R.id.confirm) != null }
        act.findViewById<View>(R.id.confirm).performClick()
        val pager = act.findViewById<ViewPager2>(R.id.viewPage)
        // The pages are built asynchronously; once they exist, each next click moves the pager at
        // once.
        until { pager.adapter?.itemCount == 4 }
        for (page in 1..3) {
            act.findViewById<View>(R.id.next).performClick()
            assertEquals(page, pager.currentItem)
        }
        // After the last guide page, the VIP offer is shown.
        until { act.findViewById<View>(R.id.buy_info).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.next_info).visibility)
        act.findViewById<View>(R.id.close).performClick()

        // the visitor login reached the server; close opens the main screen on the check tab
        assertTrue(Config.userId.isNotEmpty() && Config.interimToken.isNotEmpty())
        // The activity close started is popped here and rebuilt as the real main screen.
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The order matches the menu's children 0 to 3.
        val tabs = listOf<Class<*>>(ProhibitedWordFrag::class.java, ExtractFrag::class.java, MineFrag::class.java, DiagnosisFrag::class.java)
        fun shown() = main.supportFragmentManager.fragments.filter { it.javaClass in tabs && !it.isHidden }.map { it.javaClass }
        assertEquals(listOf(tabs[0]), shown())
        // Ending on tab 0 checks that a hidden tab can be shown again.
        for (i in listOf(1, 2, 3, 0)) {
            main.findViewById<MenuLayout>(R.id.menu).getChildAt(i).performClick()
            assertEquals(listOf(tabs[i]), shown())
        }
        // a tab a legacy pager marks visible before it is made starts once shown, and keeps its
        // binding when its view is destroyed and made again
        val tab = ExtractFrag().apply { userVisibleHint = true }
        val fm = main.supportFragmentManager
        // detach destroys the tab's view and attach makes it again, the path on which the binding
        // must survive.
        fm.beginTransaction().add(R.id.content, tab).commitNow()
        fm.beginTransaction().detach(tab).commitNow()
        fm.beginTransaction().attach(tab).commitNow()
        // A recreated view whose list is unbound or empty would fail here.
        assertEquals(8, tab.viewBind.recyclerView.adapter!!.itemCount)

        // a later launch goes straight to the main screen
        val again = splash()
        // Acceptance is stored, so a second splash finishes at once and skips the dialog and
        // guide.
        assertTrue(again.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        server.stop()
    }
}
