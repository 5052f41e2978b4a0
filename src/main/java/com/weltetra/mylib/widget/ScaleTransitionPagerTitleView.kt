package com.weltetra.mylib.widget

import android.animation.ArgbEvaluator
import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 标题：颜色在 normalColor 与 selectedColor 之间过渡，未选中时缩放到 minScale；
 * selBold 为 true 时选中标题加粗
 */
class ScaleTransitionPagerTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {

    private var normalColor = 0
    private var selectedColor = 0
    private var minScale = 0.75f
    private var selBold = false
    private val evaluator = ArgbEvaluator()

    init {
        gravity = Gravity.CENTER
        setSingleLine()
    }

    fun setNormalColor(color: Int) {
        normalColor = color
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
    }

    fun setMinScale(minScale: Float) {
        this.minScale = minScale
    }

    fun setSelBold(selBold: Boolean) {
        this.selBold = selBold
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
        if (selBold) paint.isFakeBoldText = true
        invalidate()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
        if (selBold) paint.isFakeBoldText = false
        invalidate()
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        setTextColor(evaluator.evaluate(leavePercent, selectedColor, normalColor) as Int)
        val scale = 1.0f + (minScale - 1.0f) * leavePercent
        scaleX = scale
        scaleY = scale
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(evaluator.evaluate(enterPercent, normalColor, selectedColor) as Int)
        val scale = minScale + (1.0f - minScale) * enterPercent
        scaleX = scale
        scaleY = scale
    }
}
