package com.weltetra.mylib.net

/**
 * 用于表示网络请求的状态
 * @param action 发出状态的动作
 * @param state 状态参数
 */
data class NetState(
    val action: Int = 0,
    val state: State
) {
    /**
     * 状态参数
     * @see Start 网络请求开始，推荐显示请求弹窗
     * @see Load 网络加载中
     * @see End 网络加载结束，推荐结束请求弹窗
     * @see Error 网络请求过程中发生错误
     * @see Empty 列表加载完为空
     * @see NotEmpty 列表加载完不为空
     * @see Last 列表加载完成最后一条数据
     */
    enum class State {
        /**
         * Start, Load, End and Last describe the request's progress.
         */
        Start,
        Load,
        End,
        Last,

        /**
         * Empty and NotEmpty report whether a loaded list has items.
         */
        Empty,
        NotEmpty,

        Error,
    }
}
