/*
 * Declares creation of a navigation view, typed as ActivatableLocationSource, and an engine, typed
 * as LocationSource2.
 */
package app.mapfactory

import android.content.Context
import map.location.ActivatableLocationSource
import map.location.LocationSource2

interface NaviViewFactory {
    fun createNaviView(context: Context): ActivatableLocationSource

    fun createNaviEngine(context: Context): LocationSource2
}
