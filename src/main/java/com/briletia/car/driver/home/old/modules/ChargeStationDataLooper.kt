/*
 * Polls for charge stations on a timer and passes at most 15 of them back to the listener.
 * scheduleLoop cancels any running loop, stops if the charge-station feature is off, then starts
 * an RxJava interval whose period is the configured minute value times 60 seconds. Ticks are
 * dropped while the order route service reports an active order. Each remaining tick asks the
 * listener to fetch stations and hands the trimmed list to its onChargeStations callback on the
 * main thread.
 */
package com.briletia.car.driver.home.old.modules

import app.common.AppConfig2
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import com.briletia.lib.order.IOrderRouteService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ChargeStationDataLooper(val listener: ChargeStationListener?) {

    interface ChargeStationListener {
        fun requestChargeStations(callback: ((List<ChargeStationEntity>?) -> Unit))

        fun onChargeStations(list: List<ChargeStationEntity>?)
    }

    private var loopDisposable: Disposable? = null

    var foreground = true

    fun startLoop() {
        // The first fetch waits a full period: a configured value of 5 gives an initial delay and
        // a period of 300 seconds each.
        scheduleLoop(DriverAppStrategy.localConfig().chargeStationDataRequestTimerInterval.times(60).toLong())
    }

    fun scheduleLoop(delaySec: Long = 1) {
        // Cancelling first keeps only one interval alive, so repeated calls restart the schedule
        // instead of stacking timers.
        cancelLoop()
        if (!AppConfig2.isChargeStationEnabled()) {
            return
        }
        // the configured interval is in minutes
        loopDisposable =
            Observable.interval(
                delaySec,
                DriverAppStrategy.localConfig().chargeStationDataRequestTimerInterval.times(60).toLong(),
                TimeUnit.SECONDS
            )
                .filter { shouldFetch(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { fetchStations(it) }
                )
    }

    private fun shouldFetch(tick: Long?): Boolean {
        return !isOrderRouteBusy()
    }

    private fun fetchStations(tick: Long?) {
        listener?.requestChargeStations { list ->

            // at most 15 stations are shown on the map
            listener.onChargeStations(list?.take(15))
        }
    }

    fun cancelLoop() {
        loopDisposable?.run {
            if (!isDisposed) {
                dispose()
                loopDisposable = null
            }
        }
    }

    private fun isOrderRouteBusy(): Boolean {
        val orderRouteService =
            ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService
        return orderRouteService.hasActiveOrder()
    }

}
