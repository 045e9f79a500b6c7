package com.briletia.car.driver.order.routekt

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.navi.model.AMapNaviPath
import com.briletia.base.mvvm.BaseBindFragment
import com.briletia.car.driver.order.route.NaviActivity
import com.briletia.car.driver.order.route.OrderRouteActivity
import com.briletia.car.driver.order.routekt.scene.OrderTransportScene
import com.briletia.car.driver.order.routekt.scene.SceneManager
import com.briletia.car.driver.order.widget.ExpressRouteView
import com.briletia.car.driver.order.widget.OrderRouteAction
import com.briletia.car.driver.order.widget.SlideView
import com.briletia.car.driver.orderlib.BR
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.orderlib.databinding.FragmentOrderMapBinding
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.GetonEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.OrderDriverCancelEntity
import com.briletia.lib.data.entity.PassingPointsEntity
import com.briletia.lib.data.entity.RealInfoEntity
import com.briletia.lib.data.entity.ReportStatusEntity
import com.briletia.lib.data.entity.TelxEntity
import com.briletia.lib.data.entity.WrapperPassengerEntity
import com.briletia.lib.data.vo.OrderBean
import com.briletia.lib.utils.SystemIntentUtil
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.logI

/**
 * The map page of an order in service. It shows the scene that fits the order's status (pending,
 * pick-up, waiting, transport, roaming) and moves the order on, one slide at a time, through
 * OrderMapViewModel, which reports every result back here.
 */
