/*
 * Adds shared headers to every request (version code, JSON content type, timestamp, random nonce,
 * an MD5 sign and, when available, a user token), then reads an optional "host" request header as
 * a comma-separated list of flags that rewrite the request. A first flag of "chat" moves the
 * request to the scheme, host and port of NetConfig.instance.url(). "userId" adds an empty userId
 * parameter to the query for get and delete or to the form body for put and post. "json" turns a
 * form body into a JSON body.
 */
package com.weltetra.mylib.net

import androidx.collection.ArrayMap

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils

import java.util.Locale

import kotlin.random.Random

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response

class HostInterceptor : Interceptor {

    companion object {
        const val HOST = "host"

        const val CHAT = "chat"
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        //创建原始请求
        var originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
            .header("versionCode", AppUtils.getAppVersionCode().toString())
            .method(originalRequest.method, originalRequest.body)
        val timestamp = TimeUtils.getNowMills()
        // Range is 100000000 to 999999999, so the nonce always has nine digits.
        val nonce =
            (100000000 + Random.nextLong(900000000)).toString()
        // addHeader appends rather than replaces, so a Content-Type already on the request is kept
        // alongside this one.
        builder.addHeader("Content-Type", "application/json")
            .addHeader("timestamp", "$timestamp")
            .addHeader("nonce", nonce)
            .addHeader(
                "sign",
                EncryptUtils.encryptMD5ToString(
                    "${NetConfig.instance?.headerPrefix() ?: ""}${timestamp}${nonce}1.0"
                )
            )
        //有token或临时token时才加appUserToken
        if (!StringUtils.isEmpty(NetConfig.instance?.token())) {
            // token() wins over interimToken(), so at most one appUserToken header is added.
            builder.addHeader("appUserToken", NetConfig.instance?.token() ?: "")
        } else if (!StringUtils.isEmpty(NetConfig.instance?.interimToken())) {
            builder.addHeader("appUserToken", NetConfig.instance?.interimToken() ?: "")
        }

        //从request的请求头中取host参数，检验是否要修正URL
        val hosts = originalRequest.headers(HOST)
        if (hosts.isEmpty()) {
            // Without the marker header, only the shared headers are added and the URL and body
            // stay untouched.
            return chain.proceed(builder.build())
        }
        //记录原URL
        var url = originalRequest.url
        // The marker header only steers this interceptor and is stripped before the request is
        // sent.
        builder.removeHeader(HOST)

        // Only the first "host" header value is used, and flags are not trimmed, so "chat, userId"
        // yields " userId", which does not match.
        val hostArray = hosts[0].split(",")
        if (hostArray.isEmpty()) {
            return chain.proceed(originalRequest)
        }
        var httpUrl: HttpUrl? = null
        if (hostArray[0] == CHAT) {
            // A null config or an unparsable url() leaves httpUrl null, and the original host is
            // kept.
            httpUrl = NetConfig.instance?.url()?.toHttpUrlOrNull()
        }
        //判断请求方法
        when (originalRequest.method.lowercase(Locale.getDefault()).trim()) {
            "get", "delete" -> {
                // As for put and post, only scheme, host and port are swapped; the path and query
                // are kept, and userId is added to the query.
                if (httpUrl != null) {
                    url = url.newBuilder().scheme(httpUrl.scheme).host(httpUrl.host).port(httpUrl.port).build()
                }
                if (hostArray.contains("userId")) {
                    url = addUserId(url, url.encodedQuery)
                }
                builder.url(url)
                return chain.proceed(builder.build())
            }
            "put", "post" -> {
                //替换url
                if (httpUrl != null) {
                    // The original path and query are kept; only scheme, host and port come from
                    // the configured URL.
                    builder.url(
                        url.newBuilder()
                            .scheme(httpUrl.scheme)
                            .host(httpUrl.host)
                            .port(httpUrl.port)
                            .build()
                    )
                }
                //获取原请求体
                var requestBody = originalRequest.body
                if (hostArray.contains("userId")) {
                    // A null body becomes a form body holding only userId, while a non-form body
                    // passes through unchanged.
                    requestBody = addUserId(requestBody)
                }

                // Runs after the userId step, so an added userId also ends up in the JSON.
                if (hostArray.contains("json")) {
                    requestBody = requestBody?.let { toJsonBody(it) }
                }
                // If the body is still null, the builder keeps the method and body set when it was
                // created.
                requestBody?.let {
                    if (originalRequest.method.lowercase(Locale.getDefault()).trim() == "put") {
                        builder.put(requestBody)
                    } else {
                        builder.post(requestBody)
                    }
                }
                return chain.proceed(builder.build())
            }
            else -> return chain.proceed(builder.build())
        }
    }

    /**
     * With oldParams "a=1" the query becomes "?a=1&userId="; with none, "?userId=". If oldParams
     * already contains "userId", it is used unchanged.
     */
    private fun addUserId(httpUrl: HttpUrl, oldParams: String?): HttpUrl {
        val params = when (oldParams) {
            null -> "userId="
            else -> {
                // This is a substring test, so a query such as "myuserId=3" also counts as having
                // userId.
                if (oldParams.contains("userId")) {
                    oldParams
                } else {
                    "$oldParams&userId="
                }
            }
        }
        return httpUrl.newBuilder().encodedQuery(params).build()
    }

    /**
     * Pairs are copied in order through their encoded forms, so values are not encoded twice and
     * repeated names are kept.
     */
    private fun addUserId(oldBody: RequestBody?): RequestBody {
        var hasContainsUserId = false
        val formBody = FormBody.Builder()
        when (oldBody) {
            null -> {
                formBody.addEncoded("userId", "")
            }
            !is FormBody -> {
                return oldBody
            }
            else -> {
                for (i in 0 until oldBody.size) {
                    formBody.addEncoded(
                        oldBody.encodedName(i),
                        oldBody.encodedValue(
                            i
                        )
                    )
                    if (oldBody.encodedName(i) == "userId") {
                        hasContainsUserId = true
                    }
                }
                if (!hasContainsUserId) {
                    formBody.addEncoded("userId", "")
                }
            }
        }
        return formBody.build()
    }

    private fun toJsonBody(body: RequestBody): RequestBody {
        return if (body !is FormBody) {
            body
        } else {
            // Keys are the decoded names, so repeated names keep only their last value: a=1&a=2
            // becomes {"a":"2"}.
            val map = ArrayMap<String, String>()
            (0 until body.size).map {
                map[body.name(it)] = body.value(it)
            }
            val type: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
            RequestBody.create(type, JUtils.GSON().toJson(map))
        }
    }
}
