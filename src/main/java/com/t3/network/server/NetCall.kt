package com.t3.network.server

import com.google.gson.Gson
import com.t3.network.NetApi
import com.t3.network.NetProvider
import com.t3.network.common.DownloadProtocol
import com.t3.network.common.DownloadStatus
import com.t3.network.common.IModelProtocol
import com.t3.network.common.INetNormal
import com.t3.network.common.NetHeader
import com.t3.network.common.NetResponse
import com.t3.network.common.addDefaultInterceptors
import com.t3.network.common.cacheControlHeader
import com.t3.network.common.cacheControlKey
import com.t3.network.common.getContentLength
import com.t3.network.common.isChunked
import com.t3.network.common.jsonMediaType
import com.t3.network.common.retryObservableTransformer
import com.t3.network.common.toNetError
import com.t3.network.demo.NetNormalIml
import com.t3.network.helper.RequestRegistry
import com.t3.network.helper.ResponseObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Type
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The client behind one NetProvider: its OkHttp client, Retrofit and service for one base url,
 * the common headers (extras), and the request ids of each group tag.
 */
class NetCall(netApi: NetApi) {
    companion object {
        /** The providers by base url. */
        val providers = ConcurrentHashMap<String, NetProvider>()

        /** The provider that getClient()/getInstance()/createDefault() return. */
        @Volatile
        var mainProvider: NetProvider? = null

        val factory = ProviderFactory()
    }

    /**
     * Looks providers up by base url: null for the main one, which must have been created with
     * NetProvider.createProvider(api, true); another url gets its own provider on first use, on
     * the main provider's client.
     */
    class ProviderFactory {
        fun create(baseUrl: String?): NetProvider {
            if (baseUrl.isNullOrEmpty()) {
                return mainProvider ?: throw RuntimeException("NetProvider.createProvider(api, true) first")
            }
            return providers[baseUrl] ?: synchronized(this) {
                providers[baseUrl] ?: NetProvider.createProvider(
                    NetApi.NetBuilder().okHttpClient(mainProvider?.client).build().baseUrl(baseUrl)
                )
            }
        }
    }

    val baseUrl: String = netApi.baseUrl
    val debug: Boolean = netApi.debug
    private val netNormal: INetNormal? = netApi.netNormal
    private val defaultNormal: INetNormal by lazy { NetNormalIml() }

    val client: OkHttpClient = (netApi.okHttpClient?.newBuilder() ?: OkHttpClient.Builder())
        .also { addDefaultInterceptors(it) }
        .build()
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonBodyConverterFactory(Gson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .build()
    val service: NetService = NonNullParams(retrofit.create(NetService::class.java))

    /** The common headers, sent with every request whose NetHeader keeps useCommon. */
    val extras: MutableMap<String, Any> = Collections.synchronizedMap(HashMap<String, Any>())

    /** The request ids of each group tag, while they run. */
    val pendingRequests: MutableMap<String, MutableSet<String>> = RequestRegistry.groups

    /** Where this client's responses are cached: its base url names the entries. */
    fun cache(): String = baseUrl

    /**
     * A new request id, listed under the group tag when there is one.
     */
    fun resolveGroup(group: String?): String {
        val requestId = UUID.randomUUID().toString()
        if (!group.isNullOrEmpty()) {
            pendingRequests.getOrPut(group) { ConcurrentHashMap.newKeySet() }.add(requestId)
        }
        return requestId
    }

    /**
     * The headers of one request: the common headers unless the model's NetHeader turns them
     * off, then the model's own; a cache control set on the NetHeader goes out as Cache-Control.
     */
    fun mergeHeaders(headers: NetHeader?): Map<String, Any> {
        val merged = HashMap<String, Any>()
        // Null values (which Java callers can put) are left out: a header needs a value.
        if (headers == null || headers.useCommon) synchronized(extras) {
            extras.forEach { (k, v) -> if (v != null) merged[k] = v }
        }
        headers?.forEach { (k, v) -> if (v != null) merged[k] = v }
        merged.remove(cacheControlKey)?.let { merged[cacheControlHeader] = it }
        return merged
    }

    fun responseHandler(): INetNormal = netNormal ?: defaultNormal

    /**
     * The response as the request's observer calls it: once the request has completed (or was
     * cancelled or cleared) no later result reaches the caller.
     */
    fun <R> wrapObserver(response: NetResponse<R>): NetResponse<R> = object : NetResponse<R> {
        @Volatile
        private var completed = false

        override fun onStart(requestId: String) {
            if (!completed) response.onStart(requestId)
        }

        override fun onSuccess(requestId: String, code: Int, data: R?, message: String) {
            if (!completed) response.onSuccess(requestId, code, data, message)
        }

        override fun onError(requestId: String, code: Int, message: String) {
            if (!completed) response.onError(requestId, code, message)
        }

        override fun onComplete(requestId: String) {
            if (completed) return
            completed = true
            response.onComplete(requestId)
        }
    }

    /** Sends the model as a JSON body with POST. */
    fun <R> post(model: IModelProtocol, response: NetResponse<R>): String {
        val requestId = resolveGroup(model.group)
        subscribe(requestId, model, service.postModel(model.urlOrPath, model, requestId, mergeHeaders(model.headers)), response)
        return requestId
    }

    /** Sends the model as a JSON body with PUT. */
    fun <R> put(model: IModelProtocol, response: NetResponse<R>): String {
        val requestId = resolveGroup(model.group)
        subscribe(requestId, model, service.putModel(model.urlOrPath, model, requestId, mergeHeaders(model.headers)), response)
        return requestId
    }

    private fun <R> subscribe(requestId: String, model: IModelProtocol, observable: Observable<ResponseBody>, response: NetResponse<R>) {
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(requestId, model, this, wrapObserver(response), response, responseHandler()))
    }

