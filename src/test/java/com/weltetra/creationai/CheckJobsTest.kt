package com.weltetra.creationai

import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.weltetra.creationai.Jobs.await
import com.weltetra.creationai.Jobs.idle
import com.weltetra.creationai.Jobs.tap
import com.weltetra.creationai.ui.CheckResultsAct
import com.weltetra.creationai.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckJobsTest {
    private fun marked(txt: TextView) = (txt.text as Spanned).let { s ->
        s.getSpans(0, s.length, BackgroundColorSpan::class.java).map { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() }.sorted()
    }

    @Test
    fun textCheck() {
        Jobs.login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { Config.userData != null }
        val decor = main.window.decorView
        main.findViewById<View>(R.id.check).performClick()
        assertEquals("检测内容不能为空~", Jobs.toast())
        val text = "这款美白霜在淘宝有卖"
        main.findViewById<EditText>(R.id.input).setText(text)
        main.findViewById<View>(R.id.industry).performClick()
        idle(); tap(decor, "美妆护理"); tap(decor, "确定")
        main.findViewById<View>(R.id.platform).performClick()
        idle(); tap(decor, "抖音"); tap(decor, "确定")
        main.findViewById<View>(R.id.check).performClick()
        await { Config.checkHistory.isNotEmpty() }
        val result = Jobs.next(CheckResultsAct::class.java)
        assertEquals(listOf("淘宝", "美白"), marked(result.findViewById(R.id.txt)))
        assertEquals(text, Config.checkHistory[0].content)
    }
}
