package com.weltetra.creationai

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.blankj.utilcode.util.Utils
import localserver.LocalServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The account jobs' steps around the replacement server that Jobs starts once per test JVM. */
object Server {
    /**
     * Starts the server and gives the device the disconnected VPN entry the request path asks for.
     * The app's start tasks ran once per JVM, so utilcode is bound to this test's application here.
     */
    fun up(): LocalServer {
        val app = RuntimeEnvironment.getApplication()
        // utilcode must hold this test's application before any request.
        Utils.init(app)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(17,
            ShadowNetworkInfo.newInstance(null, 17, 0, true, NetworkInfo.State.DISCONNECTED))
        // Starts the server on first use only; later calls in this JVM get the same instance.
        return Jobs.server
    }
}
