/*
 * Fixed-size pager adapter whose pages default to a SmartRefreshLayout wrapping a RecyclerView,
 * built in code with the ids R.id.smart and R.id.recyclerView. SmartHolder finds both views by
 * these ids on first access. An overridden contentView must keep those ids for the holder's fields
 * to resolve.
 */
package com.weltetra.mylib.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.mylib.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class RecyclerAdapter(private var itemSize:Int) : LazyRecyclerAdapter<RecyclerAdapter.SmartHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartHolder {
        return SmartHolder(contentView(parent.context, viewType))
    }

    open fun contentView(context: Context, ): View {
        return getRefreshRecyclerView(context)
    }

    /**
     * onCreateViewHolder calls this overload. The default ignores viewType, so every page gets the
     * same layout.
     */
    open fun contentView(context: Context, viewType: Int): View {
        return contentView(context)
    }

    /**
     * Set at construction and not changed by this class.
     */
    override fun getItemCount(): Int {
        return itemSize
    }

    companion object{
        fun getRefreshRecyclerView(context: Context): SmartRefreshLayout {
            val smart = SmartRefreshLayout(context)
            smart.id= R.id.smart
            smart.setEnableOverScrollDrag(true)
            smart.layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val rcv = RecyclerView(context)
            rcv.id= R.id.recyclerView
            smart.addView(rcv, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return smart
        }
    }

    class SmartHolder(itemView: View) : LazyViewHolder(itemView) {
        /**
         * Each lookup runs once, on first access, and the result is kept for the holder's life.
         */
        val smart: SmartRefreshLayout by lazy{ itemView.findViewById(R.id.smart)}
        val recyclerView: RecyclerView by lazy{ itemView.findViewById(R.id.recyclerView)}
    }
}
