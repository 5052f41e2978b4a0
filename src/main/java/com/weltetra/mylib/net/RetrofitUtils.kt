/*
 * Builds the networking stack. It makes an OkHttp client that sends every request through
 * HostInterceptor and WsInterceptor and never uses a proxy, and a Retrofit instance that adapts
 * calls to RxJava3 types and converts bodies through WsConverterFactory. The shared default
 * Retrofit is built lazily on the first api call, so NetConfig.instance must supply its URL by
 * then. Later URL changes do not reach it. jsonBody serialises objects as JSON request bodies for
 * those calls.
 */
package com.weltetra.mylib.net

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.Collections
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * Retrofit 配置
 */

object RetrofitUtils {
    const val isEncrypt = false // 是否启用加密
    private val DEFAULT_TIME_OUT = 8L //超时时间
    private val DEFAULT_READ_TIME_OUT = 5L //读写时间
    /**
     * Evaluated once, so the same client and base URL serve every api() call for the life of the
     * process.
     */
    private val defRetrofit: Retrofit by lazy { retrofit(NetConfig.instance?.url()?: "", okHttp()) }

    /**
     * Each call creates a new service implementation over the one shared Retrofit.
     */
    fun <T> api(service: Class<T>): T = defRetrofit.create(service)

    fun retrofit(url: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(url)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(WsConverterFactory.create())
            .build()
    }

    /**
     * 创建请求体
     */
    fun jsonBody(element: Any): RequestBody {
        val json = JUtils.exposeGson().toJson(element)
        return json.toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    
    // 是否允许使用代理
    var allowAccessToTheAgent = false


    /**
     * okhttpListener runs after all built-in settings and interceptors are in place, so it can add
     * to or override them before build.
     */
    fun okHttp(okhttpListener: ((OkHttpClient.Builder)->Unit)? = null): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
            .addInterceptor(HostInterceptor())
            .addInterceptor(WsInterceptor())
            .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager()[0] as X509TrustManager)
            .retryOnConnectionFailure(true)//尝试连接失败
            .proxy(Proxy.NO_PROXY) // 不允许代理
            .proxySelector(object : ProxySelector() {
                override fun select(uri: URI?): List<Proxy> {
                    return Collections.singletonList(Proxy.NO_PROXY)
                }
                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
            })

        // Body logging is added after HostInterceptor and WsInterceptor, so it logs requests as
        // they rewrote them.
        if (Logs.debug) {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(interceptor)
        }

        okhttpListener?.let { it(builder) }

        return  builder.build()
    }
}
