/*
 * A four-page checking screen (text, image, web address, document) hosted in a view pager, where
 * each page's helper is created the first time that page is bound. Route arguments pick the
 * opening page, prefill the text page and decide whether the screen runs in home mode. In home
 * mode it listens for coupon countdown updates, writes them to a time label, holds back normal
 * ticks while the root is pressed, and restarts the countdown whenever the screen resumes or is
 * shown again. Document picks from either the content launcher or the file picker reach the helper
 * at position 3.
 */
package com.weltetra.creationai.ui.frag

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.lanvatec.fileselector.bean.FileItemBeanImpl
import com.lanvatec.fileselector.config.AbstractFileFilter
import com.lanvatec.fileselector.config.FilePickerManager
import com.weltetra.creationai.R
import com.weltetra.creationai.common.CouponUtils
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.ActProhibitedWordBinding
import com.weltetra.creationai.databinding.PageProhibitedFileBinding
import com.weltetra.creationai.databinding.PageProhibitedInputBinding
import com.weltetra.creationai.ui.ProhibitedWordAct
import com.weltetra.creationai.ui.VipAct
import com.weltetra.creationai.ui.helper.ProhibitedFileHelper
import com.weltetra.creationai.ui.helper.ProhibitedImgHelper
import com.weltetra.creationai.ui.helper.ProhibitedTextHelper
import com.weltetra.creationai.ui.helper.ProhibitedWebHelper
import com.weltetra.creationai.isDoc
import com.weltetra.creationai.isPpt
import com.weltetra.creationai.isWord
import com.weltetra.mylib.IndicatorConfig
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.line
import com.weltetra.mylib.start
import com.weltetra.mylib.ui.BaseFragment
import com.weltetra.mylib.ui.LazyRecyclerAdapter
import com.weltetra.mylib.ui.RecyclerAdapter
import com.weltetra.mylib.widget.WActionBar
import com.blankj.utilcode.util.SizeUtils

class ProhibitedWordFrag : BaseFragment<ActProhibitedWordBinding>() {
    /**
     * Index of the page opened first through currentItem below, following the titles order: 0
     * text, 1 image, 2 web address, 3 document.
     */
    @RouterArg
    private var type = 0

    /**
     * Prefill handed to the text page helper; when it is empty the action bar also gets the
     * history link and the VIP icon.
     */
    @RouterArg
    private var txt = ""

