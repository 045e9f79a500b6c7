/*
 * Wraps one NetClient per base URL and gives callers a single entry point for networking. The
 * companion's init builds and registers providers, and instance, from and the alias getters look
 * them up through NetClient.getProvider. The companion also runs global controls over shared
 * registries: RequestRegistry, DownloadManager, the SpeedLimitInterceptor url map and the
 * RecordQueue worker. Instance methods delegate to the wrapped NetClient: callback requests that
 * return a string, blocking executeSync calls, and coroutine and RxJava wrappers around those
 * blocking calls. Common headers live in the NetClient's map, so edits there reach every later
 * request from that provider.
 */
package com.melberen.network

import android.app.Application
import api.NetApi
import com.google.gson.reflect.TypeToken
import com.melberen.network.common.DownloadProtocol
import com.melberen.network.common.DownloadStatus
import com.melberen.network.common.ModelNetList
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.NetData
import com.melberen.network.common.ProtocolSettings
import com.melberen.network.common.RequestCallback
import com.melberen.network.common.UploadProtocol
import com.melberen.network.common.schedulerIoFix10
import com.melberen.network.download.DownloadManager
import com.melberen.network.monitor.interceptor.AlveTecInterceptor
import com.melberen.network.server.NetClient
import com.melberen.network.util.LogLevel
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import app.util2.Logger2
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import network.RecordQueue
import app.network.RequestRegistry
import app.network.ResponseObserver
import alvetec.AlveTecBlackList
import network.throttle.SpeedLimitInterceptor
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Only init calls the private constructor, wrapping a freshly built NetClient; everything else
 * reaches instances through NetClient.getProvider.
 */
