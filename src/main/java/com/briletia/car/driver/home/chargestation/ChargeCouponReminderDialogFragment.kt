package com.briletia.car.driver.home.chargestation

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.deeplink.OuterLinkRouter
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.chargestation.entity.RecommendStationResp
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import ui.binding.FragmentChargeCouponReminderBinding

/**
 * Reminder shown after going offline: the best charge coupon and the first recommended station,
 * with a button to the charging page (moreAction) and one to close.
 */
class ChargeCouponReminderDialogFragment : BaseBindingDialogFragment<FragmentChargeCouponReminderBinding>() {

    private var stationResp: RecommendStationResp? = null
    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun getLayoutResId(): Int = R.layout.fragment_charge_coupon_reminder

    override fun createBinding(view: View): FragmentChargeCouponReminderBinding = FragmentChargeCouponReminderBinding.bind(view)

    override fun initView() {
        stationResp = arguments?.getParcelable(KEY_RESP)
        val resp = stationResp
        val coupon = resp?.bestCouponInfo
        if (coupon != null) {
            binding.chargeCouponView.setData(coupon)
        } else {
            binding.chargeCouponView.visibility = View.GONE
        }
        val station = resp?.stations?.firstOrNull()
        if (station != null) {
            binding.recommendStationView.bind(station)
        } else {
            binding.recommendStationView.visibility = View.GONE
        }
        binding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }
        binding.confirmText.setOnClickListener { dismissAllowingStateLoss() }
        binding.gotoChargeText.setOnClickListener {
            val action = resp?.moreAction
            if (!action.isNullOrEmpty()) {
                OuterLinkRouter.routeUri(Uri.parse(action))
            }
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (activity?.isChangingConfigurations != true) {
            dismissCallback?.invoke()
        }
    }

    companion object {
        private const val KEY_RESP = "charge_coupon_reminder"

        fun newInstance(resp: RecommendStationResp): ChargeCouponReminderDialogFragment {
            return ChargeCouponReminderDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_RESP, resp) }
            }
        }
    }
}
