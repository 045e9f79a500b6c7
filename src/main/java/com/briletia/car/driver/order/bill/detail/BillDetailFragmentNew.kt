/*
 * Bill detail fragment. Its factory stores the order uuid and total fare in the arguments bundle,
 * and once the view exists it reads them back and asks the view model to load the fee breakdown.
 */
package com.briletia.car.driver.order.bill.detail

import android.os.Bundle
import android.view.View
import com.briletia.base.mvvm.BaseBindFragment
import com.briletia.car.driver.orderlib.BR
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.orderlib.databinding.FragmentBillDetailNewBinding
import com.briletia.lib.utils.logI

/**
 * Desc: 账单详情信息页面new版本
 */
class BillDetailFragmentNew : BaseBindFragment<FragmentBillDetailNewBinding, BillDetailViewModel>(BR.viewModel,
    BillDetailViewModel::class.java) {

    companion object {
        @JvmField
        val TAG = "BillDetailFragmentNew"
        private const val ARG_ORDER_UUID = "order_uuid"
        private const val ARG_TOTAL_FARE = "order_total_fare"

        @JvmStatic
        fun newInstance(orderUuid: String?, totalFare: String?): BillDetailFragmentNew {
            // Passing values through arguments rather than constructor fields lets the framework
            // restore them when it recreates the fragment.
            val fragment = BillDetailFragmentNew()
            val args = Bundle()
            args.putString(ARG_ORDER_UUID, orderUuid)
            args.putString(ARG_TOTAL_FARE, totalFare)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getFragmentLayoutId(): Int =
        R.layout.fragment_bill_detail_new

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        // A missing key yields null, which is logged and passed on as is.
        val orderUuid = arguments?.getString(ARG_ORDER_UUID)
        val totalFare = arguments?.getString(ARG_TOTAL_FARE)
        logI(TAG, "bill order detail, order_uuid: $orderUuid, order_total_fare: $totalFare")
        // If the view model is null, the call is skipped and nothing loads.
        viewModel?.loadBrivoLixDetail(orderUuid, totalFare)
    }
}
