/*
 * Turns request models into Retrofit calls on the ApiManager interface and hands their results to
 * callbacks or returns them directly. Every request path picks an ApiManager method from the
 * model's type and NetMethod and attaches the per-request header map from buildHeaders.
 * executeSync blocks and parses the result with ResponseParser. The other paths subscribe a
 * ResponseObserver on the main thread. The three cache-aware methods combine a read from
 * ResponseCacheStore with the network observable, and each network body is written back to that
 * store.
 */
package com.melberen.network.server

import android.app.Application
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadProtocol
import com.melberen.network.common.DownloadStatus
import com.melberen.network.common.ModelNetList
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.NetData
import com.melberen.network.common.NetError
import com.melberen.network.common.NetErrorHandler
import com.melberen.network.common.NetMethod
import com.melberen.network.common.ProtocolSettings
import com.melberen.network.common.RequestCallback
import com.melberen.network.common.UploadProtocol
import com.melberen.network.common.schedulerIoFix10
import com.melberen.network.download.DownloadManager
import com.melberen.network.util.LogLevel
import com.tencent.mars.xlog.Log
import app.network.ProgressRequestBody
import app.network.RequestRegistry
import app.network.ResponseCacheStore
import app.network.ResponseObserver
import app.network.ResponseParser
import app.util2.Logger2
import api.NetApi
import download.DownloadTask
import service.ApiManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call

/**
 * One instance wraps one NetApi; its fields are read from that NetApi once, at construction.
 */
class NetClient(netApi: NetApi) {
    private val api: ApiManager =
        netApi.retrofit.create(ApiManager::class.java)
    /**
     * A mutable copy, or an empty map when NetApi has no headers; getCommonHeaders hands out this
     * same instance, so changes made by callers apply to later requests that use the common
     * headers.
     */
    private val commonHeaders = HashMap<String, Any>(netApi.headers ?: emptyMap())
    val baseUrl = netApi.baseUrl()
    /**
     * Built on first use by one of the request* cache methods and keyed by baseUrl.
     */
    private val helper: ResponseCacheStore by lazy {
        ResponseCacheStore(baseUrl)
    }
    private val netConfig = netApi
    /**
     * Built only if getCallbackHandler finds that NetApi supplies no error handler.
     */
    private val defaultHandler: NetErrorHandler by lazy { NetConfigImpl() }
    val enabled = netApi.debug
    /**
     * resolveResponseType compares raw interface types against this name.
     */
    private val callbackClassName = RequestCallback::class.java.name
    private val httpClient = netApi.client
    private val retrofit = netApi.retrofit
    val converter = netApi.converter

    fun getCommonHeaders(): HashMap<String, Any> = commonHeaders

    fun getRetrofit() = retrofit

    fun getHttpClient() = httpClient
    companion object {
        @Volatile
        @JvmField
        var provider: NetProvider? = null

        @Volatile
        @JvmField
        var application: Application? = null

        /**
         * Keyed by api name; getProvider looks up named providers here, and the unnamed default
         * lives in provider.
         */
        @JvmField
        val providers = ConcurrentHashMap<String, NetProvider>()

        init {
            Log.setLevel(0, false)
        }

        /**
         * A null or empty api selects the default provider; either kind of miss throws instead of
         * returning null.
         */
        fun getProvider(api: String?): NetProvider {
            return if (api.isNullOrEmpty()) {
                provider ?: throw RuntimeException("NetProvider.init(api,application) first")
            } else {
                providers[api] ?: throw RuntimeException("NetProvider($api) not init")
            }
        }
    }

