/*
 * Shows a charging reminder dialog built from the RecommendStationResp that newInstance stores in
 * the arguments. It highlights part of the title and fills up to two station views. A navigation
 * click on a station opens a confirm sheet, which calls launchNavigation, and that launches the
 * navigation screen through naviLauncher and NaviResultContract. When that screen returns, the
 * returned end point is compared with the current location; if they are under 100 apart, a
 * ChargeScanDialogFragment is shown. This dialog closes after every navigation result.
 * naviLauncher is registered in onCreate, so it exists before any click in initView can launch it.
 */
package com.briletia.car.driver.home.chargestation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.common.EmptyUtils
import app.common.ImageLoadUtil
import app.common.Logger2
import com.briletia.lib.utils.SpanUtil
import app.deeplink.OuterLinkRouter
import app.tracking.EventTracker
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.chargestation.entity.RecommendStationResp
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import toast.ToastUtils
import map.navi2.GeoUtils
import app.api.BaseApplication
import ui.binding.FragmentResidueBatteryRemindBinding
import ui.dialog.CounterBottomSheetDialog

class RecommendDriverStationDialogFragment : BaseBindingDialogFragment<FragmentResidueBatteryRemindBinding>() {

    /**
     * If the argument is missing, this stays null, the texts become null and no station view is
     * bound.
     */
    private var stationResp:RecommendStationResp? = null
    private var naviLauncher: ActivityResultLauncher<T3LatLng>? = null

    /**
     * Only the online confirm sheet invokes this, from its right button and its dismiss listener;
     * the left button and the offline sheet never do.
     */
    var dismissCallback:(()-> Unit)? = null

    override fun getLayoutResId(): Int = R.layout.fragment_residue_battery_remind

