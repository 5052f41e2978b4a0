/*
 * A RecyclerView that switches between itself and an optional empty-state view. When the adapter
 * is null or has zero items, the empty view fades in and the list is hidden; otherwise the empty
 * view fades out and the list is shown. setAdapter moves one observer from the old adapter to the
 * new one and runs it at once. Every item-range callback sends control into the same onChanged
 * check.
 */
package com.lanvatec.fileselector.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewFilePicker : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The setter adds the view to this view's root view and hides it. The empty state is only
     * shown again on the next observer run, from setAdapter or a data change.
     */
    var emptyView: View? = null
        set(value) {
            field = value
            value?.let { (rootView as ViewGroup).addView(it) }
            emptyView?.visibility = View.GONE
        }

    fun hasEmptyView(): Boolean {
        return emptyView != null
    }

    /**
     * One lazily created instance, so the unregister in setAdapter removes the same object that
     * was registered.
     */
    private val adapterDataObserver by lazy {
        object : AdapterDataObserver() {
            override fun onChanged() {
                // With an empty view set and zero items, the empty view becomes VISIBLE when its
                // fade to alpha 1 starts, and the list goes GONE. With no empty view, the else
                // branch runs, so an empty list stays visible.
                if ((adapter == null || adapter!!.itemCount == 0) && emptyView != null) {
                    if (emptyView != null) {
                        emptyView!!.animate()?.alpha(1f)?.withStartAction { emptyView?.visibility = View.VISIBLE }?.start()
                    }
                    visibility = View.GONE
                } else {
                    if (emptyView != null) {
                        // GONE is applied only when the fade-out ends, so the view does not vanish
                        // before its alpha reaches 0.
                        emptyView!!.animate()?.alpha(0f)?.withEndAction { emptyView?.visibility = View.GONE }?.start()
                    }
                    visibility = View.VISIBLE
                }
            }

            /**
             * Only the item count matters, so every range event runs the full check in onChanged.
             */
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                onChanged()
            }
        }
    }

    /**
     * The observer moves from the old adapter to the new one and runs once at once, so the empty
     * state is correct before any data change arrives. A null adapter counts as empty.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        // Here this.adapter still refers to the old adapter, because super has not replaced it
        // yet.
        this.adapter?.unregisterAdapterDataObserver(adapterDataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(adapterDataObserver)
        adapterDataObserver.onChanged()
    }
}