    @RouterArg("home")
    private var isHome = true
    /**
     * Only blocks countdown writes for coupon state 0; state 3 writes regardless.
     */
    private var canTimeUpdate = true
    /**
     * Any returned uri goes to the helper of page 3. If that holder does not exist yet or holds
     * another helper type, the uri is dropped.
     */
    private val fileLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            ((viewBind.viewPage.adapter as LazyRecyclerAdapter<*>).viewHolders[3])?.lazyHelper.apply {
                if (this is ProhibitedFileHelper)
                    parsingUri(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        if (txt.isEmpty()) {
            viewBind.action.getContentVp(WActionBar.ContentVp.Right).apply {
                addView(viewBind.action.getTextView("历史记录", 14f).apply {
                    setTextColor(0xff735df6.toInt())
                    setPadding(
                        SizeUtils.dp2px(5f),
                        SizeUtils.dp2px(5f),
                        SizeUtils.dp2px(8f),
                        SizeUtils.dp2px(5f)
                    )
                    // Opens another instance of this activity with -1 as its argument.
                    setOnClickListener { ProhibitedWordAct.start(-1) }
                })
            }
            viewBind.action.getContentVp(WActionBar.ContentVp.Left).apply {
                // Clears the left slot first so the VIP icon replaces whatever the bar placed
                // there instead of sitting beside it.
                removeAllViews()
                addView(viewBind.action.getImgView(R.drawable.ic_vip, 8).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(
                        SizeUtils.dp2px(30f),
                        SizeUtils.dp2px(30f)
                    ).apply { leftMargin = SizeUtils.dp2px(10f) }
                    setOnClickListener { VipAct::class.java.start() }
                })
            }
        }
        // Title order must match the adapter positions, because the helper and layout are chosen
        // by position.
        val titles = arrayListOf("文字", "图片", "网址", "文档")
        viewBind.indicator.line(
            IndicatorConfig(viewBind.viewPage,
                titles, arrayOf(
                    -0xd9f8c5,
                    Color.BLACK,
                    mContext.resources.getColor(R.color.orange)
                ), null, null, true, 15f, 1f)
        )
        object : RecyclerAdapter(4) {
            override fun contentView(context: Context, viewType: Int): View {
                return when (viewType) {
                    // Pages 0 and 2 share the input layout and pages 1 and 3 share the file
                    // layout; the helpers tell them apart.
                    0, 2 -> {
                        PageProhibitedInputBinding.inflate(LayoutInflater.from(context)).root
                    }
                    else -> {
                        PageProhibitedFileBinding.inflate(LayoutInflater.from(context)).root
                    }
                }.apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
            }

            // Each position is its own view type, so the viewType seen in contentView is also the
            // page index.
            override fun getItemViewType(position: Int): Int = position


            override fun bindItemHolder(holder: SmartHolder, position: Int) {
                // A helper is created once per holder and the page usage log is sent only then;
                // later binds of the same holder only call initLazy again.
                if (holder.lazyHelper == null) {
                    holder.lazyHelper =
                        when (position) {
                            0 -> ProhibitedTextHelper(
                                mContext,
                                PageProhibitedInputBinding.bind(holder.itemView),
                                txt
                            )
                            1 -> ProhibitedImgHelper(
                                mContext,
                                PageProhibitedFileBinding.bind(holder.itemView)
                            )
                            2 -> ProhibitedWebHelper(
                                mContext,
                                PageProhibitedInputBinding.bind(holder.itemView)
                            )
                            else -> ProhibitedFileHelper(
                                mContext,
                                PageProhibitedFileBinding.bind(holder.itemView)
                            ) {
                                // Single-choice list picker that keeps directories so the user can
                                // browse, plus files that pass isWord, isDoc or isPpt. The result
                                // arrives in onActivityResult under request code 1.
                                FilePickerManager.from(this@ProhibitedWordFrag)
                                    .enableSingleChoice().listMode().filter(object :
                                        AbstractFileFilter() {
                                        override fun doFilter(listData: ArrayList<FileItemBeanImpl>): ArrayList<FileItemBeanImpl> {
                                            return ArrayList(listData.filter {
                                                it.isDir || it.filePath.isWord || it.filePath.isDoc || it.filePath.isPpt
                                            })
                                        }
                                    }).forResult(1)
                            }
                        }
                    Utils.postLog(
                        when (position) {
                            0 -> "文字检测"
                            1 -> "图片检测"
                            2 -> "网址检测"
                            else -> "文档检测"
                        }
                    )
                }
                holder.lazyHelper?.initLazy()
            }
        }.bindViewPager(viewBind.viewPage).currentItem(type) {

        }
        viewBind.coupons.setOnClickListener { VipAct::class.java.start() }
        if (isHome)
            CouponUtils.addCouponListener(object : CouponUtils.CouponListener {
                override fun updateCoupon(state: Int, times: Array<CharSequence>?) {
                    when (state) {
                        // Six characters are joined as pairs, e.g. times 0,1,2,3,4,5 gives
                        // "01:23:45". Index 5 must exist or this throws.
                        0 -> times?.apply {
                            if (canTimeUpdate)
                                viewBind.time.text =
                                    "${this[0]}${this[1]}:${this[2]}${this[3]}:${this[4]}${this[5]}"
                        }
                        // Any state other than 0, 1 or 3 leaves the label and bar untouched.
                        1 -> viewBind.coupons.visibility = View.GONE
                        // State 3 writes the time even when canTimeUpdate is false, and it shows
                        // the coupon bar again.
                        3 -> {
                            times?.apply {
                                viewBind.time.text =
                                    "${this[0]}${this[1]}:${this[2]}${this[3]}:${this[4]}${this[5]}"
                            }
                            viewBind.coupons.visibility = View.VISIBLE
                        }
                    }
                }
            })
        if (isHome)
            // Pressing down blocks ticks unless the touch state is 1: pressDown true with state 0
            // gives false, pressDown true with state 1 gives true, and any release gives true.
            viewBind.root.touchStateListener = { state, pressDown ->
                canTimeUpdate = !pressDown || state == 1
            }
    }

    override fun initObj() {
        super.initObj()
        // Reads the "home" key straight from the arguments and falls back to true when there are
        // no arguments or the key is absent.
        isHome = arguments?.run { if (containsKey("home")) getBoolean("home") else true } ?: true
    }

    /**
     * Handles the file picker result without checking requestCode, so any OK result with non-empty
     * picker data is treated as a document pick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only the first selected item is used. It is passed to parsingFile on the page 3
            // helper, if that helper exists.
            FilePickerManager.obtainData(true).takeIf { it.isNotEmpty() }?.let {
                ((viewBind.viewPage.adapter as LazyRecyclerAdapter<*>).viewHolders[3])?.lazyHelper.apply {
                    if (this is ProhibitedFileHelper)
                        parsingFile(it[0])
                }
            }
        }
    }

    /**
     * Restarts the coupon countdown each time the fragment resumes, but only in home mode.
     */
    override fun onResume() {
        super.onResume()
        if (isHome)
            CouponUtils.couponStart()
    }

    /**
     * Hiding and showing a fragment does not trigger onResume, so the countdown is also restarted
     * here whenever the fragment becomes visible again in home mode.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isHome)
            CouponUtils.couponStart()
    }
}
