/*
 * Adapter for ViewPager2 pages that starts each page's LazyHelper only when the page is bound as
 * the chosen start page or is selected later. onBindViewHolder caches each bound holder in
 * viewHolders by position. The page callback registered in bindViewPager looks holders up in that
 * cache, so the cache is what links a selection to its helper. currentItem() may be called before
 * or after bindViewPager, because the start page and listener are kept in fields. refresh forwards
 * to the helpers of the cached holders.
 */
package com.weltetra.mylib.ui

import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.weltetra.mylib.bindViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

abstract class LazyRecyclerAdapter<VH : LazyRecyclerAdapter.LazyViewHolder> :
    RecyclerView.Adapter<LazyRecyclerAdapter.LazyViewHolder>() {

    /**
     * Keyed by adapter position. An entry is overwritten when that position is bound again and is
     * never removed.
     */
    var viewHolders: MutableMap<Int, LazyViewHolder> = ArrayMap()
    /**
     * Set once a non-zero start page has been bound. After that, binding the start position no
     * longer calls initLazy.
     */
    private var isLoaded = false
    private var currentItem = 0
    private var viewPager: ViewPager2? = null
    private var lazyListener: ((page: Int) -> Unit)? = null

    open class LazyViewHolder(itemView: View) : BViewHolder(itemView) {
        var lazyHelper: LazyHelper? = null
    }

    override fun onBindViewHolder(holder: LazyViewHolder, position: Int) {
        bindItemHolder(
            holder = holder as VH,
            position
        )
        viewHolders[position] = holder

        // With start page 0, isLoaded is never set, so page 0's helper gets initLazy on every bind
        // of that position.
        if (!isLoaded && position == currentItem) {
            (holder.lazyHelper)?.initLazy()
        }

        // Only a non-zero start page fires lazyListener, and only on its first bind. For example,
        // after currentItem(2) the listener gets 2 when position 2 is first bound.
        if (currentItem != 0 && !isLoaded) {
            if (position == currentItem) {
                isLoaded = true
                lazyListener?.invoke(currentItem)
            }
        }
    }

    abstract fun bindItemHolder(holder: VH, position: Int)

    fun bindViewPager(viewPager: ViewPager2, isLazy: Boolean? = true): LazyRecyclerAdapter<VH> {
        this.viewPager = viewPager

        if (isLazy == true && itemCount > 0) {
            // With all pages kept offscreen, holders stay bound and the cached entries in
            // viewHolders stay valid; the pager takes no limit of 0.
            viewPager.offscreenPageLimit = itemCount
        }

        if (viewPager.adapter == null) {
            viewPager.adapter = this
        }

        // Applies a page chosen through currentItem() before a pager was bound; a pager without
        // an adapter ignores it.
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem, false)
        }

        // A null isLazy still registers the callback, although only true raised the offscreen
        // limit.
        if (isLazy != false) {
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    initLazy(position)
                }
            })
        }
        return this
    }

    fun bindIndicator(indicator: MagicIndicator): LazyRecyclerAdapter<VH> {
        viewPager?.let { indicator.bindViewPager2(it) }
        return this
    }

    /**
     * A selected page that has not been bound yet has no cached holder and is skipped here.
     */
    private fun initLazy(position: Int) {
        val holder = viewHolders[position]
        if (holder?.lazyHelper != null) {
            holder.lazyHelper?.initLazy()
        }
    }

    fun refresh(type: Int = 0) {
        viewHolders.forEach {
            it.value.lazyHelper?.refresh(type)
        }
    }

    /**
     * Only positions present in viewHolders are refreshed. Indexes never bound are ignored.
     */
    fun refresh(type: Int = 0, vararg index: Int) {
        index.forEach {
            if (viewHolders.containsKey(it)) {
                viewHolders[it]?.lazyHelper?.refresh(type)
            }
        }
    }

    /**
     * With a pager bound, this jumps to the page at once; otherwise bindViewPager applies the
     * stored page later. Passing no listener clears any earlier one.
     */
    fun currentItem(
        currentItem: Int,
        lazyListener: ((page: Int) -> Unit)? = null
    ): LazyRecyclerAdapter<VH> {
        if (currentItem > 0) {
            viewPager?.setCurrentItem(currentItem, false)
        }
        this.currentItem = currentItem
        this.lazyListener = lazyListener
        return this
    }
}
