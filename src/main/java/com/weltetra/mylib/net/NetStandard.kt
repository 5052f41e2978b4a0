/*
 * Extension functions that subscribe an Observable<ResponseWrapper> to an observer. Each one first
 * checks RetrofitUtils.allowAccessToTheAgent together with NetworkUtils VPN and proxy detection,
 * then runs the upstream on Schedulers.io() and delivers results on the Android main thread. The
 * call/get pair hands results to a TypeObserver built from lambdas. Every start overload ends in
 * start(DefaultObserver), either with a plain NetObserver or with an anonymous NetObserver
 * subclass that adds callbacks or parses the payload into a LiveData. In get the proxy case goes
 * to the error callback, while in the start overloads it throws.
 */
package com.weltetra.mylib.net

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * 以当前观察者（lifecycleOwner）为订阅者，订阅当前被观察者
 * @param lifecycleOwner 用于Rx事件的生命周期管理
 * @param error 用于处理错误信息
 * @param success 用于编写成功后要处理的逻辑，返回值按 [O] 的类型转化
 */
inline fun <reified O> Observable<ResponseWrapper>.call(
    lifecycleOwner: LifecycleOwner? = null,
    noinline error: (ResponseWrapper) -> Unit = {},
    noinline end: () -> Unit = {},
    noinline explainData: (String) -> String = { it },
    noinline success: (O) -> Unit,
) = get(lifecycleOwner, O::class.java, error, end, explainData, success)

/**
 * This is the non-reified core of call. outType is what TypeObserver is given for conversion, and
 * success receives the result as O. Nothing here ties the two together, so a direct caller must
 * choose both; the default outType is String::class.java.
 */
fun <O> Observable<ResponseWrapper>.get(
    lifecycleOwner: LifecycleOwner? = null,
    outType: Type = String::class.java,
    error: (ResponseWrapper) -> Unit = {},
    end: () -> Unit = {},
    explainData: (String) -> String = { it },
    success: (O) -> Unit,
) {
    // 若不允许代理访问且手机使用vpn或代理，回调错误
    if (!RetrofitUtils.allowAccessToTheAgent && (NetworkUtils.isUsingVPN() || NetworkUtils.isBehindProxy())) {
        // Here error is the callback parameter. The proxy case therefore reaches the caller as a
        // ResponseWrapper whose code is ExceptionReason.PROXY.type, and nothing is thrown.
        error(ResponseWrapper().apply {
            code = ExceptionReason.PROXY.type
            msg = "网络错误，请检查网络状态或者关闭代理~"
        })

        // Returning here means the Observable is never subscribed, and end is never invoked,
        // because it is only handed to TypeObserver.
        return
    }

    // Work runs on the IO scheduler and TypeObserver's callbacks run on the main thread, so
    // success and error may touch UI directly.
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            TypeObserver(
                lifecycleOwner,
                success,
                outType,
                error,
                end,
                explainData
            )
        )
}

/**
 * 以 [NetObserver] 为订阅者，订阅当前被观察者
 * 无需设置生命周期订阅管理
 */
fun Observable<ResponseWrapper>.start(
    onSuccess: (ResponseWrapper) -> Unit = {},
    onError: (ResponseWrapper) -> Unit = {},
    onStart: (Disposable) -> Unit = {},
    onComplete: () -> Unit = {},
) {
    // 若不允许代理访问且手机使用vpn或代理，抛出异常
    if (!RetrofitUtils.allowAccessToTheAgent && (NetworkUtils.isUsingVPN() || NetworkUtils.isBehindProxy())) {
        // No error parameter is in scope here, so this is Kotlin's error(). It throws
        // IllegalStateException whose message is the wrapper's toString(). onError is not called
        // and the subscription below is never reached.
        error(
            ResponseWrapper().apply {
                code = ExceptionReason.PROXY.type
                msg = "网络错误，请检查网络状态或者关闭代理~"
            }
        )
    }

    // Delegates to start(DefaultObserver), which repeats the proxy check and applies the
    // schedulers.
    start(
        object : NetObserver() {
            override fun onSubscribe(d: Disposable) {
                // Each override calls super first, so NetObserver's own handling runs before the
                // caller's lambda.
                super.onSubscribe(d)
                onStart(d)
            }

            override fun onComplete() {
                super.onComplete()
                onComplete.invoke()
            }

            override fun onResponseNext(response: ResponseWrapper) {
                super.onResponseNext(response)
                // The wrapper's success flag alone decides between onSuccess and onError, and both
                // receive the same wrapper.
                if (response.success) onSuccess(response) else onError(response)
            }
        }
    )
}

