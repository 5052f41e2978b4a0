/*
 * Wraps one scrollable child inside a ViewPager2 page. On every intercepted touch event it finds
 * the nearest ViewPager2 ancestor and sets the parent's disallow-intercept flag: on at
 * ACTION_DOWN, then on ACTION_MOVE cleared for drags across the pager's axis or kept only while
 * the child can still scroll in the drag direction. Its own interception is left to FrameLayout.
 */
package com.weltetra.mylib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * 包裹 ViewPager2 内同方向可滑动的子视图：子视图还能滑动时不让外层 ViewPager2 拦截
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            // Computed on each access by walking up the parents; null when no ViewPager2 encloses
            // the host, which turns the handling off.
            while (v != null && v !is ViewPager2) v = v.parent as? View
            return v
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A finger moving left gives a negative delta and direction 1: delta -10 asks whether the
        // child can scroll toward its end.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            else -> child?.canScrollVertically(direction) ?: false
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return
        // 子视图在该方向上两边都不能滑动时，交给外层处理
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) return

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
            // 垂直于外层方向的滑动按一半计，倾向交给子视图
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
            // e.g. horizontal pager, touchSlop 8, dx 20 and dy 12 scale to 10 and 12: past the
            // slop and treated as vertical, so the parent may intercept.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // 手势方向与外层垂直，允许外层拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 子视图能继续滑动时不让外层拦截
                    parent.requestDisallowInterceptTouchEvent(
                        canChildScroll(orientation, if (isVpHorizontal) dx else dy)
                    )
                }
            }
        }
    }
}
