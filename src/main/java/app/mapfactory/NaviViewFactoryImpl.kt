package app.mapfactory

import android.content.Context
import map.location.AMapLocationSource
import map.location.AMapOneShotLocationSource
import map.location.ActivatableLocationSource
import map.location.LocationSource2

/**
 * The AMap location sources: a one-shot source for the map's my-location layer and the
 * continuous location service.
 */
class NaviViewFactoryImpl : NaviViewFactory {
    override fun createNaviView(context: Context): ActivatableLocationSource = AMapOneShotLocationSource(context)

    override fun createNaviEngine(context: Context): LocationSource2 = AMapLocationSource(context)
}
