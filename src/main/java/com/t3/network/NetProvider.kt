/*
 * NetProvider turns request models into Retrofit calls through the NetCall it wraps and delivers
 * the results to NetResponse callbacks. The request, upload and cache-strategy methods get a
 * request id from call.resolveGroup and build an RxJava observable from call.service. They run it
 * on the io scheduler and hand it to a ResponseObserver on the Android main thread, returning the
 * id so callers can cancel it or check it later. Three cache strategies combine a NetCache load
 * with the network observable, and each network result is written back to the cache. The companion
 * object manages process-wide state shared by all providers: NetCall.providers,
 * NetCall.mainProvider, RequestRegistry, the weak-network rules and the recording flag.
 */
package com.t3.network

import com.t3.common.utils.log
import com.t3.network.common.DownloadProtocol
import com.t3.network.common.DownloadStatus
import com.t3.network.common.IModelProtocol
import com.t3.network.common.ModelNetList
import com.t3.network.common.ModelNetMap
import com.t3.network.common.NetMethod
import com.t3.network.common.NetResponse
import com.t3.network.common.UploadProtocol
import com.t3.network.helper.NetCache
import com.t3.network.helper.ProgressRequestBody
import com.t3.network.helper.RequestRegistry
import com.t3.network.helper.ResponseObserver
import com.t3.network.helper.weakNetworkEnabled
import com.t3.network.monitor.interceptor.AlveTecInterceptor
import com.t3.network.monitor.interceptor.NetWeakInterceptor
import com.t3.network.monitor.model.SpeedRule
import com.t3.network.server.NetCall
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * One instance per NetCall; the private constructor means instances come from the companion
 * factories.
 */
class NetProvider private constructor(call: NetCall) {
    companion object {
        // 错误码定义
        const val ERROR_NETWORK = -1000
        const val ERROR_UNKNOWN = -1001
        const val ERROR_TIMEOUT = -1002
        const val ERROR_INVALID_REQUEST = -1003
        const val ERROR_CANCELLED = -1004
        /**
         * Unlike the negative local codes above, this one equals the HTTP 401 status.
         */
        const val ERROR_UNAUTHORIZED = 401

        @JvmOverloads
        fun createProvider(netApi: NetApi,main:Boolean=false): NetProvider {
            val call = NetCall(netApi)
            val provider = NetProvider(call)
            // The map is keyed by base URL, so a second provider for the same base URL replaces
            // the first entry.
            NetCall.providers[call.baseUrl] = provider
            if(main){
                if(NetCall.mainProvider != null){
                    log("network","main provider will replaced")
                }
                NetCall.mainProvider = provider
                log("network","main provider init completed")
            }
            // The value returned comes from NetCall.factory.create for the api's base URL, not
            // from the provider variable above.
            return NetCall.factory.create(netApi.baseUrl)
        }

        fun createFromUrl(baseUrl: String):NetProvider{
            return NetCall.factory.create(baseUrl)
        }

        fun createDefault():NetProvider{
            return NetCall.factory.create(null)
        }

        /** The names the callers use: create = createProvider, createService = createFromUrl,
         * getClient/getInstance = createDefault (the main provider), cancel() = clearAll. */
        @JvmStatic
        fun create(netApi: NetApi): NetProvider = createProvider(netApi)

        fun createService(baseUrl: String): NetProvider = createFromUrl(baseUrl)

        fun getClient(): NetProvider = createDefault()

        fun getInstance(): NetProvider = createDefault()

        fun cancel() = clearAll()

        /**
         * 清除所有请求
         */
        fun clearAll() {
            // Every registered response first gets ERROR_CANCELLED and then onComplete with its
            // own id, and only after that are the three registries emptied, so a callback that
            // reads RequestRegistry still finds its entries.
            RequestRegistry.responses.forEach { (i, response) ->
                response.onError(i,ERROR_CANCELLED,"请求取消")
                response.onComplete(i)
            }
            RequestRegistry.groups.clear()
            RequestRegistry.activeIds.clear()
            RequestRegistry.responses.clear()
        }

        /**
         * Rules are keyed by url, so adding a rule again for the same url replaces the earlier
         * SpeedRule.
         */
        fun addWeakRule(url: String, speedKB: Long = NetWeakInterceptor.defaultDelayKb, timeoutError: Long = 0L) {
            NetWeakInterceptor.rules[url] = SpeedRule(url, speedKB, timeoutError)
        }

        fun setWeakNetworkEnabled(enable: Boolean) {
            // Both the interceptor's atomic flag and the helper-level weakNetworkEnabled are set;
            // isWeakNetworkEnabled reads only the atomic flag.
            NetWeakInterceptor.enabled.set(enable)
            weakNetworkEnabled = enable

        }

        fun isWeakNetworkEnabled(): Boolean {
            return NetWeakInterceptor.enabled.get()
        }

        fun removeWeakRule(url: String) {
            NetWeakInterceptor.rules.remove(url)
        }

        fun isRecordEnabled(): Boolean {
            return AlveTecInterceptor.enabled.get()
        }
        fun setRecordEnabled(enable: Boolean) {
            AlveTecInterceptor.setRecordEnabled(enable)
        }
    }

