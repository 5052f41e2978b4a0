/*
 * Backs a check page where the user picks an industry and a platform before running a check. A
 * subclass must assign the four lateinit views before initData runs. initData then selects the
 * first entry of each list, shows both labels and wires the buttons. Tapping a label shows a
 * lazily built popup with a three-column grid. There a cell tap moves the selection, reset returns
 * to entry 0, and confirm passes the choice to industry or platform. check and clear do nothing
 * here, and subclasses send the selected pairs' codes with their checks.
 */
package com.weltetra.creationai.ui.helper

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.weltetra.creationai.Config
import com.weltetra.creationai.databinding.PopupProhibitedBinding
import com.weltetra.mylib.attach
import com.weltetra.mylib.ui.BViewHolder
import com.weltetra.mylib.ui.LazyHelper
import com.weltetra.mylib.ui.popup.PartPopup
import com.weltetra.mylib.widget.helper.GapDecoration
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.coorchice.library.SuperTextView

open class ProhibitedBaseHelper(val context: Context) : LazyHelper() {
    protected lateinit var industryText: SuperTextView
    protected lateinit var platformText: SuperTextView
    protected lateinit var clear: View
    protected lateinit var checks: View
    /**
     * Current choices, compared by value against list entries; they must be set by initData before
     * any popup, adapter bind or click reads them, since reading an unset lateinit throws.
     */
    protected lateinit var selIndustry: Pair<String, Int>
    protected lateinit var selPlatform: Pair<String, Int>

    /**
     * Label and code pairs; list order is grid order, and entry 0 is both the start value and what
     * reset restores.
     */
    private val industryData by lazy {
        ArrayList<Pair<String, Int>>().apply {
            add("通用行业" to 0)
            add("美妆护理" to 2)
            add("房产置业" to 3)
            add("新闻资讯" to 4)
            add("医院药品" to 11)
            add("文化娱乐" to 15)
            add("健康服务" to 16)
            add("小说文章" to 36)
            add("金融服务" to 12)
            add("母婴用品" to 13)
            add("食品生鲜" to 14)
            add("电脑数码" to 20)
            add("工业化学" to 23)
            add("家用电器" to 25)
            add("艺术收藏" to 31)
            add("腕表服装" to 21)
            add("日用百货" to 28)
            add("运动户外" to 33)
            add("家居家装" to 24)
            add("旅游出行" to 26)
            add("图像影音" to 29)
            add("汽车消费" to 27)
            add("游戏配件" to 32)
            add("服饰鞋包" to 22)
            add("五金电子" to 35)
        }
    }

    /**
     * Same shape as industryData; the first entry is the default platform.
     */
    private val platformData by lazy {
        mutableListOf(
            "小红薯" to 10,
            "抖音" to 8,
            "视频号" to 37,
            "闲鱼" to 17,
            "淘宝" to 19,
            "转转" to 34,
            "天猫" to 5,
            "拼多多" to 6,
            "京东" to 7,
            "1688" to 9,
            "哔哩哔哩" to 18,
        )
    }

