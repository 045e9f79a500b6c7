/*
 * Supplies the driver profile to a FallbackLiveData, serving it from a preference cache or
 * fetching it from the driver info endpoint. The live data is given this object as its source, and
 * it calls back into onActive and fetchValue. Both funnel into fetchDriverInfo, which ends in
 * applyDriverEntity. applyDriverEntity publishes the value, clears the request guard and stores
 * the city code. The flags requesting, updating and pendingReload are shared state: the first
 * blocks overlapping requests, and the other two are readable and settable from outside.
 */
package com.briletia.lib.provider

import android.os.Looper
import android.text.TextUtils
import api.ApiUrls
import app.api.BaseApplication
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.RequestCallback
import com.briletia.lib.data.entity.DriverEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.RetrofitRequestTool
import app.common.FallbackLiveData
import app.common.Logger2 as Logger
import app.common.PreferenceCache
import observer.BaseDataSource

class UserInfoDataSource : BaseDataSource,
    FallbackLiveData.LiveDataSource<DriverEntity> {

    /**
     * Guards against overlapping requests; only applyDriverEntity clears it, so every fetch path
     * must end there.
     */
    private var requesting = false
    /**
     * True only while applyDriverEntity assigns the value, so code running during that assignment
     * can tell the change came from a fetch.
     */
    var updating = false
    /**
     * Consumed by onActive, which then fetches even when a value is already held and clears the
     * flag.
     */
    var pendingReload = false
    private val driverCache: PreferenceCache =
        PreferenceCache(BaseApplication.getAppInstance())

    private val driverEntity: FallbackLiveData<DriverEntity?> by lazy {
        FallbackLiveData<DriverEntity?>()
    }

    /** The driver profile, for observers. */
    val driverLiveData: FallbackLiveData<DriverEntity?> get() = driverEntity


    var userRepository: UserRepository? = null

    companion object {
        private const val DRIVER_INFO_KEY = "driver_info"
        internal const val TAG: String = "UserInfoDataSource"
    }


    init {
        // Registers this object with the live data, which is how the onActive and fetchValue
        // overrides get called.
        driverEntity.source = this
        userRepository = BaseApplication.getBaseApp().appComponent
            .userRepository
    }

    /**
     * Wipes both the in-memory value and the cache, so the next onActive or fetchValue has to go
     * to the network.
     */
    override fun clear() {
        driverEntity.value = null
        driverCache.putObject(DRIVER_INFO_KEY, null)
    }

    override fun release() {
        Logger.debugTagged(TAG, "onCleared")
    }

    override fun onActive() {
        if (pendingReload) {
            fetchDriverInfo()
            pendingReload = false
        } else {
            if (driverEntity.value == null) {
                fetchDriverInfo()
            } else {
                // Re-assigning the same value re-dispatches it to observers without a request.
                driverEntity.value = driverEntity.value
            }
        }
    }

    /**
     * 司机信息
     */
    private fun fetchDriverInfo() {
        // Without a token nothing happens: the value and the requesting flag stay as they were.
        if (TextUtils.isEmpty(userRepository?.getToken())) {
            return
        }

        // An unregistered driver gets an entity built from repository data, with driverStatus 0 if
        // none is stored. No request is made and nothing is cached.
        if (userRepository?.isDriverNotRegister == true) {
            //未注册司机
            val notRegisteredDriver = DriverEntity().apply {
                uuid = userRepository?.getDriverUuid()
                mobile = userRepository?.getAccount()
                driverStatus = userRepository?.getDriverStatus() ?: 0
            }
            applyDriverEntity(notRegisteredDriver)
            return
        }

        if (requesting) return
        requesting = true
        Logger.debugTagged(TAG, "getDriverInfo")
        // The request id is this instance's hash code, so every request from one instance carries
        // the same id.
        val uuid = hashCode()
        val modelNetMap = ModelNetMap(
            ApiUrls.getBaseUrl() + "api/driver/v4/basic/info",
            uuid.toString()
        )
        NetProvider.instance.enqueueMap(
            modelNetMap,
            object : RequestCallback<DriverEntity?> {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                }

                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: DriverEntity?,
                    message: String,
                ) {
                    Logger.debugTagged(TAG, "getDriverInfo onSuccess")

                    // Only 200 counts as success; a 200 with null data still caches and publishes
                    // null. Any other code, such as 401, goes to onError, which publishes null but
                    // leaves the cached copy untouched.
                    if (code == 200) {
                        driverCache.putObject(DRIVER_INFO_KEY, data)
                        applyDriverEntity(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                }

                override fun onError(requestId: String, code: Int, message: String) {
                    Logger.debugTagged(TAG, "getDriverInfo onError")
                    applyDriverEntity(null)
                }

            },
        )
    }

    /**
     * 如果有缓存，直接返回缓存数据，不会主动请求。
     * 如果没有缓存，会发起一次网络请求（fetchDriverInfo）。
     */
    override fun fetchValue(): DriverEntity? {
        // Returns the cached copy at once; when there is none it returns null, and the started
        // fetch fills the live data later.
        val cacheDriver = driverCache.getObject(
            DRIVER_INFO_KEY, DriverEntity::class.java
        )
        if (cacheDriver == null) {
            fetchDriverInfo()
        } else {
            //如果是主线程，设置 liveData 的 值
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                driverEntity.value = cacheDriver
            } else {
                driverEntity.postValue(cacheDriver)
            }
        }

        return cacheDriver
    }

    private fun applyDriverEntity(data: DriverEntity?) {
        updating = true
        driverEntity.value = data
        updating = false
        requesting = false

        // A null entity stores an empty city code.
        RetrofitRequestTool.saveCityCode(driverCache, data?.cityCode.orEmpty())

    }
}