/**
 * Hands loadState, response and action unchanged to a plain NetObserver, with nulls passed through
 * as they are.
 */
fun Observable<ResponseWrapper>.start(
    loadState: MutableLiveData<NetState>? = null,
    response: MutableLiveData<ResponseWrapper>? = null,
    action: Int? = null,
) = start(
    NetObserver(
        loadState,
        response,
        action
    )
)

/**
 * 请求成功后将结果解析为 JSONObject 并写入 liveData
 */
fun Observable<ResponseWrapper>.start(
    liveData: MutableLiveData<JSONObject>,
    vararg keys: String,
) = start(liveData, null, *keys)

/**
 * Fills loadState, response and action with null and forwards to the generic overload. When type
 * is null the payload becomes a JSONObject.
 */
fun Observable<ResponseWrapper>.start(
    liveData: MutableLiveData<*>,
    type: Type? = null,
    vararg keys: String,
) = start(liveData, null, null, null, type, *keys)

/**
 * Unlike the overloads above, action defaults to 0 rather than null. type is fixed to null, so
 * data is parsed as a JSONObject.
 */
fun Observable<ResponseWrapper>.start(
    liveData: MutableLiveData<JSONObject>,
    loadState: MutableLiveData<NetState>? = null,
    response: MutableLiveData<ResponseWrapper>? = null,
    action: Int? = 0,
    vararg keys: String,
) = start(liveData, loadState, response, action, null, *keys)

/**
 * Type 用于解析，获得对应泛型对象，需要与 T 对应
 * keys 用于读取 json 中指定的内容
 */
fun <T> Observable<ResponseWrapper>.start(
    liveData: MutableLiveData<T>,
    loadState: MutableLiveData<NetState>? = null,
    response: MutableLiveData<ResponseWrapper>? = null,
    action: Int? = null,
    type: Type? = null,
    vararg keys: String,
) {
    start(
        object : NetObserver(
            loadState,
            response,
            action
        ) {
            override fun onResponse(response: ResponseWrapper) {
                // super runs first, so NetObserver's own handling comes before the write to
                // liveData. Failed responses leave liveData untouched.
                super.onResponse(response)

                // 成功的情况把 json 字符串解析成对象
                if (response.success)
                // 未指定Type时，直接解析成JSONObject
                    if (type == null) {
                        // T is erased, so this cast never fails here and liveData receives the
                        // JSONObject whatever its declared type. Setting value directly works
                        // because start(DefaultObserver) observes on the main thread.
                        @Suppress("UNCHECKED_CAST")
                        liveData.value = response.parseJson(*keys) as T
                    } else {
                        // 指定了类型，则转换成对应类型
                        liveData.value = response.parses(type, *keys)
                    }
            }
        })
}

/**
 * 适合传递自定义观察者进行订阅
 */
fun Observable<ResponseWrapper>.start(observer: DefaultObserver) {
    // 若不允许代理访问且手机使用vpn或代理，则抛出异常阻断
    if (!RetrofitUtils.allowAccessToTheAgent) {
        // VPN and proxy are probed only when agent access is disallowed.
        if (NetworkUtils.isUsingVPN() ||
            NetworkUtils.isBehindProxy()
        ) {
            // Kotlin's error() throws IllegalStateException, so observer is never subscribed and
            // none of its callbacks run.
            error(
                ResponseWrapper().apply {
                    code = ExceptionReason.PROXY.type
                    msg = "检测到您使用了代理~"
                }
            )
        }
    }

    // compose applies the IO-subscribe and main-observe pair, so observer callbacks, including
    // LiveData writes in NetObserver subclasses, run on the main thread.
    this.compose {
        it.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }.subscribe(observer)
}