    /**
     * Built on first show only; the lambda wires the grid and buttons once, so later shows reuse
     * the same adapter, listeners and selection highlight.
     */
    private val industryPopup by lazy {
        PartPopup.build(
            context,
            PopupProhibitedBinding.inflate(LayoutInflater.from(context)).root,
            industryText
        ) { popup, view ->
            val bind = PopupProhibitedBinding.bind(view)
            val adapter = createAdapter(0)
            adapter.attach(bind.recycler, GridLayoutManager(context, 3))
            adapter.submitList(industryData)
            // Adds a 10dp outer margin to the first and third columns: index 4 gives 4 % 3 = 1 and
            // (4-2) % 3 = 2, so it keeps the 3dp gap, while index 5 gives (5-2) % 3 = 0 and gets
            // the right margin.
            bind.recycler.addItemDecoration(GapDecoration(SizeUtils.dp2px(3f)) { rect: Rect, i: Int ->
                if (i % 3 == 0) rect.left = SizeUtils.dp2px(10f)
                if ((i - 2) % 3 == 0) rect.right = SizeUtils.dp2px(10f)
            })
            bind.reset.setOnClickListener {
                // The old index is read before the selection is overwritten, so both the
                // previously marked cell and cell 0 are rebound with the right highlight.
                val position = adapter.items.indexOf(selIndustry)
                selIndustry = industryData[0]
                // Reset updates the label at once but leaves the popup open.
                industry(selIndustry)
                adapter.notifyItemChanged(position)
                adapter.notifyItemChanged(0)
            }
            bind.confirm.setOnClickListener {
                industry(selIndustry)
                popup.dismiss()
            }
        }
    }
    private val platformPopup by lazy {
        PartPopup.build(
            context,
            PopupProhibitedBinding.inflate(LayoutInflater.from(context)).root,
            platformText
        ) { popup, view ->
            val bind = PopupProhibitedBinding.bind(view)
            val adapter = createAdapter(1)
            adapter.attach(bind.recycler, GridLayoutManager(context, 3))
            adapter.submitList(platformData)
            bind.recycler.addItemDecoration(GapDecoration(SizeUtils.dp2px(3f)) { rect: Rect, i: Int ->
                if (i % 3 == 0) rect.left = SizeUtils.dp2px(10f)
                if ((i - 2) % 3 == 0) rect.right = SizeUtils.dp2px(10f)
            })
            bind.reset.setOnClickListener {
                val position = adapter.items.indexOf(selPlatform)
                selPlatform = platformData[0]
                platform(selPlatform)
                adapter.notifyItemChanged(position)
                adapter.notifyItemChanged(0)
            }
            bind.confirm.setOnClickListener {
                // Unlike the industry popup, confirming also stores the platform's label in
                // Config.selPlatform.
                Config.selPlatform = selPlatform.first
                platform(selPlatform)
                popup.dismiss()
            }
        }
    }

    override fun initData() {
        super.initData()

        // Must run before either popup is shown, because the adapters and reset handlers read
        // these fields.
        selIndustry = industryData[0]
        selPlatform = platformData[0]

        industry(selIndustry)
        platform(selPlatform)

        clear.setOnClickListener {
            clear()
        }
        // Global debouncing drops rapid repeat taps, so one burst of taps starts one check.
        ClickUtils.applyGlobalDebouncing(checks) {
            check()
        }

        industryText.setOnClickListener {
            industryPopup.show()
        }

        platformText.setOnClickListener {
            platformPopup.show()
        }
    }

    /**
     * Hook run by the debounced check button; the base does nothing.
     */
    open fun check() {

    }

    open fun clear() {

    }

    /**
     * Shows the pair's label; an override that skips super leaves the text unchanged.
     */
    open fun industry(industry: Pair<String, Int>) {
        industryText.text = industry.first
    }

    open fun platform(platform: Pair<String, Int>) {
        platformText.text = platform.first
    }

    /**
     * type 0 reads and writes selIndustry and type 1 selPlatform; any other type marks no cell in
     * bind, while the click handler treats every nonzero type as platform.
     */
    private fun createAdapter(type: Int) = object : BaseQuickAdapter<Pair<String, Int>, BViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = BViewHolder(SuperTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40f))
            textSize = 15f
            setTextColor(0xFF000000.toInt())
            gravity = Gravity.CENTER
            setCorner(SizeUtils.dp2px(5f).toFloat())
            setStrokeColor(0xFFCECECE.toInt())
            setStrokeWidth(SizeUtils.dp2px(1f).toFloat())
        })

        override fun onBindViewHolder(holder: BViewHolder, position: Int, item: Pair<String, Int>?) {
            item ?: return
            val supertv = (holder.itemView as SuperTextView)
            supertv.text = item.first
            // The else branch restores the default colours because recycled holders may still
            // carry an earlier highlight.
            if (when(type) {
                0 -> item == selIndustry
                1 -> item == selPlatform
                else -> false
            }) {
                supertv.setStrokeColor(0xFFFD2444.toInt())
                supertv.setTextColor(0xFFFD2444.toInt())
            } else {
                supertv.setStrokeColor(0xFFCECECE.toInt())
                supertv.setTextColor(0xFF000000.toInt())
            }
        }
    }.setOnItemClickListener { adapter, view, position ->
        val index = adapter.items.indexOf(if (type == 0) selIndustry else selPlatform)
        // The old index is looked up before the selection changes; moving from cell 0 to cell 4
        // rebinds only cells 0 and 4.
        if (type == 0) selIndustry = adapter.items[position]
        else selPlatform = adapter.items[position]
        adapter.notifyItemChanged(index)
        adapter.notifyItemChanged(position)
    }

    override fun loadData() {

    }
}