    /**
     * Runs the call on the calling thread and blocks until it ends. Any failure becomes a NetData
     * with ready = false, never an exception, and type tells the parser what to build.
     */
    fun <R> executeSync(model: ProtocolSettings, type: Type): NetData<R> {
        val startTime = System.currentTimeMillis()
        // GET, DELETE and the form methods send the model's entries as a map without nulls, while
        // POST and PUT send the model itself as the body. The ModelNetMap branch has no else, so a
        // new NetMethod value must also be added here and in buildObservable.
        val observable:Call<ResponseBody>? = when (model) {
            is ModelNetMap -> when (model.method) {
                NetMethod.GET -> api.getCall(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
                NetMethod.POST -> api.postCall(model.urlOrPath, model, model.requestId, buildHeaders(model))
                NetMethod.DELETE -> api.deleteCall(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
                NetMethod.PUT -> api.putCall(model.urlOrPath, model, model.requestId, buildHeaders(model))
                NetMethod.FORM_POST -> api.postFormCall(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
                NetMethod.FORM_PUT -> api.putFormCall(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
            }

            is ModelNetList -> when (model.method) {
                NetMethod.POST -> api.postCall(model.urlOrPath, model, model.requestId, buildHeaders(model))
                NetMethod.PUT -> api.putCall(model.urlOrPath, model, model.requestId, buildHeaders(model))
                else -> null
            }

            else -> null
        }
        // An unsupported model or method never reaches the network.
        return if (observable == null) {
            Logger2.printLog(
                "network",
                "error-> url:${(model.urlOrPath)}, ${model.method.name} is not supported by this Model",
                LogLevel.LEVEL_ERROR,
            )
            NetData<R>(-1003, null, "无效的请求").apply { ready = false }
        } else {
            val parser = ResponseParser(
                protocol = model,
                realCall = this,
                finalNeedType = type,
                normalImpl = getCallbackHandler(),
                startTime = startTime
            )
            // The call is recorded under the model's requestId before execute starts it.
            RequestRegistry.register(model.requestId, observable, null, null)
            try {
                parser.parse(observable.execute())
            } catch (err: Throwable) {
                // A NetError keeps its own code; any other throwable maps to -1003, and a null
                // message maps to an empty text.
                NetData<R>(if (err is NetError) err.code else -1003, null, err.message ?: "")
                    .apply { ready = false }
            }
        }
    }

    /**
     * Starts the request asynchronously and returns its requestId at once. Callbacks run on the
     * main thread through ResponseObserver, and the subscription handle is not kept.
     */
    fun <R> enqueueRequest(model: ProtocolSettings, response: RequestCallback<R>?): String {
        // Stays empty unless a supported branch runs, so an unsupported request reports errors
        // under "" and returns "".
        var requestId = ""
        when (model) {
            is ModelNetMap -> {
                // Taken before the request is built, so the time passed to ResponseObserver counts
                // from here.
                val now = System.currentTimeMillis()
                when (model.method) {
                    NetMethod.GET -> api.getObservable(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResponseObserver(model, this, response, getCallbackHandler(), now, null))
                        .also { requestId = model.requestId }
                    NetMethod.POST -> api.postObservable(model.urlOrPath, model, model.requestId, buildHeaders(model))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResponseObserver(model, this, response, getCallbackHandler(), now, null))
                        .also { requestId = model.requestId }
                    NetMethod.DELETE -> api.deleteObservable(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResponseObserver(model, this, response, getCallbackHandler(), now, null))
                        .also { requestId = model.requestId }
                    NetMethod.PUT -> api.putObservable(model.urlOrPath, model, model.requestId, buildHeaders(model))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResponseObserver(model, this, response, getCallbackHandler(), now, null))
                        .also { requestId = model.requestId }
                    NetMethod.FORM_POST -> api.postFormObservable(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResponseObserver(model, this, response, getCallbackHandler(), now, null))
                        .also { requestId = model.requestId }
                    NetMethod.FORM_PUT -> api.putFormObservable(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResponseObserver(model, this, response, getCallbackHandler(), now, null))
                        .also { requestId = model.requestId }
                }
            }
            is ModelNetList -> when (model.method) {
                // A ModelNetList can only be sent with POST or PUT, as its body.
                NetMethod.POST -> {
                    val now = System.currentTimeMillis()
                    api.postObservable(model.urlOrPath, model, model.requestId, buildHeaders(model))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResponseObserver(model, this, response, getCallbackHandler(), now, null))
                        .also { requestId = model.requestId }
                }
                NetMethod.PUT -> {
                    val now = System.currentTimeMillis()
                    api.putObservable(model.urlOrPath, model, model.requestId, buildHeaders(model))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResponseObserver(model, this, response, getCallbackHandler(), now, null))
                        .also { requestId = model.requestId }
                }
                else -> Logger2.printLog(
                    "network",
                    "error-> url:${(model.urlOrPath)}, ${model.method.name} is not supported by this Model",
                    LogLevel.LEVEL_ERROR,
                ).also {
                    // The error comes first and the completion after it, both before this method
                    // returns; that matches the order a running request reports in.
                    response?.onError(requestId, -1003, "无效的请求")
                    response?.onComplete(requestId)
                }
            }
            else -> {
                Logger2.printLog(
                    "network",
                    "error-> url:${(model.urlOrPath)}, ${model.method.name} is not supported by this Model",
                    LogLevel.LEVEL_ERROR,
                )
                response?.onError(requestId, -1003, "无效的请求")
                response?.onComplete(requestId)
            }
        }
        return requestId
    }