class NetProvider private constructor(private val realCall: NetClient){
    companion object {
        /**
         * 网络异常码
         */
        const val ERR_UNKNOWN: Int = -1000 // 其他网络错误

        /**
         * The ERR_ codes are negative, which keeps them apart from HTTP status codes such as
         * HTTP_UNAUTHORIZED.
         */
        const val ERR_NETWORK: Int = -1001 // 网络异常
        const val ERR_TIMEOUT: Int = -1002 // 请求超时
        const val ERR_DUPLICATE: Int = -1003 //重复下载
        /**
         * cancelAll and cancelRequests pass this code to onError when they end a request.
         */
        const val ERR_CANCELED = -1004 //主动取消
        const val ERR_INVALID: Int = -1005 // 接口地址错误

        /**
         * 服务器异常码
         */
        const val HTTP_UNAUTHORIZED: Int = 401 // 认证未通过


        /**
         * The getter runs on every access instead of caching, so callers see the new main provider
         * after a later init with an application replaces it.
         */
        val instance: NetProvider
            /**
             * 获取主实例
             */
            get() = NetClient.getProvider(null)

        /** The main instance, for callers that write NetProvider.getInstance(). */
        @JvmName("mainInstance")
        fun getInstance(): NetProvider = instance

        /**
         * The main instance, for callers that start each request from it; the request carries only
         * the params of its own model, and the common headers stay.
         */
        fun clearParams(): NetProvider = instance

        /** The main instance, for callers that write NetProvider.getClient()/getProvider(). */
        fun getClient(): NetProvider = instance

        /**
         * getInstance, getClient, getProvider and the companion clearParams all just return
         * instance; the instance members getClient and clearParams with the same names do other
         * things.
         */
        fun getProvider(): NetProvider = instance

        /**
         * 获取指定baseUrl实例
         * @param baseUrl String
         * @return NetProvider
         */
        @Throws(RuntimeException::class)
        fun from(baseUrl: String): NetProvider {
            // init stores providers under netCall.baseUrl, so the string passed here has to match
            // that key.
            return NetClient.getProvider(baseUrl)
        }

        /**
         * 限定指定url通信
         * @param url String
         * @param speedKB Long
         * @param timeoutError Long
         */
        fun putUrlConfig(url: String, speedKB: Long = 1L, timeoutError: Long = 0) {
            //插入限速队列
            SpeedLimitInterceptor.limits.put(url, AlveTecBlackList(url, speedKB, timeoutError))
        }

        /**
         * 移除指定url通信
         * @param url String
         */
        fun removeUrlConfig(url: String) {
            // putUrlConfig's put replaces any earlier entry for the same url, using speedKB 1 and
            // timeoutError 0 unless given; this removes that entry by the same exact key.
            SpeedLimitInterceptor.limits.remove(url)
        }

        /**
         * 取消所有请求
         */
        fun cancelAll() {
            // The get() on each stored reference may return null, and then nothing is cancelled
            // for that entry; the map is cleared afterwards either way.
            if (!RequestRegistry.calls.isNullOrEmpty()) {
                for (entry in RequestRegistry.calls) {
                    val call = entry.value.get()
                    call?.cancel()
                }
                RequestRegistry.calls.clear()
            }

            // Each value pairs a Disposable with an optional callback. Dispose, onError and
            // onComplete each sit in their own try, so one throwing step doesn't stop the rest of
            // the loop. Each callback gets onError with ERR_CANCELED, then onComplete, keyed by
            // its request id.
            if (!RequestRegistry.disposables.isNullOrEmpty()) {
                for (entry in RequestRegistry.disposables) {
                    try {
                        if(!entry.value.first.isDisposed){
                            entry.value.first.dispose()
                        }
                    }catch (e:Throwable){
                        //nothing to do
                    }
                    val handler = entry.value.second
                    try {
                        handler?.onError(entry.key, ERR_CANCELED, "请求取消")
                    }catch (e:Throwable){
                        //nothing to do
                    }
                    try {
                        handler?.onComplete(entry.key)
                    }catch (e:Throwable){
                        //nothing to do
                    }

                }
                // Clearing happens after the loop instead of inside it, so the iteration itself
                // never changes the map.
                RequestRegistry.disposables.clear()
            }
        }

        /**
         * 开启调试信息
         * @param enable Boolean
         */
        @Throws(InterruptedException::class)
        fun setRecording(enable: Boolean) {
            if (enable) {
                // Recording needs init to have run with a non-null application. Otherwise this
                // returns early and AlveTecInterceptor.enabled is left as it was.
                if (NetClient.application == null) {
                    Logger2.printLog("network", "record start fail, NetProvider.init(api,application) first", LogLevel.LEVEL_ERROR)
                    return
                }

                // A new QueueWorker gets its own thread only when there is none or the previous
                // one has stopped, so repeated enable calls don't start a second worker.
                if (RecordQueue.worker == null || RecordQueue.worker!!.isStopped) {
                    RecordQueue.worker = RecordQueue.QueueWorker()
                    Thread(RecordQueue.worker,"").start()
                }
            } else {
                // Stops only a worker that is still running; a missing or stopped worker is left
                // alone.
                if (RecordQueue.worker != null && !RecordQueue.worker!!.isStopped) {
                    RecordQueue.worker!!.stop()
                }
            }
            // Reached on every disable, but on enable only after the application check above has
            // passed.
            AlveTecInterceptor.enabled = enable
        }

        /**
         * 开启日志
         * @param enable Boolean
         */
        fun setLogEnabled(enable: Boolean) {
            // Sets the flag on the same SpeedLimitInterceptor whose limits map putUrlConfig fills.
            SpeedLimitInterceptor.enabled = enable
        }

        @JvmOverloads
        fun init(netApi: NetApi, application: Application? = null): NetProvider {
            // Every call builds a new NetClient and provider, even for a base URL that is already
            // registered.
            val netCall = NetClient(netApi)

            val singleProvider = NetProvider(netCall)
            //考虑服务于同一服务器不同业务模块，需要多个实例或需要变更接口地址的场景
            //使用from(baseUrl)获取实例，无需再次创建实例
            val baseUrl = netCall.baseUrl

            // A second init for the same base URL replaces the earlier provider under this key.
            NetClient.providers.put(baseUrl, singleProvider)
            // Only an init with an application becomes the main provider; without one, the
            // provider can be reached only through from(baseUrl). Replacing an existing main
            // provider is allowed but logged at error level.
            if (application != null) {
                //仅当Application不为空时设置主实例
                if (NetClient.provider != null) {
                    Logger2.printLog("network", "main provider will be replaced", LogLevel.LEVEL_ERROR)
                }
                NetClient.provider = singleProvider
                NetClient.application = application
                val msg = "main provider init completed," + "url:" + baseUrl
                Logger2.printLog("network", msg, LogLevel.LEVEL_DEBUG)
            }
            // Returns the provider looked up by netApi.baseUrl() instead of the local
            // singleProvider; the key stored above came from netCall.baseUrl.
            return NetClient.getProvider(netApi.baseUrl())
        }
    }



