/*
 * Presenter for the bill confirmation screen: it sends fare, advance-duty, cash and order-status
 * requests through RouteOrderApi and OrderRepository, and writes the results into
 * BillConfirmFragment and its view binding. Each request passes a NetCallback whose onStart shows
 * loading and whose onComplete hides it. Each onSuccess sends a non-200 code or unusable data into
 * that callback's own onError, which updates the view and usually hands the code to
 * NetworkErrorHandler and reports a tracking event. queryBrivoLix and queryConfirmFare load the
 * fare and then fill the fare rows through showFareBreakdown or updateBrivoLix. Both of those make
 * the same four containers visible, and hideFareViews hides them again when a load fails. The view
 * can be null, so almost every access goes through view?.
 */
package com.briletia.car.driver.order.bill.confirm

import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import app.common.Logger2
import app.common.NetworkErrorHandler
import app.common.ResUtils
import app.common.TextSpanUtils
import app.text.AmountFormatter
import app.tracking.EventTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.logMessage
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.mapbiz.DriverSyncManager
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.order.route.RouteOrderApi
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.ConfirmBrivoLixEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.BrivoLixEntity
import com.briletia.lib.data.entity.QueryCashFareEntity
import com.briletia.lib.data.entity.RealInfoEntity
import com.briletia.lib.data.entity.ReportOrderEntity
import com.briletia.lib.data.entity.SurChargeItem
import com.briletia.lib.data.entity.TradeCashEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import com.briletia.t3_tracking_report.TrackingReporter
import javax.inject.Inject

/**
 * Receives the fragment it drives and the order repository by injection. Request callbacks pass
 * the inherited tag, and they reach the fragment only through the inherited view property.
 */