    /**
     * Sends the file as a multipart part named partName, with the model's other parts; progress
     * goes to the model's listener. Returns the model's requestId.
     */
    fun <T> uploadFile(model: UploadProtocol, response: RequestCallback<T>): String {
        val file = MultipartBody.Part.createFormData(
            model.partName, model.fileName, ProgressRequestBody(model.partBody, model.cookie)
        )
        return subscribeObservable(
            api.upload(model.urlOrPath, file, model.parts, model.requestId, buildHeaders(model)),
            model, response
        )
    }

    /**
     * Queues the download under its url and starts the queue. A url that is already queued or
     * running is refused with ERR_DUPLICATE. Returns the model's requestId.
     */
    fun downloadFile(model: DownloadProtocol, response: RequestCallback<DownloadStatus>): String {
        // The key is the url, not the requestId, so two models with the same url count as
        // duplicates even when their ids differ.
        if (DownloadManager.activeTasks.containsKey(model.urlOrPath)) {
            response.onError(model.requestId, NetProvider.ERR_DUPLICATE, "重复下载")
            return model.requestId
        }
        // The task is placed in activeTasks before its url joins waitingQueue and before
        // startNextDownload runs.
        DownloadManager.activeTasks[model.urlOrPath] = DownloadTask(model, api, buildHeaders(model), response)
        DownloadManager.waitingQueue.add(model.urlOrPath)
        DownloadManager.startNextDownload()
        return model.requestId
    }

