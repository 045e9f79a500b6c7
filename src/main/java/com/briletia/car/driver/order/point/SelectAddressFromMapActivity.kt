/*
 * Lets the user pick a place by moving a map whose centre is the pick point, then returns the
 * chosen nearby POI to the caller as a T3Address. setupViews builds the views and the map, and
 * initData then places the camera. The camera goes to an address passed in the intent, or else to
 * the device location once location access is allowed. After each drag settles, the map gesture
 * listener asks the presenter for nearby POIs and a reverse-geocoded address for the camera
 * target. The public reGeoAddressSuccess, searchNearbyPoiSuccess and searchNearbyPoiFailed methods
 * update the anchor label and the POI list.
 */
package com.briletia.car.driver.order.point

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.DensityUtils
import app.map.camera.NewLatLngZoom
import com.melberen.common.getContext
import com.melberen.common.utils.isFastClick
import com.briletia.base.mvp.BaseMvpActivity
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.car.driver.orderlib.R
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.T3Location
import com.briletia.driver.map.bean.search.T3PoiItem
import com.briletia.lib.common.dialog.MessageSendDialog
import com.briletia.lib.data.entity.DriverEntity
import com.briletia.lib.provider.UserInfoDataSource
import com.briletia.lib.utils.permission.PermissionType
import kotlin.math.abs
import map.overlay.MapOptions
import map.overlay.MapView3
import map.overlay.T3Map
import observer.ServiceLocator
import order.binding.ActivitySelectAddressFromMapBinding
import permission.PermissionHelper
import toast.ToastUtils

/**
 * 从地图上选择地址
 */
class SelectAddressFromMapActivity : BaseMvpActivity<SelectAddressFromMapPresenter>() {

    /**
     * Created in setupViews by T3MapFactory. Every lifecycle override forwards to it, so it must
     * be assigned during onCreate before any of them runs.
     */
    private lateinit var mapView: MapView3
    private lateinit var t3Map: T3Map
    private lateinit var binding: ActivitySelectAddressFromMapBinding
    /**
     * System scaled touch slop, set in setupViews. A move beyond it on either axis counts as a
     * drag.
     */
    private var touchSlop = 0
    private var ballAnim: Animation? = null
    private var ballAnimEnd: Animation? = null

    /**
     * 已选地址
     */
    private var selectedAddress: T3Address? = null
    /**
     * Holds the nearby POI list and the user's selectedPoi, which is what tvConfirm returns.
     */
    private var poiAdapter: SelectNearbyPoiAdapter? = null

    /**
     * The binding is inflated before setupViews because setupViews reads its views. setupViews
     * also assigns mapView and t3Map, which initData needs to move the camera.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectAddressFromMapBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setupViews(savedInstanceState)
        initData()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 290 with RESULT_OK is handled. The address is read under the same
        // extra key that tvConfirm writes, then shown in the search box, and the camera animates
        // to it.
        if (resultCode == RESULT_OK && requestCode == 290) {
            val address = data?.getSerializableExtra("intent_get_address_ok") as T3Address?
            address?.let {
                binding.tvSearchAddress.text = it.address
                moveCamera(T3LatLng(it.latitude, it.longitude))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        mapView.onRestart()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    /**
     * 逆地址解析成功
     */
    fun reGeoAddressSuccess(address: T3Address?) {
        // A null result only toasts, so the anchor label stays as the last drag left it.
        if (address != null) {
            // A null address text is shown as an empty label rather than as null.
            showAddress(address.address ?: "")
        }
        else {
            ToastUtils.show("地址解析未找到结果")
        }
    }

    /**
     * 搜索附近POI失败
     */
    fun searchNearbyPoiFailed(error: Throwable?) {
        // The error is ignored and the current list is left as it was.
        ToastUtils.show("未找到结果")
    }

    /**
     * 搜索附近POI成功
     */
    fun searchNearbyPoiSuccess(data: List<T3PoiItem>?) {
        // A null or empty result clears the adapter and swaps the result list for the default
        // layout.
        if (data.isNullOrEmpty()) {
            poiAdapter?.data?.clear()
            poiAdapter?.notifyDataSetChanged()
            binding.llDefault.visibility = View.VISIBLE
            binding.llNearbyResult.visibility = View.GONE
        }
        else {
            binding.llDefault.visibility = View.GONE
            binding.llNearbyResult.visibility = View.VISIBLE
            // Scrolls to the top first so the new list starts at its first item.
            binding.rvNearbyAddress.scrollToPosition(0)
            poiAdapter?.setNewData(data)
        }
    }

