/*
 * Rewrites requests bound for the configured host before they are sent. Query strings pass through
 * Encrypt.addAppkey and Encrypt.encrypt. Non-multipart bodies are read, URL-decoded and passed
 * through Encrypt.addAppkey, encrypted only when RetrofitUtils.isEncrypt is true, and then
 * re-attached for post or put. Requests to other hosts go on untouched. In debug builds it also
 * logs the method, the final URL, multipart parts, post params and the response run through
 * Encrypt.decode.
 */
package com.weltetra.mylib.net

import com.blankj.utilcode.util.StringUtils
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject

/**
 * 拦截器
 * 将业务参数加密
 */

class WsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var charset: Charset? = Charset.forName("UTF-8")
        val request: Request = chain.request()

        val method = request.method

            .lowercase(Locale.getDefault()).trim()

        val url = request.url.run {"$scheme://$host:$port$encodedPath"}.trim()

        val hostNet = request.url.run {"$scheme://$host/"}.trim() // 检查是否是自己家的接口

        if(!hostNet.startsWith(NetConfig.instance?.url() ?: "")) return chain.proceed(request)

        val requestBuilder = request.newBuilder()
        var isMultipart = false
        // The query is signed for get and delete even when it is null, and for other methods only
        // when the URL has one.
        if(method == "get" || method == "delete" || request.url.encodedQuery != null) {
            val ign = Encrypt.addAppkey(request.url.encodedQuery).let { Encrypt.encrypt(it) }
            // If signing yields an empty string, the original URL and its query are kept.
            if (!StringUtils.isEmpty(ign)) requestBuilder.url("$url?$ign")
        }
        // A post or put with a query in its URL still has its body signed here.
        if (method != "get" && method != "delete") {
            val body = request.body
            if (body != null) {
                var contentType: MediaType? = body.contentType()
                // ign stays null for multipart, so those bodies are left as they are. The charset
                // comes from the content type and stays UTF-8 when the content type names none.
                val ign = if (contentType != null) {
                    charset = contentType.charset(charset)
                    if (contentType.type.lowercase(Locale.getDefault()) == "multipart") {
                        isMultipart = true
                        null
                    } else {
                        val buffer = Buffer()
                        body.writeTo(buffer)
                        URLDecoder.decode(
                            buffer.readString(charset!!).trim(),
                            "utf-8"
                        ).let {
                            Encrypt.addAppkey(it)
                        }.let { if(RetrofitUtils.isEncrypt) Encrypt.encrypt(it) else it }
                    }
                } else {
                    // A body without a content type is replaced by a form-urlencoded body built
                    // from addAppkey(null) alone, and its original content is never read.
                    contentType = "application/x-www-form-urlencoded".toMediaType()
                    Encrypt.addAppkey(null).let { if(RetrofitUtils.isEncrypt) Encrypt.encrypt(it) else it }
                }

                if (!StringUtils.isEmpty(ign)) {
                    val requestBody = ign!!.toRequestBody(contentType)
                    // Only post and put receive the new body, so other methods such as patch keep
                    // their original one.
                    when(method){
                        "post" -> requestBuilder.post(requestBody)
                        "put" -> requestBuilder.put(requestBody)
                    }
                }
            }
        }

        val newRequest = requestBuilder
            .build()
        val response = chain.proceed(newRequest)

        if (Logs.debug) {
            val source: BufferedSource? = response.body?.source()
            // Requesting Long.MAX_VALUE loads the whole body into the source's buffer. Reading a
            // clone leaves that buffer unread, so the caller still gets the full body.
            source?.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer: Buffer? = source?.buffer
            val result = buffer?.clone()?.readString(Charset.forName("UTF-8"))
            try {
                Logs.i("Http", "┌-------------------------------------------------------------------------------------------┐")
                Logs.i("Http", "$method url:${newRequest.url}")
                if (isMultipart) {
                    if (newRequest.body != null && newRequest.body is MultipartBody) {
                        val multipartBody = newRequest.body as MultipartBody
                        if (!multipartBody.parts.isEmpty()) {
                            for (part in multipartBody.parts) {
                                Logs.i("Http", "parts url:${part.body}")
                            }
                        }
                    }
                }
                // Post params are read back from the rewritten body and decoded again when
                // encryption is on, so the log shows them as plain text.
                if (method == "post") {
                    val body = newRequest.body
                    if (body != null && body.contentType() != null) {
                        val buffer = Buffer()
                        body.writeTo(buffer)
                        val params = URLDecoder.decode(
                            buffer.readString(charset!!).trim(),
                            "utf-8"
                        )
                            .let {if(RetrofitUtils.isEncrypt) { Encrypt.decode(it) }else it}
                        Logs.i("Http", "params:$params")
                    }
                } else if (method == "get") {
                }

                Logs.i("Http", "-------------------------------------------------------------------------------------------")
                Logs.i("Http", JSONObject(Encrypt.decode(result?:"")).toString())
                Logs.i("Http", "└-------------------------------------------------------------------------------------------┘")
            }catch (e: Exception) {
                Logs.w("Http", "$method url:${newRequest.url}")
                Logs.w("Http", "${e.localizedMessage}")
            }
        }
        return response
    }


}
