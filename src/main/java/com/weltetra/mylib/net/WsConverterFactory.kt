/*
 * A Retrofit converter factory that claims exactly one body type and returns null for the rest.
 */
package com.weltetra.mylib.net

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * 将 [ResponseWrapper] 类型的响应体交给 [WsResponseConverter]，其余类型交回 Retrofit
 */
class WsConverterFactory : Converter.Factory() {
    companion object {
        fun create(): WsConverterFactory = WsConverterFactory()
    }

    /**
     * The check is class equality, so a subclass of ResponseWrapper goes on to later factories.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == ResponseWrapper::class.java) WsResponseConverter.newInstance() else null
}
