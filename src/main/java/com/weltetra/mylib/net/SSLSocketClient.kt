/*
 * Builds the TLS pieces an OkHttp client is configured with: a socket factory from a TLS
 * SSLContext, the trust manager array that context uses, and a hostname verifier. The trust
 * manager's checks return without throwing and the verifier returns true for every host.
 */
package com.weltetra.mylib.net

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * 信任所有证书与主机名的 SSL 配置，供 [RetrofitUtils.okHttp] 使用
 */
object SSLSocketClient {

    fun getSSLSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("TLS")
        // A null KeyManager array means no client certificate is offered.
        sslContext.init(null, getTrustManager(), SecureRandom())
        return sslContext.socketFactory
    }

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    fun getTrustManager(): Array<TrustManager> = arrayOf(object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {}

        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {}

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    })

    fun getHostnameVerifier(): HostnameVerifier = HostnameVerifier { _, _ -> true }
}
