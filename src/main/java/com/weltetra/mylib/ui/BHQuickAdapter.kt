/*
 * Adapts a list to rows built from a layout resource or from a view lambda, and runs one bind
 * lambda on a BViewHolder for each non-null item.
 */
package com.weltetra.mylib.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.weltetra.mylib.inflate
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * @Description: BHQuickAdapter 基于[BaseQuickAdapter] 封装
 */
class BHQuickAdapter<T : Any>(
    private val resource: Int = 0,
    private val view: (Context.() -> View?) = { null },
    private val layParams: (ViewGroup.MarginLayoutParams.() -> ViewGroup.MarginLayoutParams) = { this },
    private val bindListener: (BViewHolder.(position: Int, item: T) -> Unit)
) : BaseQuickAdapter<T, BViewHolder>() {

    /**
     * @des onBindViewHolder
     */
    override fun onBindViewHolder(holder: BViewHolder, position: Int, item: T?) {
        item ?: return
        bindListener(holder, position, item)
    }

    /**
     * @des onCreateViewHolder
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BViewHolder {
        // When resource is 0, the view lambda must return a view, or the !! throws. Its params
        // start as MATCH_PARENT width and WRAP_CONTENT height before layParams adjusts them.
        return if (resource == 0) BViewHolder(
            view(context)!!.apply {
                layoutParams = ViewGroup.MarginLayoutParams(-1, -2).layParams()
            }
        ) else BViewHolder(
            context.inflate(resource, paramsListener = layParams)
        )
    }

}
