/*
 * Declares a Retrofit service in which every call takes its target from an @Url argument, so one
 * interface can reach any endpoint. Most calls return Observable<ResponseWrapper>, while download
 * hands back the raw ResponseBody.
 */
package com.weltetra.mylib.net.api

import com.weltetra.mylib.net.ResponseWrapper
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface Api {

    @GET
    fun get(@Url url: String): Observable<ResponseWrapper>

    @GET
    fun get(@Url url: String, @QueryMap queryMap: MutableMap<String, Any>): Observable<ResponseWrapper>

    /**
     * Each map entry becomes one form field in the request body.
     */
    @FormUrlEncoded
    @POST
    fun post(@Url url: String, @FieldMap params: MutableMap<String, Any>): Observable<ResponseWrapper>

    @POST
    fun post(@Url url: String): Observable<ResponseWrapper>

    /**
     * @Streaming: 大文件需要加入这个判断，防止下载过程中写入到内存中
     */
    @Streaming
    @GET
    fun download(@Url url: String): Observable<ResponseBody>

    /**
     * The body is sent as given, so the caller's RequestBody sets the content type.
     */
    @POST
    fun upload(@Url url: String, @Body requestBody: RequestBody): Observable<ResponseWrapper>

    @Multipart
    @POST
    fun upload(@Url url: String, @Part file: MultipartBody.Part): Observable<ResponseWrapper>

    /**
     * Each element of the list is sent as a separate part.
     */
    @Multipart
    @POST
    fun upload(@Url url: String, @Part parts: MutableList<MultipartBody.Part>): Observable<ResponseWrapper>

}
