package api

import app.network.RequestInterceptor
import com.google.gson.Gson
import com.melberen.network.common.NetErrorHandler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

/**
 * What a NetProvider is made from: the server's base url, the common headers, the debug flag, an
 * optional error handler, and the OkHttp client and Retrofit built from them. Make it with
 * NetApi.Builder.
 */
class NetApi private constructor(builder: Builder) {
    private val baseUrl: String = builder.baseUrl
    val debug: Boolean = builder.debug
    val headers: Map<String, Any>? = builder.headers
    private val errorHandler: NetErrorHandler? = builder.errorHandler

    /**
     * Applies the request control headers and, in debug, keeps each request's line for the logs.
     */
    val converter = RequestInterceptor(debug)
    val client: OkHttpClient = (builder.client?.newBuilder() ?: OkHttpClient.Builder())
        .addInterceptor(converter)
        .build()
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonBodyConverterFactory(Gson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun baseUrl(): String = baseUrl

    fun getErrorHandler(): NetErrorHandler? = errorHandler

    class Builder {
        internal var baseUrl: String = ApiUrls.baseUrl()
        internal var debug = false
        internal var headers: Map<String, Any>? = null
        internal var errorHandler: NetErrorHandler? = null
        internal var client: OkHttpClient? = null

        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        fun setDebug(debug: Boolean) = apply { this.debug = debug }

        fun setHeaders(headers: Map<String, Any>?) = apply { this.headers = headers }

        fun setErrorHandler(handler: NetErrorHandler?) = apply { this.errorHandler = handler }

        fun setClient(client: OkHttpClient?) = apply { this.client = client }

        fun build() = NetApi(this)
    }

    /**
     * Writes @Body values (the request models) as JSON.
     */
    private class GsonBodyConverterFactory(private val gson: Gson) : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody> = Converter<Any, RequestBody> {
            gson.toJson(it).toRequestBody("application/json; charset=UTF-8".toMediaType())
        }
    }
}
