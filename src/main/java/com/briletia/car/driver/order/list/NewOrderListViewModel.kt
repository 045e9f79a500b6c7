/*
 * Backs a paged order list screen for a driver: it loads orders one month window at a time, shows
 * a reservation count, and handles the per-item actions. onBindFinished gets the repositories,
 * sets queryMonth to the current month and builds a SmartPageLoadController around loadListener
 * and itemBindClass. Each page request sends queryMonth. handleOrderListResponse then adjusts the
 * items, rewrites the shared ClassicsFooter texts and the empty view, and stores the server's
 * queryMonth for the next page. Item actions go through the listeners bound as extras: open the
 * route, change the price, run the payment check dialogs, open the dunning web page, or call the
 * passenger. onBindFinished must run before any load, because the repositories stay null until
 * then.
 */
package com.briletia.car.driver.order.list

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.alibaba.android.arouter.launcher.ARouter
import com.garnovel.common.basebind.PageEvent
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.t3.common.utils.isFastDoubleClick
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.base.mvvm.pageloadcontrol.OnItemClickListener
import com.briletia.base.mvvm.pageloadcontrol.SmartPageLoadController
import com.briletia.car.driver.orderlib.BR
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.common.dialog.PaymentDialog
import com.briletia.lib.data.entity.BrivoLixChangeEntity
import com.briletia.lib.data.entity.OrderListEntity
import com.briletia.lib.data.entity.PaymentEntity
import com.briletia.lib.data.entity.TelxEntity
import com.briletia.lib.data.h5.AppH5UrlConstants
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.PageResponse
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.ExceptionUtil
import com.briletia.lib.utils.PermissionHelper
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.SystemIntentUtil
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.logDebug
import com.briletia.lib.utils.logError
import com.briletia.lib.utils.logInfo
import io.reactivex.functions.Action
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The activity, requestTag, postPageEvent and loading helpers used below come from
 * BaseBindViewModel. Each repository call uses `?.`, so a call made before onBindFinished sends no
 * request at all.
 */
