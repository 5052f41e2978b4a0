/*
 * Receives a ResponseWrapper from an Rx stream and either passes success the data converted to the
 * type named by outType, or passes the wrapper to error. When a LifecycleOwner is given, it
 * registers itself as that owner's observer. onStop then marks it stopped, finishes it and
 * disposes the subscription saved in onSubscribe. Responses that arrive while stopped are dropped.
 * onComplete unregisters it and runs end.
 */
package com.weltetra.mylib.net

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weltetra.mylib.R
import com.blankj.utilcode.util.Utils
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

/**
 * 解析网络数据为 outType
 */

class TypeObserver<O> (
    private val lifecycleOwner: LifecycleOwner? = null,
    private val success: (t: O) -> Unit,
    private val outType: Type? = String::class.java,
    private val error: ((ResponseWrapper) -> Unit) = {} ,
    private val end: (() -> Unit) = {},
    private val explainData: (data: String) -> String = {it}, // 解释data数据为自定义数据
): DefaultObserver(), DefaultLifecycleObserver {
    private var disposable: Disposable? = null
    private var isStop = false
    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    // explainData runs on the raw data string before parsing. An exception from it or from parsing
    // turns this same wrapper into a PARSE_ERROR with a localised message before it is passed to
    // error.
    override fun onResponseNext(t: ResponseWrapper) {
        super.onResponseNext(t)
        if (isStop) return
        if(t.success) {
            try {
                // For Unit the data is never read, so even empty or non-JSON data counts as
                // success.
                if (outType == Unit::class.java) success(Unit as O)
                else parsing(explainData(t.data))
            } catch (e: Exception) {
                Logs.i("Http", "e:$e")
                e.printStackTrace()
                error(t.apply { this.code = ExceptionReason.PARSE_ERROR.type; this.msg = R.string.PARSE_ERROR.let { Utils.getApp().resources.getString(it) } })
            }
        }else {
            error(t)
        }
    }

    // A null outType falls to JUtils.parse with String. The unchecked cast to O means a mismatch
    // between O and outType only shows up where success uses the value.
    private fun parsing(json: String) {
        success(
            when (outType) {
                String::class.java -> json
                JSONObject::class.java -> JSONObject(json)
                JSONArray::class.java -> JSONArray(json)
                Unit::class.java -> {}
                else -> JUtils.parse(json, outType?:String::class.java)
            } as O
        )
    }

    override fun onComplete() {
        super.onComplete()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        end()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        disposable = d
    }



    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isStop = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isStop = true
        // The request ends here, so its end runs and the lifecycle observer goes, as on completion.
        onComplete()
        disposable?.dispose()
    }
}
