/*
 * Map SDK backend contract: version, init with the application context, device id, and nullable
 * factories for map, navigation and sync objects.
 */
package app.mapfactory

import android.content.Context

interface SdkProvider {
    fun getVersion(): Int

    fun init(applicationContext: Context, isDebug: Boolean)

    fun createNaviViewFactory(): NaviViewFactory?

    fun createMapViewFactory(): MapViewFactory?

    fun createNaviEngineFactory(): NaviEngineFactory?

    fun getDeviceId(context: Context): String

    fun createNaviViewCreator(): NaviFactory?

    fun createSctxSyncFactory(): SyncManagerFactory?
}
