package com.weltetra.creationai.net

import com.weltetra.mylib.net.HostInterceptor
import com.weltetra.mylib.net.NetConfig
import com.weltetra.mylib.net.ResponseWrapper
import com.weltetra.mylib.net.RetrofitUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The outside services: forbidden-word check, share-link extraction, OCR and the chat model, all
 * on NetConfig.url(); the chat call carries HostInterceptor's "host: chat" header, which sends it
 * to the chat host.
 */
object Net {

    /**
     * industry and platform fall back to 0 and 10 when the caller leaves them out.
     */
    interface Check {
        /** text as String.unicode() escapes it; industry and platform ids. Data: CheckResult */
        @FormUrlEncoded
        @POST("check/detectText")
        fun detectText(
            @Field("text") text: String,
            @Field("industry") industry: Int = 0,
            @Field("platform") platform: Int = 10
        ): Observable<ResponseWrapper>
    }

    /**
     * The header name and value are constants from HostInterceptor; changing them there changes
     * where this call goes.
     */
    interface Chat {
        /** body: model and messages; the whole chat-completions reply comes back as data */
        @Headers("${HostInterceptor.HOST}: ${HostInterceptor.CHAT}")
        @POST("api/v3/chat/completions")
        fun completions(@Body body: RequestBody): Observable<ResponseWrapper>
    }

    interface Extract {
        /** body: url (a share text with a link). Data: MaterialData */
        @POST("extract/single")
        fun extractSingle(@Body body: RequestBody): Observable<ResponseWrapper>
    }

    interface Ocr {
        /** OcrToken: access_token, expires_in */
        @POST("oauth/2.0/token")
        fun ocrToken(): Observable<ResponseWrapper>

        /** url: general_basic with the access_token; image in Base64. words_result, words_result_num */
        @FormUrlEncoded
        @POST
        fun ocrImg(@Url url: String, @Field("image") image: String): Observable<ResponseWrapper>
    }

    /**
     * Built once on first use with the url of that moment; a later change of the server setting is
     * not seen. NetConfig.instance must be set before this first runs.
     */
    private val retrofit: Retrofit by lazy {
        RetrofitUtils.retrofit(NetConfig.instance?.url() ?: "", RetrofitUtils.okHttp())
    }

    /**
     * Each call makes a new proxy over the shared Retrofit.
     */
    fun check(): Check = retrofit.create(Check::class.java)

    fun chat(): Chat = retrofit.create(Chat::class.java)

    fun extract(): Extract = retrofit.create(Extract::class.java)

    fun ocr(): Ocr = retrofit.create(Ocr::class.java)
}
