/*
 * Hosts a one-page pager whose layout and helper both depend on the routed type. Type 0 uses the
 * link page with ExtractVodWebHelper, and any other value uses the local page with
 * ExtractVodLocalHelper. contentView inflates the page first. bindItemHolder then binds the same
 * view to a helper, stores the helper on the holder and calls initLazy on it. When data loads, a
 * log entry is posted.
 */
package com.weltetra.creationai.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.ActExtractVodBinding
import com.weltetra.creationai.databinding.PageExtractVodLinkBinding
import com.weltetra.creationai.databinding.PageExtractVodLocalBinding
import com.weltetra.creationai.ui.helper.ExtractVodLocalHelper
import com.weltetra.creationai.ui.helper.ExtractVodWebHelper
import com.weltetra.mylib.RouterArg
import com.weltetra.mylib.ui.BaseActivity
import com.weltetra.mylib.ui.RecyclerAdapter
import com.weltetra.mylib.ui.RecyclerAdapter.SmartHolder

class ExtractVodAct : BaseActivity<ActExtractVodBinding>() {

    @RouterArg
    private var type: Int = 0

    override fun initView() {
        super.initView()
        object : RecyclerAdapter(1) {
            override fun contentView(context: Context, viewType: Int): View {
                // contentView and bindItemHolder must branch on type in the same way, or the bind
                // call would receive a view inflated from the other layout.
                val root = if (type == 0)
                    PageExtractVodLinkBinding.inflate(LayoutInflater.from(context)).root
                else
                    PageExtractVodLocalBinding.inflate(LayoutInflater.from(context)).root
                // Sets the page to match the pager in both width and height.
                root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return root
            }

            override fun bindItemHolder(holder: SmartHolder, position: Int) {
                // Only the local helper is given the activity as well as its binding.
                holder.lazyHelper = if (type == 0)
                    ExtractVodWebHelper(PageExtractVodLinkBinding.bind(holder.itemView))
                else
                    ExtractVodLocalHelper(
                        this@ExtractVodAct,
                        PageExtractVodLocalBinding.bind(holder.itemView)
                    )
                holder.lazyHelper?.initLazy()
            }
        }.bindViewPager(viewBind.viewPage)
        // The title follows the same type split as the page and helper.
        viewBind.action.setTitle(if (type == 0) "视频链接提取文案" else "相册视频提取文案")

    }

    override fun loadData() {
        super.loadData()
        Utils.postLog("视频提取")
    }

}
