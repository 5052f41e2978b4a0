package com.weltetra.creationai.net

import com.weltetra.mylib.net.ResponseWrapper
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's backend, on NetConfig.url(). Replies are {code, msg, data}; data is read by
 * WsResponseConverter (decrypted with Config's aesKey/aesIv).
 */
interface Api {

    /** userUrl, privacyUrl, memberServiceUrl, aboutUs (HTML), appVersion, updatePolicy */
    @GET("app/appInfo")
    fun appInfo(): Observable<ResponseWrapper>

    /** userId, appUserToken, nickName */
    @POST("app/visitorsLogin")
    fun visitorsLogin(): Observable<ResponseWrapper>

    /** MineFrag.UserData; an empty userId means the user of the appUserToken header */
    @GET("app/getUserInfo")
    fun getUserInfo(@Query("userId") userId: String): Observable<ResponseWrapper>

    /** a list of LoginTransparentAct.LoginType */
    @GET("app/loginType")
    fun loginType(): Observable<ResponseWrapper>

    /**
     * Form-encoded: phone goes in the request body, not the query.
     */
    @FormUrlEncoded
    @POST("app/sendCode")
    fun sendCode(@Field("phone") phone: String): Observable<ResponseWrapper>

    /** UserInfo */
    @FormUrlEncoded
    @POST("app/loginBySms")
    fun loginBySms(@Field("phone") phone: String, @Field("code") code: String): Observable<ResponseWrapper>

    @FormUrlEncoded
    @POST("app/onKeyLogin")
    fun oneKeyLogin(@Field("token") token: String, @Field("extra") extra: String): Observable<ResponseWrapper>

    /**
     * The code is sent as a form field in the body.
     */
    @FormUrlEncoded
    @POST("app/wechatLogin")
    fun wechatLogin(@Field("code") code: String): Observable<ResponseWrapper>

    /** a list of VipProduct */
    @GET("app/combo")
    fun combo(): Observable<ResponseWrapper>

    /** a list of PayType */
    @GET("app/productPayMethod")
    fun productPayMethod(): Observable<ResponseWrapper>

    /** orderId and what PayUtils reads for payType "wx" or "zfb" */
    @FormUrlEncoded
    @POST("app/createOrder")
    fun createOrder(
        @Field("productId") productId: String,
        @Field("userId") userId: String,
        @Field("payType") payType: String
    ): Observable<ResponseWrapper>

    /** succeeds only for a paid order */
    @FormUrlEncoded
    @POST("app/checkOrder")
    fun checkOrder(@Field("orderId") orderId: String, @Field("userId") userId: String): Observable<ResponseWrapper>

    /** counts one use of the feature key; freeCount: the remaining counts as JSON text */
    @FormUrlEncoded
    @POST("app/freeUse")
    fun freeUse(@Field("key") key: String): Observable<ResponseWrapper>

    /**
     * All three fields are always sent, even when a value is empty.
     */
    @FormUrlEncoded
    @POST("app/feedback")
    fun feedback(
        @Field("contact") contact: String,
        @Field("content") content: String,
        @Field("userId") userId: String
    ): Observable<ResponseWrapper>

    @POST("app/initLog")
    fun initLog(): Observable<ResponseWrapper>

    /**
     * The content type comes from whatever builds the RequestBody; nothing here sets one.
     */
    @POST("app/logs")
    fun logs(@Body body: RequestBody): Observable<ResponseWrapper>

    /**
     * Same as logs: the caller builds the body and its content type.
     */
    @POST("app/deviceInfo")
    fun deviceInfo(@Body body: RequestBody): Observable<ResponseWrapper>
}
