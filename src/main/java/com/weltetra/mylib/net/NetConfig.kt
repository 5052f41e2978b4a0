/*
 * Abstract holder of app-specific network settings. The app assigns a subclass to instance, and
 * HostInterceptor reads it for the base URL, sign prefix and tokens.
 */
package com.weltetra.mylib.net

abstract class NetConfig {

    companion object {
        var instance: NetConfig? = null
    }

    abstract fun url(): String

    abstract fun headerPrefix(): String?

    abstract fun token(): String?

    abstract fun interimToken(): String?

    abstract fun initData()

    abstract fun logout()

    abstract fun isLogin(): Boolean

    abstract fun aesKey(): String

    abstract fun aesIv(): String
}
