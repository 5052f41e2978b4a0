package com.weltetra.mylib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.weltetra.mylib.R

/**
 * tag 含 "sticky" 的子视图（内容布局的直接子视图）滚出顶部时吸附在顶部绘制，
 * 下方可画 stuckShadowDrawable，高度 stuckShadowHeight
 */
class StickyNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var shadowDrawable: Drawable? = null
    private var shadowHeight = 0
    private var stuckView: View? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StickyScrollView, defStyleAttr, 0)
        shadowDrawable = a.getDrawable(R.styleable.StickyScrollView_stuckShadowDrawable)
        shadowHeight = a.getDimensionPixelSize(R.styleable.StickyScrollView_stuckShadowHeight, 0)
        a.recycle()
    }

    private fun stickyViews(): List<View> {
        val content = getChildAt(0) as? ViewGroup ?: return emptyList()
        return (0 until content.childCount).map { content.getChildAt(it) }
            .filter { (it.tag as? String)?.contains("sticky") == true }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // 最后一个已滚过顶部的 sticky 视图被吸附
        stuckView = stickyViews().lastOrNull { it.top <= t }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val view = stuckView ?: return
        canvas.save()
        canvas.translate(view.left.toFloat(), scrollY.toFloat())
        view.draw(canvas)
        shadowDrawable?.let {
            it.setBounds(0, view.height, view.width, view.height + shadowHeight)
            it.draw(canvas)
        }
        canvas.restore()
    }
}
