package service

import io.reactivex.Flowable
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The generic Retrofit service behind NetClient: one method a verb and body kind, as a blocking
 * Call or as an Observable. The requestId travels in a header that RequestInterceptor reads.
 */
interface ApiManager {
    @FormUrlEncoded
    @POST
    fun postFormCall(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Call<ResponseBody>

    @GET
    fun getObservable(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    @DELETE
    fun deleteObservable(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST
    fun postFormObservable(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    @FormUrlEncoded
    @PUT
    fun putFormObservable(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    @FormUrlEncoded
    @PUT
    fun putFormCall(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Call<ResponseBody>

    @GET
    fun getCall(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Call<ResponseBody>

    @DELETE
    fun deleteCall(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Call<ResponseBody>

    @POST
    fun postCall(@Url url: String, @Body body: Any, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Call<ResponseBody>

    @PUT
    fun putCall(@Url url: String, @Body body: Any, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Call<ResponseBody>

    @POST
    fun postObservable(@Url url: String, @Body body: Any, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    @PUT
    fun putObservable(@Url url: String, @Body body: Any, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    @Multipart
    @POST
    fun upload(@Url url: String, @Part file: MultipartBody.Part, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>, @Header("requestId") requestId: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    /** A whole file, streamed; range is sent as the Range header ("bytes=0-"). */
    @Streaming
    @GET
    fun download(@Header("Range") range: String, @Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Flowable<Response<ResponseBody?>>

    /** One byte range of a file, streamed. */
    @Streaming
    @GET
    fun downloadRange(@Header("Range") range: String, @Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Flowable<Response<ResponseBody?>>
}
