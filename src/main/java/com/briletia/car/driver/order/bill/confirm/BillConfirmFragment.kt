package com.briletia.car.driver.order.bill.confirm

import app.common.AppManager
import app.common.Logger2
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.mapbiz.DriverSyncManager
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.order.route.OrderRouteActivity
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import com.briletia.lib.data.entity.ConfirmBrivoLixEntity
import com.briletia.lib.data.entity.ReportOrderEntity
import com.briletia.lib.event.WorkEvent
import com.briletia.lib.route.IAudioRouteService
import com.briletia.t3_tracking_report.TrackingReporter
import toast.ToastUtils
import app.order.TrackOrderUtils
import org.greenrobot.eventbus.EventBus
import analytics.AnalyticsTracker
import app.tracking.EventTracker

/**
 * Order bill confirmation fragment.
 *
 * Extends [BillConfirmBaseFragment] with the confirm logic, including the
 * advance-duty flow for cash and online orders.
 */
class BillConfirmFragment : BillConfirmBaseFragment() {

    /**
     * Factory for creating [BillConfirmFragment] instances.
     */
    companion object Factory {

        /** Flag read in [onResume] to refresh the fare display. */
        private var needRefresh = false

        /**
         * Creates an instance with [orderUuid] and [orderTimeType].
         */
        @JvmStatic
        fun createWithTypeTime(
            orderUuid: String?,
            orderTimeType: Int,
        ): BillConfirmFragment {
            val fragment = BillConfirmFragment()
            val args = Bundle()
            args.putString("orderUuid", orderUuid)
            args.putInt("order_key_type_time", orderTimeType)
            fragment.arguments = args
            return fragment
        }

        /**
         * Creates an instance for carpool orders.
         *
         * In addition to [orderUuid], the bundle carries two carpool-specific
         * flags:
         *
         * @param orderUuid order identifier
         * @param newCarpoolOrder whether this is a new carpool order
         *        (`key_new_carpool_order`)
         * @param hasRelayOrder whether the route contains a relay order
         *        (`key_has_relay_order`)
         * @return a new [BillConfirmFragment] with the given arguments
         */
        @JvmStatic
        fun createForCarpool(
            orderUuid: String?,
            newCarpoolOrder: Boolean,
            hasRelayOrder: Boolean,
        ): BillConfirmFragment {
            val fragment = BillConfirmFragment()
            val args = Bundle()
            args.putString("orderUuid", orderUuid)
            args.putBoolean("key_new_carpool_order", newCarpoolOrder)
            args.putBoolean("key_has_relay_order", hasRelayOrder)
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets the static "need refresh" flag.
         *
         * When set to true, [BillConfirmFragment.onResume] refreshes the
         * fare display.
         *
         * @param needRefresh true to trigger a fare refresh on next resume
         */
        fun setNeedRefreshFlag(needRefresh: Boolean) {
            this.needRefresh = needRefresh
        }

        /**
         * Queries the static "need refresh" flag.
         *
         * @return true if the fragment should refresh fare data on resume
         */
        val isNeedRefresh: Boolean
            get() = needRefresh
    }

    fun goToHomePage() {
        Logger2.infoTagged("<ORDER>BillConfirmFragment", "goHomePage")
        // The order state is reported before sync and audio are shut down. The activity is
        // finished last, and only if the fragment is still attached.
        reportOrderState()
        DriverSyncManager.destroyAll()
        val nav = ARouter.getInstance().navigation(
            IAudioRouteService::class.java
        )
        nav.stopAudio(false)

        val WORK_EXIT = 1001
        EventBus.getDefault().post(WorkEvent(WORK_EXIT))
        if (activity != null) {
            AppManager.getInstance().finishActivity(activity)
        }
    }

    fun onAdvanceDutyResult(
        advanceDutyResult: NewAdvanceDutyEntity?,
        tradeByCash: Boolean
    ) {
        // The countdown is cancelled before any branch, whether or not a duty result arrived.
        cancelCountdown()
        if (advanceDutyResult != null) {
            TrackingReporter.report(
                "TRIP_CONFIRM_FARE",
                "事前判责查询成功，命中判责",
                orderUuid,
                "AdvanceDutySuccess",
                mapOf(
                    "hitDuty" to true,
                    "event" to "AdvanceDutySuccess"
                )
            )
            // A non-null result goes to the host activity, which must be an OrderRouteActivity or
            // the cast throws.
            if (activity != null) {
                (activity as OrderRouteActivity).onGetAdvanceDutyResult(
                    advanceDutyResult,
                    tradeByCash
                )
            }
        } else if (tradeByCash) {
            // With no duty hit, cash orders submit the cash fare and online orders request fare
            // confirmation without clearing.
            submitCashFare()
        } else {
            resetFareState(false)
        }
    }

    fun reportFeeDetail() {
        // Each ext value joins its fields with "-". For example, ext2 reads "true-12.0-true" for
        // the highway flag, fee and item visibility, and null entity fields print as "null".
        EventTracker.event("B_ConfirmFeeDetail", "ext0", orderUuid)
            .put(
                "ext1",
                "${brivoLixEntity?.configs?.presetAdditionalFare}-${brivoLixEntity?.fareItems?.additionalFare}"
            )
            .put(
                "ext2",
                "${brivoLixEntity?.configs?.highwayFlag}-$highwayBridgeFee-${binding.itemPayHighwayBridgeFare.visibility == View.VISIBLE}"
            )
            .put(
                "ext3",
                "${brivoLixEntity?.configs?.parkingFareFlag}-$parkingFee-${binding.itemPayParkingFare.visibility == View.VISIBLE}"
            )
            .put("ext4", "driver_no_duty").report()

    }

    fun reportOrderState() {
        // Only orderTimeType 2 uploads a new order state; other types report nothing here.
        if (orderTimeType == 2) {
            //再调整一下订单状态 上报新的订单状态方法
            presenter.reportOrder(
                ReportOrderEntity(
                    2, 6
                )
            )
        }
    }

    override fun onSelectionChanged(code: Int, payType: Int) {
        EventTracker.event("B_ConfirmOrderCostFailed", "ext0", orderUuid)
            .put("ext1", payType.toString())
            .put("ext2", code.toString())
            .report()
        // 20003、20009 直接回到首页，其余错误重新查询费用
        if (code != 20003 && code != 20009) {
            // Tracking is reported first for every code. Only 20003 and 20009 leave for the home
            // page; any other code re-queries the fare.
            refreshFareDisplay()
            return
        }
        goToHomePage()
    }

    override fun onCashDialogDismiss() {
        // The ride fee check applies only while the ride fee layout is visible. Empty or
        // non-positive input blocks confirmation and resets the slider so it can be slid again.
        if (binding.llInputDetail.visibility == View.VISIBLE && (TextUtils.isEmpty(binding.etInputFare.text.toString())
                    || binding.etInputFare.text.toString().toDouble() <= 0.0)
        ) {
            ToastUtils.show("行程费用金额必须大于0")
            binding.slideView.reset()
            return
        }
        Logger2.infoTagged("<ORDER>BillConfirmFragment", "slide confirm order fare online")
        TrackingReporter.report(
            "TRIP_CONFIRM_FARE",
            "点击确认费用按钮，退出费用确认页，进入事前判责流程",
            orderUuid
        )
        // Both paths trade online with tradeByCash false; when a confirm tip is needed, the trade
        // waits for the tip's callback.
        if (needsHighwayWarning()) {
            showHighwayFeeWarning {
                tradeFare(false)
            }
        } else {
            tradeFare(false)
        }
    }

    override fun finishPage() {
        Logger2.infoTagged("<ORDER>BillConfirmFragment", "recover")
        reportFeeDetail()
        DriverSyncManager.destroyAll()
        // With a relay order, the page queries the relay order instead of going home.
        if (hasRelayOrder) {
            presenter.checkOrderStatus()
        } else {
            goToHomePage()
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.setCurrentPage("")
    }

    override fun onResume() {
        super.onResume()
        // needRefresh lives in the companion, so every instance shares it. Clearing it before
        // refreshing means one setNeedRefreshFlag(true) triggers a single refresh.
        if (needRefresh) {
            needRefresh = false
            binding.itemPayParkingFare.refresh()
            // 查询最新显示信息
            refreshFareDisplay()
        }
        AnalyticsTracker.setCurrentPage("order_confirm_fare")
    }

    /**
     * Requests the fare confirmation from the presenter and reports the
     * `B_DriverConfirmFee` tracking event.
     *
     * @param isClear forwarded to the presenter request
     */
    override fun resetFareState(isClear: Boolean) {
        presenter.showFareDetail(
            orderUuid, false, isClear, brivoLix, highwayBridgeFee, parkingFee, otherFee, reliefFee
        )
        orderUuid.let {
            TrackOrderUtils.trackEvent("B_DriverConfirmFee", it, "", 1)
        }
    }

    /**
     * Handles the confirmed fare data from the server.
     *
     * If an extra fee was added and [clearFee] is false, the surcharge is
     * announced via text-to-speech. Afterwards [finishPage] is called.
     *
     * @param data the confirmed fare data from the server
     * @param clearFee whether the fee was cleared
     */
    public override fun showFare(
        data: ConfirmBrivoLixEntity?, clearFee: Boolean,
    ) {
        // This must be set before finishPage, which reads it to choose between the relay query and
        // the home page. Null data or an empty delayRouteId gives false.
        hasRelayOrder = !data?.delayRouteId.isNullOrEmpty()
        // The surcharge is announced only when extraFee is positive and the fee was not cleared.
        if (data != null && data.extraFee > 0 && !clearFee) {
            T3TTSManager.speakWithPlaceholders(TTSVoiceCode.COST_SURCHARGE.code, "已添加%s元附加费", null, data.extraFee.toString())
        }

        finishPage()
    }

    override fun tradeFare(tradeByCash: Boolean) {
        presenter.queryAdvanceDuty(
            orderUuid, brivoLix, highwayBridgeFee, parkingFee, otherFee, reliefFee, tradeByCash
        )
    }
}
