/*
 * Asks the driver to confirm grabbing a scheduled order, showing the minutes until departure, bold
 * liability notes and the fare that will be frozen. The companion show() passes the order through
 * the fragment arguments, which the framework restores on recreation, while the confirm callback
 * is only a field on the instance. Cancel logs a tracking entry and closes. Confirm runs the
 * callback first, then logs two events and closes. A cancel-rule link opens a web page through the
 * ARouter route for web content.
 */
package com.briletia.car.driver.order.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import api.ApiUrls
import app.api.BaseApplication
import order.binding.GrabOrderConfirmDialogBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import com.briletia.lib.data.push.OrderDetailPushEntity
import com.briletia.t3_tracking_report.TrackingReporter
import app.common.TextSpanUtils
import app.tracking.EventTracker

class GrabOrderConfirmDialog : BaseBindingDialogFragment<GrabOrderConfirmDialogBinding>() {


    override fun getLayoutResId(): Int = R.layout.dialog_grab_order_confirm

    /**
     * Held in memory only, not in the arguments.
     */
    var onConfirmCallback: (() -> Unit)? = null


    override fun initView() {
        isCancelable = false
        // The order is read under the same key that show() writes it with, and every later use
        // goes through ?., so a missing entry does not throw. The minute count below is truncated
        // toward zero by Long division, so a departure 30.5 minutes ahead gives 30; abs keeps a
        // departure that has already passed positive in the text.
        val orderDetailPushEntity: OrderDetailPushEntity? = arguments?.getParcelable("OrderDetailPushEntity")
        // 获取分钟差
        val timeDiff = ((orderDetailPushEntity?.departTime ?: 0L) - System.currentTimeMillis()) / (60 * 1000)

        // 获取绝对值（距离）
        val absDiff = Math.abs(timeDiff)

        // 构造提示文本
        val text = "距离乘客用车时间还有${absDiff}分钟，抢单后："

        // 设置文本到 TextView
        binding.tvSubtitle.text = text

        TextSpanUtils.setKeywordsColor(
            binding.tvSubtitle,
            arrayListOf("${timeDiff}分钟"),
            Color.parseColor("#FFB155")
        )

        // The listed phrases inside tvTip1 and tvTip2 are made bold; the tip texts themselves are
        // not set here.
        TextSpanUtils.setBoldKeywords(
            binding.tvTip1,
            arrayListOf("司机有责", "收取违约金")
        )

        TextSpanUtils.setBoldKeywords(
            binding.tvTip2,
            arrayListOf("乘客有责", "补偿司机取消费")
        )

        // planFare is put into the text as is, with no formatting or rounding.
        binding.tvTip3.text = "抢单成功后，将冻结钱包对应的订单流水${orderDetailPushEntity?.planFare}元,待服务完成后解冻"


        // 设置点击事件
        binding.tvCancelRule.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // The city code is read at tap time from the application component, not when the
            // dialog opened.
            val cityCode = BaseApplication.getBaseApp()
                .appComponent
                .appInstance
                .getCityCode()

            // The rule page address is the web base URL plus a fixed path and query, with the city
            // code appended.
            val url =
                ApiUrls.getWebBaseUrl() + "t3-passenger/#/aircraft_cancel_rule?cityCode=" + cityCode + "&strategicParty=1"

            // Opens the page through the /web/common route, passing the address under
            // common_key_url.
            ARouter.getInstance().build("/web/common")
                .withString("common_key_url", url)
                .navigation()


        }

        // This is the label prefix for tracking. An expandBizLine of 8 picks the first text; any
        // other value, including the -1 used for a null order, picks the second.
        val bizLine =
            if ((orderDetailPushEntity?.expandBizLine ?: -1) == 8) "接机二次确认弹框，点击" else "送机二次确认弹框，点击："

        binding.btnCancel.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // Cancel records the label with the cancel suffix and the order's uuid before closing;
            // no callback runs.
            TrackingReporter.trackInfoMode(
                "TRIP_GRAB_TIME_ORDER",
                "${bizLine}取消",
                orderDetailPushEntity?.orderUuid
            )
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // The grab callback runs before tracking and before the dialog closes.
            // After recreation the callback is gone, so the dialog closes without logging a grab.
            val callback = onConfirmCallback
            if (callback == null) {
                dismiss()
                return@setOnClickListener
            }
            callback.invoke()
            EventTracker.trackEvent("B_109901700000202")

            TrackingReporter.trackInfoMode(
                "TRIP_GRAB_TIME_ORDER",
                "${bizLine}抢单",
                orderDetailPushEntity?.orderUuid
            )
            dismiss()
        }
    }

    override fun createBinding(view: View): GrabOrderConfirmDialogBinding = GrabOrderConfirmDialogBinding.bind(view)

    companion object {
        /**
         * 显示抢单确认弹窗
         * @param activity 宿主Activity
         * @param orderDetail 订单详情数据
         * @param onConfirmListener 确认抢单回调
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            orderDetail: OrderDetailPushEntity?,
            onConfirmListener: () -> Unit
        ) {
            // The order is required here as well, because initView depends on it arriving through
            // the arguments.
            if (activity == null || orderDetail == null || activity.isFinishing || activity.isDestroyed) return
            val dialog = GrabOrderConfirmDialog().apply {
                // this@apply targets the dialog, not the Bundle built by the inner apply.
                this@apply.arguments = Bundle().apply {
                    // 通过 Bundle 传递 OrderDetailPushEntity（需实现 Parcelable 接口）
                    putParcelable("OrderDetailPushEntity", orderDetail)
                }
                onConfirmCallback = onConfirmListener
            }

            dialog.showFromActivity(activity)
        }
    }
}
