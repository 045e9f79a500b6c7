package com.briletia.car.driver.order.point

import app.common.RxUtils
import app.common.NetworkErrorHandler
import app.map.model2.PoiSearchResult
import app.navigation.Poi2
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.search.T3PoiItem
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.entity.OrderPrePayEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * POI searches of the select-from-map page: the keyword search around the driver, page by page,
 * and the places around the map centre once the map settles. Results reach the view only if it
 * is still attached.
 */
class SelectFromMapPresenter @Inject constructor(view: SelectFromMapFragment) : BasePresenter<SelectFromMapFragment>(view) {

    private var searchDisposable: Disposable? = null
    private var nearbyDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    private val orderRepository = OrderRepository()

    fun searchNearbyPoi(keyword: String?, location: T3LatLng?, pageIndex: Int, adCode: String?, city: String?) {
        searchDisposable?.dispose()
        searchDisposable = T3MapFactory.searchPoi(keyword, location, 50000, pageIndex, adCode, city)
            .compose(RxUtils.applyIoMain())
            .subscribe({ view?.showSearchResults(toAddresses(it), pageIndex) }, { view?.showError(it) })
        disposables.add(searchDisposable!!)
    }

    fun observeNearby(center: T3LatLng?) {
        // A newer centre cancels the search for the older one.
        nearbyDisposable?.dispose()
        nearbyDisposable = T3MapFactory.searchPoi("", center, 1000, 0, null, null)
            .compose(RxUtils.applyIoMain())
            .subscribe({ view?.showNearbyAddresses(toAddresses(it)) }, { view?.showNearbyError(it) })
        disposables.add(nearbyDisposable!!)
    }

    /**
     * Care orders: plans the drive from the driver's position to the chosen address, then sets it
     * as the destination with the planned duration and distance. The consumer gets the server's
     * prepay answer; null means the destination was already set by someone else.
     */
    fun requestRoutePlan(orderUuid: String?, passengerUuid: String?, payModel: Int, address: AddressEntity, consumer: Consumer<OrderPrePayEntity?>) {
        val location = T3LocationManager.currentLocation ?: return
        disposables.add(T3MapFactory.planRoute(Poi2(location.latitude, location.longitude), Poi2(address.lat, address.lng, address.poiID), null)
            .compose(RxUtils.applyIoMain())
            .subscribe({ route ->
                orderRepository.elderOrderSetAddr(tag, orderUuid, passengerUuid, payModel, address.lat, address.lng, address.addressTitle,
                    address.address, address.poiID, route.duration.toFloat(), route.distance.toLong(), object : NetCallback<OrderPrePayEntity>() {
                        override fun onSuccess(requestId: String, code: Int, data: OrderPrePayEntity?, message: String) {
                            if (view != null) consumer.accept(data)
                        }

                        override fun onError(requestId: String, code: Int, message: String?) {
                            NetworkErrorHandler.handleErrorCode(code, message)
                        }
                    })
            }, { view?.showError(it) }))
    }

    /**
     * Asks the passenger to pay the prepayment of a care order; the callback gets true when the
     * request succeeded.
     */
    fun prePayOrder(passengerUuid: String?, entity: OrderPrePayEntity, payModel: Int, callback: (Boolean) -> Unit) {
        orderRepository.elderOrderPrePay(tag, entity.routePlanUuid, passengerUuid, entity.prePayNo, payModel, object : NetCallback<String>() {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                callback(code == 200)
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                NetworkErrorHandler.handleErrorCode(code, message)
                callback(false)
            }
        })
    }

    private fun toAddresses(result: PoiSearchResult): List<AddressEntity> {
        return result.items.orEmpty().mapNotNull { toAddress(it) }
    }

    private fun toAddress(item: T3PoiItem): AddressEntity? {
        val latLng = item.naviLocation ?: item.entranceLocation ?: return null
        val address = AddressEntity()
        address.lat = latLng.latitude
        address.lng = latLng.longitude
        address.address = item.address
        address.addressTitle = item.name
        address.city = item.city
        address.cityName = item.city
        address.district = item.district
        return address
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        disposables.clear()
        super.onDestroy(owner)
    }
}
