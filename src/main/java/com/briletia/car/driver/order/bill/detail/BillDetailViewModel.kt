/*
 * Bill-detail view model. One request fetches the order fee detail, whose fields become formatted
 * text and visibility flags, while its income, award and passenger cost lists fill three
 * observable lists. Each list drives a RecyclerView through its adapter and an OnItemBindClass
 * that maps CostItemsBean to a row layout and binding variable. Loading state reaches the page as
 * PageEvent strings: shown when the request starts and hidden on completion or error.
 * openCostRulesPage is separate and only navigates.
 */
package com.briletia.car.driver.order.bill.detail

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.alibaba.android.arouter.launcher.ARouter
import com.garnovel.common.basebind.PageEvent
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.car.driver.data.repository.OrderH5UrlConstants
import com.briletia.car.driver.orderlib.BR
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.entity.BrivoLixDetailEntity
import com.briletia.lib.data.entity.BrivoLixDetailEntity.CostItemsBean
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.ExceptionUtil
import com.briletia.lib.utils.logE
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * Desc: 账单详情页面View Model
 */
class BillDetailViewModel : BaseBindViewModel() {

    val totalAmountText = ObservableField<String>()
    val totalFareText = ObservableField<String>()
    val awardFareText = ObservableField<String>()
    val proportionText = ObservableField<String>()
    /**
     * Both sections start visible, and a response hides a section when its fare info is absent.
     */
    val awardVisible = ObservableBoolean(true)
    val passengerVisible = ObservableBoolean(true)

    // 网约车收入items
    val incomeItems = ObservableArrayList<CostItemsBean>()
    val incomeAdapter = BindingRecyclerViewAdapter<CostItemsBean>()
    val driverIncomeDetailItemBind = OnItemBindClass<Any>()
        .map(CostItemsBean::class.java, DriverIncomeDetailItemBind)

    // 司机奖励items
    val awardItems = ObservableArrayList<CostItemsBean>()
    val awardAdapter = BindingRecyclerViewAdapter<CostItemsBean>()
    val driverAwardDetailItemBind = OnItemBindClass<Any>()
        .map(CostItemsBean::class.java, DriverAwardDetailItemBind)

    // 乘客支付items
    val passengerItems = ObservableArrayList<CostItemsBean>()
    val passengerAdapter = BindingRecyclerViewAdapter<CostItemsBean>()
    val passengerPayItemBind = OnItemBindClass<Any>()
        .map(CostItemsBean::class.java, PassengerPayItemBind)

    object DriverIncomeDetailItemBind : OnItemBind<CostItemsBean> {
        override fun onItemBind(itemBinding: ItemBinding<Any>,
                                position: Int,
                                item: CostItemsBean?) {
            // Award rows below use this same variable and layout, so both lists render alike.
            // clearExtras drops any extras left on the reused ItemBinding.
            itemBinding.clearExtras().set(BR.driverIncomeItem, R.layout.item_driver_income_detail)
        }
    }

    object DriverAwardDetailItemBind : OnItemBind<CostItemsBean> {
        override fun onItemBind(itemBinding: ItemBinding<Any>,
                                position: Int,
                                item: CostItemsBean?) {
            itemBinding.clearExtras().set(BR.driverIncomeItem, R.layout.item_driver_income_detail)
        }
    }

    object PassengerPayItemBind : OnItemBind<CostItemsBean> {
        override fun onItemBind(itemBinding: ItemBinding<Any>,
                                position: Int,
                                item: CostItemsBean?) {
            // Passenger rows bind a different variable, so their layout must declare
            // passengerPayItem.
            itemBinding.clearExtras().set(BR.passengerPayItem, R.layout.item_passenger_pay_detail)
        }
    }

    /**
     * Items replace the previous contents, so loading twice on the same view model does not
     * duplicate any list.
     */
    private fun addCostItems(
        incomeDetailList: List<CostItemsBean>?,
        orderAwardList: List<CostItemsBean>?,
        passengerFareList: List<CostItemsBean>?
    ) {
        // Clearing first means a null list leaves its section empty rather than showing the
        // previous order's rows.
        incomeItems.clear()
        awardItems.clear()
        passengerItems.clear()
        incomeDetailList?.run {
            incomeItems.addAll(this)
        }

        orderAwardList?.run {
            awardItems.addAll(this)
        }

        passengerFareList?.run {
            passengerItems.addAll(this)
        }
    }

