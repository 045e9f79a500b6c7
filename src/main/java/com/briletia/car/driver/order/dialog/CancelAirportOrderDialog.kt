/*
 * Shows a confirmation that cannot be dismissed by back press or outside touch before a driver
 * cancels an airport order, with a subtitle chosen from the driver's liability code in a
 * DriverCancelCheckEntity. showDialog is the entry point: it stores the confirm callback on a new
 * instance, puts the entity into the arguments bundle under "DriverCancelEntity" and shows the
 * dialog. initView then reads the entity back from that bundle and binds the buttons. Each click
 * goes through a static companion handler that skips fast repeat clicks and still reports the
 * click to the analytics helper.
 */
package com.briletia.car.driver.order.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.api.BaseApplication
import app.common.TextSpanUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import order.binding.CancelAirportOrderBinding
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import com.briletia.lib.data.entity.DriverCancelCheckEntity
import app.tracking.EventTracker
import api.ApiUrls

class CancelAirportOrderDialog :
    BaseBindingDialogFragment<CancelAirportOrderBinding>() {

    /**
     * Set by showDialog and invoked by the confirm handler before the dialog is dismissed; it is
     * held in this field, not in the arguments bundle, and when null, confirm only dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_cancel_airport_order
    }

    override fun initView() {
        // Back press and outside touches do not close the dialog, so it closes only through its
        // buttons or the missing-entity path below.
        isCancelable = false
        val driverEntity =
            arguments?.getSerializable("DriverCancelEntity") as? DriverCancelCheckEntity
        // Without the entity, the dialog closes at once and no click listeners are bound.
        driverEntity ?: kotlin.run {
            dismiss()
            return
        }

        val driverDuty = driverEntity.driverDuty
        // driverDuty picks the subtitle: 1 shows a penalty together with the minutes before or
        // past the departure time, 2 and 0 show fixed texts, and any other value hides the
        // subtitle.
        when (driverDuty) {
            1 -> { //有责任
                // A null departTime counts as 0, which makes timeDiff positive and selects the
                // past-time text.
                val departTime = driverEntity.departTime ?: 0L
                val nowTime = System.currentTimeMillis()
                val timeDiff = nowTime - departTime
                // Minutes are truncated from the absolute difference, so 150,000 ms gives 2
                // minutes and 59,999 ms in either direction gives 0.
                val timeInMinutes = Math.abs(timeDiff) / (1000 * 60)

                // A positive difference means the departure time has passed; zero or negative
                // means it is still ahead.
                val prefixText = if (timeDiff > 0) {
                    // 超过用车时间的情况
                    "超过用车时间${timeInMinutes}分钟，如您取消订单平台将收取违约金${driverEntity.cancelAmount}元"
                } else {
                    // 距离用车时间还有的情况
                    "距离用车时间还有${timeInMinutes}分钟，如您取消订单平台将收取违约金${driverEntity.cancelAmount}元"
                }

                binding.tvSubtitle.text = prefixText
                // The keyword is built with the same cancelAmount formatting as the sentence above
                // so that it matches a substring of that sentence.
                TextSpanUtils.setKeywordsColor(
                    binding.tvSubtitle,
                    arrayListOf("收取违约金${driverEntity.cancelAmount}元"),
                    Color.parseColor("#FFB155")
                )
            }

            2 -> { // 无责任
                binding.tvSubtitle.text = "因航班变动，用车时间已调整，您可无责取消订单"
            }

            0 -> {
                binding.tvSubtitle.text =
                    "您已满足无责取消条件，如您取消将获取${driverEntity.driverCompensationAmount}元赔付"
            }

            else -> {
                binding.tvSubtitle.visibility = View.GONE
            }
        }

        // The handlers are static companion functions that take the dialog explicitly and are
        // annotated for analytics instrumentation.
        binding.btnCancel.setOnClickListener {
            onCancelButtonClick(this, it)
        }
        binding.btnConfirm.setOnClickListener {
            onConfirmButtonClick(this, it)
        }
        binding.tvCancelRule.setOnClickListener {
            onRuleClick(it)
        }
    }

    override fun createBinding(view: View): CancelAirportOrderBinding {
        return CancelAirportOrderBinding.bind(view)
    }

    companion object {
        @JvmStatic
        @SensorsDataInstrumented
        private fun onCancelButtonClick(dialog: CancelAirportOrderDialog, view: View) {
            // A fast repeat click does nothing, but the click is still reported to analytics
            // below.
            if (!isFastClick(view)) {
                dialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onConfirmButtonClick(dialog: CancelAirportOrderDialog, view: View) {
            if (!isFastClick(view)) {
                // The callback runs before dismiss, while the dialog is still attached.
                dialog.onConfirm?.invoke()
                EventTracker.trackEvent("B_109901700000302")
                dialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onRuleClick(v: View) {
            if (!isFastClick(v)) {
                // The rule page URL carries the current driver's city code as a query parameter.
                val cityCode = BaseApplication.getBaseApp().appComponent.userRepository().driverEntity?.cityCode
                val url =
                    ApiUrls.passengerWebUrl() + "passenger-app/#/aircraft_cancel_rule?cityCode=" + cityCode + "&strategicParty=1"
                // Opens the page through the "/web/common" route, which receives the URL under
                // common_key_url.
                ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", url).navigation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * 展示dialog的静态方法
         * @param activity FragmentActivity 表示展示dialog的activity
         * @param driverCancelEntity DriverCancelCheckEntity dialog请求参数
         * @param onConfirmListener Function0<Unit> dialog确认回调
         */
        @JvmStatic
        fun showDialog(
            activity: FragmentActivity?,
            driverCancelEntity: DriverCancelCheckEntity?,
            onConfirmListener: () -> Unit
        ) {
            // Returns quietly when the activity or the entity is missing, or when the activity is
            // finishing or destroyed, so no dialog is created in those cases.
            activity ?: return
            driverCancelEntity ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            val cancelAirportOrderDialog = CancelAirportOrderDialog()
            cancelAirportOrderDialog.onConfirm = onConfirmListener
            val bundle = Bundle()
            bundle.putSerializable("DriverCancelEntity", driverCancelEntity)
            cancelAirportOrderDialog.arguments = bundle
            cancelAirportOrderDialog.showFromActivity(activity)
        }
    }
}