    /**
     * 清除地址
     */
    private fun clearAddress() {
        with(binding) {
            tvAnchorTitle.text = ""
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            tvAnchorTitle.visibility = View.INVISIBLE
        }
    }

    /**
     * 显示地址
     */
    private fun showAddress(title: String?) {
        with(binding) {
            tvAnchorTitle.visibility = View.VISIBLE
            tvAnchorTitle.text = title
        }
    }

    /**
     * 移动地图
     */
     fun moveCamera(latLng: T3LatLng) {
        // The zoom is fixed at 16 and true is passed, unlike the initial-position moves in
        // initData and moveToCurrentLocation, which pass false.
        val cameraUpdate = NewLatLngZoom(latLng, 16F)
        t3Map.moveCamera(cameraUpdate, true)
    }

    /**
     * 移动地图到当前定位
     */
    private fun moveToCurrentLocation() {
        // The request is asynchronous. A null location leaves the camera where it is.
        T3LocationManager.requestLocation(object : T3LocationManager.LocationListener {
            override fun onLocated(location: T3Location?) {
                if (location != null) {
                    t3Map.moveCamera(NewLatLngZoom(location.latLng, 16F), false)
                }
            }
        })
    }

    /**
     * 显示当前所在城市
     */
    private fun showCity(entity: DriverEntity?) {
        binding.tvCity.text = entity?.city
    }

    private fun initData() {
        (ServiceLocator.getDataSource("userInfo") as UserInfoDataSource?)?.also {
            it.driverLiveData?.observe(this, Observer { driverEntity ->
                showCity(
                    driverEntity
                )
            })
            // Also applies the current value directly so the city is filled in right away.
            it.driverLiveData?.value?.let { driverEntity -> showCity(driverEntity) }
        }

        // With an address extra, the map centres on it and no location permission is requested.
        // Without one, the location check runs.
        selectedAddress =
            intent.getSerializableExtra("extra_location_data") as T3Address?
        if (selectedAddress != null) {
            t3Map.moveCamera(
                NewLatLngZoom(
                    T3LatLng(
                        selectedAddress!!.latitude,
                        selectedAddress!!.longitude
                    ), 16F
                ), false
            )
        }
        else {
            checkLocationPermission()
        }
    }

    private fun checkLocationPermission() {
        try {
            // If location services are off, a dialog offering the settings screen is shown instead
            // of a permission request.
            if (!PermissionHelper.isLocationEnabled()) {
                showLocationServiceDialog()
            }
            else {
                PermissionHelper.newRequest(this)
                    .request(PermissionType.LOCATION, SelectAddressFromMapPermissionCallback(this))
            }
        } catch (e: Exception) {
            // Any exception from the permission check is printed and swallowed, so the map stays
            // at its default position.
            e.printStackTrace()
        }
    }

    private fun setupMap(savedInstanceState: Bundle?) {
        // mapView.onCreate must run before getMap.
        mapView.onCreate(savedInstanceState)
        t3Map = mapView.getMap()

        val options = MapOptions(getContext())
        options.isCompassEnabled = false
        options.isTrafficEnabled = true
        options.isMyLocationButtonEnabled = false
        options.isZoomControlsEnabled = false
        options.liteMode = true
        t3Map.applyOptions(options)

        // Scrolls the map by half the screen width horizontally and 164dp vertically. For example,
        // a 1080px-wide screen scrolls 540px across.
        t3Map.scrollBy(
            DensityUtils.screenWidth(this) / 2,
            DensityUtils.dpToPx(this, 164F)
        )

        t3Map.onMapGestureListener = object : T3Map.OnMapGestureListener {
            // Set once per drag when movement passes touchSlop and reset at the next stable event,
            // so clearAddress runs once per gesture.
            private var scrolled = false
            private var downX = 0F
            private var downY = 0F

            override fun onDown(screenX: Float, screenY: Float) {
                downX = screenX
                downY = screenY
            }

            override fun onUp(screenX: Float, screenY: Float) {
                //抬起
            }

            override fun onScroll(screenX: Float, screenY: Float) {
                //先判断手指抖动距离
                if (abs(screenX - downX) > touchSlop || abs(screenY - downY) > touchSlop) {
                    if (!scrolled) {
                        scrolled = true
                        clearAddress()
                    }
                }
            }

            override fun onSingleTap(screenX: Float, screenY: Float) {
                //单击
            }

            override fun onFling(screenX: Float, screenY: Float) {
                //快滑
            }

            override fun onLongPress(screenX: Float, screenY: Float) {
                //长按
            }

            override fun onDoubleTap(screenX: Float, screenY: Float) {
                //双击
            }

            private var firstLoad = true
            // The first stable event is skipped. Each later one searches nearby POIs and
            // reverse-geocodes the camera target, which may be null if no camera is available.
            override fun onMapStable() {
                //地图稳定，才可以拿到点
                if (!firstLoad) {
                    presenter.searchNearbyPoi(t3Map.camera?.target)
                    presenter.reGeocode(t3Map.camera?.target)
                    if (scrolled) {
                        scrolled = false
                    }
                }
                firstLoad = false
            }
        }
    }

