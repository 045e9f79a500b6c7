/*
 * Loads supply-demand heat map data for the attached view and reverse-geocodes points the view
 * passes in. onHeatMapResumed sends a request labelled with the shared tag. On a 200 code with
 * data, it stores the response in mapResponse and hands it to the view. Otherwise the shared
 * network error handler receives the code and message. geocodeLatLng runs the lookup on an IO
 * thread, delivers results on the main thread and shows loading while it runs.
 */
package com.briletia.car.driver.home.heatmap

import android.annotation.SuppressLint

import app.api.BaseApplication
import app.common.NetworkErrorHandler
import app.common.RxUtils

import app.tracking.EventTracker

import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.RequestCallback
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapResponse
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.order.OrderRepository

import javax.inject.Inject

class SupplyDemandPresenter @Inject constructor(
    view: SupplyDemandMapActivity
) : BasePresenter<SupplyDemandMapActivity?>(view), HeatMapContract.HeatMapPresenter {
    var mapResponse: SupplyDemandMapResponse? = null

    var orderRepository: OrderRepository? =
        BaseApplication.getBaseApp().appComponent.orderRepository()

    override fun onHeatMapResumed() {
        val model = ModelNetMap("api/driver/hot/v4/heat/map", tag)
        NetProvider.clearParams().enqueueMap(model, object : RequestCallback<SupplyDemandMapResponse> {
            override fun onSuccess(
                requestId: String,
                code: Int,
                data: SupplyDemandMapResponse?,
                message: String
            ) {
                // A 200 code with null data still counts as a failure and is sent to onError.
                if (200 == code && data != null) {
                    mapResponse = data
                    view?.showSupplyMap(data)
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String) {
                NetworkErrorHandler.handleErrorCode(code, message)
            }
        })
    }

    override fun onHeatMapPaused() {

    }

    @SuppressLint("CheckResult")
    fun geocodeLatLng(latLng: T3LatLng) {
        // doAfterTerminate hides loading on success and error alike, and on error the view gets
        // nothing else. The tracking event below is reported as soon as the lookup starts, not
        // after it finishes.
        T3MapFactory.reverseGeocode(latLng)
            .compose(RxUtils.applyIoMain())
            .doOnSubscribe { view?.showLoading(true) }
            .doAfterTerminate { view?.hideLoading() }
            .subscribe({ t3Address -> view?.geocodeSearchSuccess(latLng, t3Address) }, { })
        // 搜索位置埋点
        EventTracker.report(EventTracker.INSTANCE.event("B_GeocodeSearch", "ext0", "热力预测"))
    }

    companion object {
        /**
         * Inside the companion object, hashCode() is the companion's own, so every presenter
         * instance shares this single tag.
         */
        val tag: String = hashCode().toString()
    }

}
