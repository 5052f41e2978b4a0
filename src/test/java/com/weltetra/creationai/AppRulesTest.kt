package com.weltetra.creationai

import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.style.BackgroundColorSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.weltetra.creationai.model.Risk
import com.weltetra.creationai.ui.VipAct
import com.weltetra.mylib.PicSelector
import com.weltetra.mylib.Router
import com.weltetra.mylib.WRouter
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class AppRulesTest {
    @Router(Router.InjectMode.AllInject, "/rules/page", "a")
    class TaggedPage : Fragment() { var home = true; var count = 0 }

    @Router(path = "/rules/page", tag = "a")
    class SameTagPage : Fragment()

    private fun risk(title: String, type: String) =
        Risk("", title, "", "", "", "", "", "", "", "", "", "", "", "", type, "")

    @Test
    fun checkedTextIsEscapedAndFlaggedWordsHighlighted() {
        // the text a check sends: leading blanks dropped, every char as a four-digit \u escape
        val escaped = " 违规\n词".unicode()
        assertEquals("\\u8fdd\\u89c4\\u000a\\u8bcd", escaped)
        assertEquals("违规\n词", escaped.unicodeEncode())

        // the result screen marks forbidden words in one colour and the others in another
        val span = "违规\n词".matcherSearchTitle(Color.RED, Color.YELLOW, listOf(risk("违规", "禁用词"), risk("词", "敏感词")))
        val marks = span.getSpans(0, span.length, BackgroundColorSpan::class.java)
            .map { Triple(span.getSpanStart(it), span.getSpanEnd(it), it.backgroundColor) }.sortedBy { it.first }
        assertEquals(listOf(Triple(0, 2, Color.RED), Triple(3, 4, Color.YELLOW)), marks)
    }

    @Test
    fun freeUsesRunOutThenMembershipLiftsTheLimit() {
        // the app's start tasks ran once in this JVM; utilcode follows this test's activities
        Utils.init(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // a device has a (disconnected) VPN entry, which the request path asks for
        shadowOf(host.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(17,
            ShadowNetworkInfo.newInstance(null, 17, 0, true, NetworkInfo.State.DISCONNECTED))
        Config.userId = "u1"
        Config.membershipLevel = null
        assertTrue(Use.canUse(Use.UserLevel.check_text))
        Use.use(Use.UserLevel.check_text)
        Use.use(Use.UserLevel.check_text)

        // two free text checks used: denied, and the VIP screen opens
        assertFalse(Use.canUse(Use.UserLevel.check_text))
        assertEquals(VipAct::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertTrue(Use.canUse(Use.UserLevel.check_img))

        Config.membershipLevel = "年会员"
        assertTrue(Use.canUse(Use.UserLevel.check_text))
    }

    @Test
    fun routerKeepsTheFirstTaggedPageAndInjectsItsArguments() {
        WRouter.register(TaggedPage::class.java)
        WRouter.register(SameTagPage::class.java)
        val page = WRouter.with("/rules/page").tag("a").put("home", false).put("count", 3).getFragment() as TaggedPage
        WRouter.inject(page)
        assertEquals(false to 3, page.home to page.count)
    }

    @Test
    fun videoPickerHandsTheCallersRecordingLimitToTheCamera() {
        Utils.init(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picker = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, null).commitNow() }
        PicSelector(host).vod(maxSecond = 15)
        SelectorProviders.getInstance().selectorConfig.onCameraInterceptListener.openCamera(picker, SelectMimeType.ofVideo(), 1)
        val started = generateSequence { shadowOf(host).nextStartedActivity }.toList()
        assertEquals(15_000, started.last().getIntExtra("com.luck.lib.camerax.RecordVideoMaxSecond", 0))
    }
}
