/*
 * Shows a three-page tutorial pager of full-screen images with a circle indicator that follows the
 * current page. The page count of 3 appears in three places: the adapter size, the drawable choice
 * and circleCount. Those three must change together.
 */
package com.weltetra.creationai.ui.frag

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.weltetra.creationai.R
import com.weltetra.creationai.databinding.FragExtractionTutorialBinding
import com.weltetra.mylib.GlideUtils
import com.weltetra.mylib.bindViewPager2
import com.weltetra.mylib.ui.BaseFragment
import com.weltetra.mylib.ui.RecyclerAdapter
import com.weltetra.mylib.widget.FullCircleNavigator

class ExtractionTutorialFrag : BaseFragment<FragExtractionTutorialBinding>() {
    override fun initView() {
        super.initView()
        viewBind.viewPage.setAdapter(object : RecyclerAdapter(3) {
            override fun contentView(context: Context): View {
                // Each image fills the page.
                return ImageView(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
            }

            // Positions 0 and 1 pick the first two images, and every other position, meaning 2
            // with three pages, falls through to ic_tutorial3.
            override fun bindItemHolder(holder: RecyclerAdapter.SmartHolder, position: Int) {
                with(GlideUtils) {
                    (holder.itemView as ImageView).load(
                        when (position) {
                            0 -> R.drawable.ic_tutorial1
                            1 -> R.drawable.ic_tutorial2
                            else -> R.drawable.ic_tutorial3
                        }
                    )
                }
            }
        })
        // Unselected dots are grey and the selected dot is white, and circleCount has to match the
        // adapter's three pages.
        viewBind.indicator.setNavigator(FullCircleNavigator(mContext).apply {
            circleCount = 3
            circleColor = 0xFFBEBEBE.toInt()
            selectedCircleColor = 0xFFFFFFFF.toInt()
        })
        // Binding comes after both the adapter and the navigator are set, so the indicator tracks
        // page swipes from the start.
        viewBind.indicator.bindViewPager2(viewBind.viewPage)
    }
}