class NewOrderListViewModel : BaseBindViewModel() {
    var orderRepository: OrderRepository? = null
    var userRepository: UserRepository? = null
    /**
     * Counts the months back from the current month. The only writes are the initializer and
     * resetQueryMonth, and both set it to 0.
     */
    private var monthOffset = 0
    val reservationCountText = ObservableField<String>()
    val hasReservation = ObservableBoolean(false)
    /**
     * Sent as the first argument of every getNewOrderList call. The reservation count is only
     * fetched when this is 0.
     */
    var orderType = 0
    private var permissionHelper: PermissionHelper? = null
    var pageLoadController: SmartPageLoadController<OrderListEntity>? = null
    /**
     * The yyyyMM month sent with each page request. A refresh resets it to the current month.
     * After each successful page it is replaced with the queryMonth the server returned, so the
     * next page continues from there. While it is empty, loadData makes no request.
     */
    private var queryMonth = ""
    /**
     * Builds the yyyyMM string for the month that lies monthOffset months before now, using the
     * default time zone. In March, an offset of 2 gives January of the same year. In February, an
     * offset of 3 gives November of the previous year.
     */
    fun formatMonthOffset(monthOffset: Int): String {
        val sdf = SimpleDateFormat("yyyyMM", Locale.CHINA)
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.MONTH, -monthOffset)
        return sdf.format(calendar.time)
    }

    // 获取订单费用后跳转改价页面
    fun showChangePriceDialog(
        routeUuid: String,
        orderLabels: String,
    ) {
        // Fetches the fare data for the route. On code 200 with non-null data, it opens
        // OrderChangePriceActivity with brivoLix and serviceFare from the result. A 200 response
        // with null data opens nothing.
        orderRepository?.getBrivoLix(
            routeUuid, requestTag,
            object : NetCallback<BrivoLixChangeEntity>() {
                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    data: BrivoLixChangeEntity?,
                    message: String?
                ) {
                    if (code == 200) {
                        logInfo("NewOrderListFragment", "getFareSuc, brivoLixEntity:$data")
                        data?.run {
                            OrderChangePriceActivity.start(
                                activity as Activity,
                                routeUuid,
                                brivoLix, serviceFare,
                                orderLabels
                            )
                        }
                    } else {
                        // Sends non-200 responses through the same onError, so every failure
                        // reaches ExceptionUtil.dispatchException together with userRepository and
                        // the activity.
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    ExceptionUtil.dispatchException(
                        RequestErrorException(code, message),
                        userRepository, activity
                    )
                }
            }
        )
    }

    /**
     * Fills the two observables for the count of unfinished reservations. A positive count sets
     * hasReservation and formats the count into the string resource; for example, 3 sets the text
     * built from that resource with 3. A null count leaves both observables as they were.
     */
    fun loadReservationCount() {
        orderRepository?.getNotFinishReservationCount(
            requestTag,
            object : NetCallback<Int>() {
                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    data: Int?,
                    message: String?
                ) {
                    if (code == 200) {
                        data?.run {
                            if (this > 0) {
                                hasReservation.set(true)
                                val appointmentCount = BaseApp.getBaseApp().getString(
                                    R.string.order_appintment_no_complite_number, this
                                )
                                reservationCountText.set(appointmentCount)
                            } else {
                                // Only the flag is cleared here. reservationCountText keeps
                                // whatever text the last positive count produced.
                                hasReservation.set(false)
                            }
                        }
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    ExceptionUtil.dispatchException(
                        RequestErrorException(code, message),
                        userRepository, activity
                    )
                }
            }
        )
    }

    /**
     * 格式化查询月份范围
     * @param endMonth 查询月份，格式为 yyyyMM
     * @return 格式化后的字符串，同一年时格式为 "yy年MM月至MM月"，跨年时为 "yy年MM月至yy年MM月"
     */
    fun formatQueryMonthRange(endMonth: String): String {
        // Steps two months back from endMonth, so the range covers three months, both ends
        // included. If endMonth is May, the start is March of the same year, and only the end
        // loses its year. If endMonth is February, the start is December of the previous year, and
        // both ends keep their years. A string that cannot be parsed, including an empty one, goes
        // to the catch block and yields an empty string.
        return try {
            val sdf = SimpleDateFormat("yyyyMM", Locale.CHINA)
            val outputSdf = SimpleDateFormat("yy年MM月", Locale.CHINA)

            // 解析输入的查询月份
            val queryDate = sdf.parse(endMonth)

            // 获取查询月份的 Calendar
            val queryCal = Calendar.getInstance()
            queryCal.time = queryDate
            val queryYear = queryCal.get(Calendar.YEAR)

            // 获取两个月之前的日期
            queryCal.add(Calendar.MONTH, -2)
            // The year is read after the two-month step, because that step can cross into the
            // previous year. That difference is what picks the output format below.
            val startYear = queryCal.get(Calendar.YEAR)
            val startMonth = queryCal.time

            // 格式化开始月份和结束月份
            var startMonthStr = outputSdf.format(startMonth)
            var endMonthStr = outputSdf.format(queryDate)

            logDebug("NewOrderListFragment", "查询：$startMonthStr 至 $endMonthStr 订单")

            // 判断是否跨年
            if (startYear != queryYear) {
                // 跨年展示：首尾都带上年份
                "$startMonthStr" + "至" + endMonthStr
            } else {
                // 不跨年：只展示一个年份
                endMonthStr = endMonthStr.substring(3) // 去掉结束月份的年份部分
                "$startMonthStr" + "至" + endMonthStr
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logInfo("NewOrderListFragment", "getQueryMonth error: ${e.message}")
            "" // 如果有错误，返回空字符串
        }
    }

    // 前往催款跳转
    private fun openDunningWebPage(item: OrderListEntity) {
        // Passes the passenger uuid and the route plan uuid as query parameters, then opens the
        // URL through the /web/common route under the common_key_url key. This is reached from
        // goDeptListener and from the confirm buttons of the overdue and payment exception
        // dialogs.
        val url = AppH5UrlConstants.ORDER_LIST_DUNNING_PROCESS +
                "?passengerUuid=" + item.getPassengerUuid() + "&orderId=" + item.getRoutePlanUuid()
        logDebug("NewOrderListFragment", "前往催款URL：$url")
        ARouter.getInstance().build("/web/common").withString(
            "common_key_url", url
        ).navigation()
    }


    // 确认垫付后请求垫付结果并弹窗展示
    private fun loadOrderPayment(item: OrderListEntity) {
        // Runs only after the driver confirms the prepayable dialog. It requests the payment with
        // 1 as the second argument, while the first check in applyPaymentListener passes 0. A
        // result where isPrepaidResult is true shows the success dialog. Any other result shows
        // the exception dialog, which offers the dunning page.
        orderRepository?.getOrderPayment(
            item.getRoutePlanUuid(), 1, requestTag,
            object : NetCallback<PaymentEntity>() {
                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    data: PaymentEntity?,
                    message: String?
                ) {
                    if (code == 200) {
                        data?.run {
                            if (isPrepaidResult()) {
                                showPrepaidSuccessDialog(this)
                            } else {
                                showPaymentExceptionDialog(this, item)
                            }
                        }

                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onComplete(requestId: String?) {
                    super.onComplete(requestId)
                    // Dismisses the loading dialog that the prepayable dialog's confirm button
                    // opened before calling this method.
                    activity?.dismissDialogLoading()
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    ExceptionUtil.dispatchException(
                        RequestErrorException(code, message),
                        userRepository, activity
                    )
                }
            }
        )
    }

    private fun navigateToOrderRoute(item: OrderListEntity) {
        logInfo(
            "NewOrderListFragment",
            ("goToOrderRouteByOrderUuid : 跳转到订单路由 : " + item.getRoutePlanUuid())
        )
        // A null customerChangePrice is sent as 0.0. orderDetailSource is always the string "1"
        // here.
        ARouter.getInstance().build("/order_group/route")
            .withString("orderUuid", item.getRoutePlanUuid())
            .withString("orderDetailSource", "1")
            .withDouble("customerChangePrice", item.getCustomerChangePrice()?.toDouble() ?: 0.0)
            .navigation()
    }

    /**
     * Called by the page controller for every page. On a refresh, reloadOrderList runs first, so
     * queryMonth goes back to the current month before the request reads it. The list request then
     * sends orderType, -1, the controller's page number and size, queryMonth and the locally
     * stored driver uuid.
     */
    private val loadListener: SmartPageLoadController.LoadDataListener<OrderListEntity> =
        object :
            SmartPageLoadController.LoadDataListener<OrderListEntity> {
            override fun loadData(
                isRefresh: Boolean,
                pageNo: Int,
                pageSize: Int,
                callback: SmartPageLoadController.LoadDataCallBack<OrderListEntity>
            ) {
                logInfo(
                    "NewOrderListFragment",
                    ("请求获取订单列表, mOrderReposity: " + orderRepository + ", mUserRepository: " + userRepository)
                )
                if (isRefresh) {
                    reloadOrderList()
                }
                if (TextUtils.isEmpty(queryMonth)) {
                    logError("数据异常：index不能为空或者空字符")
                    return
                }
                orderRepository?.getNewOrderList(
                    orderType,
                    -1,
                    pageNo,
                    pageSize,
                    queryMonth,
                    userRepository?.getLocalDriverUuid(),
                    requestTag,
                    object : NetCallback<PageResponse<OrderListEntity>>() {
                        override fun onSuccess(
                            requestId: String?,
                            code: Int,
                            data: PageResponse<OrderListEntity>?,
                            message: String?
                        ) {
                            // A 200 response without a body is treated as a failure, the same as
                            // an error code.
                            if (code == 200 && data != null) {
                                handleOrderListResponse(data, callback)
                            } else {
                                onError(requestId, code, message)
                            }
                        }

                        override fun onComplete(requestId: String?) {
                            super.onComplete(requestId)
                            postPageEvent(PageEvent("hide_loading"))
                        }

                        override fun onError(requestId: String?, code: Int, message: String?) {
                            // The error path posts hide_loading itself and then passes the failure
                            // to the controller's callback as a RequestErrorException.
                            postPageEvent(PageEvent("hide_loading"))
                            logInfo(
                                "NewOrderListFragment",
                                "onGetListFail : 获取列表失败"
                            )
                            callback.onError(RequestErrorException(code, message))
                        }

                        override fun onStart(requestId: String?) {
                            super.onStart(requestId)
                            // The loading posted at request start is hidden through the
                            // hide_loading event in onComplete and onError.
                            postPageEvent(PageEvent("show_not_cancel_loading"))
                        }
                    })
            }
        }

    /**
     * Maps each OrderListEntity to item_order_list_new and binds the five click listeners as
     * extras. clearExtras runs first, so each binding starts from an empty set of extras. The
     * lambda runs at bind time, after every property of the view model is initialized, so it can
     * use the listener fields declared below it.
     */
    private val itemBindClass = OnItemBindClass<Any>()
        .map(OrderListEntity::class.java) { itemBinding, position, item ->
            itemBinding.clearExtras().set(BR.item, R.layout.item_order_list_new)
                .bindExtra(BR.listener, jumpListener).bindExtra(BR.changePriceListener, changePriceListener)
                .bindExtra(BR.applyPaymentListener, applyPaymentListener).bindExtra(BR.goDeptListener, goDeptListener)
                .bindExtra(BR.callPassengerListener, callPassengerListener)
        }
    val itemBinding: OnItemBindClass<Any>
        get() = this.itemBindClass
    /**
     * In taxi operate mode, any order with routeStatus below 6 is blocked with a toast. Outside
     * that mode, an order with source 6 and status below 6 only shows a toast, and every other
     * order opens the route. For example, source 6 at status 5 shows the toast, while source 6 at
     * status 6 navigates.
     */
    private val jumpListener: OnItemClickListener<OrderListEntity> =
        object : OnItemClickListener<OrderListEntity> {
            override fun onItemClick(item: OrderListEntity) {
                if (isTaxiOperateMode() && item.getRouteStatus() < 6) {
                    logInfo(
                        ("NewOrderListFragment"),
                        "goToCarpoolOrderRoute, current onLineStatus is ON_VEHICLE!"
                    )
                    ToastUtil.showShortByResId(R.string.onlien_vehicle_operation_failed)
                    return
                }
                if (item.source == 6 && item.getRouteStatus() < 6) {
                    val toast = BaseApp.getBaseApp().getString(R.string.order_list_ongoing_yz)
                    ToastUtil.showShort(toast)
                } else {
                    navigateToOrderRoute(item)
                }
            }
        }

    private val changePriceListener: OnItemClickListener<OrderListEntity> =
        object : OnItemClickListener<OrderListEntity> {
            override fun onItemClick(item: OrderListEntity) {
                showChangePriceDialog(item.getRoutePlanUuid(), item.getLabelName())
            }
        }

    /**
     * Shows the loading dialog, then checks the payment state with 0 as the second argument.
     * handleOrderPaymentResult picks a dialog based on canPrepaid, and onComplete dismisses the
     * loading.
     */
    private val applyPaymentListener: OnItemClickListener<OrderListEntity> =
        object : OnItemClickListener<OrderListEntity> {
            override fun onItemClick(item: OrderListEntity) {
                activity?.showDialogLoading(false)
                orderRepository?.getOrderPayment(
                    item.getRoutePlanUuid(), 0, requestTag,
                    object : NetCallback<PaymentEntity>() {
                        override fun onSuccess(
                            requestId: String?,
                            code: Int,
                            data: PaymentEntity?,
                            message: String?
                        ) {
                            if (code == 200) {
                                handleOrderPaymentResult(data, item)
                            } else {
                                onError(requestId, code, message)
                            }
                        }

                        override fun onComplete(requestId: String?) {
                            super.onComplete(requestId)
                            activity?.dismissDialogLoading()
                        }

                        override fun onError(requestId: String?, code: Int, message: String?) {
                            ExceptionUtil.dispatchException(
                                RequestErrorException(code, message),
                                userRepository, activity
                            )
                        }
                    })
            }
        }

    private val goDeptListener: OnItemClickListener<OrderListEntity> =
        object : OnItemClickListener<OrderListEntity> {
            override fun onItemClick(item: OrderListEntity) {
                openDunningWebPage(item)
            }
        }

    /**
     * Asks for a virtual number for this driver, route and passenger, with 1 as the type argument.
     * userRepository is dereferenced with `!!`, so this requires onBindFinished to have run. A
     * number is only dialled when both the data and telX are non-null. A cancelable loading is
     * shown in onStart and hidden in onComplete.
     */
    private val callPassengerListener: OnItemClickListener<OrderListEntity> =
        object : OnItemClickListener<OrderListEntity> {
            override fun onItemClick(item: OrderListEntity) {
                val driverUuid = userRepository!!.driverEntity.uuid
                orderRepository?.getVirtualNumber(
                    driverUuid,
                    item.getRoutePlanUuid(),
                    item.getPassengerUuid(),
                    1,
                    requestTag,
                    object : NetCallback<TelxEntity>() {
                        override fun onSuccess(
                            requestId: String,
                            code: Int,
                            data: TelxEntity?,
                            message: String
                        ) {
                            if (code == 200) {
                                data?.let {
                                    it.telX?.run {
                                        requestCallPermission(
                                            Action { this.let {
                                                SystemIntentUtil.callPhone(
                                                    this,
                                                    activity
                                                )
                                            } },
                                            null
                                        )
                                    }
                                }
                            } else {
                                onError(requestId, code, message)
                            }
                        }

                        override fun onError(requestId: String, code: Int, message: String?) {
                            ExceptionUtil.dispatchException(
                                RequestErrorException(code, message),
                                userRepository, activity
                            )
                        }

                        override fun onComplete(requestId: String) {
                            super.onComplete(requestId)
                            hideLoading()
                        }

                        override fun onStart(requestId: String) {
                            super.onStart(requestId)
                            showCancelableLoading(ResUtils.getString(R.string.base_loading))
                        }
                    }
                )
            }
        }

    // 重置查询索引
    fun resetQueryMonth() {
        // Used both at bind time and on every refresh, so the list always restarts at the current
        // month.
        monthOffset = 0
        queryMonth = formatMonthOffset(monthOffset)
    }

    fun isTaxiOperateMode(): Boolean {
        // Uses `!!`, so calling this before onBindFinished throws.
        return userRepository!!.isTaxiOperateAMode
    }

    /**
     * Applies a post-processing step to the page, updates the shared footer texts and the empty
     * view, hands the items to the controller, and then moves queryMonth to the month the server
     * reported.
     */
    private fun handleOrderListResponse(
        data: PageResponse<OrderListEntity>,
        callback: SmartPageLoadController.LoadDataCallBack<OrderListEntity>
    ) {
        val orderItemList = data.list
        logInfo("NewOrderListFragment", ("onGetListSucc : 获取列表成功 " + orderItemList.size))
        for (item in orderItemList) {
            // 上海城市在状态不超过3时不展示终点地址
            if (BaseApp.getBaseApp().appComponent.userRepository().isShanghaiCity()) {
                if (item.getRouteStatus() <= 3) {
                    item.setDestAddress(ResUtils.getString(R.string.the_city_no_support_show_end_address))
                }
            }
        }
        // ClassicsFooter texts are static fields, so these assignments change every footer until
        // onCleared restores them. At the end of the list, the empty view's click listener is
        // removed. reloadOrderList installs a new one on the next refresh.
        if (data.isEnd) {
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有订单了"
            pageLoadController?.emptyView?.emptyTip?.set("暂无订单")
            pageLoadController?.emptyView?.clickListener?.set(null)
        } else {
            // The footer and empty tip name the three-month range that ends at the server's
            // queryMonth. For a queryMonth in May, they mention March to May of that year.
            ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载" + formatQueryMonthRange(data.queryMonth) + "订单"
            ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放加载" + formatQueryMonthRange(data.queryMonth) + "订单"
            pageLoadController?.emptyView?.emptyTip?.set("查看" + formatQueryMonthRange(data.queryMonth) + "订单")
        }
        // The more-data flag passed here is derived from isEnd. hasMore is checked separately and,
        // when false, sets the controller's load state to 1.
        callback.onSuccess(orderItemList, !data.isEnd)
        if (!data.hasMore) {
            pageLoadController?.setLoadState(1)
        }
        // Stored after the callback. The next loadData for a further page sends this month.
        queryMonth = data.queryMonth
        if (data.isEnd) {
            pageLoadController?.finishLoadMoreWithNoData()
        } else {
            pageLoadController?.finishLoadMore(true)
        }
    }

    private fun handleOrderPaymentResult(
        data: PaymentEntity?,
        item: OrderListEntity
    ) {
        logInfo("NewOrderListFragment", ("getOrderPaymentSuc, PaymentEntity:$data"))
        data?.run {
            // A null result shows no dialog. Any canPrepaid value outside 0 to 3 is only logged.
            when (canPrepaid) {
                // 可垫付
                1 -> {
                    showPrepayableDialog(this, item)
                }

                // 已垫付
                2 -> {
                    showPaymentSuccessDialog(this)
                }

                // 异常，可前往催款
                3 -> {
                    showOverdueDialog(this, item)
                }

                // 异常
                0 -> {
                    showPaymentExceptionConfirm(this)
                }

                else -> logInfo(
                    "校验垫付接口请求",
                    "canPrepaid=" + this.canPrepaid + ";该字段异常"
                )
            }
        }
    }


    /**
     * A non-cancelable dialog showing the reason and the surplus count. Its confirm button opens
     * the dunning page for the same item.
     */
    private fun showOverdueDialog(
        data: PaymentEntity?,
        item: OrderListEntity
    ) {
        PaymentDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(ResUtils.getString(R.string.payment_exception))
            .setContent(data?.reason).setShowCount(data?.getSurplusCount().toString())
            .setPayStatus(2).setBtnText("前往\n催款")
            .setClickCallBack(object : PaymentDialog.ClickCallBack {
                override fun onConfirm() {
                    openDunningWebPage(item)
                }
            }).build()
    }

    /**
     * Same look as the overdue dialog, but no click callback is set, so its button leads nowhere
     * else.
     */
    private fun showPaymentExceptionConfirm(data: PaymentEntity?) {
        PaymentDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(ResUtils.getString(R.string.payment_exception))
            .setContent(data?.reason).setShowCount(data?.getSurplusCount().toString())
            .setPayStatus(2).setBtnText("确定").build()
    }

    /**
     * Shown after the confirmed prepay request does not report a prepaid result. The button text
     * comes from a resource, and confirming opens the dunning page.
     */
    private fun showPaymentExceptionDialog(
        data: PaymentEntity?,
        item: OrderListEntity
    ) {
        PaymentDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(ResUtils.getString(R.string.payment_exception))
            .setBtnText(ResUtils.getString(R.string.payment_exception_btn))
            .setContent(data?.reason).setShowCount(data?.getSurplusCount().toString())
            .setPayStatus(2).setClickCallBack(object :
                PaymentDialog.ClickCallBack {
                override fun onConfirm() {
                    openDunningWebPage(item)
                }
            }).build()
    }

    /**
     * Shown when the first check reports the order as already prepaid. The amount uses the "#0.00"
     * pattern, so 12.5 becomes "12.50", followed by the wallet text.
     */
    private fun showPaymentSuccessDialog(data: PaymentEntity?) {
        PaymentDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(ResUtils.getString(R.string.payment_success))
            .setContent(
                DecimalFormat("#0.00").format(data?.prepaidAmount) + ResUtils.getString(
                    R.string.payment_go_wallet
                )
            ).setShowCount(data?.getSurplusCount().toString())
            .setPayStatus(3).build()
    }

    /**
     * Same content as showPaymentSuccessDialog, but shown after the confirmed prepay request in
     * loadOrderPayment returns a prepaid result.
     */
    private fun showPrepaidSuccessDialog(data: PaymentEntity?) {
        PaymentDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(ResUtils.getString(R.string.payment_success))
            .setContent(
                DecimalFormat("#0.00").format(data?.prepaidAmount) + ResUtils.getString(
                    R.string.payment_go_wallet
                )
            ).setShowCount(data?.getSurplusCount().toString())
            .setPayStatus(3).build()
    }


    /**
     * Runs at the start of each refresh. It resets the month, fetches the reservation count only
     * when orderType is 0, and restores the empty-view reload listener if an end-of-list response
     * removed it.
     */
    private fun reloadOrderList() {
        resetQueryMonth()
        // 获取预约单数量
        if (orderType == 0) {
            loadReservationCount()
        }
        if(pageLoadController?.emptyView?.clickListener?.get() == null){
            pageLoadController?.emptyView?.clickListener?.set(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Ignores rapid repeated taps, so one tap triggers one page reload.
                        if (v.isFastDoubleClick()) return
                        pageLoadController?.reloadPage()
                    }
                }
            )
        }
    }

    /**
     * Shows the prepayable amount in "#0.00" form. On confirm it opens the loading dialog and
     * starts loadOrderPayment, whose onComplete dismisses that dialog.
     */
    private fun showPrepayableDialog(
        data: PaymentEntity?,
        item: OrderListEntity
    ) {
        PaymentDialog.Builder(activity).setCancelable(false)
            .setTitle("本单可垫付")
            .setContent(
                DecimalFormat("#0.00").format(data?.prepaidAmount)
            )
            .setShowCount(data?.getSurplusCount().toString())
            .setPayStatus(1).setClickCallBack(object :
                PaymentDialog.ClickCallBack {
                override fun onConfirm() {
                    activity?.showDialogLoading(false)
                    loadOrderPayment(item)
                }
            }).build()
    }

    /**
     * Gets a PermissionHelper for the current activity on each call and keeps it in the field. It
     * then requests CALL_PHONE with request code 1008. If getInstance returns null, no request is
     * made and neither action runs.
     */
    fun requestCallPermission(onGranted: Action?, onDenied: Action?) {
        permissionHelper =
            PermissionHelper.getInstance(activity, null)
        if (permissionHelper != null) {
            permissionHelper!!.requestPermissionsWithCallbacks(
                arrayOf<String>(Manifest.permission.CALL_PHONE),
                onGranted,
                onDenied,
                1008
            )
        }
    }

    override fun onBindFinished() {
        // Both repositories come from the app component. Every repository call and every `!!`
        // dereference in this class depends on these assignments.
        this.orderRepository = BaseApp.getBaseApp().appComponent.orderRepository()
        this.userRepository = BaseApp.getBaseApp().appComponent.userRepository()
        // 初始化开始查询索引
        resetQueryMonth()
        // 创建分页加载控制器，空页面点击重新加载
        pageLoadController = SmartPageLoadController(
            loadListener, itemBindClass, true, 10001
        ).run {
            emptyView?.clickListener?.set(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (v.isFastDoubleClick()) return
                    // This refers to the pageLoadController property. run returns the controller
                    // itself, so the property is assigned before any click can happen.
                    pageLoadController?.reloadPage()

                }
            })
            return@run this
        }

    }

    /**
     * Restores the static ClassicsFooter texts that handleOrderListResponse overwrote, so footers
     * on other screens stop showing this list's month wording.
     */
    override fun onCleared() {
        super.onCleared()
        // 还原底部加载提示文案
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了"
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多"
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载"
    }
}
