/*
 * A multi-type list adapter whose item types are registered through chained calls, each of which
 * pairs a view type with a view factory and a bind callback. Views can come from a Context lambda,
 * a layout resource or a ViewBinding inflater, and itemViewType sets the listener that maps
 * positions to the registered types. Null items are skipped without binding, so a holder keeps
 * whatever it last showed.
 */
package com.weltetra.mylib.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.viewbinding.ViewBinding
import com.weltetra.mylib.inflate
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * Binding Holder Multi Adapter
 */
class BHMultiAdapter<T : Any> : BaseMultiItemAdapter<T>() {


    /**
     * The cast to RT is unchecked because of type erasure, so the itemViewType listener must
     * return this type only for items that really are RT, or else bindListener fails when it uses
     * the item.
     */
    fun <RT : T> registerItem(
        itemViewType: Int,
        view: Context.() -> View, bindListener: (BViewHolder, Int, RT) -> Unit
    ): BHMultiAdapter<T> {
        addItemType(itemViewType, object : OnMultiItemAdapterListener<T, BViewHolder> {
            override fun onBind(holder: BViewHolder, position: Int, item: T?) {
                if (item == null) return
                bindListener.invoke(holder, position, item as RT)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BViewHolder {
                return BViewHolder(view(context))
            }
        })
        return this
    }

    /**
     * layParams can adjust the layout params of the inflated view; the default returns them
     * unchanged.
     */
    fun <RT : T> registerItem(
        itemViewType: Int,
        resource: Int,
        layParams: (MarginLayoutParams) -> MarginLayoutParams = { it },
        bindListener: (BViewHolder, Int, RT) -> Unit
    ): BHMultiAdapter<T> {
        addItemType(itemViewType, object : OnMultiItemAdapterListener<T, BViewHolder> {
            override fun onBind(holder: BViewHolder, position: Int, item: T?) {
                if (item == null) return
                bindListener.invoke(holder, position, item as RT)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BViewHolder {
                return BViewHolder(context.inflate(resource, paramsListener = layParams))
            }
        })
        return this
    }

    /**
     * Unlike the other overloads, the callback receives the binding and the item as T, without
     * narrowing. The root's params start as match-parent width and wrap-content height (-1, -2)
     * and pass through layParams before the holder is created.
     */
    fun <VB : ViewBinding> registerItem(
        itemViewType: Int,
        viewBind: LayoutInflater.() -> VB,
        layParams: (MarginLayoutParams) -> MarginLayoutParams = { it },
        bindListener: (VB, Int, T) -> Unit
    ): BHMultiAdapter<T> {
        addItemType(itemViewType, object : OnMultiItemAdapterListener<T, BindViewHolder<VB>> {
            override fun onBind(holder: BindViewHolder<VB>, position: Int, item: T?) {
                if (item == null) return
                bindListener.invoke(holder.viewBind, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BindViewHolder<VB> {
                val inflater: LayoutInflater = LayoutInflater.from(context)
                return BindViewHolder(inflater.viewBind().apply { this.root.layoutParams = layParams(MarginLayoutParams(-1, -2)) })
            }
        })
        return this
    }

    /**
     * Returns this so that it chains with the registerItem calls.
     */
    fun itemViewType(listener: OnItemViewTypeListener<T>): BHMultiAdapter<T> {
        onItemViewType(listener)
        return this
    }
}