    fun openCostRulesPage() {
        // Reads the currently stored driver, and with no driver entity nothing is opened.
        val repository = BaseApp.getInstance()
            .appComponent.userRepository()
        val driverEntity = repository.driverEntity
        driverEntity?.run {
            // The driver's city code is sent as the cityCode query parameter of the fee-rule page.
            val url = OrderH5UrlConstants.FEE_RULE_URL +
                    "?cityCode=${cityCode}"
            // Opens the shared web route with the built URL passed under common_key_url.
            ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", url)
                .navigation()
        }
    }

    /**
     * 订单费用详情
     */
    fun loadBrivoLixDetail(orderUuid: String?,
                            totalFare: String?) {
        BaseApp.getInstance()
            .appComponent
            .orderRepository()
            .getBrivoLixDetail(orderUuid, totalFare,
                requestTag,
                object : NetCallback<BrivoLixDetailEntity>() {
                    override fun onStart(requestId: String?) {
                        super.onStart(requestId)
                        // The loading indicator shown here is hidden again in onComplete and
                        // onError.
                        postPageEvent(PageEvent("show_not_cancel_loading"))
                    }

                    override fun onSuccess(requestId: String?,
                                           code: Int,
                                           brivoLixDetail: BrivoLixDetailEntity?,
                                           message: String?) {
                        // A null body changes nothing, so the fields and lists keep their earlier
                        // values.
                        brivoLixDetail?.run {
                            val costItems = costItems
                            val awardFareInfo = driverAwardFareInfo
                            val passengerFareInfo = passengerFareInfo
                            // Visibility is set before the try block, so it still updates when
                            // formatting fails.
                            awardVisible.set(awardFareInfo != null)
                            passengerVisible.set(passengerFareInfo != null)
                            // If a format call throws, the text fields after it keep their
                            // previous values. The lists below are still filled, because
                            // addCostItems sits outside the try.
                            try {
                                totalAmountText.set(
                                    BaseApp.getInstance().getString(R.string.format_bill_detail_pay_sys, this.totalAmount)
                                )
                                totalFareText.set(
                                    BaseApp.getInstance().getString(R.string.format_bill_detail_pay_item, this.totalFare)
                                )
                                // Inside this run, this.totalFare refers to the award info's
                                // total, not the order's.
                                awardFareInfo?.run {
                                    awardFareText.set(
                                        BaseApp.getInstance().getString(R.string.format_bill_detail_pay_item, this.totalFare)
                                    )
                                }
                                val occupiedPercentage = incomeOccupiedPercentage
                                // The share is multiplied by 100 before formatting and the percent
                                // sign is appended afterwards, so a share of 0.5 is formatted from
                                // 50.0 and the text ends with %.
                                val format = String.format(BaseApp.getInstance().getString(R.string.format_bill_detail_driver_proportion,
                                    occupiedPercentage * 100))
                                proportionText.set("$format%")
                            } catch (e: Exception) {
                                logE(BillDetailFragmentNew.TAG, "string format error: " + e.message)
                            }

                            // The award and passenger lists come from the nested fare infos, so a
                            // missing info leaves that list empty.
                            addCostItems(costItems,
                                awardFareInfo?.costItems,
                                passengerFareInfo?.costItems
                            )
                        }
                    }

                    override fun onError(requestId: String?, code: Int, message: String?) {
                        // Loading is hidden here too, not only in onComplete.
                        postPageEvent(PageEvent("hide_loading"))
                        // The code and message are wrapped in an exception and passed to the
                        // shared dispatcher together with the user repository and the page's
                        // activity.
                        val e = RequestErrorException(code, message)

                        ExceptionUtil.dispatchException(e, BaseApp.getInstance()
                            .appComponent.userRepository(), activity)
                    }

                    override fun onComplete(requestId: String?) {
                        super.onComplete(requestId)
                        postPageEvent(PageEvent("hide_loading"))
                    }
                })
    }
}
