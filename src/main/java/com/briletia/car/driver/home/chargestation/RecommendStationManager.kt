/*
 * Gets the driver's location, posts it to the station reminder endpoint, and shows a recommended
 * station dialog or an automatic charge coupon reminder from the result; a separate coupon
 * endpoint feeds a coupon list dialog. Each dialog is hosted by the activity's
 * supportFragmentManager when an activity was given, otherwise by the parent fragment's
 * childFragmentManager. Every request carries requestTag, and the three dialog fields hold the
 * latest instance of each dialog so that cancelDialogs can dismiss them.
 */
package com.briletia.car.driver.home.chargestation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.BaseApplication
import app.common.Logger2
import app.tracking.EventTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.NetMethod
import com.briletia.car.driver.home.chargestation.entity.IndexChargeCouponResp
import com.briletia.car.driver.home.chargestation.entity.RecommendStationResp
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.driver.map.bean.T3Location
import com.briletia.lib.network.NetCallback
import com.briletia.lib.route.IWorkOnOffRouteService
import com.briletia.t3_tracking_report.TrackingReporter
import io.reactivex.functions.Consumer
import api.ApiUrls

/**
 * 充电站弹框管理
 */
class RecommendStationManager {

    /**
     * Tag put on every request this manager enqueues, and also passed to NetProvider in
     * cancelDialogs.
     */
    private val requestTag = (-1513136235).toString()
    /**
     * 充电站推荐弹框
     */
    var driverStationDialog : RecommendDriverStationDialogFragment? = null
    /**
     * 充电折扣列表
     */
    private var couponDialog: ChargeCouponDialog? = null
    /**
     * 充电折扣自动弹框
     */
    private var chargeCouponReminderDialog: ChargeCouponReminderDialogFragment? = null

    private var activity: FragmentActivity? = null
    private var parentFragment: Fragment? = null

    /**
     * Each constructor sets only one host. The show steps try activity first and fall back to
     * parentFragment, so with both null the dialog is built but never shown.
     */
    constructor(activity: FragmentActivity?) {
        this.activity = activity
    }

    constructor(parentFragment: Fragment?) {
        this.parentFragment = parentFragment
    }

    fun cancelDialogs() {
        NetProvider.instance.startRequests(requestTag)

        // Only visible dialogs are dismissed; dismissAllowingStateLoss avoids the exception a
        // plain dismiss throws after the host has saved its state.
        driverStationDialog?.apply {
            if (isVisible) dismissAllowingStateLoss()
        }

        couponDialog?.apply {
            if (isVisible) dismissAllowingStateLoss()
        }

        chargeCouponReminderDialog?.apply {
            if (this.isVisible) dismissAllowingStateLoss()
        }
    }

    /**
     * Uses the default reminder type, so this sends reminderType 1.
     */
    fun fetchRecommendStation() {
        fetchStationReminder(consumer = Consumer {
            onRecommendStationResult(it)
        })
    }

    /**
     * Sends reminderType 2. noResultConsumer runs whenever the result is null: no location, a
     * network error, a non-200 code or an empty body.
     */
    fun fetchChargeCouponReminder(noResultConsumer: (() -> Unit)? = null) {
        fetchStationReminder(2, consumer = Consumer { onChargeCouponReminderResult(noResultConsumer, it) })
    }

    /**
     * The consumer can receive null even though its type argument is non-null, both when no
     * location is found and from StationReminderCallback on failure, so every consumer must handle
     * null.
     */
    fun fetchStationReminder(requestType: Int? = null, consumer: Consumer<RecommendStationResp>) {

        T3LocationManager.requestLocation(object : T3LocationManager.LocationListener {
            override fun onLocated(location: T3Location?) {
                location?.let {
                    val map = ModelNetMap(ApiUrls.getHost() + "charge/v1/driver/station/reminder", requestTag, NetMethod.POST)

                    map.put("lat", it.latitude)
                    map.put("lng", it.longitude)
                    // A null requestType falls back to 1. For example, fetchRecommendStation sends
                    // 1 and fetchChargeCouponReminder sends 2.
                    map.put("reminderType", requestType ?: 1)

                    NetProvider.instance.enqueueMap(map, StationReminderCallback(consumer))
                } ?: kotlin.run {
                    // Without a location no request is sent, and the consumer gets null at once,
                    // the same as after a failed request.
                    Logger2.errorTagged("RecommendStationManager", "location is null")
                    consumer.accept(null)
                }
            }
        })
    }