    /**
     * This cache comes from call.cache(). requestFirstNonEmpty and requestLocalAndRemote use it,
     * while requestWithFallback builds a NetCache from call.baseUrl instead.
     */
    private val cache = NetCache(call.cache())
    private val call = call

    val client: OkHttpClient
        get() = call.client
    fun <T> createService(clazz: Class<T>): T = call.retrofit.create(clazz)

    // 核心请求方法
    fun <T : IModelProtocol, R> request(
        model: T, response: NetResponse<R>
    ): String {
        // Any model that is neither a ModelNetMap nor a ModelNetList gets ERROR_INVALID_REQUEST
        // and onComplete with an empty id, and "" is returned. isRequestPending reports false for
        // that id.
        return when (model) {
            is ModelNetMap -> requestMap(model, response)
            is ModelNetList -> requestList(model, response)
            else -> {
                response.onError("",ERROR_INVALID_REQUEST, "无效的请求")
                response.onComplete("")
                ""
            }
        }
    }

    // 数组列表请求
    fun <R> requestList(
        model: ModelNetList, response: NetResponse<R>
    ): String {
        // List bodies only support POST and PUT; for example, a ModelNetList with GET gets -1003
        // and returns "".
        return when (model.method) {
            NetMethod.POST -> call.post(model, response)
            NetMethod.PUT -> call.put(model, response)
            else -> {
                response.onError("",ERROR_INVALID_REQUEST, "无效的请求")
                response.onComplete("")
                ""
            }
        }
    }

