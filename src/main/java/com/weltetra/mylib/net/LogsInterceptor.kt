/*
 * Logs each call after the response arrives, and only while Logs.debug is set. Between start and
 * end frame lines it prints the method, the URL-decoded address, the request body as parameters,
 * the headers and the response text. The response body is read from a clone of its buffered
 * source, so the response returned down the chain can still be read by the caller.
 */
package com.weltetra.mylib.net

import java.net.URLDecoder
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

class LogsInterceptor : Interceptor {
    private val TAG = "Http"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        //得到response
        val response = chain.proceed(request)

        if (Logs.debug) {
            Logs.d(
                TAG,
                "┌-------------------------------------------start------------------------------------------------┐"
            )
            Logs.d(
                TAG,
                "| ${request.method} url:${URLDecoder.decode(
                    request.url.toString(),
                    "UTF-8"
                )}?${getRequestParams(request)}"
            )
            Logs.d(TAG, "| headers:${request.headers}")
            // Checks the text after the last "/" for a dot: ".../avatar.png" counts as a file and
            // its body is not read, and so does ".../list?v=1.2".
            val isFile = request.url.toString()
                .substring(request.url.toString().lastIndexOf("/")).contains(".")
            val text = if (isFile) {
                "file"
            } else {
                getResponseText(response)
            }
            Logs.d(TAG, "| data:$text")
            Logs.d(
                TAG,
                "└--------------------------------------------end-------------------------------------------------┘"
            )
        }
        return response
    }

    /**
     * 获取请求参数
     * @param request
     */
    private fun getRequestParams(request: Request): String {
        val params = StringBuilder()
        try {
            // For multipart bodies only each part's headers are printed, with "form-data; "
            // removed and values joined by "--", one part per line.
            if (request.body is MultipartBody) {
                params.append("files:\n")
                if ((request.body as MultipartBody?)!!.parts.isEmpty()) {
                    params.append("null")
                } else {
                    (request.body as MultipartBody?)!!.parts.forEach {
                        it.headers?.toMultimap()?.mapValues { entry -> entry.value.joinToString(", ") }
                            ?.map {
                                it.value.replace("form-data; ", "")
                            }?.joinToString("--")?.let { params.append(it) }
                        params.append("\n")
                    }
                }
            } else {
                // Other bodies are written into a buffer and decoded with the content type's
                // charset, or UTF-8 when none is given.
                val buffer = Buffer()
                request.body?.writeTo(buffer)
                var charset = Charset.forName("UTF-8")
                val contentType: MediaType? = request.body?.contentType()
                if (contentType != null) {
                    charset = contentType.charset(charset)
                }
                params.append(buffer.readString(charset!!))
            }
        } catch (e: Exception) {
            // Any exception is only printed, and whatever was collected so far is returned.
            e.printStackTrace()
        }
        return params.toString()
    }

    /**
     * 获取请求的所有header
     * @param request
     */
    private fun getRequestHeaders(request: Request): String {
        val headers =
            request.headers
        return if (headers.size > 0) {
            headers.toString()
        } else {
            "Empty!"
        }
    }

    /**
     * 获取网络返回内容
     * @param response
     */
    private fun getResponseText(response: Response): String {
        try {
            val body: ResponseBody? = response.body
            if (body != null) {
                val source = body.source()
                // Buffers the whole body in memory; reading a clone leaves the original buffer
                // intact for the caller.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer
                var charset = Charset.forName("UTF-8")
                val contentType = body.contentType()
                if (contentType != null) {
                    charset = contentType.charset(charset)
                }
                // contentLength() is -1 when the length is unknown, so chunked bodies are still
                // printed; only 0 gives "Empty!".
                return if (body.contentLength().toInt() != 0) {
                    buffer.clone().readString(charset!!)
                } else {
                    "Empty!"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "Empty!"
    }
}
