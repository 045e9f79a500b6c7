/*
 * Repeatedly calls one presenter hook on the main thread while the foreground flag is true. Each
 * startRefresh call replaces any earlier subscription, so at most one timer runs at a time.
 */
package com.briletia.car.driver.home.heatmap

import android.content.Context
import com.briletia.car.driver.data.dict.DriverAppStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HeatMapRefreshScheduler(val context:Context, val presenter: HeatMapContract.HeatMapPresenter?) {
    private var refreshDisposable: Disposable? = null
    private var foreground = true

    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }
    
    fun startRefresh(supplyHeatOrAwareHeat:Boolean) {
        cancelRefresh()
        // The first tick comes after 1 second, then one every configured minutes × 60 seconds. A
        // setting of 5 gives 300 s.
        refreshDisposable = Observable.interval(1, DriverAppStrategy.localConfig().heatMapDataRequestTimerInterval.toLong() * 60, TimeUnit.SECONDS).filter {
            // Ticks that arrive in the background are dropped, not queued.
            foreground
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { i: Long? ->
                if (supplyHeatOrAwareHeat) {
                    presenter?.onHeatMapResumed()
                }else{
                    presenter?.onHeatMapPaused()
                }
            }
    }

    fun cancelRefresh() {
        // The reference is cleared only when the subscription was not already disposed.
        refreshDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                refreshDisposable = null
            }
        }
    }
}
