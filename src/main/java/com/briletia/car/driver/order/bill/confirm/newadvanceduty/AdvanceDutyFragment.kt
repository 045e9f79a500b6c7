/*
 * Shows a pre-trip responsibility judgment page for one order's fare confirmation and carries the
 * driver's accept-or-decline choice through to the next screen. afterViewCreate reads the bundle
 * written by newInstance and then calls initView, which fills each section and maps the button
 * codes to submitAdvanceDuty. submitAdvanceDuty sends the fare fields to the presenter on a cash
 * or a non-cash path. Results come back through showFare, onCashPayResult, showOfflineCashDialog,
 * openWebPage and the two route-point setters. The shared flags acceptedAdvanceDuty, needReport
 * and delayRouteId decide whether navigateAfterConfirm opens a delayed order, loads a report page
 * or finishes the activity.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.mapbiz.DriverSyncManager
import com.briletia.car.driver.order.bill.confirm.BillConfirmContract
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.ConfirmBrivoLixEntity
import com.briletia.lib.data.entity.QueryCashFareEntity
import com.briletia.lib.data.entity.TradeCashEntity
import com.briletia.lib.event.WorkEvent
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.IAudioRouteService
import com.briletia.t3_tracking_report.TrackingReporter
import app.mvp.injection.MvpFragment
import order.binding.FragmentAdvanceDutyBinding
import app.tracking.EventTracker
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils

class AdvanceDutyFragment : MvpFragment<NewAdvanceDutyPresenter>(), BillConfirmContract.BillConfirmListener {

    /**
     * Kotlin's lazy caches whatever the first read returns, including null, so the first read must
     * come after binding is set; initView is the only reader shown.
     */
    val costTipsViewHolder: NewAdvanceCostTipsViewHolder? by lazy(LazyThreadSafetyMode.PUBLICATION) { binding?.let { NewAdvanceCostTipsViewHolder(it.vsShowCastTips) } }


    var advanceDutyEntity: NewAdvanceDutyEntity? = null
    /**
     * Chooses the cash branch in submitAdvanceDuty.
     */
    var tradeByCash: Boolean = false
    var orderUuid: String? = null
    /**
     * Set by showFare or onCashPayResult; when it is non-empty, navigateAfterConfirm opens that
     * order instead of calling proceedAfterDecision.
     */
    var delayRouteId: String? = null

    var binding: FragmentAdvanceDutyBinding? = null

    /**
     * 标记用户是否已接受事前判责
     */
    var acceptedAdvanceDuty = false

    /**
     * 未接受事前判责时是否需要加载报备页面
     */
    var needReport = true

    companion object {
        const val TAG = "<ORDER>AdvanceDutyFragment"

        /**
         * These bundle keys must match the ones afterViewCreate reads back.
         */
        fun newInstance(entity: NewAdvanceDutyEntity, tradeByCash: Boolean): AdvanceDutyFragment {
            val fragment = AdvanceDutyFragment()
            val args = Bundle()
            args.putSerializable("AdvanceDutyEntity", entity)
            args.putBoolean("tradeByCash", tradeByCash)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reports the failure code and pay type. Codes 20003 and 20009 are treated as an acceptance
     * and move on; any other code refreshes the buttons so the driver can choose again.
     */
    override fun onSelectionChanged(code: Int, payType: Int) {
        EventTracker.event("B_ConfirmOrderCostFailed", "ext0", orderUuid).put("ext1", payType.toString()).put("ext2", code.toString()).report()

        if (code == 20003 || code == 20009) {
            acceptedAdvanceDuty = true
            proceedAfterDecision()
            return
        }

        binding?.viewButton?.refreshAdapter()
    }

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {

        // Both binding and the entity must be set before initView, because initView returns
        // silently if either one is null.
        binding = FragmentAdvanceDutyBinding.bind(view)
        arguments?.let {
            tradeByCash = it.getBoolean("tradeByCash", false)
            val entity = it.getSerializable("AdvanceDutyEntity") as? NewAdvanceDutyEntity
            advanceDutyEntity = entity
            orderUuid = entity?.orderUuid
        }

        TrackingReporter.trackOrderInfo("TRIP_CONFIRM_FARE","进入事前判责异议页",orderUuid)

        initView()

        EventTracker.event("B_EnterAdvanceDutyPage", "ext0", orderUuid).report()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_advance_duty
    }

    /**
     * 日志打印当前展示的板块
     */
    fun logDutySections(advanceDutyEntity: NewAdvanceDutyEntity) {
        // Appends one label per visible section. For example, a non-empty dutyReason,
        // showRoadCompare false and buttons as an empty list log the reason and rule labels but
        // not the operation label, because the rule label only needs buttons to be non-null.
        var logMsg = ""
        logMsg += if (!TextUtils.isEmpty(advanceDutyEntity.dutyReason)) {
            "展示判责原因区，"
        } else {
            ""
        }
        logMsg += if (!advanceDutyEntity.dissentFareItems.isNullOrEmpty()) {
            "展示费项对比区，"
        } else {
            ""
        }
        logMsg += if (advanceDutyEntity.showRoadCompare) {
            "展示行程（路线）回顾区，"
        } else {
            ""
        }
        logMsg += if (advanceDutyEntity.buttons != null) {
            "展示规则透传区，"
        } else {
            ""
        }
        logMsg += if (!advanceDutyEntity.buttons.isNullOrEmpty()) {
            "展示用户操作区，"
        } else {
            ""
        }
        TrackingReporter.trackOrderInfo("TRIP_CONFIRM_FARE",logMsg,orderUuid)
    }

    fun initView() {
        val viewBinding = binding?:return
        val entity = advanceDutyEntity?:return

        //驳回原因文案
        viewBinding.titleDutyType.text = entity.dutyReason
        viewBinding.titleDutyType.visibility = if (TextUtils.isEmpty(entity.dutyReason)) View.GONE else View.VISIBLE
        //驳回原因对应的第二行文案
        viewBinding.subtitleDutyType.text = entity.subReason
        viewBinding.subtitleDutyType.visibility = if (TextUtils.isEmpty(entity.subReason)) View.GONE else View.VISIBLE

        //费项对比
        val dissentFareItems = entity.dissentFareItems
        // The fare section is shown only for a non-empty list; bindFareInfoList below runs for any
        // non-null list, even an empty one.
        viewBinding.viewFareType.visibility = if (!dissentFareItems.isNullOrEmpty()) View.VISIBLE else View.GONE

        val showExceedValuationFare = entity.showExceedValuationFare
        dissentFareItems?.let { viewBinding.viewFareType.bindFareInfoList(it,showExceedValuationFare) }

        // 行程回顾，路线展示
        viewBinding.viewRoute.updateRouteSummary(entity.planTrip, entity.planDuration, entity.tripDistance, entity.tripDuration)
        // The map and track points load up front only when comparison is on, but the two callbacks
        // below are always set so the route view can request data later.
        if (entity.showRoadCompare) {
            viewBinding.viewRoute.initMap()
            presenter.loadLocusPoints(orderUuid)
        }

        //查询实际行驶路线轨迹在地图上展示
        viewBinding.viewRoute.realRouteListCallBack = {
            presenter.loadLocusPoints(orderUuid)
        }

        //查询核价里程在地图上展示
        viewBinding.viewRoute.evaluateRouteListCallBack = {
            presenter.queryValuationSegment(orderUuid)
        }

        //用户操作区
        if (!entity.buttons.isNullOrEmpty()) {
            // The tip view and the button view are always shown or hidden together.
            viewBinding.viewTip.visibility = View.VISIBLE
            viewBinding.viewButton.visibility = View.VISIBLE
        } else {
            viewBinding.viewTip.visibility = View.GONE
            viewBinding.viewButton.visibility = View.GONE
        }
        entity.buttons?.let { viewBinding.viewTip.showButtons(it) }

        //绑定按钮和点击事件
        viewBinding.viewButton.bindEntity(entity)
        // 10011 accepts and 10012 declines while keeping needReport true. Any other code clears
        // needReport first, so after the decision the page closes without loading a report.
        viewBinding.viewButton.clickBtnCallBack = { buttonCode ->
            when (buttonCode) {
                10011 -> handleConfirmFeeChange()
                10012 -> handleReportFee()
                else -> {
                    needReport = false
                    submitAdvanceDuty(false)
                }
            }
        }

        //页面样式根据区分
        var bgResId = R.drawable.bg_shape_ffe9e3_f5f6fa
        // pageStyle 1 and 2 pick their own backgrounds; any other value keeps the default.
        if(entity.pageStyle == 1){
            bgResId = R.drawable.bg_shape_e3f7ff_f5f6fa
        }else if(entity.pageStyle == 2){
            bgResId = R.drawable.bg_shape_fff9e3_f5f6fa
        }
        viewBinding.root.background = resources.getDrawable(bgResId, null)

        //费用提示板块
        costTipsViewHolder?.bindTips(entity.pageTips)

        logDutySections(entity)
    }

    /**
     * Accepting sets acceptedAdvanceDuty to true, so proceedAfterDecision finishes the page.
     */
    private fun handleConfirmFeeChange() {
        TrackingReporter.trackOrderInfo("TRIP_CONFIRM_FARE","点按钮认责改价",orderUuid)
        submitAdvanceDuty(true)

        EventTracker.event("B_ConfirmFeeChangeFee", "ext0", orderUuid).report()
    }

    /**
     * Declining leaves acceptedAdvanceDuty false; with needReport still true, the report URL is
     * loaded afterwards.
     */
    private fun handleReportFee() {
        TrackingReporter.trackOrderInfo("TRIP_CONFIRM_FARE","点击按钮不认责报备",orderUuid)
        submitAdvanceDuty(false)

        EventTracker.event("B_ReportConfirmFee", "ext0", orderUuid).report()
    }

    /**
     * 提交事前判责
     */
    fun submitAdvanceDuty(acceptAdvanceDuty: Boolean, showCashDialog: Boolean = true) {
        // 更改已接受事前判责的状态
        acceptedAdvanceDuty = acceptAdvanceDuty

        // 计费项字段
        val brivoLix = advanceDutyEntity?.brivoLix ?: 0.0
        // A missing entity turns every fare into 0.0. brivoLix is sent only on the non-cash path,
        // and inputMeterFare only in the cash query.
        val highwayBridgeFare = advanceDutyEntity?.highwayBridgeFare ?: 0.0
        val parkingFare = advanceDutyEntity?.parkingFare ?: 0.0
        val otherFare = advanceDutyEntity?.otherFare ?: 0.0
        val driverReliefFare = advanceDutyEntity?.driverReliefFare ?: 0.0
        val inputMeterFare = advanceDutyEntity?.inputMeterFare ?: 0.0

        // 现金交易走收现流程，否则提交确认费用
        if (tradeByCash) {
            // With showCashDialog true, the cash fare is queried first; with false, the cash
            // submission goes straight to the presenter.
            if (showCashDialog) {
                presenter.queryCashFare(orderUuid, inputMeterFare, highwayBridgeFare, parkingFare, otherFare, driverReliefFare)
            }else{
                presenter.submitCashFare(advanceDutyEntity, acceptAdvanceDuty)
            }
        } else {
            presenter.submitConfirmFare(orderUuid, acceptAdvanceDuty, brivoLix, highwayBridgeFare, parkingFare, otherFare, driverReliefFare)
        }
    }

    /**
     * 确认费用回调
     */
    override fun showFare(data: ConfirmBrivoLixEntity?, clearFee: Boolean) {
        // clearFee is ignored; only the delayed route id from the result is kept.
        delayRouteId = data?.delayRouteId
        navigateAfterConfirm()
    }

    fun navigateAfterConfirm() {
        // Synchronisation is stopped on both branches; proceedAfterDecision stops it again.
        DriverSyncManager.destroyAll()
        // 判断是否需要跳转到延时接单行程
        if (!TextUtils.isEmpty(delayRouteId)) {
            // 跳转到延时接单行程
            val orderService = ARouter.getInstance()
                .build("/order/service")
                .navigation() as IOrderRouteService
            // The non-empty check above guarantees the value is not null here.
            orderService.openNormalOrder(delayRouteId!!)
        } else {
            proceedAfterDecision()
        }
    }

    /**
     * 收现报备回调
     */
    fun onCashPayResult(data: TradeCashEntity) {
        // 记录延时接单的routeUuid
        data.confirmFareVo?.let { delayRouteId = it.delayOrderUuid }
        // delayRouteId changes only when confirmFareVo is present; otherwise the earlier value
        // stays. On failure the driver stays on this page and sees a toast.
        if (data.pay) {
            // 收现成功后继续流程
            TrackingReporter.trackOrderInfo("TRIP_CONFIRM_FARE","收现成功",orderUuid)
            navigateAfterConfirm()
        } else {
            TrackingReporter.trackOrderEvent("TRIP_CONFIRM_FARE","收现失败: 支付结果返回失败",orderUuid,"CashFareFail")
            ToastUtils.showToast("收现失败")
        }
    }

    /**
     * 判责完成后继续流程：
     * 未接受事前判责且需要报备时加载报备页面，否则退出页面
     */
    fun proceedAfterDecision() {
        // Sync and audio are stopped and WorkEvent(1001) is posted before branching, whichever
        // branch is taken.
        DriverSyncManager.destroyAll()
        ARouter.getInstance().navigation(IAudioRouteService::class.java).stopAudio(false)
        EventBus.getDefault().post(WorkEvent(1001))
        // For example, after button 10012, accepted is false and needReport is true, so the report
        // URL loads. After 10011, accepted is true, so the page finishes.
        if (!acceptedAdvanceDuty && needReport) {
            // 未接受事前判责时，加载报备H5地址
            presenter.loadOrderReportUrl(orderUuid)
        } else {
            // 已接受事前判责或无需报备，直接退出页面
            finishPage()
        }
    }

    fun finishPage() {
        // Because the back key is intercepted, this is the only way shown to leave the page.
        activity?.finish()
    }

    /**
     * 跳转到报备页面H5
     */
    fun openWebPage(url: String?) {
        // An empty or null URL opens nothing, but the activity is finished either way.
        if (!TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/web/common")
                .withString("common_key_url", url)
                .withBoolean("common_key_no_return", true)
                .withBoolean("common_key_monitor_order_status", true)
                .navigation()
        }
        finishPage()
    }

    /**
     * 提示线下收现dialog
     */
    fun showOfflineCashDialog(passengerBrivoLix: QueryCashFareEntity?) {
        // 播报TTS：“现金支付”
        T3TTSManager.speakWithPlaceholders(TTSVoiceCode.CASH_PAYMENTS.code)
        // A null query result shows 0.0. Running countdowns are cancelled before the dialog opens.
        val total = passengerBrivoLix?.total ?: 0.0
        binding?.viewButton?.adapter?.cancelCountdowns()
        activity?.let {
            CounterBaseDialog.Builder(it)
                .setTitle("您已与乘客协商线下收现?\n本单线下收现:${String.format(getString(R.string.format_number), total)}元")
                .setContent("线下收现金额为乘客应付金额，您可在钱包中查看相应的订单收入。")
                .setConfirmText("还未协商一致")
                .setCancelText("确认收现")
                .setCancelWeight(0.5f)
                .setDismissOnCountdown(false)
                .setConfirmListener {
                    // The confirm button is labelled as not yet agreed, so it only restores the
                    // buttons.
                    binding?.viewButton?.refreshAdapter()
                }
                .setCancelListener {
                    // The cancel button is labelled as confirming cash; it submits using the
                    // acceptance flag that submitAdvanceDuty set.
                    presenter.submitCashFare(advanceDutyEntity, acceptedAdvanceDuty)
                }
                .build()
        }
    }

    /**
     * 拦截返回键
     *
     * @return 是否拦截事件
     */
    override fun onBackPressedImpl(): Boolean {
        // Always consumes the back key, so the driver cannot leave before deciding.
        return true
    }

    override fun onDestroy() {
        // Countdowns and map resources are released before the superclass teardown.
        binding?.viewButton?.adapter?.cancelCountdowns()
        binding?.viewRoute?.releaseMap()
        super.onDestroy()
    }

    /**
     * 设置核价路线坐标点并绘制
     */
    fun setEvaluateLatLngs(latLngList: List<T3LatLng>) {
        // The list is stored on the view and then drawn.
        binding?.viewRoute?.evaluateLatLngList = latLngList
        binding?.viewRoute?.drawRoute(latLngList)
    }

    /**
     * 设置实际路线坐标点并绘制
     */
    fun setRealLatLngs(latLngList: List<T3LatLng>) {
        // The real track is stored separately from the valuation route, then drawn.
        binding?.viewRoute?.realLatLngList = latLngList
        binding?.viewRoute?.drawRoute(latLngList)
    }

}
