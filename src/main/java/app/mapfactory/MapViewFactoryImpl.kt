/*
 * Creates AMap TextureMapView instances and wraps them in TextureMapHolder to serve as MapView3.
 * Given a camera, the view starts at its target, zoom and tilt, with rotate used as the bearing,
 * and zoom controls switched off. Without a camera, the SDK defaults are used. inflateMapView
 * additionally puts the new view where a ViewStub stood.
 */
package app.mapfactory

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub
import app.map.camera.CameraPosition2
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import map.overlay.MapView3
import map.overlay.TextureMapHolder

class MapViewFactoryImpl : MapViewFactory {

    override fun createMapView(context: Context, cameraPosition: CameraPosition2?): MapView3 {
        val amapView: TextureMapView
        if (cameraPosition != null) {
            var options = AMapOptions()
            options = options.camera(
                CameraPosition.Builder()
                    .target(
                        LatLng(
                            cameraPosition.target.latitude, cameraPosition.target.longitude
                        )
                    )
                    .zoom(cameraPosition.zoomLevel)
                    .tilt(cameraPosition.tilt)
                    .bearing(cameraPosition.rotate)
                    .build()
            )
            options.zoomControlsEnabled(false)
            amapView = TextureMapView(context, options)
        } else {
            amapView = TextureMapView(context)
        }
        return TextureMapHolder(amapView)
    }

    override fun inflateMapView(mapStub: ViewStub, cameraPosition: CameraPosition2?): MapView3 {
        val context = mapStub.context
        // The stub must still be attached to a parent; once it has been replaced, this cast fails.
        var contentView = mapStub.parent as ViewGroup
        val viewId = mapStub.id
        val amapView: TextureMapView
        if (cameraPosition != null) {
            var options = AMapOptions()
            options = options.camera(
                CameraPosition.Builder()
                    .target(
                        LatLng(
                            cameraPosition.target.latitude, cameraPosition.target.longitude
                        )
                    )
                    .zoom(cameraPosition.zoomLevel)
                    .tilt(cameraPosition.tilt)
                    .bearing(cameraPosition.rotate)
                    .build()
            )
            options.zoomControlsEnabled(false)
            amapView = TextureMapView(context, options)
        } else {
            amapView = TextureMapView(context)
        }
        // The map goes in at the stub's child index and takes the stub's layout params, so its
        // position and size in the parent are kept. If the stub has no params, the parent's
        // defaults apply.
        val index = contentView.indexOfChild(mapStub)
        contentView.removeViewInLayout(mapStub)
        val oldParams = mapStub.layoutParams
        if (oldParams != null) {
            contentView.addView(amapView, index, oldParams)
        } else {
            contentView.addView(amapView, index)
        }
        val holder = TextureMapHolder(amapView)
        // With the stub's id, lookups that targeted the stub now find the map view.
        holder.mapView.id = viewId
        return holder
    }

}
