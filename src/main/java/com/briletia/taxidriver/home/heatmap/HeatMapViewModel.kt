/*
 * Backs a heat-map screen by loading heat-map points from the user repository, caching them, and
 * reverse-geocoding a tapped LatLng into an AddressEntity through the AMap search SDK. Both
 * results reach the page as PageEvents keyed by the companion's event names. The geocode callback
 * is wrapped in an RxJava Observable whose subscription is held in disposables and cleared in
 * onCleared. The cached list answers findNearbyHeatMap and is emptied whenever a load fails.
 * userRepository is fetched in onBindFinished, so loadHeatMapData needs binding to have finished
 * first.
 */
package com.briletia.taxidriver.home.heatmap

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.garnovel.common.basebind.PageEvent
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.car.driver.navi.utils.AMapNaviUtils
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.entity.HeatMapEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.ExceptionUtil
import com.briletia.lib.utils.RxUtil
import com.briletia.lib.utils.logThrowable
import com.briletia.lib.utils.logWithTag
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable

class HeatMapViewModel : BaseBindViewModel() {
    companion object {
        const val TAG = "HeatMapViewModel"

        const val EVENT_HEAT_MAP_DATA_SUCCESS = "onGetHeatMapDataSuccess"
        const val EVENT_GEOCODE_SEARCH_SUCCESS = "onGeocodeSearchSuccess"

    }

    var disposables = CompositeDisposable()
    private var userRepository: UserRepository? = null

    /**
     * Holds the last successful heat-map response. It is replaced whole on success and cleared on
     * any failure, so lookups after a failed load return null.
     */
    private val heatMapEntities = ArrayList<HeatMapEntity>()

