/*
 * Connects a SmartRefreshLayout's pull-to-refresh and load-more gestures to this LazyHelper's
 * refresh and loadMore, and holds the list that subclasses fill page by page. The constructor
 * enables both gestures and installs the listener, so from then on the layout drives the helper.
 * Callers report each outcome through doRefresh, hasNext, loadComplete or loadError so that the
 * layout's indicators close.
 */
package com.weltetra.mylib.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

abstract class MoreHelper<T>(val smart: SmartRefreshLayout) : LazyHelper() {
    protected var datas: ArrayList<T> = ArrayList()

    init {
        smart.setEnableRefresh(true)
        smart.setEnableLoadMore(true)
        smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }
        })
    }

    fun context(): Context {
        return smart.context
    }

    fun string(@StringRes resId: Int): String {
        return context().getString(resId)
    }

    fun color(@ColorRes resId: Int): Int {
        return context().getColor(resId)
    }

    /**
     * False also ends load-more with the no-more-data footer. A later true re-enables load-more.
     */
    override fun hasNext(hasNext: Boolean) {
        super.hasNext(hasNext)
        smart.setNoMoreData(!hasNext)
        if (!hasNext) {
            smart.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Calls the inherited three-argument doRefresh with the list as it stood before newData is
     * appended. A null newData appends nothing.
     */
    fun doRefresh(newData: List<T>?, pageSize: Int = 20) {
        doRefresh(this.datas, newData, pageSize)
        newData?.let { this.datas.addAll(it) }
    }

    fun loadComplete() {
        smart.finishLoadMore()
        smart.finishRefresh()
    }

    /**
     * Closes a failed refresh or load-more as failed; both can be tried again.
     */
    open fun loadError() {
        smart.finishRefresh(false)
        smart.finishLoadMore(false)
    }
}
