/*
 * Declares the view callback that receives supply-demand map data, and the presenter hooks that
 * the refresh scheduler calls.
 */
package com.briletia.car.driver.home.heatmap

import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapResponse

class HeatMapContract {
    interface SupplyMapView {
        fun showSupplyMap(resp: SupplyDemandMapResponse?)
    }


    interface HeatMapPresenter {
        fun onHeatMapResumed()
        fun onHeatMapPaused()
    }
}