    /**
     * Returns the string that NetClient.uploadFile gives back.
     */
    fun <T> uploadFile(uploadModel: UploadProtocol, response: RequestCallback<T>): String {
        return realCall.uploadFile(uploadModel, response)
    }


    /** uploadFile under the name some callers use. */
    fun <T> enqueueUpload(uploadModel: UploadProtocol, response: RequestCallback<T>): String =
        uploadFile(uploadModel, response)

    /**
     * Cancels every request whose id starts with the tag (the group the models were made with),
     * telling their callbacks.
     */
    fun cancelByTag(tag: String) {
        // An empty tag is a prefix of every id, so it is rejected here instead of being passed on
        // to cancel everything.
        if (tag.isEmpty()) return
        RequestRegistry.cancel(tag, true, false, null)
    }

    /**
     * Writes into the NetClient's common-headers map, so the entry applies to every later request
     * from this provider until it is removed.
     */
    fun putParam(key: String, value: Any) {
        if (value != null) {
            realCall.getCommonHeaders().put(key, value)
        } else {
            realCall.getCommonHeaders().put(key, "")
        }
    }

    /**
     * Existing keys are overwritten, and null values are stored as an empty string instead of
     * being skipped, so the key stays in the map.
     */
    fun putAllParams(headers: Map<String, Any?>) {
        for (entry in headers.entries) {
            val key = entry.key
            val value = entry.value
            if (value != null) {
                realCall.getCommonHeaders().put(key, value)
            } else {
                realCall.getCommonHeaders().put(key, "")
            }
        }
    }

