/*
 * Presenter behind SelectAddressActivity: it saves or edits the home address through
 * UserRepository, loads the home order setting, finds the default nearby garage for the current
 * position, and runs paged keyword POI searches. Repository calls report back through NetCallback
 * objects that first check that the view is still attached. POI searches first get a location from
 * T3LocationManager and then run an Rx search, whose subscription is held in disposables and
 * cleared in onDestroy. Failures are handed to NetworkErrorHandler or logged, and for garages a
 * null is shown in their place.
 */
package com.briletia.car.driver.order.point

import app.api.BaseApplication
import app.common.Logger2
import app.common.NetworkErrorHandler
import app.common.RxUtils
import app.map.model2.PoiSearchResult
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3Location
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.entity.HomeOrderSettingEntity
import com.briletia.lib.data.entity.NearbyGarageEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import map.navi2.GeoUtils
import androidx.lifecycle.LifecycleOwner

class SelectAddressPresenter @Inject constructor(v: SelectAddressActivity) :
    BasePresenter<SelectAddressActivity>(v) {


    private val userRepository: UserRepository
    private val disposables = CompositeDisposable()


    /**
     * Clearing disposables stops pending POI searches from reaching a destroyed view; the
     * repository requests are not in this composite.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disposables.clear()
    }

    /**
     * userRepository comes from the application component, not from the injected constructor.
     */
    init {
        val baseApp = BaseApplication.getBaseApp()
        val appComponent = baseApp.baseAppComponent
        userRepository = appComponent.userRepository()
    }

    fun addHomeAddress(addressEntity: T3Address) {
        val addressTitle = addressEntity.address
        val address = addressEntity.fullAddress
        val lat = addressEntity.latitude
        val lng = addressEntity.longitude
        val adCode = addressEntity.areaCode
        userRepository.addAddress(
            addressTitle,
            address,
            lat,
            lng,
            3,
            adCode,
            tag,
            object : NetCallback<Any?>() {
                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)

                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    // The error code and message are passed to NetworkErrorHandler, and nothing is
                    // sent to the view.
                    NetworkErrorHandler.handleErrorCode(code, message)
                }

                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                }

                override fun onSuccess(requestId: String, code: Int, result: Any?, message: String) {
                    if (view == null) {
                        return
                    }
                    // Success needs code 200 and a non-null result, and the view is then told
                    // through editHomeAddressSuccess with the server message. Any other outcome
                    // sends the code and message through onError to NetworkErrorHandler.
                    if (result != null && code == 200) {
                        val addressEntity = AddressEntity()
                        addressEntity.addressTitle = addressTitle
                        addressEntity.address = address
                        addressEntity.adCode = adCode
                        addressEntity.lat = lat
                        addressEntity.lng = lng
                        view?.editHomeAddressSuccess(message)
                    } else {
                        onError(requestId, code, message)
                    }
                }
            })
    }

    fun editHomeAddress(addressEntity: T3Address) {
        val addressTitle = addressEntity.address
        val address = addressEntity.fullAddress
        val lat = addressEntity.latitude
        val lng = addressEntity.longitude
        val adCode = addressEntity.areaCode
        // Same inputs and result handling as addHomeAddress, but through editAddressNoLimit.
        userRepository.editAddressNoLimit(
            addressTitle,
            address,
            lat,
            lng,
            3,
            adCode,
            tag,
            object : NetCallback<Any?>() {
                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    NetworkErrorHandler.handleErrorCode(code, message)
                }

                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                }

                override fun onSuccess(requestId: String, code: Int, result: Any?, message: String) {
                    if (view == null) {
                        return
                    }
                    if (result != null && code == 200) {
                        view?.editHomeAddressSuccess(message)
                    } else {
                        onError(requestId, code, message)
                    }
                }
            })
    }

    fun loadHomeOrderSetting() {
        userRepository.queryHomeOrderSetting(tag, object : NetCallback<HomeOrderSettingEntity?>() {
            override fun onSuccess(
                requestId: String?,
                code: Int,
                result: HomeOrderSettingEntity?,
                msg: String?
            ) {
                // A 200 with a null result is still passed to showHomeAddress, while a non-200
                // code or a view that has gone is only logged.
                if (200 == code && view != null) {
                    view?.showHomeAddress(result)
                } else {
                    onError(requestId, code, msg)
                }
            }

            override fun onError(requestId: String?, code: Int, message: String?) {
                Logger2.errorTagged("", "code" + code + " message:" + message)
            }
        })
    }

    fun fetchNearbyGarage() {
        T3LocationManager.requestLocation(object : T3LocationManager.LocationListener {
            override fun onLocated(location: T3Location?) {
                // With no location nothing is requested, and the view gets no callback.
                if (location != null) {
                    userRepository.fetchGarageAddress(
                        tag,
                        location.latitude,
                        location.longitude,
                        GarageAddressCallback(this@SelectAddressPresenter)
                    )
                }
            }
        })
    }

    fun searchKeywordPoi(keyword: String, pageNum: Int, adCode: String?, cityName: String?) {
        // If either value is missing, both come from the located address. For example, adCode set
        // but cityName null still takes both the area code and the city from the location.
        val useLocationAddress = adCode.isNullOrEmpty() || cityName.isNullOrEmpty()

        // needAddress asks the location manager to resolve the address only when it will be used.
        T3LocationManager.requestLocationWithAddress(
            listener = PoiSearchLocationCallback(
                adCode = adCode,
                cityName = cityName,
                useLocationAddress = useLocationAddress,
                presenter = this,
                keyword = keyword,
                pageNum = pageNum
            ),
            needAddress = useLocationAddress
        )
    }

    /**
     * Carries the search parameters across the asynchronous location request; the static helpers
     * receive the presenter explicitly instead of capturing it.
     */
    private class PoiSearchLocationCallback(
        private val adCode: String?,
        private val cityName: String?,
        private val useLocationAddress: Boolean,
        private val presenter: SelectAddressPresenter,
        private val keyword: String,
        private val pageNum: Int
    ) : T3LocationManager.LocationListener {

        override fun onLocated(location: T3Location?) {
            // A null location leaves latLng null and, when useLocationAddress is set, also leaves
            // the area code and city null.
            val areaCode = if (useLocationAddress) location?.address?.areaCode else adCode
            val city = if (useLocationAddress) location?.address?.city else cityName
            presenter.disposables.add(
                T3MapFactory.searchPoi(keyword, location?.latLng, 0, pageNum, areaCode, city)
                    .compose(RxUtils.applyIoMain())
                    .subscribe({
                        onPoiResult(
                            presenter,
                            pageNum,
                            location,
                            it
                        )
                    }, { onPoiError(presenter, it) })
            )
        }

        companion object {

            private fun onPoiResult(
                presenter: SelectAddressPresenter,
                pageNum: Int,
                location: T3Location?,
                t3PoiResult: PoiSearchResult
            ) {
                // A detached view discards the result without touching items.
                if (presenter.view == null) {
                    return
                }
                // With a known location, items lacking a value get their distance from it
                t3PoiResult.items?.run {
                    if (location == null) {
                        null
                    } else {
                        this
                    }
                }?.run {
                    forEach {
                        if (it.type < 0) {
                            it.type =
                                GeoUtils.distance(location?.latLng, it.entranceLocation)
                                    .toInt()
                        }
                    }
                }

                // pageNum is echoed back together with the items.
                presenter.view?.searchKeywordPoiSuccess(t3PoiResult.items, pageNum)
            }

            private fun onPoiError(presenter: SelectAddressPresenter, e1: Throwable) {
                if (presenter.view == null) {
                    return
                }

                presenter.view?.searchKeywordPoiFiled(e1)
            }

        }
    }

    /**
     * Callback for fetchGarageAddress that shows only defaultMaintenanceGarageDto from the
     * response.
     */
    class GarageAddressCallback(private val presenter: SelectAddressPresenter) :
        NetCallback<NearbyGarageEntity?>() {
        override fun onSuccess(
            requestId: String?,
            code: Int,
            result: NearbyGarageEntity?,
            msg: String?
        ) {
            // Success needs code 200 and an attached view, and every other case falls through to
            // onError.
            if (200 == code && presenter.view != null) {
                presenter.view?.showGarageAddress(result?.defaultMaintenanceGarageDto)
            } else {
                onError(requestId, code, msg)
            }
        }

        override fun onError(requestId: String?, code: Int, message: String?) {
            Logger2.errorTagged("", "code" + code + " message:" + message)
            // Failures clear the shown garage with null; when the view is gone this call does
            // nothing.
            presenter.view?.showGarageAddress(null)
        }
    }
}
