package app.mapfactory

import android.content.Context
import com.briletia.driver.map.location.GDFenceClient
import map.location.FenceManager

/**
 * The AMap geofence service.
 */
class NaviEngineFactoryImpl : NaviEngineFactory {
    override fun createNaviEngine(context: Context): FenceManager = GDFenceClient(context)
}