    /**
     * Shared by upload and the cache methods. Unlike enqueueRequest, it passes the observable
     * itself to ResponseObserver.
     */
    fun <T> subscribeObservable(
        observable: Observable<ResponseBody>,
        model: ProtocolSettings,
        response: RequestCallback<T>
    ): String {
        val now = System.currentTimeMillis()
        observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ResponseObserver(
                    model,
                    this,
                    response,
                    getCallbackHandler(),
                    now,
                    observable
                )
            )
        return model.requestId
    }

    /**
     * Finds the T of RequestCallback<T> at run time. It checks the interfaces each class declares
     * directly, walking up through superclasses. For example, object : RequestCallback<List<User>>
     * yields List<User>. A lambda, a raw implementation or a null callback yields null.
     */
    fun <T> resolveResponseType(callback: RequestCallback<T>?): Type? {
        if (callback == null) return null
        var cls: Class<*>? = callback.javaClass
        while (cls != null) {
            for (type in cls.genericInterfaces) {
                if (type is ParameterizedType) {
                    // ParameterizedType.rawType is a Class for a type such as
                    // RequestCallback<User>, which is the only case the name comparison needs.
                    val rawType = type.rawType as Class<*>
                    if (rawType.name == callbackClassName) {
                        val arguments = type.actualTypeArguments
                        if (arguments.isNotEmpty()) {
                            return arguments[0]
                        }
                        // No type argument here, go on with the superclass
                        break
                    }
                }
            }
            // Interfaces inherited through other interfaces are not searched, only those of this
            // class chain.
            cls = cls.superclass
        }
        return null
    }

    // Copies the entries whose value is not null
    private fun Map<String, *>?.copyNonNull(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        this?.forEach { (k, v) ->
            if (v != null) {
                map[k] = v
            }
        }
        return map
    }

    /**
     * Returns a new map for each request, so the changes below never reach commonHeaders.
     */
    private fun buildHeaders(model: ProtocolSettings): HashMap<String, Any> {
        // Common headers are included when the model has no headers or sets useCommon. Example:
        // common {token, lang=en} and model {lang=fr} with useCommon true give {token, lang=fr}
        // before the steps below.
        val headers = HashMap<String, Any>(
            if (model.headers.isNullOrEmpty() || model.headers!!.useCommon) commonHeaders
            else HashMap()
        )
        // Model entries override common entries with the same key, and entries with null values
        // are skipped.
        model.headers?.forEach { (k, v) ->
            v?.run { headers[k] = this }
        }
        // This entry is always present, true or false.
        headers["token.tag"] = model.noToken
        // Removes the token entry whether it came from the common headers or the model.
        if (model.noToken) {
            headers.remove("token")
        }
        // Each timeout entry is added only for a positive value, so 0 or a negative value adds no
        // entry.
        if (model.connectTimeOutMillis > 0) {
            headers["time.connect"] = model.connectTimeOutMillis
        }
        if (model.readTimeoutMills > 0) {
            headers["time.read"] = model.readTimeoutMills
        }
        if (model.writeTimeoutMills > 0) {
            headers["time.write"] = model.writeTimeoutMills
        }
        return headers
    }

    /**
     * Asked for on each request, so a handler NetApi supplies takes precedence over the default.
     */
    private fun getCallbackHandler(): NetErrorHandler {
        return netConfig?.getErrorHandler() ?: defaultHandler
    }

    /**
     * Same routing as executeSync. An unsupported combination gives an observable that fails when
     * subscribed, not null, so the cache methods can still compose it.
     */
    fun buildObservable(model: ProtocolSettings): Observable<ResponseBody> {
        return when (model) {
            is ModelNetMap -> when (model.method) {
                NetMethod.POST -> api.postObservable(model.urlOrPath, model, model.requestId, buildHeaders(model))
                NetMethod.GET -> api.getObservable(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
                NetMethod.DELETE -> api.deleteObservable(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
                NetMethod.PUT -> api.putObservable(model.urlOrPath, model, model.requestId, buildHeaders(model))
                NetMethod.FORM_POST -> api.postFormObservable(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
                NetMethod.FORM_PUT -> api.putFormObservable(model.urlOrPath, model.copyNonNull(), model.requestId, buildHeaders(model))
            }
            is ModelNetList -> when (model.method) {
                NetMethod.POST -> api.postObservable(model.urlOrPath, model, model.requestId, buildHeaders(model))
                NetMethod.PUT -> api.putObservable(model.urlOrPath, model, model.requestId, buildHeaders(model))
                else -> null
            }
            else -> null
        }
            ?: run {
                Logger2.printLog(
                    "network",
                    "error-> url:${(model.urlOrPath)}, ${model.method.name} is not supported by this Model",
                    LogLevel.LEVEL_ERROR,
                )
                Observable.error(RuntimeException("无效的请求"))
            }
    }

    fun <R> requestLocalThenRemote(model: ProtocolSettings, response: RequestCallback<R>): String {
        // Reading inside flatMap delays the cache read until subscription, and it then runs on
        // schedulerIoFix10. An empty cached body becomes an empty stream.
        val local = Observable.just(1)
            .flatMap {
                val data = helper.readCached(model)
                if (data.contentLength() > 0) {
                    Observable.just(data)
                } else {
                    Observable.empty()
                }
            }
            .subscribeOn(schedulerIoFix10)
        // The body is read to a string, stored, then rebuilt from that string, so its
        // contentLength is the byte count of the text.
        val network = buildObservable(model)
            .map {
                val ret = it.string()
                helper.writeCache(model, ret)
                // The body can be read once: the text read for the cache goes on as a new body.
                ret.toResponseBody(it.contentType())
            }
        // concat subscribes to the network only after the cache stream completes, so the callback
        // can get two results: cached, then fresh. takeWhile ends the stream at the first body
        // whose length is not positive, and an empty network body then delivers nothing.
        return subscribeObservable(
            Observable.concat(local, network)
                .takeWhile { it.contentLength() > 0 },
            model, response
        )
    }

    /**
     * The network observable is built here but only subscribed when the cache emits nothing.
     */
    fun <R> requestLocalFirst(model: ProtocolSettings, response: RequestCallback<R>): String {
        val local = Observable.just(1)
            .flatMap {
                val data = helper.readCached(model)
                if (data.contentLength() > 0) {
                    Observable.just(data)
                } else {
                    Observable.empty()
                }
            }
            .subscribeOn(schedulerIoFix10)
        val network = buildObservable(model)
            .map {
                val ret = it.string()
                helper.writeCache(model, ret)
                // The body can be read once: the text read for the cache goes on as a new body.
                ret.toResponseBody(it.contentType())
            }
        // A hit gives only the cached body and leaves the cache unchanged; a miss fetches, stores
        // and delivers the network body.
        return subscribeObservable(
            local.switchIfEmpty(network),
            model, response
        )
    }

    /**
     * Gives at most one result: the cached body if it has content, otherwise the network body.
     */
    fun <R> requestLocalOrRemote(model: ProtocolSettings, response: RequestCallback<R>): String {
        val local = Observable.just(1)
            .flatMap {
                val data = helper.readCached(model)
                if (data.contentLength() > 0) {
                    Observable.just(data)
                } else {
                    Observable.empty()
                }
            }
            .subscribeOn(schedulerIoFix10)
        val network = buildObservable(model)
            .map {
                val ret = it.string()
                helper.writeCache(model, ret)
                // The body can be read once: the text read for the cache goes on as a new body.
                ret.toResponseBody(it.contentType())
            }
        // take(1) ends the stream after the first item, so when the cache hits, concat never
        // subscribes to the network. A network body of zero length is dropped by takeWhile, and
        // the stream then completes without any result.
        return subscribeObservable(
            Observable.concat(local, network)
                .takeWhile { it.contentLength() > 0 }
                .take(1),
            model, response
        )
    }
}
