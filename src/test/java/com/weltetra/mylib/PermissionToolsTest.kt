/*
 * Denies the camera permission through PermissionTools and checks that the denial counts as
 * permanent. The callback must get the permission in its forever list, and the host activity must
 * show a settings message that the dismiss button removes.
 */
package com.weltetra.mylib

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.UtilsTransActivity
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionToolsTest {

    @Test
    fun permanentDenialShowsTheSettingsDialog() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // The settings dialog is expected in this host's view tree, not in the request activity
        // built below.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var deniedForever: List<String>? = null
        PermissionTools.permission(true, null, { _, _, forever, _ -> deniedForever = forever }, Manifest.permission.CAMERA)

        // utilcode asks through its own transparent (AppCompat) activity, created only up to onCreate;
        // the user denies without a rationale
        val request = Robolectric.buildActivity(UtilsTransActivity::class.java, shadowOf(app).nextStartedActivity).create().get()
        request.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals(listOf(Manifest.permission.CAMERA), deniedForever)
        assertEquals(
            "您已拒绝相机权限,为了功能正常，您可以在手机系统设置中修改权限状态。",
            host.findViewById<TextView>(R.id.message).text.toString()
        )
        host.findViewById<View>(R.id.dismiss).performClick()
        // Idling the main looper lets the dismissal finish, after which the message view is gone
        // from the host.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(host.findViewById<View>(R.id.message))
    }
}
