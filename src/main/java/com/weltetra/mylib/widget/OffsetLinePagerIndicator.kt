/*
 * Draws a rounded line near the bottom of the view and slides it between pager tabs as the pager
 * scrolls. onPositionDataProvide stores the tab bounds. onPageScrolled combines the current and
 * next tab's bounds with the scroll fraction to fill mLineRect, and can also set a blended paint
 * color. onDraw paints that rectangle, adding a gradient when endColor is non-zero. The mode
 * decides whether the line spans the whole tab, the tab's content, or a fixed lineWidth.
 */
package com.weltetra.mylib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import kotlin.math.abs

class OffsetLinePagerIndicator
/**
 * 直线形状的指示器
 * 可以配置 colors 随页面滑动切换线条颜色，或配置 endColor 使线条渐变
 *
 *
 * mode ：MODE_MATCH_EDGE，直线宽度 = 条目宽度 - 2 * xOffset，忽略lineWidth
 * MODE_WRAP_CONTENT，直线宽度 = 内容宽度 - 2 * xOffset
 * MODE_EXACTLY，直线宽度使用 lineWidth 的值
 */
    (context: Context?) : View(context), IPagerIndicator {
    // Bounds of the line. onPageScrolled recomputes them on every call and onDraw draws them
    // unchanged; they stay empty until the first scroll callback.
    private val mLineRect = RectF()
    var paint: Paint? = null
        private set
    var lineHeight = 0f
    var lineWidth = 0f
    var roundRadius = 0f
    // The setter replaces null with a LinearInterpolator, so the field is never null when
    // onPageScrolled applies it to the left edge; endInterpolator does the same for the right
    // edge.
    var startInterpolator: Interpolator? = LinearInterpolator()
        set(value) {
            field = value ?: LinearInterpolator()
        }
    var endInterpolator: Interpolator? = LinearInterpolator()
        set(value) {
            field = value ?: LinearInterpolator()
        }
    var xOffset = 0f
    var yOffset = 0f
    // Zero means no gradient. Any other value makes onDraw paint a gradient across mLineRect from
    // the current paint color to this color.
    var endColor = 0

    // Starts at 0, which is MODE_MATCH_EDGE; only setMode changes it.
    private var mMode = 0
    private var mPositionDataList: List<PositionData>? = null


    var colors: List<Int>? = null

    init {
        if (context != null) {
            init(context)
        }
    }

    companion object {
        const val MODE_MATCH_EDGE = 0 // 直线宽度 = 条目宽度 - 2 * xOffset
        const val MODE_WRAP_CONTENT = 1 // 直线宽度 = 内容宽度 - 2 * xOffset
        const val MODE_EXACTLY = 2 // 直线宽度 = lineWidth
    }

    private fun init(context: Context) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.style = Paint.Style.FILL
        // Defaults are 3dp tall and 10dp wide; the width is used only in MODE_EXACTLY.
        lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
        lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        // 设置渐变
        if (endColor != 0) {
            // The gradient is rebuilt on each draw because it spans mLineRect's current edges,
            // which move with scrolling.
            paint!!.shader = LinearGradient(
                mLineRect.left,
                mLineRect.top,
                mLineRect.right,
                mLineRect.bottom,
                paint!!.color,
                endColor,
                Shader.TileMode.CLAMP
            )
        }
        canvas.drawRoundRect(
            mLineRect,
            roundRadius,
            roundRadius,
            paint!!
        )
    }

    fun getMode(): Int {
        return mMode
    }

    fun setMode(mode: Int) {
        // Any value other than the three mode constants throws IllegalArgumentException.
        require(!(mode != MODE_EXACTLY && mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT)) { "mode $mode not supported." }
        mMode = mode
    }

    @Suppress("UNCHECKED_CAST")
    fun setColors(vararg colors: Int?) {
        // Replaces the whole colors list with the given values, in order.
        this.colors = listOf(*colors) as List<Int>
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Nothing is positioned until onPositionDataProvide has supplied a non-empty list.
        if (mPositionDataList == null || mPositionDataList!!.isEmpty()) {
            return
        }
        if (colors != null && colors!!.isNotEmpty()) {
            // 计算颜色，这里复用了ArgbEvaluatorHolder
            val currentColor = colors!![abs(position) % colors!!.size]
            val nextColor =
                colors!![abs(position + 1) % colors!!.size]
            val color =
                ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor)
            paint!!.color = color
        }

        // 计算锚点位置
        val current = FragmentContainerHelper.getImitativePositionData(
            mPositionDataList!!, position
        )
        val next = FragmentContainerHelper.getImitativePositionData(
            mPositionDataList!!,
            position + 1
        )
        val leftX: Float
        val nextLeftX: Float
        val rightX: Float
        val nextRightX: Float
        // Each mode picks the start and end edges for the current and next page. MODE_EXACTLY
        // falls to else, where both edges follow the content's left side: the line is lineWidth
        // long and shifted right by xOffset.
        when (mMode) {
            MODE_MATCH_EDGE -> {
                leftX = current.mLeft + xOffset
                nextLeftX = next.mLeft + xOffset
                rightX = current.mRight - xOffset
                nextRightX = next.mRight - xOffset
            }

            MODE_WRAP_CONTENT -> {
                leftX = current.mContentLeft + xOffset
                nextLeftX = next.mContentLeft + xOffset
                rightX = current.mContentRight - xOffset
                nextRightX = next.mContentRight - xOffset
            }

            else -> {
                leftX = current.mContentLeft + xOffset
                nextLeftX = next.mContentLeft + xOffset
                rightX = current.mContentLeft + lineWidth + xOffset
                nextRightX = next.mContentLeft + lineWidth + xOffset
            }
        }
        // Each edge moves from the current page's value toward the next page's value through its
        // own interpolator. For example, leftX 100, nextLeftX 200 and offset 0.5 with a linear
        // interpolator give left 150. Using different interpolators makes the line stretch and
        // shrink while it moves.
        mLineRect.left = leftX + (nextLeftX - leftX) * startInterpolator!!.getInterpolation(
            positionOffset
        )
        mLineRect.right = rightX + (nextRightX - rightX) * endInterpolator!!.getInterpolation(
            positionOffset
        )
        // The line is lineHeight tall and sits yOffset above the bottom of this view.
        mLineRect.top = height - lineHeight - yOffset
        mLineRect.bottom = height - yOffset
        invalidate()
    }

    ///////// 以下两个接口在 ViewPager 切换时会调用，这里不需要处理 ///////////
    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(
        dataList: List<PositionData>
    ) {
        // The stored list is read by every later onPageScrolled call.
        mPositionDataList = dataList
    }

}