class OrderMapFragment : BaseBindFragment<FragmentOrderMapBinding, OrderMapViewModel>(BR.viewModel, OrderMapViewModel::class.java),
    SceneManager.Reporter, OrderRouteAction {

    companion object {
        const val TAG = OrderTags.ORDER_TAG + "OrderMapFragment"
        const val KEY_ORDER = "order_data"

        /** Status on the way to the pick-up point. */
        const val STATUS_PICK_UP = 210
        /** Status waiting at the pick-up point. */
        const val STATUS_WAIT = 220
        /** Status carrying the passenger. */
        const val STATUS_TRANSPORT = 300
        /** Status carrying the passenger of an order without destination. */
        const val STATUS_ROAMING = 310

        @JvmStatic
        fun newInstance(order: OrderBean?): OrderMapFragment {
            val fragment = OrderMapFragment()
            val args = Bundle()
            args.putParcelable(KEY_ORDER, order)
            fragment.arguments = args
            return fragment
        }
    }

    var orderBean: OrderBean? = null
        private set

    private var sceneManager: SceneManager? = null

    override fun getFragmentLayoutId(): Int = R.layout.fragment_order_map

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        orderBean = arguments?.getParcelable(KEY_ORDER)
        viewModel?.fragment = this
        binding.mapView.onCreate(savedInstanceState)
        sceneManager = SceneManager(binding.root, BaseApp.getBaseApp().appComponent.aMapManager())
        binding.slideView.setOnSlideListener { onSlideCompleted() }
        binding.routeViewUnfold.setOnCancelOrderListener(ExpressRouteView.OnCancelOrderListener { _, _ ->
            viewModel?.loadDriverCancel()
        })
        binding.routeViewUnfold.setOnExpressRouteListener(object : ExpressRouteView.OnExpressRouteListener {
            override fun onCallPassenger(passengerUuid: String?, isCallPassenger: Boolean) {
                viewModel?.requestVirtualNumber(orderBean?.orderUuid, passengerUuid, isCallPassenger)
            }

            override fun onRetry() {
                viewModel?.reloadOrderStatus()
            }
        })
        showScene()
    }

    /**
     * Enters the scene of the current status and sets the slide and card to the next step.
     */
    private fun showScene() {
        val order = orderBean ?: return
        val manager = sceneManager ?: return
        logI(TAG, "showScene orderStatus: ${order.orderStatus}")
        when (order.orderStatus) {
            STATUS_PICK_UP -> {
                manager.enterPickUpScene(context, order, this)
                binding.routeViewUnfold.updateViewForPickUp(order)
                binding.slideView.setPenddingState(SlideView.STATE_TWO)
            }
            STATUS_WAIT -> {
                manager.enterWaitScene(context, order, this)
                binding.routeViewUnfold.updateViewForPickUp(order)
                binding.slideView.setPenddingState(SlideView.STATE_THREE)
            }
            STATUS_TRANSPORT, STATUS_ROAMING -> {
                if (order.orderStatus == STATUS_ROAMING || order.isNoDestination) {
                    manager.enterRoamingScene(context, order)
                } else {
                    manager.enterTransportScene(context, order, this)
                }
                binding.routeViewUnfold.updateViewForRouteStart(order)
                binding.slideView.setPenddingState(SlideView.STATE_FOUR)
            }
            else -> {
                manager.enterPendingScene(context, order)
                binding.routeViewUnfold.updateViewForPendingService(order)
                binding.slideView.setPenddingState(SlideView.STATE_ONE)
            }
        }
    }

    /**
     * A finished slide asks the server for the next step of the current status.
     */
    private fun onSlideCompleted() {
        val order = orderBean ?: return
        when (order.orderStatus) {
            STATUS_PICK_UP -> viewModel?.pickUpPassenger(order.orderUuid)
            STATUS_WAIT -> viewModel?.loadGetOn(order.orderUuid)
            STATUS_TRANSPORT, STATUS_ROAMING -> viewModel?.arrive(order)
            else -> viewModel?.depart(order.orderUuid)
        }
    }

    private fun changeStatus(status: Int) {
        orderBean?.orderStatus = status
        showScene()
    }

    fun onGetVirtualNumberSuccess(data: TelxEntity) {
        if (!TextUtils.isEmpty(data.telX)) {
            SystemIntentUtil.callPhone(data.telX, context)
        }
    }

    /**
     * The server has no order in service any more: the page closes. Otherwise the order is loaded
     * again, so the page follows the server's status.
     */
    fun onQryOrderStatusSuccess(data: RealInfoEntity) {
        if (TextUtils.isEmpty(data.orderUuid)) {
            navigateToHome()
        } else {
            viewModel?.loadOrderDetail(data.orderUuid, false)
        }
    }

    fun onOrderDetailLoaded(detail: OrderDetailEntity?, isDropOff: Boolean) {
        if (detail == null) {
            onOrderDetailLoadFail(isDropOff)
            return
        }
        if (isDropOff) {
            // The trip has ended: the fare is confirmed on the route page.
            ARouter.getInstance().build("/order/route")
                .withParcelable(OrderRouteActivity.KEY_NORMAL_ORDER, detail)
                .navigation()
            activity?.finish()
        } else if (detail.isPendingOrder() && !detail.isConfirmFareState()) {
            orderBean = OrderServiceActivity.toServiceOrder(detail)
            showScene()
        } else {
            (activity as? OrderServiceActivity)?.onGetOrderDetailSuccess(detail)
        }
    }

    fun onOrderDetailLoadFail(isDropOff: Boolean) {
        if (isDropOff) {
            navigateToHome()
        }
    }

    fun onGetBrivoLixSuccess(detail: OrderDetailEntity) {
        binding.slideView.setPrice(detail.planFare.toString())
    }

    fun onGetBrivoLixFail() {
        logI(TAG, "onGetBrivoLixFail")
    }

    fun onReportStatus(data: ReportStatusEntity?) {
        logI(TAG, "onReportStatus: $data")
    }

    fun onStartPickUpPassengerSuccess(data: WrapperPassengerEntity) {
        orderBean?.driArrTime = System.currentTimeMillis()
        changeStatus(STATUS_WAIT)
    }

    fun onStartPickUpPassengerFail() {
        binding.slideView.resetSlide()
    }

    fun onDepartSuccess() {
        changeStatus(STATUS_PICK_UP)
    }

    fun onDepartFail() {
        binding.slideView.resetSlide()
    }

    /**
     * The passenger is on board; the reply carries the trip's points, which replace the order's.
     */
    fun onGetOnSuccess(data: GetonEntity?) {
        val order = orderBean ?: return
        if (data != null) {
            order.destLat = data.destLat
            order.destLng = data.destLng
            order.destArriveLat = data.destArriveLat
            order.destArriveLng = data.destArriveLng
            order.destAddress = data.destAddress
            order.destDetailAddress = data.destDetailAddress
            order.destPoiId = data.destPoiId
            if (data.passingPoints != null) {
                order.passingPoints = data.passingPoints
            }
        }
        changeStatus(if (order.isNoDestination) STATUS_ROAMING else STATUS_TRANSPORT)
    }

    fun onGetOnFail() {
        binding.slideView.resetSlide()
    }

    /**
     * At the end point the order's detail is loaded for the bill, without a loading dialog.
     */
    fun onArriveEndPointSuccess() {
        viewModel?.loadOrderDetail(orderBean?.orderUuid, true)
    }

    fun onArriveEndPointFail() {
        binding.slideView.resetSlide()
    }

    fun arriveWayPoint(wayPointId: String?) {
        viewModel?.arrivePoint(wayPointId, orderBean?.orderUuid)
    }

    /**
     * The way point is marked as passed and the route is planned again from there.
     */
    fun onArriveWayPointSuccess(wayPointId: String?) {
        orderBean?.passingPoints?.forEach {
            if (it.id == wayPointId) {
                it.status = PassingPointsEntity.STATUS_PASSED
            }
        }
        (sceneManager?.currentScene as? OrderTransportScene)?.startRouteCalc(false)
    }

    fun onArriveWayPointFail() {
        logI(TAG, "onArriveWayPointFail")
    }

    fun onCancelOrderSuccess() {
        navigateToHome()
    }

    fun onCancelOrderFail(message: String?) {
        ToastUtil.showShort(message ?: "")
    }

    fun onRecalculateRoute() {
        showScene()
    }

    fun showCancelOrderFailed(message: String?) {
        CounterBaseDialog.Builder(this)
            .setTitle(getString(R.string.cancel_failed))
            .setContent(message ?: "")
            .setConfirmText(getString(R.string.dialog_get_it))
            .build()
    }

    fun onConfirmLineSuccess() {
        (sceneManager?.currentScene as? OrderTransportScene)?.startRouteCalc(false)
    }

    fun onConfirmLineFail() {
        logI(TAG, "onConfirmLineFail")
    }

    /**
     * Tells the driver how many cancellations are left before the order is cancelled.
     */
    fun showCancelConfirmDialog(data: OrderDriverCancelEntity) {
        CounterBaseDialog.Builder(this)
            .setContent("今日还可取消" + data.canCancelNum + "次，确定取消订单吗？")
            .setConfirmText(getString(R.string.sure))
            .setConfirmListener { viewModel?.cancelOrder(orderBean?.orderUuid) }
            .setCancelText(getString(R.string.cancel))
            .build()
    }

    fun navigateToHome() {
        ARouter.getInstance().build("/home/index").navigation()
        activity?.finish()
    }

    override fun onReport(reportId: Int, naviPath: AMapNaviPath?, customArgs: Any?) {
        logI(TAG, "onReport: $reportId")
    }

    override fun onPrepared() {
        dismissDialogLoading()
    }

    override fun onCompleted() {
        dismissDialogLoading()
    }

    override fun onCancelled() {
        dismissDialogLoading()
    }

    /**
     * Opens the navigation page towards the pick-up point, or towards the end point once the
     * passenger is on board.
     */
    override fun useExtNavi() {
        val order = orderBean ?: return
        val endPoint = if (order.orderStatus == STATUS_TRANSPORT || order.orderStatus == STATUS_ROAMING) {
            T3LatLng(order.destLat, order.destLng)
        } else {
            T3LatLng(order.originLat, order.originLng)
        }
        ARouter.getInstance().build("/navi/normal")
            .withParcelable(NaviActivity.KEY_END_POINT, endPoint)
            .navigation()
    }

    override fun setRouteTitle(routeTitle: CharSequence?) {
        binding.tvNotice.text = routeTitle
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (view != null) {
            binding.mapView.onSaveInstanceState(outState)
        }
    }

    override fun onDestroyView() {
        sceneManager?.exitCurrentScene()
        viewModel?.fragment = null
        binding.mapView.onDestroy()
        super.onDestroyView()
    }
}