    // Map请求处理
    fun <R> requestMap(
        model: ModelNetMap, response: NetResponse<R>
    ): String = when (model.method) {
        // An empty model is swapped for a new empty HashMap before being passed to getMap; DELETE
        // does the same.
        NetMethod.GET -> {
            val requestId = call.resolveGroup(model.group)
            val observable = call.service.getMap(
                model.urlOrPath,
                if (model.isEmpty()) HashMap<String,Any?>() else model,
                requestId,
                call.mergeHeaders(model.headers)
            )
            // subscribeOn(io) keeps the network work off the caller's thread, and
            // observeOn(mainThread) makes every ResponseObserver callback arrive on the Android
            // main thread.
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseObserver(requestId,model,call, call.wrapObserver(response),response, call.responseHandler()))
            requestId
        }
        // The JSON methods go through NetCall.post/put, which produce their own request id.
        NetMethod.POST_JSON -> call.post(model, response)
        NetMethod.PUT_JSON -> call.put(model, response)
        NetMethod.POST, NetMethod.FORM_POST -> {
            val requestId = call.resolveGroup(model.group)
            val observable = call.service.postMap(model.urlOrPath, model, requestId,call.mergeHeaders( model.headers))
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseObserver(requestId,model,call, call.wrapObserver(response),response, call.responseHandler()))
            requestId
        }
        NetMethod.PUT, NetMethod.FORM_PUT -> {
            val requestId = call.resolveGroup(model.group)
            val observable = call.service.putMap(model.urlOrPath, model, requestId,call.mergeHeaders( model.headers))
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseObserver(requestId,model,call, call.wrapObserver(response),response, call.responseHandler()))
            requestId
        }
        NetMethod.DELETE -> {
            val requestId = call.resolveGroup(model.group)
            val observable = call.service.deleteMap(
                model.urlOrPath,   if (model.isEmpty()) HashMap<String,Any?>() else model,
                requestId,call.mergeHeaders( model.headers))
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseObserver(requestId,model,call, call.wrapObserver(response),response, call.responseHandler()))
            requestId
        }
    }

    /**
     * Subscribes an observable built by the caller, for example one from createObservable. This is
     * the only path that also passes the observable itself to ResponseObserver.
     */
    fun <T> subscribeRequest(
        observable: Observable<ResponseBody>,
        model: IModelProtocol,
        response: NetResponse<T>
    ):String{
        val requestId = call.resolveGroup(model.group)
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(requestId,model,call, call.wrapObserver(response),response, call.responseHandler(),observable))
        return requestId
    }

    /**
     * Builds the observable without subscribing. The when has no else, so each NetMethod value
     * needs a branch here. ModelNetList is accepted only for POST_JSON and PUT_JSON.
     */
    fun <T : IModelProtocol> createObservable(model: T): Observable<ResponseBody> {
        return when (model.method) {
            NetMethod.POST_JSON -> {
                val requestId = call.resolveGroup(model.group)
                call.service.postModel(model.urlOrPath, model, requestId,call.mergeHeaders( model.headers))
            }
            NetMethod.PUT_JSON -> {
                val requestId = call.resolveGroup(model.group)
                call.service.putModel(model.urlOrPath, model, requestId,call.mergeHeaders( model.headers))
            }
            NetMethod.GET -> {
                // The exception is thrown when createObservable is called, before anything is
                // subscribed, so the cache strategies below throw too for such a model.
                if(model !is ModelNetMap){
                    throw IllegalArgumentException("unsupported ModelNetList")
                }
                val requestId = call.resolveGroup(model.group)
                call.service.getMap(
                    model.urlOrPath,
                    if (model.isEmpty()) HashMap<String,Any?>() else model,
                    requestId,
                    call.mergeHeaders( model.headers)
                )
            }
            NetMethod.DELETE -> {
                if(model !is ModelNetMap){
                    throw IllegalArgumentException("unsupported ModelNetList")
                }
                val requestId = call.resolveGroup(model.group)
                call.service.deleteMap(
                    model.urlOrPath,
                    if (model.isEmpty()) HashMap<String,Any?>() else model,
                    requestId,
                    call.mergeHeaders( model.headers)
                )
            }

            NetMethod.POST, NetMethod.FORM_POST -> {
                if(model !is ModelNetMap){
                    throw IllegalArgumentException("unsupported ModelNetList")
                }
                val requestId = call.resolveGroup(model.group)
                call.service.postMap(model.urlOrPath, model, requestId, call.mergeHeaders(model.headers))
            }
            NetMethod.PUT, NetMethod.FORM_PUT -> {
                if(model !is ModelNetMap){
                    throw IllegalArgumentException("unsupported ModelNetList")
                }
                val requestId = call.resolveGroup(model.group)
                call.service.putMap(model.urlOrPath, model, requestId, call.mergeHeaders(model.headers))
            }
        }
    }

    // 上传请求
    fun <T> uploadFile(uploadModel: UploadProtocol, response: NetResponse<T>): String {
        // The multipart part name falls back to "file" when dispositionName is empty, and
        // ProgressRequestBody wraps partBody so progressListener sees the bytes as they are
        // written.
        val requestId = call.resolveGroup(uploadModel.group)
        val observable = call.service.upload(
            uploadModel.urlOrPath,
            requestId,
            call.mergeHeaders(uploadModel.headers),
            uploadModel.partMap,
            MultipartBody.Part.createFormData(
                if (uploadModel.dispositionName.isEmpty()) "file" else uploadModel.dispositionName,
                uploadModel.fileName,
                ProgressRequestBody(uploadModel.partBody, uploadModel.progressListener)
            )
        )
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(requestId,uploadModel,call,call.wrapObserver(response),response, call.responseHandler()))

        return requestId
    }
    // 带降级的本地优先请求
    fun <T : IModelProtocol, R> requestWithFallback(
        model: T, response: NetResponse<R>
    ): String {
            // Wrapping the load in just(1).flatMap delays reading the cache until subscription and
            // runs it on io. A body with contentLength above 0 counts as a hit, and anything else
            // emits nothing.
            val localSource = Observable.just(1)
                .flatMap {
                    val cacheResponse = NetCache(call.baseUrl).load(model)
                    if (cacheResponse.contentLength() > 0) {
                        Observable.just(cacheResponse)
                    } else Observable.empty()
                }.subscribeOn(Schedulers.io())
            val remoteSource = createObservable(model).map { response ->
                // The body can be read once: the text read for the cache goes on as a new body.
                val text = response.string()
                NetCache(call.baseUrl).save(model, text)
                text.toResponseBody(response.contentType())
            }
            // switchIfEmpty subscribes to the network only when the cache emitted nothing. On a
            // hit, no request is sent and the cache is not rewritten.
            val concatObservable = localSource.switchIfEmpty(remoteSource)
            return subscribeRequest(concatObservable,model,response)
    }

    // 先取缓存再取网络，只保留第一个非空结果
    fun <T : IModelProtocol, R> requestFirstNonEmpty(
        model: T,
        response: NetResponse<R>
    ): String {
        val localSource = Observable.just(1)
            .flatMap {
                val cacheResponse = cache.load(model)
                if (cacheResponse.contentLength() > 0) {
                    Observable.just(cacheResponse)
                } else Observable.empty()
            }.subscribeOn(Schedulers.io())
        // Reading the remote body to a String and rebuilding it keeps the contentType. A body
        // built from a string has a known length, so an empty reply has contentLength 0.
        val remoteSource = createObservable(model).map { response ->
            val text = response.string()
            cache.save(model, text)
            text.toResponseBody(response.contentType())
        }
        // concat subscribes to the remote source only after the cache source completes. take(1)
        // ends the stream after the first body, so a cache hit sends no request. On a miss, an
        // empty network body fails takeWhile and the stream completes with no result.
        val concatObservable = Observable.concat(localSource, remoteSource)
            .takeWhile { it.contentLength() > 0 }.take(1)

        return subscribeRequest(concatObservable,model,response)
    }

    // 依次返回缓存和网络结果，遇到空响应即结束
    fun <T : IModelProtocol, R> requestLocalAndRemote(
        model: T,
        response: NetResponse<R>
    ): String {
        val localSource = Observable.just(1)
            .flatMap {
                val cacheResponse = cache.load(model)
                if (cacheResponse.contentLength() > 0) {
                    Observable.just(cacheResponse)
                } else Observable.empty()
            }.subscribeOn(Schedulers.io())
        val remoteSource = createObservable(model).map { response ->
            val text = response.string()
            cache.save(model, text)
            text.toResponseBody(response.contentType())
        }
        // Without take(1), a cache hit delivers the cached body and then the network body, so the
        // observer can receive two results. An empty body at either step ends the stream.
        val concatObservable = Observable.concat(localSource, remoteSource)
            .takeWhile { it.contentLength() > 0 }

        return subscribeRequest(concatObservable,model,response)
    }

    // 扩展功能
    fun putExtra(key: String, value: Any) {
        // Headers and extras share this one map, so a header name passed to putHeaders can
        // overwrite an extra with the same key and the reverse.
        call.extras[key] = value
    }

    fun putHeaders(headers: Map<String, Any>) {
        call.extras.putAll(headers)
    }

    fun getExtra(key: String): Any? = call.extras[key]

    fun removeExtra(key: String) {
        call.extras.remove(key)
    }

    fun clearExtras() {
        call.extras.clear()
    }

    /**根据指定引用或字串取消请求
     * @param requestIds 请求Id或标签
     */
    fun cancel(vararg requestIds: String) {
        // Empty ids are skipped. An id found as a key in pendingRequests is removed, and each id
        // stored under it is cancelled. Any other string is cancelled as a single request id.
        requestIds.forEach {
            if(it.isEmpty()) return@forEach
            if(call.pendingRequests.containsKey(it)){
                call.pendingRequests.remove(it)?.forEach { id->
                    RequestRegistry.cancel(id, true)
                }
            }else{
                RequestRegistry.cancel(it, true)
            }
        }
    }
    /**
     * Download handling, including its request id, is left entirely to NetCall.download.
     */
    fun download(downloadModel: DownloadProtocol, response: NetResponse<DownloadStatus>): String {
        return call.download(downloadModel,response)
    }


    /**
    查询指定的请求是否存在于活跃的请求
    @param requestId 请求id
    @return 请求是否仍处于活跃状态
     */
    fun isRequestPending(requestId: String):Boolean {
        // The empty check matches the "" returned for rejected requests.
        return requestId.isNotEmpty() && RequestRegistry.activeIds.containsKey(requestId)
    }

}
