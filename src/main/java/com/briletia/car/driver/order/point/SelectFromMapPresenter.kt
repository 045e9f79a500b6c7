package com.briletia.car.driver.order.point

import app.common.RxUtils
import app.map.model2.PoiSearchResult
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.search.T3PoiItem
import com.briletia.lib.data.entity.AddressEntity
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
