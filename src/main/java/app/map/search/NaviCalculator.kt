/*
 * Contract for working out a navigation route from a start POI to a destination through optional
 * passing POIs, reporting to a CalcRouteCallback.
 */
package app.map.search

import android.content.Context
import app.navigation.Poi2
import com.amap.api.maps.AMapException
import com.briletia.driver.map.navi.CalcRouteCallback

interface NaviCalculator {
    @Throws(AMapException::class)
    fun calculateRoute(
        context: Context,
        start: Poi2,
        dest: Poi2,
        passing: MutableList<Poi2>?,
        callback: CalcRouteCallback
    )
}
