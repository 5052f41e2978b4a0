/*
 * Draws a row of filled dots as a MagicIndicator pager navigator. Page callbacks set currentIndex
 * and offset; onDraw paints all dots in circleColor, then one more in selectedCircleColor at the
 * fractional position currentIndex plus offset, so mid-scroll the highlight sits between dots.
 */
package com.weltetra.mylib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * 实心圆点指示器：circleCount 个 circleColor 圆点，当前页为 selectedCircleColor；
 * followTouch 为 true 时选中点随滑动偏移移动
 */
class FullCircleNavigator(context: Context) : View(context), IPagerNavigator {

    var radius = SizeUtils.dp2px(3f)
    var circleSpacing = SizeUtils.dp2px(6f)
    var circleCount = 0
    var circleColor = 0
    var selectedCircleColor = 0

    private var followTouch = true
    private var currentIndex = 0
    private var offset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    @JvmName("selectedColor")
    fun setSelectedCircleColor(color: Int) {
        selectedCircleColor = color
        invalidate()
    }

    fun setFollowTouch(followTouch: Boolean) {
        this.followTouch = followTouch
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // e.g. 3 dots, radius 9px, spacing 18px: 3*18 + 2*18 = 90px plus padding; a count of zero
        // or less gives 0.
        val width = if (circleCount <= 0) 0 else circleCount * radius * 2 + (circleCount - 1) * circleSpacing
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(radius * 2 + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    /**
     * With radius 9, spacing 18 and no padding, index 1.5 gives 9 + 1.5*36 = 63, halfway between
     * the second and third dot.
     */
    private fun centerX(index: Float) = paddingLeft + radius + index * (radius * 2 + circleSpacing)

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        paint.color = circleColor
        for (i in 0 until circleCount) canvas.drawCircle(centerX(i.toFloat()), cy, radius.toFloat(), paint)
        if (circleCount > 0) {
            paint.color = selectedCircleColor
            canvas.drawCircle(centerX(currentIndex + offset), cy, radius.toFloat(), paint)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // With no dots coerceIn would get the empty range 0..-1 and throw, hence the count check.
        if (!followTouch || circleCount == 0) return
        currentIndex = position.coerceIn(0, circleCount - 1)
        // On the last dot the offset is dropped so the highlight stays within the row.
        offset = if (position < circleCount - 1) positionOffset else 0f
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
        offset = 0f
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAttachToMagicIndicator() {}

    override fun onDetachFromMagicIndicator() {}
}
