package com.weltetra.creationai

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import localserver.LocalServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The start command (README), not a test: its name keeps it out of `mvn test`. With the
 * replacement server running, it launches the manifest's launcher activity through App, prints
 * the text the screen shows and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * Hidden views and blank texts are left out, so only what the screen shows is printed.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        // Uses its own server, not Jobs.server. The property must be set before the activity is
        // built.
        val server = LocalServer(0, Paths.get("target/server-files")).apply { start() }
        System.setProperty("creationai.server", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        // a device has a (disconnected) VPN entry, which the request path asks for
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(17,
            ShadowNetworkInfo.newInstance(null, 17, 0, true, NetworkInfo.State.DISCONNECTED))
        // Null, and so a failure here, if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val act = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        // let the first requests answer and the screen settle
        val end = System.currentTimeMillis() + 3_000
        // Runs for a fixed 3 s of wall time. Each pass advances the looper by 100 ms, so looper
        // time runs about five times faster.
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val root = act.window.decorView
        println("[start] ${act.javaClass.name} via ${server.baseUrl()}")
        texts(root).forEach { println("[screen] $it") }
        // With native graphics and w360dp-h640dp-xhdpi, this is 720 x 1280 px. A decor view not
        // yet laid out has size 0, and createBitmap throws.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screenshot: target/start.png")
        server.stop()
    }
}