    /**
     * Acts only on DownloadManager's registry. An id containing ":" is looked up as one exact key;
     * any other id cancels every download whose key starts with it, so "img" catches both "img:1"
     * and "img:2".
     */
    fun cancelRequests(vararg requestIds: String) {
        if (requestIds.isEmpty()) return
        for (id in requestIds) {
            if (id.isEmpty()) continue
            if (id.contains(":")) {
                // triple.first is the Disposable, and triple.second is the key into activeTasks.
                val triple = DownloadManager.disposables[id]
                if (triple != null) {
                    try {
                        if(!triple.first.isDisposed){
                            triple.first.dispose()
                        }
                    }catch (e:Throwable){
                        //nothing to do
                    }
                    // Removing the task from activeTasks and then reaching its callback through a
                    // reference that may be gone means a collected callback is skipped silently.
                    val task = DownloadManager.activeTasks.remove(triple.second)
                    val handler = task?.callback?.get()
                    try {
                        // handler can be non-null only when task was non-null, so task!! cannot
                        // fail at this point.
                        handler?.onError(task!!.requestId, ERR_CANCELED, "download cancel")
                    }catch (e:Throwable){
                        //nothing to do
                    }
                    try {
                        handler?.onComplete(task!!.requestId)
                    }catch (e:Throwable){
                        //nothing to do
                    }

                }
            } else {
                // An explicit iterator is used so that matching entries can be removed during the
                // scan.
                val iterator = DownloadManager.disposables.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.key.startsWith(id)) {
                        val triple = entry.value
                        try {
                            if(!triple.first.isDisposed){
                                triple.first.dispose()
                            }
                        }catch (e:Throwable){
                            //nothing to do
                        }
                        val task = DownloadManager.activeTasks.remove(triple.second)
                        val handler = task?.callback?.get()
                        try {
                            handler?.onError(task!!.requestId, ERR_CANCELED, "download cancel")
                        }catch (e:Throwable){
                            //nothing to do
                        }
                        try {
                            handler?.onComplete(task!!.requestId)
                        }catch (e:Throwable){
                            //nothing to do
                        }

                        // The prefix branch drops each matched key from disposables here.
                        iterator.remove()
                    }
                }
            }
        }
    }

    /**
     * 启动队列中请求
     * @param requestIds Array<out String>
     */
    fun startRequests(vararg requestIds: String) {
        // Ends the requests under each id through RequestRegistry, telling their callbacks: ids
        // containing ":" must match exactly, others match as a prefix. Empty ids are ignored.
        if (requestIds.isEmpty()) {
            return
        }
        for (id in requestIds) {
            if (id.isEmpty()) continue
            // The only difference between the two calls is the third argument to
            // RequestRegistry.cancel, which is true for ids containing ":".
            if (id.contains(":")) {
                //下载
                RequestRegistry.cancel(id, true, true, null)
            } else {
                RequestRegistry.cancel(id, true, false, null)
            }
        }
    }

    /**
     * 创建service服务
     * @param clazz Class<T>
     * @return T
     */
    fun <T> createService(clazz: Class<T>): T {
        // Retrofit's create builds a proxy for clazz, which must be an interface; its calls use
        // this NetClient's Retrofit configuration.
        return realCall.getRetrofit().create(clazz)
    }

    fun removeParam(key: String) {
        realCall.getCommonHeaders().remove(key)
    }

    /**
     * Clears every common header on this provider, including ones set by other callers that share
     * it.
     */
    fun clearParams() {
        realCall.getCommonHeaders().clear()
    }

    /**
     * 下载文件
     * @param downloadModel DownloadProtocol
     * @param response RequestCallback<DownloadStatus>
     * @return String
     */
    fun downloadFile(
        downloadModel: DownloadProtocol,
        response: RequestCallback<DownloadStatus>
    ): String {
        // An empty urlOrPath never reaches NetClient. The callback gets onError at once with an
        // empty id and code -1, and an empty string is returned.
        if (downloadModel.urlOrPath.isEmpty()) {
            val errorMsg = "url maybe illegal"
            response.onError("", -1, errorMsg)
            return ""
        } else {
            return realCall.downloadFile(downloadModel, response)
        }
    }

    fun getBaseUrl(): String {
        return realCall.baseUrl
    }

    /**
     * Hands out the NetClient's own OkHttpClient, not a separate one.
     */
    fun getClient(): OkHttpClient {
        return realCall.getHttpClient()
    }

    fun getParam(key: String): Any? {
        return realCall.getCommonHeaders().get(key)
    }

    /**
     * The common headers themselves, not a copy: later puts show in the map returned.
     */
    fun getAllParams(): Map<String, Any> = realCall.getCommonHeaders()

    /**
     * Checks only RequestRegistry's two maps, not DownloadManager. After cancelAll clears both
     * maps, this returns false for every id.
     */
    fun isRunning(requestId: String): Boolean {
        if (requestId.isEmpty()) return false
        return (RequestRegistry.disposables.containsKey(requestId)
                || RequestRegistry.calls.containsKey(requestId))
    }

    /**
     * enqueueList and enqueueMap pass their model to the same overloaded NetClient method; the
     * callback may be null.
     */
    fun <R> enqueueList(
        model: ModelNetList,
        response: RequestCallback<R>? = null
    ): String {
        return realCall.enqueueRequest(model, response)
    }

    fun <R> enqueueMap(model: ModelNetMap, response: RequestCallback<R>? = null): String {
        return realCall.enqueueRequest(model, response)
    }

    /**
     * Lets a caller-built Observable, such as one from a createService interface or
     * downloadListBody, go through NetClient's subscription and callback handling.
     */
    fun <T> processResponse(
        observable: Observable<ResponseBody>,
        model: ProtocolSettings,
        response: RequestCallback<T>
    ): String {
        return realCall.subscribeObservable(observable, model, response)
    }

    /**
     * Blocks the calling thread until executeSync returns. The TypeToken keeps generic arguments,
     * as in object : TypeToken<List<String>>() {}, which a plain Class would lose to erasure.
     */
    fun <R> requestList(model: ModelNetList, typeToken: TypeToken<R>): NetData<R> {
        return realCall.executeSync(model, typeToken.getType())
    }

    fun <R> requestMap(model: ModelNetMap, typeToken: TypeToken<R>): NetData<R> {
        return realCall.executeSync(model, typeToken.getType())
    }

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified R> fetchListAsyncReified(
        scope: CoroutineScope,
        model: ModelNetList
    ): Deferred<NetData<R>> {
        // typeOf<R>().javaType turns the reified R into a java Type, and that needs the
        // ExperimentalStdlibApi opt-in.
        return fetchListAsyncByType(scope, model, typeOf<R>().javaType)
    }

    fun <R> fetchListAsync(
        scope: CoroutineScope,
        model: ModelNetList,
        typeToken: TypeToken<R>
    ): Deferred<NetData<R>> {
        // Passing a new SupervisorJob replaces the scope's Job as parent, so cancelling scope does
        // not cancel this Deferred, and its failure does not cancel scope. ensureActive only
        // checks before the call; once the blocking request starts, cancellation cannot interrupt
        // it.
        return scope.async(Dispatchers.IO + SupervisorJob()) {
            coroutineContext.ensureActive()
            requestList(model, typeToken)
        }
    }

    fun <R> fetchListAsyncByType(
        scope: CoroutineScope,
        model: ModelNetList,
        type: Type
    ): Deferred<NetData<R>> {
        // Works like fetchListAsync, but the caller must make sure R matches type, since nothing
        // here checks it.
        return scope.async(Dispatchers.IO + SupervisorJob()) {
            coroutineContext.ensureActive()
            realCall.executeSync(model, type)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified R> fetchMapAsyncReified(
        scope: CoroutineScope,
        model: ModelNetMap
    ): Deferred<NetData<R>> {
        // The map variant is named requestMapAsyncByType, not fetchMapAsyncByType.
        return requestMapAsyncByType(scope, model, typeOf<R>().javaType)
    }

    fun <R> requestMapAsync(
        scope: CoroutineScope,
        model: ModelNetMap,
        typeToken: TypeToken<R>
    ): Deferred<NetData<R>> {
        // Uses the same detached SupervisorJob and one-time ensureActive check as fetchListAsync.
        return scope.async(Dispatchers.IO + SupervisorJob()) {
            coroutineContext.ensureActive()
            requestMap(model, typeToken)
        }
    }

    fun <R> requestMapAsyncByType(
        scope: CoroutineScope,
        model: ModelNetMap,
        type: Type
    ): Deferred<NetData<R>> {
        // As with the list version, the caller must keep R consistent with type.
        return scope.async(Dispatchers.IO + SupervisorJob()) {
            coroutineContext.ensureActive()
            realCall.executeSync(model, type)
        }
    }

    /**
     * Each build* pair passes a ModelNetList or ModelNetMap to one overloaded NetClient method and
     * returns its string unchanged.
     */
    fun <R> buildListUrl(
        model: ModelNetList,
        response: RequestCallback<R>
    ): String {
        return realCall.requestLocalThenRemote(model, response)
    }

    fun <R> buildMapUrl(model: ModelNetMap, response: RequestCallback<R>): String {
        return realCall.requestLocalThenRemote(model, response)
    }

    fun <R> buildListParams(
        model: ModelNetList,
        response: RequestCallback<R>
    ): String {
        return realCall.requestLocalFirst(model, response)
    }

    fun <R> buildMapParams(model: ModelNetMap, response: RequestCallback<R>): String {
        return realCall.requestLocalFirst(model, response)
    }

    fun <R> buildListBody(
        model: ModelNetList,
        response: RequestCallback<R>
    ): String {
        return realCall.requestLocalOrRemote(model, response)
    }

    fun <R> buildMapBody(model: ModelNetMap, response: RequestCallback<R>): String {
        return realCall.requestLocalOrRemote(model, response)
    }

    /**
     * Returns the raw ResponseBody stream from NetClient.buildObservable; it can be handed to
     * processResponse along with a model.
     */
    fun downloadListBody(model: ModelNetList): Observable<ResponseBody> {
        return realCall.buildObservable(model)
    }

    fun downloadMapBody(model: ModelNetMap): Observable<ResponseBody> {
        return realCall.buildObservable(model)
    }

    fun <R> observeListData(
        model: ModelNetList,
        typeToken: TypeToken<R>
    ): Observable<NetData<R>> {
        // requestList runs inside create's subscribe block, so each subscription makes a new
        // blocking request on schedulerIoFix10. It emits one NetData and then completes, and
        // anything requestList throws is routed to onError by Observable.create.
        return Observable.create<NetData<R>> { emitter -> emitter.onNext(requestList(model, typeToken)); emitter.onComplete() }
            .subscribeOn(schedulerIoFix10)
    }

    fun <R> observeMapData(
        model: ModelNetMap,
        typeToken: TypeToken<R>
    ): Observable<NetData<R>> {
        // Same as observeListData, using requestMap for a ModelNetMap.
        return Observable.create<NetData<R>> { emitter -> emitter.onNext(requestMap(model, typeToken)); emitter.onComplete() }
            .subscribeOn(schedulerIoFix10)
    }
}
