/*
 * Insets every RecyclerView item by the same amount on each side before an optional per-position
 * adjustment.
 */
package com.weltetra.mylib.widget.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距：每个 item 四周留 gap，listener 可按位置再调整 outRect
 */
class GapDecoration(
    private val gap: Int = 0,
    private val listener: ((Rect, Int) -> Unit)? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(gap, gap, gap, gap)
        // The position can be RecyclerView.NO_POSITION (-1) for an item being removed.
        listener?.invoke(outRect, parent.getChildAdapterPosition(view))
    }
}
