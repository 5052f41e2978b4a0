/*
 * Turns a stream of ResponseWrapper items into subclass callbacks. onNext stamps each wrapper with
 * the subclass's action id, logs the user out instead of delivering code 9973, calls onResponse
 * only for successful wrappers and then onResponseNext for every wrapper it delivers. onError maps
 * the exception type to an ExceptionReason and a localized message, wraps both in a new
 * ResponseWrapper and hands it to onResponseNext, so subclasses see successes and failures through
 * one hook.
 */
package com.weltetra.mylib.net

import com.weltetra.mylib.R
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParseException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

abstract class DefaultObserver : Observer<ResponseWrapper> {

    protected var action = 0
    private var keys: Array<String>? = null

    constructor() {
        // action() is open and called from the constructor, so an override runs before the
        // subclass's own fields are initialized and should return a constant.
        action = action()
    }

    protected open fun action(): Int {
        return 0
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ResponseWrapper) {
        t.action = action
        // code 9973 logs the user out instead of delivering the response
        if (t.code == 9973) {
            NetConfig.instance?.logout()
            return
        }
        if (t.success) {
            onResponse(t)
        }
        // This runs after onResponse for successful wrappers and also for unsuccessful ones.
        onResponseNext(t)
    }

    protected open fun onResponseNext(t: ResponseWrapper) {
    }

    /**
     * The checks run in order and the first match wins; InterruptedIOException also covers socket
     * timeouts.
     */
    override fun onError(e: Throwable) {
        Logs.w("Http", "error:$e")
        if (e is HttpException) {
            onException(ExceptionReason.BAD_NETWORK, Utils.getApp().resources.getString(R.string.UNKNOWN_ERROR))
        } else if (e is ConnectException || e is UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR, Utils.getApp().resources.getString(R.string.CONNECT_ERROR))
        } else if (e is InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT, Utils.getApp().resources.getString(R.string.CONNECT_TIMEOUT))
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            onException(ExceptionReason.PARSE_ERROR, Utils.getApp().resources.getString(R.string.PARSE_ERROR))
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR, Utils.getApp().resources.getString(R.string.UNKNOWN_ERROR))
        }
        // RxJava does not call onComplete after onError, so it is called here to give subclasses
        // one place for cleanup.
        onComplete()
    }


    override fun onComplete() {
    }


    private fun onException(reason: ExceptionReason, msg: String) {
        val wrapper = ResponseWrapper()
        // The code is the negative reason value, so for example a timeout arrives as code -4.
        wrapper.code = reason.type
        wrapper.msg = msg
        wrapper.action = action
        onResponseNext(wrapper)
    }

    open fun onResponse(responseData: ResponseWrapper) {
    }
}
