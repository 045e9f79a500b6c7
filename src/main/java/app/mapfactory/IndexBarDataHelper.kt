package app.mapfactory

import android.content.Context
import map.location.ActivatableLocationSource
import map.location.LocationSource2
import map.location.NavixLocationSource
import map.location.NavixOnceLocationSource

/**
 * The Tencent (navix) location sources: a one-shot source for the map's my-location layer and the
 * continuous location service.
 */
class IndexBarDataHelper : NaviViewFactory {
    override fun createNaviView(context: Context): ActivatableLocationSource = NavixOnceLocationSource(context)

    override fun createNaviEngine(context: Context): LocationSource2 = NavixLocationSource(context)
}
