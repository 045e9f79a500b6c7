/*
 * Presenter for picking an address on a map: it runs a nearby POI search and a reverse geocode for
 * a coordinate and passes each result or failure to SelectAddressFromMapActivity. Each request
 * type keeps its own Disposable, so a new call cancels the previous one of the same kind.
 */
package com.briletia.car.driver.order.point

import app.common.RxUtils
import app.map.model2.PoiSearchResult
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SelectAddressFromMapPresenter @Inject constructor(view: SelectAddressFromMapActivity) : BasePresenter<SelectAddressFromMapActivity>(view) {

    private var searchDisposable: Disposable? = null
    private var geocodeDisposable: Disposable? = null

    private val disposables = CompositeDisposable()

    fun searchNearbyPoi(latLng: T3LatLng?) {
        // Cancelling the earlier search keeps a slow older response from overwriting the newer one
        // in the view.
        searchDisposable.let {
            if (it != null && !it.isDisposed) {
                it.dispose()
            }
        }
        searchDisposable = T3MapFactory.searchPoi("", latLng, 1000, 0, null, null)
            .compose(RxUtils.applyIoMain())
            .subscribe(::onNearbyPoiSuccess, ::onNearbyPoiError)
        disposables.add(searchDisposable!!)
    }

    fun reGeocode(latLng: T3LatLng?) {
        // The old lookup is cancelled before the null check, so a null latLng stops any pending
        // reverse geocode without starting another.
        geocodeDisposable.let {
            if (it != null && !it.isDisposed) {
                it.dispose()
            }
        }

        latLng ?: return

        geocodeDisposable = T3MapFactory.reverseGeocode(latLng)
            .compose(RxUtils.applyIoMain())
            .subscribe(::onReGeoSuccess, ::onReGeoError)

        disposables.add(geocodeDisposable!!)
    }

    private fun onNearbyPoiSuccess(t3PoiResult: PoiSearchResult) {
        this.view?.searchNearbyPoiSuccess(t3PoiResult.items)
    }

    private fun onNearbyPoiError(e: Throwable) {
        this.view?.searchNearbyPoiFailed(e)
    }

    private fun onReGeoSuccess(address: T3Address) {
        this.view?.reGeoAddressSuccess(address)
    }

    private fun onReGeoError(e: Throwable) {
        // A failed lookup is reported as a successful one with a null address.
        this.view?.reGeoAddressSuccess(null)
    }
}