    override fun onBindFinished() {
        super.onBindFinished()
        userRepository = BaseApp.getBaseApp().appComponent.userRepository()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * 逆地理编码
     */
    private fun geoCodeSearchResult(latLng: LatLng): Observable<AddressEntity> {
        // Turns AMap's callback-based reverse geocoding into a one-shot Observable; the listener
        // hands the result and the emitter to dispatchRegeocodeResult.
        return Observable.create { subscriber ->
            val geocodeSearch = GeocodeSearch(activity)
            val query =
                RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 0f, "autonavi")
            geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
                    dispatchRegeocodeResult(rCode, result, latLng, subscriber)
                }

                override fun onGeocodeSearched(geocodeResult: GeocodeResult, rCode: Int) {
                    // 只处理逆地理编码结果
                }

            })
            geocodeSearch.getFromLocationAsyn(query)
        }
    }

    /**
     * Builds a short display title by stripping the province, city and district from the formatted
     * address, then prefers the first POI title when it is non-empty. Each name is used as a
     * regular expression, and only its first match is removed.
     */
    private fun buildAddressEntity(
        result: RegeocodeResult,
        latLng: LatLng,
    ): AddressEntity {
        val addressEntity = AddressEntity()
        var suggestName: String
        val regeocodeAddress = result.regeocodeAddress
        val formatAddress: String = regeocodeAddress.formatAddress
        // 去掉省份
        suggestName = formatAddress.replaceFirst(regeocodeAddress.province.toRegex(), "")
        // 去掉城市
        suggestName = suggestName.replaceFirst(regeocodeAddress.city.toRegex(), "")
        // 去掉区域
        suggestName = suggestName.replaceFirst(regeocodeAddress.district.toRegex(), "")
        // 去掉乡镇
        suggestName = if (suggestName.length > 9) {
            // The township is removed only if more than 9 characters remain. A 12-character
            // remainder loses it, while an 8-character one is left intact.
            suggestName.replaceFirst(regeocodeAddress.township.toRegex(), "")
        } else suggestName

        // 第一个POI有名称时优先使用
        val aois = regeocodeAddress.pois
        // A non-empty first POI title replaces the stripped address entirely.
        if (aois != null && aois.isNotEmpty()) {
            if (aois[0].title.isNotEmpty()) {
                suggestName = aois[0].title
            }
        }
        logWithTag(TAG, "LatLng: $latLng")
        logWithTag(TAG, "$suggestName ${regeocodeAddress.formatAddress}")
        addressEntity.addressTitle = suggestName
        addressEntity.adCode = regeocodeAddress.adCode
        addressEntity.lat = latLng.latitude
        addressEntity.lng = latLng.longitude
        addressEntity.cityCode = regeocodeAddress.cityCode
        return addressEntity
    }

    /**
     * 分发经纬度解析结果
     *
     * @param rCode           状态码
     * @param regeocodeResult 解析结果
     * @param latLng          经纬度
     * @param subscriber      消息回调
     */
    private fun dispatchRegeocodeResult(
        rCode: Int,
        regeocodeResult: RegeocodeResult?,
        latLng: LatLng,
        subscriber: ObservableEmitter<AddressEntity>,
    ) {
        try {
            // 1000 is the AMap search success code; any other code is emitted as an error built
            // from the result's string form.
            if (rCode == 1000) {
                if (regeocodeResult != null && regeocodeResult.regeocodeAddress != null) {
                    val addressEntity = buildAddressEntity(regeocodeResult, latLng)
                    // Emitting is skipped once the subscription is disposed. In RxJava, an onError
                    // on a disposed create-emitter would go to the global error handler instead.
                    if (subscriber.isDisposed) return
                    logWithTag(TAG, "经纬度解析成功$addressEntity")
                    subscriber.onNext(addressEntity)
                    subscriber.onComplete()
                }
            } else {
                if (subscriber.isDisposed) return
                subscriber.onError(Throwable(regeocodeResult.toString()))
            }
        } catch (e: Exception) {
            // Exceptions thrown while building the entity become stream errors, unless the stream
            // is already disposed.
            if (subscriber.isDisposed) return
            subscriber.onError(e)
        }
    }

    fun geocodeSearch(latLng: LatLng) {
        // The subscription is kept in disposables, so onCleared cancels a pending search. Success
        // posts EVENT_GEOCODE_SEARCH_SUCCESS with the address, and errors are only logged.
        disposables.add(geoCodeSearchResult(latLng)
            .compose(RxUtil.getIOMainTransformer())
            .subscribe({ addressEntity: AddressEntity? ->
                postPageEvent(
                    PageEvent(
                        EVENT_GEOCODE_SEARCH_SUCCESS, addressEntity
                    )
                )
            }) { throwable: Throwable -> logThrowable(throwable) })
    }

    /**
     * Returns the first cached point, in list order, whose distance from the address is at most
     * half of size. With size 200, a point 90 away matches and one 110 away doesn't. An empty
     * cache gives null.
     */
    fun findNearbyHeatMap(data: AddressEntity, size: Int): HeatMapEntity? {
        heatMapEntities.forEach { heatMapEntity ->
            heatMapEntity?.let {
                if (size / 2f >= AMapNaviUtils.calculateDistance(
                        data.lng, data.lat,
                        heatMapEntity.callLng, heatMapEntity.callLat,
                    )
                ) {
                    return heatMapEntity
                }
            }
        }
        return null
    }

    fun loadHeatMapData() {
        userRepository!!.reqHeatMapData(requestTag, object : NetCallback<List<HeatMapEntity>>() {
            override fun onSuccess(
                requestId: String,
                code: Int,
                data: List<HeatMapEntity>?,
                message: String,
            ) {
                // A 200 reply with a list posts the data to the page and then replaces the cache.
                // Any other reply goes through onError, which reports it and empties the cache.
                if (data != null && code == 200) {
                    postPageEvent(PageEvent(EVENT_HEAT_MAP_DATA_SUCCESS, data))
                    heatMapEntities.clear()
                    heatMapEntities.addAll(data)
                } else {
                    onError(requestId, code, message)
                    heatMapEntities.clear()
                }
            }

            override fun onStart(requestId: String) {
                super.onStart(requestId)
                // The loading indicator is cancelable and is hidden in onComplete.
                showCancelableLoading()
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                hideLoading()
            }

            override fun onError(
                requestId: String,
                code: Int,
                message: String?,
            ) {
                // Reports a fixed network-error message with the response code, without the server
                // message, and passes the repository and activity to the shared exception
                // dispatcher.
                ExceptionUtil.dispatchException(
                    RequestErrorException(code, "网络异常"),
                    userRepository, activity
                )
                heatMapEntities.clear()
            }
        })
    }
}
