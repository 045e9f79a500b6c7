package com.t3.network.server

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * The Retrofit service behind NetCall. The request id rides on the OkHttp request as its tag, and
 * every call takes the merged headers of its model.
 */
interface NetService {
    @GET
    fun getMap(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Tag requestId: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>
    ): Observable<ResponseBody>

    @FormUrlEncoded
    @POST
    fun postMap(
        @Url url: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Tag requestId: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>
    ): Observable<ResponseBody>

    @FormUrlEncoded
    @PUT
    fun putMap(
        @Url url: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Tag requestId: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>
    ): Observable<ResponseBody>

    @DELETE
    fun deleteMap(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Tag requestId: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>
    ): Observable<ResponseBody>

    @POST
    fun postModel(
        @Url url: String,
        @Body model: Any,
        @Tag requestId: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>
    ): Observable<ResponseBody>

    @PUT
    fun putModel(
        @Url url: String,
        @Body model: Any,
        @Tag requestId: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>
    ): Observable<ResponseBody>

    @Multipart
    @POST
    fun upload(
        @Url url: String,
        @Tag requestId: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): Observable<ResponseBody>

    @Streaming
    @GET
    fun download(
        @Url url: String,
        @Tag requestId: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>
    ): Observable<Response<ResponseBody>>
}
