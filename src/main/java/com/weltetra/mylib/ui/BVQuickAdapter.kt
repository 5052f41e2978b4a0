/*
 * Adapts a list to rows built through a ViewBinding factory, and passes each row's binding,
 * position and item to bind lambdas. Partial updates with payloads go to a separate lambda when
 * one is given.
 */
package com.weltetra.mylib.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * viewBind adapter
 */
class BVQuickAdapter<T : Any, VB : ViewBinding>(
    private val viewBindFactory: (LayoutInflater) -> VB,
    private val layParams: (ViewGroup.MarginLayoutParams.() -> ViewGroup.MarginLayoutParams)? = null,
    private val payloadsBindListener: (VB.(position: Int, item: T, payloads: List<Any>) -> Unit)? = null,
    private val bindListener: (VB.(position: Int, item: T) -> Unit)
) : BaseQuickAdapter<T, BindViewHolder<VB>>() {

    /**
     * @des onBindViewHolder
     */
    override fun onBindViewHolder(holder: BindViewHolder<VB>, position: Int, item: T?) {
        item ?: return
        bindListener(holder.viewBind, position, item)
    }

    /**
     * @des onBindViewHolder
     */
    override fun onBindViewHolder(holder: BindViewHolder<VB>, position: Int, item: T?, payloads: List<Any>) {
        // Without a payloadsBindListener the row is rebound whole by bindListener.
        item ?: return
        // The elvis fallback runs only when payloadsBindListener is null, because a present
        // listener returns Unit, which is never null.
        payloadsBindListener?.invoke(holder.viewBind, position, item, payloads) ?: bindListener(holder.viewBind, position, item)
    }

    /**
     * @des onCreateViewHolder
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindViewHolder<VB> {
        val inflater = LayoutInflater.from(context)
        val params = ViewGroup.MarginLayoutParams(-1, -2)
        // The factory receives only the inflater and no parent, so the root gets its params here.
        // They are MATCH_PARENT by WRAP_CONTENT unless layParams edits or replaces them.
        val binding = viewBindFactory(inflater)
        binding.root.layoutParams = layParams?.invoke(params) ?: params
        return BindViewHolder(binding)
    }
}
