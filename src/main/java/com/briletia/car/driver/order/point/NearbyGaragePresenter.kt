/*
 * Loads garages near the device for NearbyGarageDialog. requestNearbyGarages shows a loading
 * state, asks T3LocationManager for a location, then passes its latitude and longitude to
 * UserRepository.fetchGarageAddress with a NearbyGarageCallback. The callback reads presenter.view
 * at each event, so nothing is shown while no view is attached. Loading is hidden either when the
 * located result is null or in the callback's onComplete.
 */
package com.briletia.car.driver.order.point

import app.api.BaseApplication
import app.common.Logger2
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.driver.map.bean.T3Location
import com.briletia.lib.data.entity.NearbyGarageEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import javax.inject.Inject

class NearbyGaragePresenter @Inject constructor(v: NearbyGarageDialog) :
    BasePresenter<NearbyGarageDialog>(v) {
    private val userRepository: UserRepository = BaseApplication.getBaseApp().baseAppComponent.userRepository()

    fun requestNearbyGarages() {
        view?.showActivityLoading()
        T3LocationManager.requestLocation(object : T3LocationManager.LocationListener {
            override fun onLocated(location: T3Location?) {
                location?.apply {
                    userRepository?.fetchGarageAddress(
                        tag,
                        latitude,
                        longitude,
                        NearbyGarageCallback(this@NearbyGaragePresenter)
                    )
                } ?: kotlin.run {
                    // A null location sends no request, so onComplete never runs and the loading
                    // state must be hidden here.
                    view?.hideActivityLoading()
                }
            }
        })
    }

    class NearbyGarageCallback(private val presenter: NearbyGaragePresenter) : NetCallback<NearbyGarageEntity>() {
        override fun onStart(requestId: String?) {
            super.onStart(requestId)
        }

        override fun onSuccess(requestId: String?, code: Int, data: NearbyGarageEntity?, message: String?) {
            // Only code 200 with an attached view shows the list. data may still be null and is
            // passed on unchanged.
            if (200 == code && presenter.view != null) {
                presenter.view?.showGarageList(data)
            } else {
                // Any other code, or a detached view, takes the same path as a network error,
                // which here only logs.
                onError(requestId, code, message)
            }
        }

        override fun onComplete(requestId: String?) {
            super.onComplete(requestId)
            // Loading is hidden here rather than in onSuccess or onError.
            presenter.view?.hideActivityLoading()
        }

        override fun onError(requestId: String?, code: Int, message: String?) {
            Logger2.errorTagged("", "code" + code + " message:" + message)
        }
    }
}