    private fun onSettingsConfirm(it: String?) {
        // The dialog's argument is ignored. Confirming opens the system location settings.
        PermissionHelper.openLocationSettings(this)
    }

    private fun showLocationServiceDialog() {
        MessageSendDialog.Builder(this)
            .setCancelable(true)
            .setTitle(getString(R.string.location_service_dlg_title))
            .setContent(getString(R.string.location_service_dlg_msg))
            .setLeftText(getString(R.string.cancel))
            .setRightText(getString(R.string.setting))
            .setConfirmListener { onSettingsConfirm(it) }
            .show()
    }

    private fun setupViews(savedInstanceState: Bundle?) {

        touchSlop = ViewConfiguration.get(this).scaledTouchSlop

        ballAnim = AnimationUtils.loadAnimation(this, R.anim.map_search_ball_anim)
        ballAnimEnd = AnimationUtils.loadAnimation(this, R.anim.map_search_ball_anim2)
        // The end animation's duration is forced to 300ms, whatever its resource says.
        ballAnimEnd?.duration = 300L
        binding.tvCancel.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // Cancel reports RESULT_OK with no data Intent, so the caller receives OK with null
            // data. Back, below, sets no result.
            setResult(RESULT_OK)
            finish()
        }

        binding.ivBack.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            finish()
        }

        //返回选中的地址
        binding.tvConfirm.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // Only a POI tapped in the list can be returned. Otherwise a toast asks the user to
            // choose one.
            val adapterSelectedData: T3PoiItem? = poiAdapter?.selectedPoi
            if (adapterSelectedData != null) {
                val data = Intent()
                // Converted with SelectAddressActivity.poiToAddress and stored under the key
                // onActivityResult also reads.
                data.putExtra(
                    "intent_get_address_ok",
                    SelectAddressActivity.poiToAddress(adapterSelectedData)
                )
                setResult(RESULT_OK, data)
                finish()
            }
            else ToastUtils.show("您未选择目的地")
        }

        binding.tvSearchAddress.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // Opens the text search, prefilled with the current search-box text.
            SelectAddressActivity.startActivity(
                this,
                1,
                binding.tvSearchAddress.text.toString()
            )
        }

        poiAdapter = SelectNearbyPoiAdapter(emptyList())
        binding.rvNearbyAddress.adapter = poiAdapter
        binding.rvNearbyAddress.layoutManager = LinearLayoutManager(this)
        // A tap marks that POI as selected and redraws the whole list to move the highlight. If
        // the POI has an entrance location, the camera animates there.
        poiAdapter?.setOnItemClickListener { adapter, view, position ->
            poiAdapter?.selectedPoi = poiAdapter?.data?.get(position)
            poiAdapter?.notifyDataSetChanged()
            if (poiAdapter?.selectedPoi?.entranceLocation != null) {
                t3Map.moveCamera(
                    NewLatLngZoom(
                        poiAdapter?.selectedPoi?.entranceLocation!!,
                        16F
                    ), true
                )
            }

        }

        // The map is built inside the stub view, then configured. This must finish before initData
        // uses t3Map.
        mapView = T3MapFactory.createMapView(binding.stubMap, null)
        setupMap(savedInstanceState)
    }

    /**
     * A static entry point that takes the activity instance and moves its camera to the device
     * location.
     */
    companion object {
        /**
         * Location granted: the camera goes to the device location.
         */
        @JvmStatic
        fun onLocationPermissionGranted(activity: SelectAddressFromMapActivity) {
            activity.moveToCurrentLocation()
        }
    }
}
