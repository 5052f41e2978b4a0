/*
 * A MagicIndicator title that keeps the color transition of its parent class and adds scaling and
 * optional bold. onLeave and onEnter set scaleX and scaleY between 1 and minScale by the given
 * percent; onSelected and onDeselected toggle fake bold on the text paint.
 */
package com.weltetra.mylib.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 颜色渐变的标题，离开选中时缩小到 minScale；selBold 为 true 时选中标题加粗
 */
class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    private var minScale = 0.75f
    private var selBold = false

    /**
     * Takes effect at the next onLeave or onEnter; the current scale is left as it is.
     */
    fun setMinScale(minScale: Float) {
        this.minScale = minScale
    }

    fun setSelBold(selBold: Boolean) {
        this.selBold = selBold
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        if (selBold) {
            paint.isFakeBoldText = true
            invalidate()
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        if (selBold) {
            paint.isFakeBoldText = false
            invalidate()
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // e.g. minScale 0.75 and leavePercent 0.4 give 1 - 0.25*0.4 = 0.9; onEnter mirrors this,
        // enterPercent 0.6 also giving 0.9.
        val scale = 1.0f + (minScale - 1.0f) * leavePercent
        scaleX = scale
        scaleY = scale
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        val scale = minScale + (1.0f - minScale) * enterPercent
        scaleX = scale
        scaleY = scale
    }
}
