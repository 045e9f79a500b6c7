/*
 * Builds MapView3 map views, either standalone or in place of a ViewStub, with an optional
 * starting camera.
 */
package app.mapfactory

import android.content.Context
import android.view.ViewStub
import app.map.camera.CameraPosition2
import map.overlay.MapView3

interface MapViewFactory {
    fun createMapView(context: Context, cameraPosition: CameraPosition2? = null): MapView3

    fun inflateMapView(mapStub: ViewStub, cameraPosition: CameraPosition2? = null): MapView3
}
