/*
 * Keeps paging state for list loading. refresh and next set the page number and load type.
 * doRefresh then merges each fetched page into pageData and flags the last page through loadState,
 * which is optional.
 */
package com.weltetra.mylib.model

import androidx.lifecycle.MutableLiveData
import com.weltetra.mylib.net.NetState
import com.weltetra.mylib.net.ResponseWrapper

/***
 *
 *  基础仓库，封装列表常用操作
 *
 */

open class BaseRepository {
    protected var loadState: MutableLiveData<NetState>? = null
    protected var response: MutableLiveData<ResponseWrapper>? = null
    protected var pageData: MutableList<Any>? = null
    protected var page: Int = 1
    protected var loadType: LoadType = LoadType.Load

    constructor()

    constructor(
        loadState: MutableLiveData<NetState>?,
        response: MutableLiveData<ResponseWrapper>?
    ) {
        this.loadState = loadState
        this.response = response
    }

    /**
     * 处理某些操作，新数据添加进原有数据之后，是否设置最后一页，（如无其他需求请使用次方法也可单独设置）
     *
     * @param newData
     * @param pageSize
     * @param action 自定义标识，默认为0
     */
    fun doRefresh(
        newData: List<Any>?,
        pageSize: Int? = 40,
        action: Int? = 0
    ) {
        // On page 1 the old list is cleared, so a refresh replaces the data instead of appending
        // to it.
        if (page == 1) pageData?.clear()
        if (pageData == null) pageData = ArrayList()
        newData?.let { pageData?.addAll(it) }
        // A short page marks the end. With pageSize 40, a page of 25 items, or null data, posts
        // NetState.State.Last. A null pageSize counts as 40. The value is set with setValue, so
        // this must run on the main thread.
        if (newData == null || newData.size < (pageSize ?: 40)) {
            loadState?.value = NetState(action ?: 0, NetState.State.Last)
        }
    }

    open fun loadType(loadType: LoadType) {
        this.loadType = loadType
    }

    open fun refresh() {
        // Resetting the page to 1 makes the next doRefresh clear the old data.
        this.page = 1
        this.loadType = LoadType.Refresh
    }

    open fun next() {
        // Page numbers start at 1, so the first next() asks for page 2.
        this.page++
        this.loadType = LoadType.Next
    }
}
