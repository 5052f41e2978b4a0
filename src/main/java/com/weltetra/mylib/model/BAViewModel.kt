/*
 * Base for Application-scoped view models that hold a repository and two lazily created
 * Bus.StickyLiveData channels. Subclasses supply the repository. Observers read the load state
 * through state() and results through response().
 */
package com.weltetra.mylib.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.weltetra.mylib.Bus
import com.weltetra.mylib.net.NetState
import com.weltetra.mylib.net.ResponseWrapper

abstract class BAViewModel<T : BaseRepository> constructor(app: Application) : AndroidViewModel(app) {
    /**
     * Evaluated while this base class is being constructed, so a subclass's repository() runs
     * before the subclass's own fields are initialized.
     */
    protected var repository = repository()
    private var loadState: Bus.StickyLiveData<NetState>? = null
    private var response: Bus.StickyLiveData<ResponseWrapper>? = null


    protected abstract fun repository(): T

    /**
     * Created on the first call, and the same instance is returned after that.
     */
    fun state(): MutableLiveData<NetState> {
        if (loadState == null) loadState = Bus.StickyLiveData()
        return loadState!!
    }

    fun response(): Bus.StickyLiveData<ResponseWrapper> {
        if (response == null) response = Bus.StickyLiveData()
        return response!!
    }
}
