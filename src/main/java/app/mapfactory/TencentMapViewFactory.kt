/*
 * Creates TextureMapView maps wrapped in MapViewWrapper, either standalone or in the place of a
 * ViewStub, and applies an optional starting camera.
 */
package app.mapfactory

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub
import app.map.camera.CameraPosition2
import app.map.camera.NewLatLngZoomTiltBearing
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import map.overlay.MapView3
import map.overlay.MapViewWrapper

/**
 * description : 腾讯地图 工厂
 *
 */
class TencentMapViewFactory : MapViewFactory {
    override fun createMapView(context: Context, cameraPosition: CameraPosition2?): MapView3 {
        val textureMapView = TextureMapView(context)
        val wrapper = MapViewWrapper(textureMapView)
        // With a null cameraPosition, no camera move is made.
        cameraPosition?.let {
            wrapper.getMap()
                .moveCamera(NewLatLngZoomTiltBearing(it.target, it.zoomLevel, it.tilt, it.rotate), false)
        }
        return wrapper
    }

    override fun inflateMapView(
        mapStub: ViewStub,
        cameraPosition: CameraPosition2?
    ): MapView3 {
        val context = mapStub.context
        val constrainLayout = mapStub.parent as ViewGroup
        val mapViewId = mapStub.id
        val textureMapView = TextureMapView(context)
        // The index is read before removal so the map takes the stub's slot: a stub at child 2
        // gives a map view at child 2.
        val indexOfChild = constrainLayout.indexOfChild(mapStub)

        constrainLayout.removeViewInLayout(mapStub)
        // The stub's layout params carry its size and constraints over; without them, addView uses
        // the parent's default params.
        mapStub.layoutParams?.also {
            constrainLayout.addView(textureMapView, indexOfChild, it)
        } ?: run {
            constrainLayout.addView(textureMapView, indexOfChild)
        }
        return MapViewWrapper(textureMapView).apply {
            // The copied id lets lookups by the stub's id find the map instead.
            mapView.setId(mapViewId)
            cameraPosition?.let {
                getMap().moveCamera(NewLatLngZoomTiltBearing(it.target, it.zoomLevel, it.tilt, it.rotate),
                    false)
            }
        }
    }
}
