/*
 * Shows the heat-recommendation popup: a map with the driver's car marker, a status line, a title
 * and a list of recommended pickup areas taken from a DispatchDorraTraEntity. When inRail is 2 the
 * status line says the driver has left the hot-zone fence, and the map shows fence polygons
 * instead of a recommended area. Otherwise picking a list row moves one shared pin marker,
 * replaces the area polygon and fits the camera around the driver and that area. initView runs
 * initMap first, so map is set before any overlay is added. The lifecycle callbacks forward to
 * mapView, and onDestroyView tears the overlays and the map down.
 */
package app.dorratra

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.DispatchDorraTraEntity
import com.briletia.car.driver.home.entity.task.OrderRecommendArea
import com.briletia.car.driver.home.heatmap.DispatchHeatFeature
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType
import com.briletia.car.driver.home.widget.DorraTraInfoWindow
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import com.briletia.lib.view.SpacingItemDecoration
import app.common.DensityUtils
import app.common.Logger2
import app.map.camera.CameraPosition2
import app.map.camera.NewLatLngZoomBoundsRect
import map.overlay.MapOptions
import map.overlay.MapView3
import map.overlay.Marker2
import map.overlay.Polygon2
import map.overlay.T3Map
import ui.binding.DorraTraDetailDialogBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.math.max
import kotlin.math.min

/**
 * 热度推荐弹框
 */
class DorraTraDialogFragment(private val entity: DispatchDorraTraEntity? = null) : BaseBindingDialogFragment<DorraTraDetailDialogBinding>() {

    private var mapView: MapView3? = null
    private var map: T3Map? = null
    private var locationMarker: Marker2? = null
    private var pinMarker: Marker2? = null
    private var areaPolygon: Polygon2? = null
    /**
     * Null until drawFenceShapes fills it, and set back to null in clearMapOverlays.
     */
    private var fencePolygons: ArrayList<Polygon2>? = null
    private var adapter: OrderRecommendAdapter? = null
    /**
     * Reused by every showRecommendArea call and cleared at its start, so the camera fits only the
     * current location plus the selected area's vertices.
     */
    private val boundsPoints = mutableListOf<T3LatLng>()

    override fun getLayoutResId(): Int = R.layout.dialog_heat_recommend_detail

    override fun createBinding(view: View): DorraTraDetailDialogBinding =
        DorraTraDetailDialogBinding.bind(view)

    override fun initView() {
        initMap()
        // The warning text and icon replace the rate line whenever the driver is outside the
        // fence.
        if (entity?.inRail == 2) {
            binding.tvCurrHeat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0)
            binding.tvCurrHeat.text = "您已驶出热区围栏，请返回"
        } else {
            // For example, a currentGridRate of 35 gives "35%". The span then covers indexes 10 to
            // 13 after the 10-character prefix and enlarges only the number to 18dp, because the
            // true argument makes the size dip-based.
            val rateText = "${entity?.currentGridRate}%"
            // SpannableString: 前缀 + 放大显示的接单概率数字
            val prefix = "当前所在位置接单概率"
            val fullText = prefix + rateText
            val spannable = SpannableString(fullText)
            val startIndex = prefix.length
            val endIndex = startIndex + rateText.length
            spannable.setSpan(
                AbsoluteSizeSpan(18, true),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvCurrHeat.text = spannable
        }
        // When inRail is 0 the title is fixed. For any other value, recommendTips is used when it
        // is non-empty.
        if (entity?.inRail == 0) {
            binding.tvRecommendTitle.text = "热门区域推荐"
        } else {
            if (!TextUtils.isEmpty(entity?.recommendTips)) {
                binding.tvRecommendTitle.text = entity?.recommendTips
            } else {
                binding.tvRecommendTitle.text = "热门区域推荐"
            }
        }
        binding.rlCloseDialog.setOnClickListener {
            // Rapid repeat taps are ignored, so the id is saved and the dialog dismissed only
            // once.
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            Logger2.infoTagged(TAG, "点击关闭按钮")
            // The recommendation id is saved only when the dialog is closed with this button, not
            // when the adapter's onClose dismisses it.
            if (!TextUtils.isEmpty(entity?.recommendID)) {
                DispatchHeatFeature.saveRecommendId(entity?.recommendID)
            }
            dismissAllowingStateLoss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(hashMapOf("bottom_decoration" to DensityUtils.dp2px(context, 12f)))
        )
        val points = entity?.recommendPoints
        // With no recommended points the method stops here. No adapter is set, no pin is placed
        // and drawFenceShapes is never reached, so fences are drawn only when points exist.
        if (points.isNullOrEmpty()) return
        adapter = OrderRecommendAdapter(requireActivity(), points).apply {
            setActionListener(object : OrderRecommendAdapter.RecommendActionListener {
                override fun onItemClick(
                    adapter: OrderRecommendAdapter,
                    view: View,
                    position: Int
                ) {
                    // The whole list is refreshed so that the old row loses its highlight and the
                    // new row gains it. The map then animates to the tapped area.
                    adapter.selectedPosition = position
                    adapter.notifyDataSetChanged()
                    showRecommendArea(entity!!.recommendPoints!![position], animate = true)
                }

                override fun onClose() {
                    dismissAllowingStateLoss()
                }
            })
        }
        binding.recyclerView.adapter = adapter
        // The first point is shown without animation as the initial map state.
        showRecommendArea(entity!!.recommendPoints!![0], animate = false)

        drawFenceShapes()
    }