class BillConfirmPresenter @Inject constructor(
        fragment: BillConfirmFragment,
        private val mOrderRepository: OrderRepository) : BasePresenter<BillConfirmFragment>(fragment), BillConfirmContract.PriceCallback {

    /**
     * Sends the driver's fare amounts to confirmFare with a fixed false flag. On success it stores
     * a computed extraFee on the result and passes it to the view together with isDelayOrder.
     */
    override fun showFareDetail(orderUuid: String?, acceptAdvanceDuty: Boolean, isDelayOrder: Boolean, brivoLix: Double, highwayFare: Double, parkingFare: Double, otherFare: Double, driverReliefFare: Double) {
        RouteOrderApi.confirmFare(orderUuid, false, brivoLix, highwayFare, parkingFare, otherFare, driverReliefFare, tag, object : NetCallback<ConfirmBrivoLixEntity?>() {

            override fun onSuccess(requestId: String, code: Int, data: ConfirmBrivoLixEntity?, message: String) {
                // The null check on view comes first, so the view!! on the next line is only
                // reached while a view is attached.
                if (view != null && code == 200 && data != null) {
                    // extraFee is the sum of highway, parking and other fares only, and excludes
                    // driverReliefFare. For example, highway 10, parking 5, other 2 and relief 3
                    // give an extraFee of 17.
                    data.extraFee = highwayFare + parkingFare + otherFare
                    view!!.showFare(data, isDelayOrder)

                    TrackingReporter.trackInfoMode("TRIP_CONFIRM_FARE", "确认费用成功", orderUuid, "ConfirmFareSuccess")

                } else {
                    // A non-200 code, null data or a detached view all take the same path as a
                    // transport failure.
                    onError(requestId, code, message)
                }
            }

            // showLoading here pairs with hideLoading in onComplete. The same pair appears in
            // every request in this class except initSctxByOrderInfo and checkOrderStatus.
            override fun onStart(requestId: String) {
                super.onStart(requestId)
                view?.showLoading()
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                view?.hideLoading()
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                // The second argument is 1 here, while collectCashFare's failure passes 0. This
                // lets the view's onSelectionChanged tell the two failing requests apart.
                view?.onSelectionChanged(code, 1)
                NetworkErrorHandler.handleErrorCode(code, message)
                // Codes 20009 and 20003 still reach NetworkErrorHandler, but they are not reported
                // as fare-confirmation failures.
                if(code != 20009 && code != 20003) {
                    TrackingReporter.trackErrorMode("TRIP_CONFIRM_FARE", "确认费用失败：" + code + "，" + message, orderUuid, "ConfirmFareFail")
                }
            }
        })
    }

    /**
     * Asks the server for an advance-duty decision on the entered amounts. A response counts as a
     * hit only when dissentFareItems and buttons are both non-empty. Any other response, including
     * a 200 without those lists, ends in onError, which falls back by giving the view a null
     * result.
     */
    fun queryAdvanceDuty(orderUuid: String?, outFare: Double, highwayFare: Double, parkingFare: Double, otherFare: Double, discountFare: Double, showGridView: Boolean) {
        RouteOrderApi.submitAdvanceDuty(orderUuid, outFare, highwayFare, parkingFare, otherFare, discountFare, tag,
                object : NetCallback<NewAdvanceDutyEntity?>() {

                    override fun onSuccess(requestId: String, code: Int, data: NewAdvanceDutyEntity?, message: String) {
                        if (view != null && code == 200 && data != null && data.dissentFareItems != null && data.dissentFareItems!!.isNotEmpty()
                                && data.buttons != null && data.buttons!!.isNotEmpty()) {
                            // The request inputs are copied back onto the entity so the view gets
                            // them with the decision. outFare is stored as brivoLix and
                            // discountFare as driverReliefFare.
                            data.orderUuid = orderUuid
                            data.brivoLix = outFare
                            data.highwayBridgeFare = highwayFare
                            data.parkingFare = parkingFare
                            data.otherFare = otherFare
                            data.driverReliefFare = discountFare
                            // The meter fare comes from the input field text. Empty text gives
                            // 0.0, and text "35.5" gives 35.5.
                            data.inputMeterFare = if (TextUtils.isEmpty(view?.binding?.etInputFare?.text)) 0.0 else view?.binding?.etInputFare?.text?.toString()?.toDouble() ?: 0.0
                            view?.onAdvanceDutyResult(data, showGridView)
                        } else {
                            // This also runs for code 200 with missing or empty lists. onError
                            // then gives the view a null result and logs the AdvanceDutySuccess
                            // info event instead of an error.
                            onError(requestId, code, message)
                        }

                        // This runs after the branch above, so an empty buttons list is handled
                        // twice: first by the fallback in onError, then by these extra data-error
                        // reports. A null buttons list does not trigger these reports.
                        if (code == 200 && data != null && data.buttons != null && data.buttons!!.isEmpty()) {
                            TrackingReporter.trackErrorMode("TRIP_CONFIRM_FARE", "事前判责数据错误，降级，调用确认费用", view?.orderUuid, "AdvanceDutyDataError", mapOf("hitDuty" to false, "event" to "AdvanceDutyDataError"))
                            EventTracker.event("B_AdvanceDutyDataError", "ext0", orderUuid).report(true)
                        }
                    }

                    override fun onError(requestId: String, code: Int, message: String?) {
                        Logger2.infoTagged("<ORDER>BillConfirmFragment", "getAdvanceDuty error: $code, $message")
                        // Code 30022 refreshes the fare display and returns early, so
                        // onAdvanceDutyResult is not called in this case.
                        if (code == 30022) {
                            NetworkErrorHandler.handleErrorCode(code, message)
                            view?.refreshFareDisplay()
                            TrackingReporter.trackInfoMode("TRIP_CONFIRM_FARE", "事前判责，附加费超出限制", view?.orderUuid, "ConfirmFareOutAdditionFare", mapOf("hitDuty" to false, "event" to "ConfirmFareOutAdditionFare"))
                            return
                        }
                        // Every other code, including a 200 rejected by onSuccess, gives the view
                        // a null result, and the view continues without a duty decision.
                        view?.onAdvanceDutyResult(null, showGridView)
                        // A non-200 code is tracked as a network failure. A 200 that reaches this
                        // point had no usable duty data and is logged as a success without a hit.
                        if (code != 200) {
                            TrackingReporter.trackErrorMode("TRIP_CONFIRM_FARE", "事前判责接口查询失败，降级，调用确认费用", view?.orderUuid, "AdvanceDutyNetFail", mapOf("hitDuty" to false, "event" to "AdvanceDutyNetFail"))
                            EventTracker.event("B_AdvanceDutyNetError", "ext0", orderUuid).put("ext1", 0).report(true)

                        } else {
                            TrackingReporter.trackInfoMode("TRIP_CONFIRM_FARE", "事前判责查询成功，未命中判责", view?.orderUuid, "AdvanceDutySuccess", mapOf("hitDuty" to false, "event" to "AdvanceDutySuccess"))
                        }
                    }

                    override fun onStart(requestId: String) {
                        super.onStart(requestId)

                        view?.showLoading()
                    }

                    override fun onComplete(requestId: String) {
                        super.onComplete(requestId)

                        view?.hideLoading()
                    }
                })
    }

    /**
     * Submits a cash payment with the same amounts and a fixed false flag. On success it attaches
     * the same extraFee sum that showFareDetail computes before notifying the view.
     */
    fun collectCashFare(orderUuid: String?, brivoLix: Double, highwayFare: Double, parkingFare: Double, otherFare: Double, driverReliefFare: Double) {
        RouteOrderApi.payCashAppOrder(orderUuid, false, brivoLix, highwayFare, parkingFare, otherFare, driverReliefFare, tag, object : NetCallback<TradeCashEntity>() {

            override fun onSuccess(requestId: String, code: Int, data: TradeCashEntity?, message: String) {
                if (view != null && code == 200 && data != null) {
                    data.extraFee = highwayFare + parkingFare + otherFare
                    view?.onTradeByCashSuccess(data)

                    TrackingReporter.trackInfoMode("TRIP_CONFIRM_FARE", "收现成功", orderUuid)

                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onStart(requestId: String) {
                super.onStart(requestId)
                view?.showLoading()
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                view?.hideLoading()
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                // Tells the view the cash request failed, passing 0 as the second argument, where
                // showFareDetail passes 1.
                view?.onSelectionChanged(code, 0)
                NetworkErrorHandler.handleErrorCode(code, message)

                TrackingReporter.trackErrorMode("TRIP_CONFIRM_FARE", "收现失败：" + code + ", " + message, orderUuid, "CashFareFail")
            }
        })
    }

    /**
     * Asks the server what the passenger owes in cash. Only the code decides success, so a 200
     * with null data still opens the dialog with null.
     */
    fun queryCashFare(orderUuid: String?, meteredFare: Double, highwayBridgeFare: Double, parkingFare: Double, otherFare: Double, driverReliefFare: Double) {
        RouteOrderApi.queryCashFare(orderUuid, meteredFare, highwayBridgeFare, parkingFare, otherFare, driverReliefFare, tag, object : NetCallback<QueryCashFareEntity?>() {

            override fun onSuccess(requestId: String, code: Int, data: QueryCashFareEntity?, message: String) {
                if (code == 200) {
                    view?.showCashPaymentDialog(data)
                    TrackingReporter.trackInfoMode("TRIP_CONFIRM_FARE", "乘客应付收现费用查询成功", view?.orderUuid, "QueryCashFareSuccess")
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onStart(requestId: String) {
                super.onStart(requestId)
                view?.showLoading()
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                view?.hideLoading()
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                // The dialog is opened with null even on failure, so the view must handle a
                // missing amount. hideLoading is called here in addition to onComplete.
                view?.showCashPaymentDialog(null)
                view?.hideLoading()

                val msg = "乘客应付收现费用查询失败:$code, $message"
                TrackingReporter.trackErrorMode("TRIP_CONFIRM_FARE", msg, view?.orderUuid, "QueryCashFareNetFail")
            }
        })
    }

    /**
     * Loads the combined fare with queryCombineConfirmFare. On success the data is bound to the
     * view and then rendered by showFareBreakdown. A failure hides the fare containers and shows
     * the network error view.
     */
    fun queryBrivoLix(orderUuid: String?) {
        RouteOrderApi.queryCombineConfirmFare(orderUuid, tag, object : NetCallback<BrivoLixEntity?>() {

            override fun onSuccess(requestId: String, code: Int, data: BrivoLixEntity?, message: String) {
                if (code == 200 && data != null) {
                    view?.bindBrivoLix(data)
                    showFareBreakdown(data)
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onStart(requestId: String) {
                super.onStart(requestId)
                view?.showLoading()
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                view?.hideLoading()
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                hideFareViews()
                NetworkErrorHandler.handleErrorCode(code, message)
            }
        })
    }

    /**
     * Loads the fare with queryConfirmFare. On success it binds the fare items and then renders
     * them with updateBrivoLix. A failure hides the fare views and is also tracked, which
     * queryBrivoLix does not do.
     */
    fun queryConfirmFare(orderUuid: String?) {
        RouteOrderApi.queryConfirmFare(orderUuid,  tag, object : NetCallback<BrivoLixEntity?>() {

            override fun onSuccess(requestId: String, code: Int, data: BrivoLixEntity?, message: String) {
                if (code == 200 && data != null) {
                    view?.bindFareItems(data)
                    updateBrivoLix(data)
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onStart(requestId: String) {
                super.onStart(requestId)
                view?.showLoading()
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                view?.hideLoading()
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                hideFareViews()
                NetworkErrorHandler.handleErrorCode(code, message)
                TrackingReporter.trackErrorMode("TRIP_CONFIRM_FARE", "获取确认费用接口失败", view?.orderUuid, "QueryConfirmFareNetFail")
            }
        })
    }

    /**
     * Fetches route detail and gives it to DriverSyncManager. initOrder runs before
     * setPickUpStatus, so the order is set up before its pickup status is applied. Failures are
     * only logged, and no loading indicator is shown.
     */
    fun initSctxByOrderInfo(orderUuid: String?) {
        RouteOrderApi.queryRouteDetail(orderUuid, tag, object : NetCallback<OrderDetailEntity?>() {

            override fun onSuccess(requestId: String, code: Int, data: OrderDetailEntity?, message: String) {
                if (view != null && code == 200 && data != null) {

                    DriverSyncManager.initOrder(view!!.requireContext(), data, null)
                    DriverSyncManager.setPickUpStatus(data)
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                logMessage("<ORDER>BillConfirmFragment", "initSCTXByOrderInfo failed:$message")
            }
        })
    }

    /**
     * Asks the repository for the driver's current order. Only a 200 response with an ongoing
     * order opens that order's page. Every other outcome, including a transport error, sends the
     * view to the home page.
     */
    fun checkOrderStatus() {
        mOrderRepository.reqOrderStatus(tag, object : NetCallback<RealInfoEntity?>() {
            override fun onSuccess(requestId: String, code: Int, infoEntity: RealInfoEntity?, message: String) {
                if (code == 200) {
                    if (infoEntity != null && infoEntity.isOngoingOrder) {
                        // A carpool order is identified by driverServiceId and is opened through
                        // shareOrder. Any other order is identified by orderUuid and is opened
                        // through openNormalOrder.
                        val orderUuid: String = if (infoEntity.isCarPoolOrder) infoEntity.driverServiceId else infoEntity.orderUuid
                        // The route service comes from ARouter under the path /order/service and
                        // is cast to IOrderRouteService. These navigations do not need the view.
                        val orderService = ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService

                        if (infoEntity.isCarPoolOrder) {
                            // 共享拼车
                            orderService.shareOrder(orderUuid)
                        } else {
                            orderService.openNormalOrder(orderUuid)
                        }
                    } else {
                        // go to home page
                        view?.goToHomePage()
                    }
                } else {
                    // go to home page
                    view?.goToHomePage()
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                // go to home page
                view?.goToHomePage()
            }
        })

    }

    /**
     * Reports the order event's typeTime and orderStatus. The EmptyStringCallback discards both
     * the result and any error.
     */
    fun reportOrder(entity: ReportOrderEntity) {
        val orderStatus = entity.orderStatus
        val typeTime = entity.typeTime
        mOrderRepository.reportOrderEvent(typeTime, orderStatus,tag,EmptyStringCallback())


    }

    /**
     * This is the inverse of the visibility block at the start of showFareBreakdown and
     * updateBrivoLix.
     */
    private fun hideFareViews() {
        // Both fare queries call this on failure, which leaves networkReqError as the only visible
        // view among the four.
        view?.binding?.svContentView?.visibility = GONE
        view?.binding?.clSumContainer?.visibility = GONE
        view?.binding?.slideView?.visibility = GONE
        view?.binding?.networkReqError?.visibility = VISIBLE
    }

    /**
     * Renders the combined-fare rows. Each row receives amount > 0 as its second argument, false
     * as its third argument and carpoolOrder = true. The additional-fare row is always hidden, and
     * tvSum shows totalFare.
     */
    private fun showFareBreakdown(entity: BrivoLixEntity) {
        view?.binding?.let { binding ->
            binding.svContentView.visibility = VISIBLE
            binding.clSumContainer.visibility = VISIBLE
            binding.slideView.visibility = VISIBLE
            binding.networkReqError.visibility = GONE
            // brivoLix is formatted with the format_number string resource, and the same format is
            // used for tvSum below.
            binding.tvOrderPrice.text = String.format(ResUtils.getString(R.string.format_number), entity.brivoLix)
            binding.itemPayAdditionalFare.visibility = GONE

            binding.itemPayHighwayBridgeFare.bindItem(SurChargeItem.HighwayBridgeFee, entity.fareItems.highwayFare > 0, false, entity.fareItems.highwayFare, carpoolOrder = true)
            binding.itemPayParkingFare.bindItem(SurChargeItem.ParkingFee, entity.fareItems.parkingFare > 0, false, entity.fareItems.parkingFare, carpoolOrder = true)
            binding.itemPayOtherFare.bindItem(SurChargeItem.OtherFee, entity.fareItems.otherFare > 0, false, entity.fareItems.otherFare, carpoolOrder = true)
            binding.itemPayDriverReliefFare.bindItem(SurChargeItem.ReliefFee, entity.fareItems.driverReliefFare > 0, false, entity.fareItems.driverReliefFare, carpoolOrder = true)
            binding.itemPayFestivalFare.bindItem(SurChargeItem.FestivalFee, entity.fareItems.festivalFare > 0, false, entity.fareItems.festivalFare, carpoolOrder = true)

            val fareItems = entity.fareItems
            // The wait row gets a minutes label only for a positive waitDuration. For example, 5
            // gives "5分钟", while 0 passes null.
            binding.itemWaitTimeoutFare.bindItem(SurChargeItem.WaitTimeoutFee, fareItems.waitFare > 0, false, fareItems.waitFare,
                if (fareItems.waitDuration > 0) "${entity.fareItems.waitDuration}分钟" else null, carpoolOrder = true)
            // The distance label is built even when remoteDispatchFare is zero. The distance's
            // toString is passed through trimTrailingZeros and then 公里 is appended.
            binding.itemPayRemoteDispatch.bindItem(SurChargeItem.RemoteDispatchFee, entity.fareItems.remoteDispatchFare > 0, false, entity.fareItems.remoteDispatchFare,
                "${AmountFormatter.trimTrailingZeros(entity.fareItems.remoteDispatchDistance.toString())}公里", carpoolOrder = true)
            binding.itemPayCrossCityFare.bindItem(SurChargeItem.CrossCityFee, entity.fareItems.crossCityFare > 0, false, entity.fareItems.crossCityFare, carpoolOrder = true)
            binding.itemReplenishmentFare.bindItem(SurChargeItem.ReplenishFee, entity.fareItems.replenishFare > 0, false, entity.fareItems.replenishFare, carpoolOrder = true)

            binding.tvSum.text = String.format(ResUtils.getString(R.string.format_number), entity.totalFare)

        }
    }

    /**
     * Renders the fare from queryConfirmFare. The steps run in this order: containers, meter or
     * platform price, title overrides, payment-type buttons, surcharge rows, notice, logging and
     * the reward tip. Later steps overwrite earlier ones, so the order matters.
     */
    fun updateBrivoLix(fare: BrivoLixEntity) {
        view?.binding?.svContentView?.visibility = VISIBLE
        view?.binding?.clSumContainer?.visibility = VISIBLE
        view?.binding?.slideView?.visibility = VISIBLE
        view?.binding?.networkReqError?.visibility = GONE

        // Meter pricing shows the meter input and focuses it; platform pricing shows the server
        // brivoLix.
        if (fare.fareItems.fareMethod == METER_PRICING_METHOD) {
            Logger2.infoTagged("<ORDER>BillConfirmFragment", "updateBrivoLix： meter pricing")
            view?.binding?.llInputDetail?.visibility = VISIBLE
            view?.binding?.llBrivolixDetail?.visibility = GONE
            view?.binding?.etInputFare?.requestFocus()
        } else {
            Logger2.infoTagged("<ORDER>BillConfirmFragment", "updateBrivoLix：platform pricing")
            view?.binding?.llInputDetail?.visibility = GONE
            view?.binding?.llBrivolixDetail?.visibility = VISIBLE
            view?.binding?.tvOrderPrice?.text = String.format(ResUtils.getString(R.string.format_number), fare.brivoLix)
        }

        // expandBizLine 21 only changes the title. Because of the else-if, the anXin changes to
        // price and title are skipped for such an order.
        if (fare.expandBizLine == 21) {
            Logger2.infoTagged("<ORDER>BillConfirmFragment", "updateBrivoLix： repay order")
            EventTracker.trackEvent("B_109901600000801")
            view?.binding?.keyCruiseCost?.text = ResUtils.getString(R.string.repay_order_bill_title )
        } else if (fare.isAnXinOrder) {
            Logger2.infoTagged("<ORDER>BillConfirmFragment", "updateBrivoLix： anXin order")
            view?.binding?.keyCruiseCost?.text = ResUtils.getString(R.string.order_anxin_bill_title )
            // For anXin orders this overwrites the price set by the platform branch with
            // effectiveDuration, or with "--" when effectiveDuration is null.
            view?.binding?.tvOrderPrice?.text = fare.effectiveDuration ?: "--"
            view?.binding?.tvOrderPriceUnit?.visibility = GONE
            view?.binding?.clOrderFeeDetail?.visibility = GONE
        }

        // The tip is hidden when compensateFareTip is null or empty.
        view?.binding?.tvDistanceRedress?.visibility = if (TextUtils.isEmpty(fare.compensateFareTip)) GONE else VISIBLE

        // With payType 0, the slide view is hidden and keyTvCashCollect is shown. With payType 2,
        // the slide view and tvBottomCash are shown. Any other value, such as 1, shows the slide
        // view and hides both cash views.
        view?.binding?.slideView?.visibility = if (fare.configs.payType == 0) GONE else VISIBLE
        view?.binding?.keyTvCashCollect?.visibility = if (fare.configs.payType == 0) VISIBLE else GONE
        view?.binding?.tvBottomCash?.visibility =
            if (fare.configs.payType == 2) VISIBLE else GONE
        // The cashier tip is shown for payType 0 or meter pricing. When both hold, the
        // cash_order_tip text wins. For example, payType 0 with fareMethod 2 shows cash_order_tip.
        view?.binding?.tvCashierOrder?.visibility =
            if (fare.configs.payType == 0 || fare.fareItems.fareMethod == METER_PRICING_METHOD) VISIBLE else GONE
        if (fare.configs.payType == 0) {
            view?.binding?.tvCashierOrder?.text = ResUtils.getString(R.string.cash_order_tip)
        } else if (fare.fareItems.fareMethod == METER_PRICING_METHOD) {
            view?.binding?.tvCashierOrder?.text = ResUtils.getString(R.string.meter_order_tip)
        }

        if (fare.configs.payType == 2) {
            TrackingReporter.trackInfoMode("TRIP_CONFIRM_FARE", "展示收现按钮", view?.orderUuid)
        }

        // This runs after the payType and meter decisions, so an anXin order always shows this tip
        // text, whatever was chosen above.
        if (fare.isAnXinOrder) {
            view?.binding?.tvCashierOrder?.visibility = VISIBLE
            view?.binding?.tvCashierOrder?.text = ResUtils.getString(R.string.order_anxin_bill_tip)
        }

        // Preset orders hide the four driver-entered rows and show a single additional-fare row.
        // Other orders hide that row and bind the entry rows with a third argument of true. Their
        // second argument is a config flag rather than an amount check.
        if (fare.configs.presetAdditionalFare) {
            Logger2.infoTagged("<ORDER>BillConfirmFragment", "updateBrivoLix： presetAdditionalFare order")
            view?.binding?.itemPayHighwayBridgeFare?.visibility = GONE
            view?.binding?.itemPayParkingFare?.visibility = GONE
            view?.binding?.itemPayOtherFare?.visibility = GONE
            view?.binding?.itemPayDriverReliefFare?.visibility = GONE

            view?.binding?.itemPayAdditionalFare?.bindItem(SurChargeItem.AdditionalFee, fare.fareItems.additionalFare > 0, false, fare.fareItems.additionalFare)

        } else {
            Logger2.infoTagged("<ORDER>BillConfirmFragment", "updateBrivoLix：not presetAdditionalFare order")
            // This height log is diagnostic output only and does not change the layout.
            Logger2.infoTagged("<ORDER>BillConfirmFragment", "updateBrivoLix bgContentView height:  ${view?.binding?.bgContentView?.height}, fare list height: ${view?.binding?.svContentView?.height}")
            view?.binding?.itemPayAdditionalFare?.visibility = GONE
            // Only the highway row is given a server amount. The parking and other rows are bound
            // without an amount.
            view?.binding?.itemPayHighwayBridgeFare?.bindItem(SurChargeItem.HighwayBridgeFee, fare.configs.highwayFlag, true, fare.fareItems.highwayFare)
            view?.binding?.itemPayParkingFare?.bindItem(SurChargeItem.ParkingFee, fare.configs.parkingFareFlag, true)
            view?.binding?.itemPayOtherFare?.bindItem(SurChargeItem.OtherFee, fare.configs.showOtherFare, true)
            // The relief amount is read when needed from the view's current brivoLix, and the
            // server brivoLix is used if that is null.
            view?.binding?.itemPayDriverReliefFare?.bindItem(SurChargeItem.ReliefFee, fare.configs.discountFlag, true, onGetBrivoLixListener = { view?.brivoLix ?: fare.brivoLix })
        }

        // These rows are bound after the preset branch, so they are handled the same way for both
        // kinds of order.
        view?.binding?.itemPayFestivalFare?.bindItem(SurChargeItem.FestivalFee, fare.fareItems.festivalFare > 0, false, fare.fareItems.festivalFare)

        val fareItems = fare.fareItems
        view?.binding?.itemWaitTimeoutFare?.bindItem(SurChargeItem.WaitTimeoutFee, fareItems.waitFare > 0, false, fareItems.waitFare,
            if (fareItems.waitDuration > 0) "${fare.fareItems.waitDuration}分钟" else null)
        view?.binding?.itemPayRemoteDispatch?.bindItem(SurChargeItem.RemoteDispatchFee, fare.fareItems.remoteDispatchFare > 0, false, fare.fareItems.remoteDispatchFare,
            "${AmountFormatter.trimTrailingZeros(fare.fareItems.remoteDispatchDistance.toString())}公里")
        // Passenger raise uses != 0.0 instead of > 0, so a negative adjustment also passes true.
        view?.binding?.itemPassengerRaiseFare?.bindItem(SurChargeItem.PassengerRaiseFee, fare.fareItems.selfAdjustFare != 0.0, false, fare.fareItems.selfAdjustFare, null)
        view?.binding?.itemPayCrossCityFare?.bindItem(SurChargeItem.CrossCityFee, fare.fareItems.crossCityFare > 0, false, fare.fareItems.crossCityFare)
        view?.binding?.itemReplenishmentFare?.bindItem(SurChargeItem.ReplenishFee, fare.fareItems.replenishFare > 0, false, fare.fareItems.replenishFare)

        view?.binding?.fareNoticeView?.showFareNotice(fare)
        // This must follow the visibility assignments above, because logFareDisplay reads the
        // current visibility of tvBottomCash and keyTvCashCollect.
        logFareDisplay(fare)

        // When estimateRewardContent is null or empty, the reward line is hidden. Otherwise it is
        // shown with part of the text set in bold.
        view?.binding?.tvTaskTipPreview?.let { tvReward ->
            if (fare.estimateRewardContent?.isNotEmpty() == true) {
                TextSpanUtils.setBoldPartial(tvReward, fare.estimateRewardContent)
                tvReward.visibility = VISIBLE
            } else {
                tvReward.visibility = GONE
            }
        }

    }

    /**
     * Builds a single tracking message with one line for each fare item. The highway, parking,
     * other and discount lines follow config flags, while the remaining lines follow amounts or
     * fareMethod. The message is reported even when no condition holds.
     */
    private fun logFareDisplay(fare: BrivoLixEntity) {
        // Each condition appends either its line or nothing, so the order of the lines is fixed.
        // For example, a platform-priced fare with only a festival fare of 8 yields the trip-fare
        // line followed by the festival line.
        val fareDisplayStr = ""
            .plus(if (fare.fareItems.fareMethod != METER_PRICING_METHOD) "展示行程费，金额${fare.brivoLix}，\n" else "")
            .plus(if (fare.expandBizLine == 21) "展示物品遗失送回费，金额${fare.brivoLix},\n" else "")
            .plus(if (fare.fareItems.remoteDispatchFare > 0.0) "展示远程服务费，金额${fare.fareItems.remoteDispatchFare},\n" else "")
            .plus(if (fare.fareItems.selfAdjustFare != 0.0) "展示乘客加价，金额${fare.fareItems.selfAdjustFare},\n" else "")
            .plus(if (fare.fareItems.festivalFare > 0.0) "展示节日服务费，金额${fare.fareItems.festivalFare},\n" else "")
            .plus(if (fare.configs.highwayFlag) "展示高速路桥费，金额${fare.fareItems.highwayFare},\n" else "")
            .plus(if (fare.fareItems.crossCityFare > 0) "展示跨城费，金额${fare.fareItems.crossCityFare},\n" else "")
            .plus(if (fare.configs.parkingFareFlag) "展示停车费,\n" else "")
            .plus(if (fare.configs.showOtherFare) "展示其他费用，\n" else "")
            .plus(if (fare.fareItems.additionalFare > 0) "展示附加费，金额${fare.fareItems.additionalFare},\n" else "")
            .plus(if (fare.configs.discountFlag) "展示优惠减免，\n" else "")

        TrackingReporter.trackInfoMode("TRIP_CONFIRM_FARE", fareDisplayStr, view?.orderUuid)

        // Within updateBrivoLix, this condition holds exactly when payType is 0 or 2, so the
        // cash-button exposure event fires for those payment types.
        if (view?.binding?.tvBottomCash?.visibility == VISIBLE || view?.binding?.keyTvCashCollect?.visibility == VISIBLE) {
            EventTracker.event("B_CashButtonExpose","ext0",view?.orderUuid).report()
        }
    }

    /**
     * A callback that ignores both success and failure. It is used where the caller does not need
     * the outcome, as in reportOrder.
     */
    class EmptyStringCallback : NetCallback<String>() {
        override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {

        }

        override fun onError(requestId: String, code: Int, message: String?) {

        }

    }

    companion object {
        /**
         * Compared against fareItems.fareMethod in updateBrivoLix and logFareDisplay. A match
         * selects the meter-input layout instead of the server price.
         */
        const val METER_PRICING_METHOD = 2
    }
}
