/*
 * An adapter whose items are ViewPager2 pages, each of which may carry a LazyHelper that loads
 * only when its page is shown. Bound holders are kept by position. The start page's helper starts
 * when that page is bound, and other pages' helpers start from onPageSelected. refresh calls reach
 * only holders that have been bound.
 */
package com.weltetra.mylib.ui

import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.weltetra.mylib.bindViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

abstract class LazyPageRecyclerAdapter<VH : LazyPageRecyclerAdapter.LazyViewHolder>() : RecyclerView.Adapter<LazyPageRecyclerAdapter.LazyViewHolder>() {
    /**
     * Keyed by position. A recycled holder stays under its old key as well, so one holder can
     * appear under two positions.
     */
    var viewHolders: MutableMap<Int, LazyViewHolder> = ArrayMap()

    override fun onBindViewHolder(holder: LazyViewHolder, position: Int) {
        bindItemHolder(holder as VH, position)
        viewHolders[position] = holder
        // When currentItem is 0, isLoaded never becomes true, so page 0's helper is started on
        // every bind. initLazy's own guard makes each start after the first do nothing.
        if (!isLoaded && position == currentItem) {
            holder.lazyHelper?.initLazy()
        }
        // lazyListener fires at most once, and only for a start page above 0.
        if (currentItem != 0 && !isLoaded && position == currentItem) {
            isLoaded = true
            lazyListener?.invoke(currentItem)
        }
    }

    abstract fun bindItemHolder(holder: VH, position: Int)


    fun bindViewPager(viewPager: ViewPager2, isLazy: Boolean? = true): LazyPageRecyclerAdapter<VH> {
        this.viewPager = viewPager
        // An adapter already set on the pager is kept.
        if (viewPager.adapter == null) viewPager.adapter = this
        // Jumps without animation to a start page set before binding, once the pager has an adapter.
        if (currentItem > 0) viewPager.setCurrentItem(currentItem, false)
        // A null isLazy counts as true.
        if (isLazy != false) viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                initLazy(position)
            }
        })
        return this
    }

    fun bindIndicator(indicator: MagicIndicator): LazyPageRecyclerAdapter<VH> {
        viewPager?.also { indicator.bindViewPager2(it) }
        return this
    }

    private fun initLazy(position: Int) {
        val holder = viewHolders[position]
        if (holder?.lazyHelper != null) {
            holder.lazyHelper?.initLazy()
        }
    }

    fun refresh(type: Int = 0) {
        for (entry in viewHolders.entries) {
            val holder = entry.value
            holder.lazyHelper?.refresh(type)
        }
    }

    fun refresh(type: Int = 0, vararg index: Int) {
        for (i in index) {
            // Positions never bound are skipped.
            if (viewHolders.containsKey(i)) {
                val holder = viewHolders[i]
                holder?.lazyHelper?.refresh(type)
            }
        }
    }


    private var currentItem = 0
    private var viewPager: ViewPager2? = null
    private var isLoaded = false
    private var lazyListener: ((Int) -> Unit)? = null

    /**
     * Works before or after bindViewPager. If called before, bindViewPager performs the jump to
     * the page.
     */
    fun currentItem(currentItem: Int, lazyListener: ((Int) -> Unit)? = null): LazyPageRecyclerAdapter<VH> {
        if (currentItem > 0) {
            viewPager?.setCurrentItem(currentItem, false)
        }
        this.currentItem = currentItem
        this.lazyListener = lazyListener
        return this
    }

    open class LazyViewHolder(itemView: View) : BViewHolder(itemView) {

        var lazyHelper: LazyHelper? = null
    }
}