    /**
     * Each overlay is removed while the map is still alive, and only then is the map cleared and
     * mapView destroyed.
     */
    private fun clearMapOverlays() {
        map?.removeMarker(pinMarker)
        map?.removePolygon(areaPolygon)
        fencePolygons?.forEach {
            map?.removePolygon(it)
        }
        fencePolygons = null
        map?.clear()
        mapView?.onDestroy()
    }

    /**
     * Draws only when inRail is 2 and DispatchHeatFeature returns at least one fence. Each fence
     * that passes shouldDraw contributes one polygon per scope that has points.
     */
    private fun drawFenceShapes() {
        if (entity == null) {
            return
        }
        if (entity.inRail != 2) {
            return
        }
        val fences = DispatchHeatFeature.getFences()
        if (fences.isNullOrEmpty()) {
            return
        }
        fencePolygons = arrayListOf()
        fences.filter {
            it.shouldDraw()
        }.forEach { fenceItem ->
            fenceItem.fenceShape.scopeList?.filter { it.points?.isNotEmpty() == true }
                ?.forEach { scope ->
                    var polygon2: Polygon2? = null
                    val list = ArrayList<T3LatLng>()
                    // Each point is destructured into its first two components, taken as latitude
                    // and longitude.
                    scope.points!!.forEach { (lat, lng) ->
                        list.add(T3LatLng(lat, lng))
                    }
                    map?.apply {
                        val polygonOptions2 = Polygon2.PolygonOptions2(list).apply {
                            fillColor = Color.parseColor("#603289FA")
                            strokeColor = Color.parseColor("#FF006FFF")
                            strokeWidth = 4f
                            zIndex = 1f
                        }
                        polygon2 = addPolygon(polygonOptions2)
                    }
                    fencePolygons?.add(polygon2!!)
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger2.infoTagged(TAG, "onDestroyView")
        clearMapOverlays()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    /**
     * The dialog is made non-cancelable on every start, so the back key does not close it. The
     * close button is the way out.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    /**
     * Sizes the window to 93% of the screen width while keeping its current height. For example,
     * 1080px gives (1080 * 0.93).toInt() = 1004px. The background is made transparent and the
     * backdrop dimmed to 0.7.
     */
    private fun setupDialogWindow() {
        val outMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(outMetrics)
        dialog?.setCancelable(false)
        dialog?.window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.7f)
            window.setLayout(
                (outMetrics.widthPixels * 0.93).toInt(),
                window.attributes.height
            )
        }
    }

    /**
     * The camera is centred on the last known location at zoom 12. With no location the camera
     * argument is null and no car marker is added. onCreate receives an empty Bundle, so no map
     * state is restored.
     */
    private fun initMap() {
        val location: Location? = T3LocationManager.currentLocation
        val cameraPosition = location?.let {
            CameraPosition2(it.latitude, it.longitude, 12f)
        }
        mapView = T3MapFactory.createMapView(binding.mapView, cameraPosition)
        mapView?.onCreate(Bundle())
        map = mapView?.getMap()
        val mapOptions = MapOptions(com.melberen.common.getContext())
        mapOptions.apply {
            isTiltEnabled = false
            isMyLocationButtonEnabled = false
            isTiltGesturesEnabled = true
            liteMode = true
        }
        map?.applyOptions(mapOptions)

        if (location != null) {
            locationMarker = map?.let {
                val markerOptions = Marker2.MarkerOptions2(
                    T3LatLng(
                        location.latitude, location.longitude
                    )
                )
                markerOptions.apply {
                    icon = BitmapFactory.decodeResource(resources, R.drawable.ic_map_icon_car)
                    zIndex = 100f
                    visible = true
                    infoWindowEnabled = false
                    // Rotates the car icon opposite to the bearing. For example, a bearing of 90
                    // gives 270.
                    rotation = 360 - location.bearing
                }
                it.addMarker(markerOptions)
            }
        }
    }

    /**
     * 自动根据tag关闭已显示的弹框后再显示
     */
    fun show(manager: FragmentManager) {
        // Any BottomSheetDialogFragment already under this tag is dismissed first, so only one
        // dialog with this tag is shown at a time.
        val foundFragment = manager.findFragmentByTag("DispatchDialog")
        if (foundFragment is BottomSheetDialogFragment) {
            foundFragment.dismissAllowingStateLoss()
        }
        super.show(manager, "DispatchDialog")
    }

    /**
     * The index is size - level clamped to 0..size-1, so higher levels pick earlier colours. With
     * 5 colours, level 1 gives index 4, level 5 gives 0, level 0 clamps to 4 and level 7 clamps to
     * 0.
     */
    private fun getHeatColor(level: Int): Int {
        val heatMapColors = SupplyDemandMapType.PRE_CAR_NUM.getHeatMapColors()
        return heatMapColors[min(
            heatMapColors.size - 1,
            max(0, heatMapColors.size - level)
        )]
    }

    private fun showRecommendArea(recommendArea: OrderRecommendArea, animate: Boolean) {
        // Recommended areas are never drawn while the driver is outside the fence.
        if (entity?.inRail == 2) {
            return
        }
        val lat = recommendArea.lat
        val lng = recommendArea.lng
        val pinPoint = T3LatLng(lat, lng)
        // Only one pin exists. It is created on the first call and moved on later calls.
        if (pinMarker == null) {
            pinMarker = map?.let {
                val markerOptions = Marker2.MarkerOptions2(pinPoint)
                markerOptions.apply {
                    icon = BitmapFactory.decodeResource(resources, R.drawable.ic_location_pin)
                    zIndex = 3f
                }
                it.addMarker(markerOptions)
            }
        } else {
            pinMarker?.setPosition(pinPoint)
        }
        // A new info window carrying this area's rate is attached on each call.
        val infoWindow = DorraTraInfoWindow(requireContext())
        infoWindow.setRate(recommendArea.rate)
        pinMarker?.setInfoWindowView(infoWindow)

        // The previous area polygon is removed before a new one may be drawn, so at most one area
        // polygon is on the map.
        map?.removePolygon(areaPolygon)
        boundsPoints.clear()
        T3LocationManager.currentLocation?.also {
            boundsPoints.add(T3LatLng(it.latitude, it.longitude))
        }
        if (recommendArea.isValid()) {
            val drawPoints = ArrayList<T3LatLng>()
            // Vertices that transformPointToT3Latlng cannot convert are skipped both for drawing
            // and for the bounds. The polygon is added only if at least one vertex converted.
            recommendArea.gridVertexes!!.forEach { point ->
                point.transformPointToT3Latlng()?.let {
                    drawPoints.add(it)
                    boundsPoints.add(it)
                }
            }
            if (drawPoints.size > 0) {
                areaPolygon = map?.let {
                    val polygonOptions2 = Polygon2.PolygonOptions2(drawPoints).apply {
                        fillColor = getHeatColor(recommendArea.gridColorLevel)
                        strokeColor = Color.WHITE
                        strokeWidth = 4f
                        zIndex = 1f
                    }
                    it.addPolygon(polygonOptions2)
                }
            }
        }
        // The top padding is larger than the other sides, so the fitted area sits lower in the map
        // view.
        val paddingLeft = AutoSizeUtils.dp2px(context, 30f)
        val paddingRight = AutoSizeUtils.dp2px(context, 30f)
        val paddingTop = AutoSizeUtils.dp2px(context, 50f)
        val paddingBottom = AutoSizeUtils.dp2px(context, 30f)
        val newLatLngZoomBounds =
            NewLatLngZoomBoundsRect(boundsPoints, paddingLeft, paddingRight, paddingTop, paddingBottom)
        // When no location is known and the area is invalid, boundsPoints is empty when it is
        // passed to the camera.
        map?.moveCamera(newLatLngZoomBounds, animate)
    }

    companion object {
        const val TAG = "DorraTraDialogFragment"

        fun newInstance(entity: DispatchDorraTraEntity): DorraTraDialogFragment {
            return DorraTraDialogFragment(entity)
        }
    }
}
