package com.weltetra.creationai

import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.style.BackgroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.weltetra.creationai.databinding.ItemVipCouponBinding
import com.weltetra.mylib.model.BaseRepository
import com.weltetra.mylib.ui.BViewHolder
import com.weltetra.mylib.ui.BVQuickAdapter
import com.weltetra.mylib.ui.BaseFragment
import com.weltetra.mylib.ui.BindViewHolder
import com.weltetra.mylib.ui.LazyPageRecyclerAdapter
import com.weltetra.mylib.ui.MoreHelper
import com.weltetra.mylib.ui.RecyclerAdapter
import com.weltetra.mylib.widget.VodProgress
import com.weltetra.mylib.widget.WActionBar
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
import org.junit.Assert.assertNotNull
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
    class PlainFrag : BaseFragment<ViewBinding>() {
        override fun isBind() = false
        override fun contentViewId() = R.layout.item_extract
    }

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
        assertEquals("违规\n词", escaped.unicodeDecode())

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
    fun libraryViewsAdaptersAndPaging() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // a fragment without a binding shows its layout id
        val plain = PlainFrag()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, plain).commitNow()
        assertNotNull(plain.findViewById<View>(R.id.bg))

        // a paged repository keeps each page's items after the earlier ones
        val repo = object : BaseRepository() { fun items() = pageData }
        repo.doRefresh(listOf(1, 2), 2); repo.next(); repo.doRefresh(listOf(3), 2)
        assertEquals(listOf(1, 2, 3), repo.items())

        // a holder checks a check box; a payload change with no payload listener rebinds the row
        val box = CheckBox(host).apply { id = 7 }
        BViewHolder(FrameLayout(host).apply { addView(box) }).checked(7, true)
        assertTrue(box.isChecked)
        val rows = BVQuickAdapter<String, ItemVipCouponBinding>(ItemVipCouponBinding::inflate) { _, s -> info.text = s }.apply { submitList(listOf("a")) }
        val row = rows.onCreateViewHolder(FrameLayout(host), 0)
        rows.onBindViewHolder(row, 0, mutableListOf<Any>(1))
        assertEquals("a", (row as BindViewHolder<ItemVipCouponBinding>).viewBind.info.text.toString())

        // a failed refresh ends and load-more stays on
        val smart = object : SmartRefreshLayout(host) { fun stuck() = mState != RefreshState.None || mFooterNoMoreData }
        host.setContentView(smart)
        object : MoreHelper<String>(smart) { override fun loadData() {} }.apply { smart.autoRefresh(0); Jobs.idle(); loadError() }
        Jobs.idle(3000)
        assertFalse(smart.stuck())

        // a progress bar and an action bar made in code work
        var touched = false
        val progress = VodProgress(host).apply { setOnSeekBarChangeListener(object : VodProgress.OnSeekBarChangeListener {
            override fun onProgressChanged(progress: Float) {}
            override fun onTouched(isTouch: Boolean) { touched = isTouch } }) }
        progress.findViewById<SeekBar>(com.weltetra.mylib.R.id.seekBar).apply { layout(0, 0, 200, 20) }
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        assertTrue(touched)
        WActionBar(host).setStyle(WActionBar.Style.White)

        // pagers: an empty lazy adapter binds, and a start page chosen before binding is shown
        fun pages(n: Int) = object : RecyclerAdapter(n) { override fun bindItemHolder(holder: SmartHolder, position: Int) {} }
        pages(0).bindViewPager(ViewPager2(host))
        assertEquals(2, ViewPager2(host).also { pages(3).currentItem(2).bindViewPager(it) }.currentItem)
        val lazyPages = object : LazyPageRecyclerAdapter<LazyPageRecyclerAdapter.LazyViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LazyViewHolder(View(host))
            override fun bindItemHolder(holder: LazyViewHolder, position: Int) {}
        }
        assertEquals(2, ViewPager2(host).also { lazyPages.currentItem(2).bindViewPager(it) }.currentItem)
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
