package com.weltetra.creationai

import android.text.Spanned
import android.content.Intent
import android.os.Environment
import com.lanvatec.fileselector.FilePickerListActivity
import java.io.File
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.robolectric.shadows.ShadowEnvironment
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClipboardUtils
import com.weltetra.creationai.Jobs.tapId
import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.net.Api
import com.weltetra.creationai.ui.AiReplaceAct
import com.weltetra.creationai.ui.ProhibitedWordAct
import com.weltetra.creationai.ui.VipAct
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.get
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.weltetra.creationai.Jobs.await
import com.weltetra.creationai.Jobs.idle
import com.weltetra.creationai.Jobs.tap
import com.weltetra.creationai.ui.CheckResultsAct
import com.weltetra.creationai.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.Spinner
import com.weltetra.creationai.ui.adapter.ChatAdapter
import com.weltetra.creationai.ui.frag.DiagnosisFrag
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.widget.MenuLayout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckJobsTest {
    private fun marked(txt: TextView) = (txt.text as Spanned).let { s ->
        s.getSpans(0, s.length, BackgroundColorSpan::class.java).map { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() }.sorted()
    }

    @After
    fun settle() = idle() // lets the check buttons' shared click debounce end

    @Test
    fun textCheck() {
        val main = Jobs.main()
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
        val result = Jobs.next(CheckResultsAct::class.java)
        assertEquals(listOf("淘宝", "美白"), marked(result.findViewById(R.id.txt)))
        assertEquals(text, Config.checkHistory[0].content)
    }

    @Test
    fun editResult() {
        Jobs.login()
        val act = Jobs.results("最好的第一款，绝对最好，秒杀")
        val txt = act.findViewById<TextView>(R.id.txt)
        val decor = act.window.decorView
        fun word(w: String) = (txt.text as Spanned).let { s ->
            s.getSpans(0, s.length, ClickableSpan::class.java).first { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) == w }.onClick(txt)
            idle()
        }
        word("第一"); tap(decor, "删除")
        word("绝对"); tap(decor, "替换")
        decor.findViewById<EditText>(R.id.new_txt).setText("很"); tap(decor, "确定")
        assertEquals("最好的款，很最好，秒杀", txt.text.toString())
        tapId(decor, R.id.replace); tap(decor, "确定替换"); tapId(decor, R.id.confirm)
        assertEquals("zuì hǎo的款，很zuì hǎo，miǎo shā", txt.text.toString())
        tapId(decor, R.id.replace)
        val page = (Jobs.find(decor) { it is ViewPager2 } as ViewPager2).apply { setCurrentItem(1, false); idle() }.let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView }
        val rows = page.findViewById<RecyclerView>(R.id.recycler)
        rows.getChildAt(0).run { findViewById<EditText>(R.id.old_txt).setText("很"); findViewById<EditText>(R.id.new_txt).setText("超") }
        rows.adapter!!.notifyItemChanged(0); idle() // the row bound again, as scrolling it off and back does
        assertEquals(listOf("超", "", ""), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<EditText>(R.id.new_txt).text.toString() })
        tap(page, "确定替换"); tapId(decor, R.id.confirm); tapId(decor, R.id.copy)
        assertEquals("zuì hǎo的款，超zuì hǎo，miǎo shā", ClipboardUtils.getText().toString())
        val again = Jobs.results("最好的第一款，绝对最好，秒杀")
        tapId(again.window.decorView, R.id.delete); tapId(again.window.decorView, R.id.confirm)
        assertEquals("的款，，", again.findViewById<TextView>(R.id.txt).text.toString())
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun history() {
        Jobs.login()
        listOf("旧文案第一", "旧文案最好").forEach { Config.addCheckHistory(ChatMessage("assistant", it, Jobs.results(it).results.check, 1L)) }
        val act = Robolectric.buildActivity(ProhibitedWordAct::class.java, Intent().putExtra("type", -1)).setup().get()
        val list = act.findViewById<RecyclerView>(R.id.recycler)
        idle()
        assertEquals(2, list.adapter!!.itemCount)
        shadowOf(Jobs.app).clearNextStartedActivities()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("旧文案最好", Jobs.next(CheckResultsAct::class.java).findViewById<TextView>(R.id.txt).text.toString())
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick(); idle()
        tapId(act.window.decorView, R.id.confirm)
        assertEquals(listOf("旧文案最好"), Config.checkHistory.map { it.content })
        Config.userData = null // no server counts: the local count of free text checks rules
        MMKVUtils.put(Config.userId + "check_text", 2)
        act.findViewById<TextView>(R.id.input).apply { text = "秒杀" }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await { list.adapter!!.itemCount == 3 }
        assertEquals(2, MMKVUtils.int(Config.userId + "check_text", 0))
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(listOf("秒杀"), marked(Jobs.next(CheckResultsAct::class.java).findViewById(R.id.txt)))
    }

    @Test
    fun freeUsesRunOutUntilPaid() {
        var main = Jobs.main()
        fun check() {
            main.findViewById<EditText>(R.id.input).setText("第一")
            main.findViewById<View>(R.id.check).performClick()
            idle()
        }
        repeat(2) { n -> check(); await { Config.checkHistory.size == n + 1 && Config.userData!!.freeCount!!.contains("\"check_text\":${1 - n}") } }
        shadowOf(Jobs.app).clearNextStartedActivities()
        check()
        assertEquals("试用次数已用完，开启会员继续体验~", Jobs.toast())
        assertEquals(VipAct::class.java.name, shadowOf(Jobs.app).nextStartedActivity.component!!.className)
        var order: String? = null
        RetrofitUtils.api(Api::class.java).createOrder("2", Config.userId, "wx").get<String> { order = JUtils.parse<String>(it, String::class.java, "orderId") }
        await { order != null }
        Jobs.server.markPaid(order)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { Config.membershipLevel == "年度会员" }
        check()
        await { Config.checkHistory.size == 3 }
    }

    @Test
    fun aiRewrite() {
        Jobs.login()
        val act = Jobs.results("这是最好的产品")
        tapId(act.window.decorView, R.id.ai)
        val ai = Jobs.next(AiReplaceAct::class.java)
        val txt = ai.findViewById<TextView>(R.id.txt)
        await { txt.text.toString() == "这是的产品" }
        tapId(ai.window.decorView, R.id.old)
        assertEquals("这是最好的产品", txt.text.toString())
    }

    @Test
    fun imageCheck() {
        val png = Jobs.png(File("target/j3.png").absoluteFile, "100%")
        val main = Jobs.main()
        Config.membershipLevel = "年度会员"
        val pages = main.findViewById<ViewPager2>(R.id.viewPage).apply { setCurrentItem(1, false); idle() }.getChildAt(0) as RecyclerView
        val page = pages.findViewHolderForAdapterPosition(1)!!.itemView
        page.findViewById<View>(R.id.input).performClick()
        Jobs.pick(png)
        page.findViewById<View>(R.id.check).performClick()
        assertEquals(listOf("100%"), marked(Jobs.next(CheckResultsAct::class.java).findViewById(R.id.txt)))
    }

    @Test
    fun webCheck() {
        File("target/server-files/j4.html").writeText("<html><body><p>全网最低价，秒杀</p></body></html>")
        val main = Jobs.main()
        Config.membershipLevel = "年度会员"
        main.findViewById<ViewPager2>(R.id.viewPage).setCurrentItem(2, false); idle()
        val input = Jobs.find(main.window.decorView) { it is EditText && it.hint.startsWith("请粘贴或输入需要检测的以http") } as EditText
        input.setText(Jobs.server.baseUrl() + "j4.html")
        Jobs.around(input, R.id.check).findViewById<View>(R.id.check).performClick()
        assertEquals(listOf("最低价", "秒杀"), marked(Jobs.next(CheckResultsAct::class.java).findViewById(R.id.txt)))
    }

    @Test
    fun documentCheck() {
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("storage").toPath())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val dir = File(Environment.getExternalStorageDirectory(), "j5").apply { mkdirs() }
        File(dir, "a.txt").writeText("第一名")
        XWPFDocument().use { d -> d.createParagraph().createRun().setText("顶级好物"); File(dir, "b.docx").outputStream().use { d.write(it) } }
        PDDocument().use { d ->
            PDPage().also { d.addPage(it) }.let { PDPageContentStream(d, it) }.use {
                it.beginText(); it.setFont(PDType1Font.HELVETICA, 12f); it.newLineAtOffset(50f, 700f); it.showText("100% ok"); it.endText()
            }
            d.save(File(dir, "c.pdf"))
        }
        val main = Jobs.main()
        Config.membershipLevel = "年度会员"
        main.findViewById<ViewPager2>(R.id.viewPage).setCurrentItem(3, false); idle()
        val page = Jobs.around(Jobs.find(main.window.decorView) { it is TextView && it.text.toString() == "上传文档" }!!, R.id.check)
        listOf("a.txt" to "第一", "b.docx" to "顶级", "c.pdf" to "100%").forEach { (name, word) ->
            page.findViewById<View>(R.id.input).performClick()
            val started = shadowOf(main).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(FilePickerListActivity::class.java, started.intent).setup().get()
            var row: View? = null
            await { row = Jobs.find(picker.window.decorView) { it is TextView && it.text.toString() == name }; row != null }
            generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
            shadowOf(main).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            idle(); page.findViewById<View>(R.id.check).performClick()
            assertEquals(listOf(word), marked(Jobs.next(CheckResultsAct::class.java).findViewById(R.id.txt)))
        }
    }

    @Test
    fun aiChat() {
        var main = Jobs.main()
        fun frag() = main.supportFragmentManager.fragments.filterIsInstance<DiagnosisFrag>().single().requireView()
        fun items() = (frag().findViewById<RecyclerView>(R.id.recycler).adapter as ChatAdapter).items
        main.findViewById<MenuLayout>(R.id.menu).getChildAt(3).performClick(); idle()
        frag().findViewById<EditText>(R.id.input).setText("这款最好")
        frag().findViewById<View>(R.id.send).performClick()
        await { MMKVUtils.string("chat_data")?.contains("「最好」") == true }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<MenuLayout>(R.id.menu).getChildAt(3).performClick(); idle()
        assertEquals(listOf("user", "assistant"), items().drop(1).map { it.role })
        assertTrue(items()[2].content.contains("「最好」"))
        frag().findViewById<Spinner>(R.id.spinner).setSelection(1); idle()
        assertEquals(listOf("我是你的原创度检测老师，请把你需要检测的文案内容发给我，我来帮你分析一下吧"), items().map { it.content })
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<MenuLayout>(R.id.menu).getChildAt(3).performClick(); idle()
        assertEquals(listOf("我是你的原创度检测老师，请把你需要检测的文案内容发给我，我来帮你分析一下吧"), items().map { it.content })
        Config.membershipLevel = "年度会员"
        listOf("这款最好", "第一名").forEach { // the second is sent while the first reply is still being shown
            frag().findViewById<EditText>(R.id.input).setText(it)
            frag().findViewById<View>(R.id.send).performClick()
            await { items().size == 3 || items().size == 5 }
        }
        await { MMKVUtils.string("chat_data")?.contains("「第一」") == true }
        assertTrue(items()[2].content, items()[2].content.contains("「最好」") && MMKVUtils.string("chat_data")!!.contains("「最好」"))
    }
}
