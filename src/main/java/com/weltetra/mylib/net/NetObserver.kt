/*
 * Forwards RxJava observer events into optional LiveData. Each response wrapper goes to
 * responseLD, and Start, Load, End and Error states go to loadState, tagged with action.
 * LiveData's value setter must run on the main thread. action() is used only when null is passed
 * explicitly, since the secondary constructor defaults to 0.
 */
package com.weltetra.mylib.net

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.disposables.Disposable

open class NetObserver(
    private var loadState: MutableLiveData<NetState>?,
    private var responseLD: MutableLiveData<ResponseWrapper>?,
    action: Int? = null,
) : DefaultObserver() {

    init {
        this.action = action ?: action()
    }

    constructor(action: Int? = 0) : this(null, null, action)

    override fun onResponseNext(response: ResponseWrapper) {
        super.onResponseNext(response)
        responseLD?.value = response
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        loadState?.value = NetState(action, NetState.State.Start)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        loadState?.value = NetState(action, NetState.State.End)
        // End is set before Error, so a loading indicator keyed on End also clears. An inactive
        // observer sees only Error because LiveData keeps just the latest value.
        loadState?.value = NetState(action, NetState.State.Error)
    }

    override fun onComplete() {
        loadState?.value = NetState(action, NetState.State.End)
    }

    override fun onNext(t: ResponseWrapper) {
        super.onNext(t)
        loadState?.value = NetState(action, NetState.State.Load)
    }

}