    /**
     * Downloads the url to savePath/saveName, retrying failed connections up to maxRetryCount.
     * Each written chunk reports a DownloadStatus through onSuccess (code 200); the file is
     * complete at onComplete.
     */
    fun download(model: DownloadProtocol, response: NetResponse<DownloadStatus>): String {
        val requestId = resolveGroup(model.group)
        val callback = wrapObserver(response)
        service.download(model.downloadUrl, requestId, mergeHeaders(model.headers))
            .compose(retryObservableTransformer("network", model.maxRetryCount))
            .flatMap { result ->
                Observable.create<DownloadStatus> { emitter ->
                    val body = result.body()
                    if (!result.isSuccessful || body == null) {
                        emitter.onError(retrofit2.HttpException(result))
                        return@create
                    }
                    val status = DownloadStatus(result.getContentLength(), 0L, result.isChunked())
                    val dir = File(model.savePath).apply { mkdirs() }
                    val target = File(dir, model.saveName)
                    val part = File(dir, model.saveName + ".download")
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(64 * 1024)
                            while (!emitter.isDisposed) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                status.downloadSize += read
                                emitter.onNext(status.copy())
                            }
                        }
                    }
                    if (emitter.isDisposed) {
                        part.delete()
                        return@create
                    }
                    if (target.exists()) target.delete()
                    if (!part.renameTo(target)) {
                        part.copyTo(target, true)
                        part.delete()
                    }
                    if (status.totalSize <= 0) status.totalSize = status.downloadSize
                    emitter.onNext(status.copy())
                    emitter.onComplete()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<DownloadStatus> {
                override fun onSubscribe(d: Disposable) {
                    RequestRegistry.register(requestId, d, callback)
                    callback.onStart(requestId)
                }

                override fun onNext(status: DownloadStatus) {
                    callback.onSuccess(requestId, 200, status, "")
                }

                override fun onError(e: Throwable) {
                    val error = toNetError(e)
                    callback.onError(requestId, error.code, error.message ?: "")
                    onComplete()
                }

                override fun onComplete() {
                    RequestRegistry.remove(requestId)
                    callback.onComplete(requestId)
                }
            })
        return requestId
    }

    /**
     * Leaves out the params whose value is null (a Java caller can put one in a ModelNetMap):
     * Retrofit refuses a null query or field value, and a JSON body leaves nulls out as well.
     */
    private class NonNullParams(private val service: NetService) : NetService by service {
        private fun Map<String, Any?>.nonNull(): Map<String, Any?> =
            if (values.any { it == null }) filterValues { it != null } else this

        override fun getMap(url: String, params: Map<String, Any?>, requestId: String, headers: Map<String, Any>) =
            service.getMap(url, params.nonNull(), requestId, headers)

        override fun postMap(url: String, params: Map<String, Any?>, requestId: String, headers: Map<String, Any>) =
            service.postMap(url, params.nonNull(), requestId, headers)

        override fun putMap(url: String, params: Map<String, Any?>, requestId: String, headers: Map<String, Any>) =
            service.putMap(url, params.nonNull(), requestId, headers)

        override fun deleteMap(url: String, params: Map<String, Any?>, requestId: String, headers: Map<String, Any>) =
            service.deleteMap(url, params.nonNull(), requestId, headers)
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
            gson.toJson(it).toRequestBody(jsonMediaType)
        }
    }
}