    private fun onChargeCouponReminderResult(noResultConsumer: (() -> Unit)?, result: RecommendStationResp?) {
        result?.let {
            TrackingReporter.reportLog("OFFLINE_CHECK", "下线检查，下线成功，充电桩提醒弹框")
            // This overwrites any earlier reminder dialog reference, so cancelDialogs can dismiss
            // only the newest one.
            chargeCouponReminderDialog = ChargeCouponReminderDialogFragment.newInstance(it)

            // Unlike onRecommendStationResult, dismissing this dialog does not refresh the work
            // state.
            chargeCouponReminderDialog?.setDismissCallback {
                //自动弹出，不调用下线逻辑
            }

            activity?.let {
                chargeCouponReminderDialog?.show(it.supportFragmentManager, "couponReminderDialog")
            } ?: kotlin.run {
                parentFragment?.let {
                    chargeCouponReminderDialog?.show(it.childFragmentManager, "couponReminderDialog")
                }
            }

            //充电折扣自动弹框展示
            EventTracker.trackEvent("B_109901400202301")

        } ?: run { noResultConsumer?.invoke() }
    }

    /**
     * A null result shows nothing and calls nothing back. The caller gets no signal that no dialog
     * was shown.
     */
    private fun onRecommendStationResult(result: RecommendStationResp?) {
        result?.let {
            driverStationDialog = RecommendDriverStationDialogFragment.newInstance(it)
            // When the dialog closes and the driver is online, the work state is refreshed through
            // the routed service. The safe call skips this if no service is found.
            driverStationDialog?.dismissCallback = {
                if (BaseApplication.isOnline()) {
                    ARouter.getInstance().navigation(IWorkOnOffRouteService::class.java)?.refreshWorkState()
                }
            }

            // The dialog is tracked only when a host exists, right before it is shown.
            activity?.let {
                EventTracker.trackDialog("充电提醒弹窗")
                driverStationDialog?.showFromActivity(it)
            } ?: kotlin.run {
                parentFragment?.let {
                    EventTracker.trackDialog("充电提醒弹窗")
                    driverStationDialog?.showFromFragment(it)
                }
            }
        }
    }

    /**
     * The coupon list appears only when the response has code 200, the body is non-null and
     * couponInfos is non-empty. Every other outcome shows nothing.
     */
    fun fetchCouponDialog() {

        fun onCouponSuccess(data: IndexChargeCouponResp?) {
            data?.let {

                if(!it.couponInfos.isNullOrEmpty()) {
                    couponDialog = ChargeCouponDialog.newInstance(it)
                    activity?.let { couponDialog?.show(it.supportFragmentManager, "couponDialog") }
                        ?: kotlin.run { parentFragment?.let { couponDialog?.show(it.childFragmentManager, "couponDialog") } }
                    EventTracker.trackEvent("B_109901400202201")
                }
            }
        }

        requestCouponReminder(object : NetCallback<IndexChargeCouponResp>() {
            override fun onSuccess(requestId: String?, code: Int, data: IndexChargeCouponResp?, message: String?) {
                if (200 == code && data != null) {
                    onCouponSuccess(data)
                }
            }

            // Errors are ignored, so a failed request simply shows no dialog.
            override fun onError(requestId: String?, code: Int, message: String?) {
            }
        })

    }

    /**
     * Unlike the station reminder, this request sends no location and names no NetMethod, so
     * ModelNetMap's default method applies.
     */
    fun requestCouponReminder(callback: NetCallback<IndexChargeCouponResp>) {

        val map = ModelNetMap(ApiUrls.getHost() + "charge/v1/driver/coupon/reminder", requestTag)
        NetProvider.instance.enqueueMap(map, CouponReminderCallback(callback))
    }

}
