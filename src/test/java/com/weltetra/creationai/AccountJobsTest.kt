package com.weltetra.creationai

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import com.weltetra.creationai.ui.OpinionAct
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val toast: String?
        get() {
            shadowOf(Looper.getMainLooper()).idle()
            val t = ShadowToast.getLatestToast() ?: return null
            return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: (t.view?.findViewById<TextView>(android.R.id.message) ?: (t.view as? ViewGroup)?.getChildAt(0) as? TextView)?.text?.toString()
        }

    @Before
    fun setUp() {
        Server.up()
    }

    @Test
    fun feedbackNeedsTextAndContactThenReachesTheServer() {
        val act = Robolectric.buildActivity(OpinionAct::class.java).setup().get()
        val submit = act.findViewById<View>(R.id.submit)
        submit.performClick()
        assertEquals("请输入反馈内容~", toast)
        act.findViewById<EditText>(R.id.input).setText("检测很准")
        submit.performClick()
        assertEquals("请输入联系方式~", toast)
        act.findViewById<EditText>(R.id.phone).setText("13800138000")
        submit.performClick()
        Server.until { act.isFinishing }
        assertEquals("已接收到反馈内容~", toast)
    }
}