    override fun initView() {
        // This key must match the one written in newInstance.
        stationResp = arguments?.getParcelable("recommend_driver_station")
        binding.tvTitle.text = stationResp?.title
        if (!EmptyUtils.isEmptyString(stationResp?.title)){
            if (!EmptyUtils.isEmptyString(stationResp?.replaceTitleText)){
                // Example: for the title "Nearby station 3km" and replaceTitleText "3km", indexOf
                // gives 15, so characters 15 to 18 get the colour; only the first occurrence is
                // coloured.
                if (stationResp?.title?.contains(stationResp?.replaceTitleText!!)?:false){
                    // 计算基础偏移量
                    val baseOffset: Int = if (stationResp == null || stationResp?.title == null)
                        0
                    else stationResp?.title?.indexOf(stationResp?.replaceTitleText!!)?:0
                    if(baseOffset > -1) {
                        binding.tvTitle.text = SpanUtil.colorSpanOfString(stationResp?.title, baseOffset, baseOffset + (stationResp?.replaceTitleText?.length ?: 0), Color.parseColor("#FF4A5C"))
                    }
                }
            }
        }
        binding.tvMore.text = stationResp?.moreTitle
        binding.ivClose.setOnClickListener {
            if (isFastClick(it)){
                return@setOnClickListener
            }
            EventTracker.INSTANCE.trackClick("充电提醒弹窗关闭")
            dismissAllowingStateLoss()
        }
        stationResp?.iconUrl?.let {
            ImageLoadUtil.loadUrlImage(activity, it,binding.ivTitleIcon )
        }
        binding.tvMore.setOnClickListener {
            if (isFastClick(it)){
                return@setOnClickListener
            }
            Logger2.info("moreAction is ${stationResp?.moreAction}")
            // A null or empty moreAction skips routing, but the click is still tracked and the
            // dialog still closes.
            if (!TextUtils.isEmpty(stationResp?.moreAction)){
                OuterLinkRouter.routeUri(Uri.parse(stationResp?.moreAction))
            }
            EventTracker.INSTANCE.trackClick("充电提醒弹窗更多")
            dismissAllowingStateLoss()
        }

        val stations = stationResp?.stations
        // A null list counts as size 0; the first station goes in the top view and the second in
        // the bottom one, and any later entries are not shown.
        if (stations?.size?:0 > 0){
            binding.viewStationTop.visibility = View.VISIBLE
            binding.viewStationTop.bind(stationResp?.stations!![0])
            // 设置导航点击监听
            binding.viewStationTop.clickNaviListener = { data: ChargeStationEntity? ->
                showNavigateConfirm(data)
                true
            }
        }

        val stations1 = stationResp?.stations
        if (stations1?.size?:0 > 1){
            binding.viewStationBottom.visibility = View.VISIBLE
            binding.viewStationBottom.bind(stationResp?.stations!![1])
            // 设置导航点击监听
            binding.viewStationBottom.clickNaviListener = { data: ChargeStationEntity? ->
                showNavigateConfirm(data)
                true
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result callback receives the end point only on RESULT_OK (see parseResult). A null
        // result or a missing location skips the scan dialog, but the dismiss below still runs.
        naviLauncher = registerForActivityResult(NaviResultContract()) {
            val currentLocation = T3LocationManager.currentLocation
            if (currentLocation != null){
                it?.let{ endPos->
                    currentLocation.latLng?.let{ currentPos ->
                        if (GeoUtils.calculateDistance(endPos,currentPos)<100){
                            val  scanFragment = ChargeScanDialogFragment()
                            // The scan dialog goes on the activity's fragment manager, so it
                            // outlives this dialog, which is dismissed right after.
                            this.getActivity()?.let { parentActivity ->
                                val data = Bundle()
                                data.putString(ChargeScanDialogFragment.SCAN_SOURCE_KEY, "charge_remind")
                                scanFragment.arguments = data
                                scanFragment.show(
                                    parentActivity.supportFragmentManager,
                                    "ChargeScanDialogFragment"
                                )
                            }
                            EventTracker.INSTANCE.trackClick("充电提醒扫码弹窗")
                        }
                    }
                }
            }
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        naviLauncher?.unregister()
    }

    override fun createBinding(view: View): FragmentResidueBatteryRemindBinding {
        return FragmentResidueBatteryRemindBinding.bind(view)
    }

    /**
     * 开始导航
     */
    private fun launchNavigation(data: ChargeStationEntity?) {
        // A missing station or coordinate becomes -1.0, which fails the check below, so the toast
        // shows instead of a launch.
        val lat: Double = if (data == null || data.stationLat == null) {
            -1.0
        } else {
            data.stationLat!!
        }
        val lng: Double = if (data == null || data.stationLng == null) {
            -1.0
        } else {
            data.stationLng!!
        }
        if (lat >= 0 && lng >= 0) {
            // The launch is skipped while naviLauncher is still null; the point becomes the
            // "naviEndPoint" extra in createIntent.
            naviLauncher?.launch(T3LatLng(lat, lng))
        } else {
            ToastUtils.showToast("网络异常")
        }
    }

    /**
     * 导航弹窗
     */
    private fun showNavigateConfirm(station:ChargeStationEntity?) {
        activity?.let {activity ->
            if (BaseApplication.isOnline()){
                CounterBottomSheetDialog.Builder(activity)
                    .setContent("您即将导航至该充电站")
                    .setContentTextColor(resources.getColor(R.color.color_1d2232))
                    .setRightCountDown(true)
                    .setCounter(5)
                    .setShowCloseIcon(true)
                    .setRightBtnText("下线并前往")
                    .setLeftBtnText("直接前往")
                    .setLeftCallBack {
                        launchNavigation(station)
                    }
                    .setRightCallBack {
                        launchNavigation(station)
                        dismissCallback?.invoke()
                    }
                    .setDismissListener{
                        launchNavigation(station)
                        dismissCallback?.invoke()
                    }
                    .build()
            }else{
                CounterBottomSheetDialog.Builder(activity)
                    .setContent("您即将导航至该充电站")
                    .setContentTextColor(resources.getColor(R.color.color_1d2232))
                    .setLeftBtnText("直接前往")
                    .setShowCloseIcon(true)
                    .setLeftCallBack {
                        launchNavigation(station)
                    }
                    .build()
            }
        }

       // This event is reported on every call, even when there is no activity and no sheet is
       // shown. ext0 joins the ids with "_", e.g. stationId 12 and operatorId 7 give "12_7", and a
       // null station gives "null_null".
       EventTracker.INSTANCE.event(
               "B_DriverPlatformIconClick",
               "button_name",
               "充电提醒弹窗导航")
               .put("ext0", "${station?.stationId}_${station?.operatorId}")
               .put("ext1", station?.tagsExt)
               .report()
    }

    companion object {
        fun newInstance(resp: RecommendStationResp): RecommendDriverStationDialogFragment {
            val dialog = RecommendDriverStationDialogFragment()
            val args = Bundle()
            // initView reads the response back with this same key.
            args.putParcelable("recommend_driver_station",resp)
            dialog.arguments =args
            return dialog
        }
    }


    class NaviResultContract : ActivityResultContract<T3LatLng, T3LatLng?>() {
        override fun createIntent(context: Context, input: T3LatLng): Intent {
            // need_result asks the navigation screen to return its end point, which parseResult
            // reads from the same "naviEndPoint" key.
            val postcard =
                ARouter.getInstance().build("/navi/normal")
                    .withParcelable("naviEndPoint", input).withBoolean("need_result", true)
            // Completion resolves the route, filling postcard.destination and its extras so an
            // explicit Intent can be built from them.
            LogisticsCenter.completion(postcard)
            val intent = Intent(context, postcard.destination)
            intent.putExtras(postcard.extras)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): T3LatLng? {
            // Any result code other than RESULT_OK maps to null, so a cancelled navigation never
            // opens the scan dialog.
            return if (Activity.RESULT_OK == resultCode) {
                intent?.getParcelableExtra("naviEndPoint")
            } else {
                null
            }
        }

    }

}
