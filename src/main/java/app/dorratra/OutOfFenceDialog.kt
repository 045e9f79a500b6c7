/*
 * Shows a dialog with a small map centered on the driver's current location. The map shows a car
 * marker and, when the entity's inRail is 2, the fence polygons from DispatchHeatFeature, along
 * with a recommendation tip and two close controls. initView must build the map before drawFences,
 * since the polygons are added to the map that initMap creates. The fragment's start, resume,
 * pause and stop callbacks are forwarded to the map view. onDestroyView removes the drawn polygons
 * and destroys it. mapView, map and fenceOverlays are the state shared across these steps.
 */
package app.dorratra

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.DispatchDorraTraEntity
import com.briletia.car.driver.home.heatmap.DispatchHeatFeature
import com.briletia.car.driver.mapbiz.DriverLocationManager
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import map.overlay.MapOptions
import map.overlay.MapView3 as MapView
import map.overlay.Marker2 as Marker
import map.overlay.Polygon2 as Polygon
import map.overlay.T3Map as MapController
import app.map.camera.CameraPosition2 as CameraPosition
import ui.binding.DialogOutOfFenceBinding

class OutOfFenceDialog(val recommendEntity: DispatchDorraTraEntity?) :
    BaseBindingDialogFragment<DialogOutOfFenceBinding>() {

    constructor() : this(null)

    companion object {
        const val TAG: String = "DispatchInviteDialogFragment"

        fun getInstance(recommendEntity: DispatchDorraTraEntity?): OutOfFenceDialog {
            return OutOfFenceDialog(recommendEntity)
        }
    }


    private var mapView: MapView? = null
    private var map: MapController? = null
    private var locationMarker: Marker? = null
    /**
     * Holds every polygon drawn so releaseMap can remove each one; null until drawFences gets past
     * its early returns.
     */
    private var fenceOverlays: ArrayList<Polygon>? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_out_of_fence
    }

    override fun initView() {
        initMap()
        drawFences()
        // Both close controls share the same logic: ignore fast repeat taps, save a non-empty
        // recommendation id, then dismiss.
        binding.closeDialogIcon.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            recommendEntity?.apply {
                if (!TextUtils.isEmpty(recommendID)) {
                    DispatchHeatFeature.saveRecommendId(recommendID)
                }
            }
            dismissAllowingStateLoss()
        }
        binding.closeDialogText.setOnClickListener{
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            recommendEntity?.apply {
                if (!TextUtils.isEmpty(recommendID)) {
                    DispatchHeatFeature.saveRecommendId(recommendID)
                }
            }
            dismissAllowingStateLoss()
        }
        binding.recommendLabel.text = recommendEntity?.recommendTips
    }


    /**
     * Polygons are removed one by one, the map is cleared, and only then is the map view
     * destroyed; the list is nulled so a second call removes nothing.
     */
    fun releaseMap() {
        fenceOverlays?.forEach {
            map?.removePolygon(it)
        }
        fenceOverlays = null
        map?.clear()
        mapView?.onDestroy()
    }


    fun drawFences() {
        //1.仅当inRail为2时绘制栅栏
        if (recommendEntity?.inRail != 2) {
            return
        }
        //2.获取栅栏，为空则不绘制
        DispatchHeatFeature.getFences()?.apply {
            if (this.isEmpty()) {
                return
            }
        } ?: let {
            return
        }
        fenceOverlays = ArrayList()

        // Only fences whose shouldDraw is true are used, and within each, only scopes with
        // non-empty points become polygons.
        DispatchHeatFeature.getFences()!!.filter {
            it.shouldDraw()
        }.forEach {
            it.fenceShape.scopeList?.filter {
                !it.points.isNullOrEmpty()
            }?.forEach { point ->
                val pointList = mutableListOf<T3LatLng>()
                // Each point is destructured into lat and lng in that order before building the
                // map's coordinate type.
                point.points!!.forEach { (lat, lng) ->
                    pointList.add(T3LatLng(lat, lng))
                }
                val polygon = map?.addPolygon(Polygon.PolygonOptions2(pointList).apply {
                    // The first two hex digits are alpha, so the fill is translucent (0x60) and
                    // the stroke opaque (0xFF); zIndex 1 keeps fences below the car marker at 100.
                    fillColor = (Color.parseColor("#603289FA"))
                    strokeColor = (Color.parseColor("#FF006FFF"))
                    strokeWidth = (4F)
                    zIndex = (1F)
                })
                fenceOverlays?.add(polygon!!)
            }
        }
    }

    override fun createBinding(view: View): DialogOutOfFenceBinding {
        return DialogOutOfFenceBinding.bind(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseMap()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        setupWindow()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    fun setupWindow() {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        dialog?.apply {
            setCancelable(false)
            window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setDimAmount(0.7f)
                window.setLayout((metrics.widthPixels * 0.93).toInt(), window.attributes.height)
            }
        }
    }


    fun initMap() {
        val location = DriverLocationManager.getCurrentLocation()
        // Camera starts at zoom 12 on the current location; with no location the position is null
        // and the factory decides the start view.
        val cameraPosition: CameraPosition? = location?.run {
            CameraPosition(latitude, longitude, 12f)
        }
        mapView = T3MapFactory.createMapView(binding.mapViewStub,cameraPosition)
        // The map view gets an empty Bundle, so no earlier map state is restored.
        mapView?.onCreate(Bundle())

        map = mapView?.getMap()
        val mapOptions = MapOptions(com.melberen.common.getContext())
        mapOptions.isTiltEnabled = false
        mapOptions.isRotateGesturesEnabled = false
        mapOptions.isTiltGesturesEnabled = true
        // Lite mode with tilt and rotation disabled keeps the map as a fixed preview.
        mapOptions.liteMode = true

        map?.applyOptions(mapOptions)

        val lastLocation = DriverLocationManager.getCurrentLocation()
        lastLocation?.let { location ->
            locationMarker = map?.addMarker(Marker.MarkerOptions2(
                T3LatLng(
                    location.latitude, location.longitude)
            ).apply {
                icon = BitmapFactory.decodeResource(resources, R.drawable.ic_map_icon_car)
                zIndex = (100F)
                visible = (true)
                infoWindowEnabled = (false)
                // Rotation is 360 minus the location bearing, so a bearing of 90 gives 270 and a
                // bearing of 0 gives 360.
                rotation = (360 - location.bearing)
            })
        }
    }

    fun show(manager: FragmentManager) {
        val dialog = manager.findFragmentByTag("DispatchDialog")
        // A bottom sheet already shown under the shared tag is dismissed first, so both dialogs
        // are never shown under the same tag.
        if (dialog is BottomSheetDialogFragment) {
            dialog.dismissAllowingStateLoss()
        }
        super.show(manager,"DispatchDialog")
    }

}
