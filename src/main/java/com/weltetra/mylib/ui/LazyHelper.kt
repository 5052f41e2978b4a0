/*
 * A per-page load helper. initLazy runs initData and loadData once, refresh restarts from page 1,
 * loadMore moves to the next page, and doRefresh clears old data on page 1 and reports the last
 * page through hasNext.
 */
package com.weltetra.mylib.ui

abstract class LazyHelper {
    private var isLoad = false
    protected var page = 1
    fun initLazy() {
        if (isLoad) {
            return
        }
        initData()
        loadData()
        // Set after loading, so refresh does nothing before the first initLazy.
        isLoad = true
    }

    open fun initData() {

    }

    abstract fun loadData()

    open fun onHiddenChanged(hidden: Boolean) {

    }

    open fun refresh(type: Int = 0) {
        if (isLoad && type == 0) {
            page = 1
            hasNext(true)
            loadData()
        }
    }

    open fun loadMore() {
        page++
        loadData()
    }

    open fun doRefresh(oldData: MutableList<*>, newData: List<*>?, pageSize: Int? = 40) {
        val size = pageSize ?: 40
        if (page == 1) {
            oldData.clear()
        }
        // With pageSize 40, a page of 25 items or a null result calls hasNext(false).
        if (newData == null || newData.size < size) {
            hasNext(false)
        }
    }

    open fun hasNext(hasNext: Boolean) {

    }

}
