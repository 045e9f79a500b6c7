/*
 * Bottom-sheet style dialog offering more actions for an order in progress: cancelling, toggling
 * the order setting, a per-passenger list and a menu of shortcuts. The host calls setOrderData and
 * setListener before showing; initView then builds the adapter and calls initData, which binds to
 * an activity-scoped MoreActionsViewModel and calls refreshAdapter to load either the carpool
 * detail or the local sub-order list. ViewModel results come back through LiveData observers that
 * often dismiss this dialog and open a follow-up dialog. IM events arriving over EventBus adjust
 * unread counts on the matching sub-order. Most user actions are handed to ActionListener rather
 * than handled here.
 */
package com.briletia.car.driver.order.route.more

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melberen.common.utils.isFastClick
import com.melberen.common.utils.logMessage
import com.briletia.car.driver.order.entity.CancelPreCheckEntity
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.SubOrderEntity
import com.briletia.lib.event.TimEvent
import com.briletia.lib.order.IOrderRouteService
import com.briletia.t3_tracking_report.TrackingReporter
import app.common.EmptyUtils
import app.common.ServiceUtils
import app.route.RouteNavigator
import app.tracking.EventTracker
import order.binding.MoreActionsBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.Constructor
import java.util.Objects

/**
 * Keeps sub-orders in its own list because IM events and report lookups need entries by passenger
 * or route plan after the adapter has received them.
 */
class MoreActionsDialogFragment : BaseBindingDialogFragment<MoreActionsBinding>() {

    /**
     * Besides the factory, holds the diff rules the adapter is built with in initView.
     */
    companion object Factory {
        fun create(): MoreActionsDialogFragment = MoreActionsDialogFragment()

        /**
         * Two entries are the same item when their routePlanUuid matches; content changes are
         * judged by SubOrderEntity equality.
         */
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SubOrderEntity>() {
            // TextUtils.equals treats two null ids as equal, so entries lacking routePlanUuid are
            // all matched with one another.
            override fun areItemsTheSame(
                oldItem: SubOrderEntity,
                newItem: SubOrderEntity
            ): Boolean = TextUtils.equals(oldItem.routePlanUuid, newItem.routePlanUuid)

            // Because onTimEvent changes unReadMsgNum on entries in place, a diff between old and
            // new lists cannot see that change, which is why those updates go through
            // adapter.refreshItem instead.
            override fun areContentsTheSame(
                oldItem: SubOrderEntity,
                newItem: SubOrderEntity
            ): Boolean = Objects.equals(oldItem, newItem)
        }
    }

    /**
     * Obtained from the activity in initData, so it outlives this dialog and is shared with any
     * later instance.
     */
    private lateinit var mViewModel: MoreActionsViewModel
    private var orderDetail: OrderDetailEntity? = null
    /**
     * Replaced wholesale whenever subOrderListLiveData emits; starts empty, so refreshAdapter
     * without a main order submits an empty list until then.
     */
    private val subOrders = mutableListOf<SubOrderEntity>()
    private var adapter: MoreActionsAdapter? = null
    private var listener: ActionListener? = null
    /**
     * A non-empty value switches the dialog into the main-order mode checked by hasMainOrder.
     */
    private var mainOrderId: String? = null

    /**
     * True only when mainOrderId is neither null nor empty, as decided by
     * EmptyUtils.isEmptyString.
     */
    fun hasMainOrder(): Boolean = !EmptyUtils.isEmptyString(mainOrderId)

    /**
     * True only while the fragment is added and its activity is neither finishing nor destroyed.
     */
    fun isActive(): Boolean {
        val activity = activity
        return activity != null
                && !activity.isFinishing
                && !activity.isDestroyed
                && isAdded
    }

    /**
     * Picks one of two fixed labels for the finish button; true selects the first, and
     * orderSettingLiveData drives this.
     */
    fun updateConfirmText(orderRun: Boolean) {
        if (orderRun) {
            binding.tvFinishCar.text = "取消收车"
        } else {
            binding.tvFinishCar.text = "完单收车"
        }
    }

    fun setListener(callback: ActionListener) {
        this.listener = callback
    }

    /**
     * Must run before the view is created, because initView reads subStatus and refreshAdapter
     * dereferences orderDetail with !! when there is no main order.
     */
    fun setOrderData(orderDetailEntity: OrderDetailEntity, mainOrderId: String?) {
        this.orderDetail = orderDetailEntity
        this.mainOrderId = mainOrderId
    }

    /**
     * Requires adapter and mViewModel to exist, so it only runs from initData or later. With a
     * main order the list arrives later through subOrderListLiveData after loadCarPoolDetail;
     * otherwise the current subOrders are submitted and a cancel pre-check is requested, which is
     * the only path here that fills cancelPreCheckLiveData.
     */
    fun refreshAdapter() {
        adapter?.updateOrderDetail(orderDetail, hasMainOrder())
        adapter?.submitMenus(getMenuItems())
        if (hasMainOrder()) {
            mViewModel.loadCarPoolDetail(mainOrderId)
        } else {
            adapter?.submitList(subOrders)
            mViewModel.requestCancelPreCheck(orderDetail!!)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_dialog_more_actions_layout

    /**
     * Registers for EventBus, so it must run once per view; onDestroyView unregisters, and a
     * second register on the same instance makes EventBus throw.
     */
    fun initData() {
        // 注册EventBus注册IM事件回调
        EventBus.getDefault().register(this)
        // Scoped to requireActivity, so values set by earlier dialog instances are still present;
        // onDestroyView clears them for that reason.
        mViewModel = ViewModelProvider(requireActivity())[MoreActionsViewModel::class.java]
        // A null value counts as false and hides the loading view, which matters because
        // onDestroyView sets this value to null.
        mViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            } ?: hideLoading()
        })
        // Mirrors the emitted list into subOrders before submitting it, so onTimEvent and the
        // report lookup see the same entries the adapter shows.
        mViewModel.subOrderListLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                subOrders.clear()
                subOrders.addAll(it)
                // The scroll runs in the commit callback, after the diff has been applied, so
                // position 0 is the new first entry.
                adapter?.submitList(it) {
                    binding.moreActionsRv.smoothScrollToPosition(0)
                }
                // Called with the refreshed mirror list so unread counts are fetched for the
                // current passengers.
                mViewModel.updateUnreadMsgNum(subOrders)
            }
        })
        // Answer to loadDriverList from the preorder menu, which does not dismiss on click;
        // dismissal happens here once the list is ready.
        mViewModel.driverOrderLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                dismiss()
                val dislog = PreOrderDialog.newInstance()
                dislog.setEntities(it.list)
                dislog.show(parentFragmentManager, PreOrderDialog::class.java.simpleName)
            }
        })
        // Answer to queryOrderReportStatus, carrying the id that was queried, either the main
        // orderUuid or a sub-order's routePlanUuid.
        mViewModel.orderIdLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                dismiss()
                // Stays false when the id matches neither the main order nor any sub-order; e.g.
                // id "R2" with a sub-order whose routePlanUuid is "R2" takes that sub-order's
                // isPickupState().
                var isOnBoard = false
                // 主订单
                if (orderDetail != null && TextUtils.equals(it, orderDetail!!.orderUuid)) {
                    isOnBoard = orderDetail!!.isPickupState
                    // 子订单
                } else {
                    // Only the first sub-order with a matching routePlanUuid is used.
                    val subOrder = subOrders.firstOrNull { sub ->
                        TextUtils.equals(sub.routePlanUuid, it)
                    }
                    if (subOrder != null) {
                        isOnBoard = subOrder.isPickupState()
                    }
                }
                val dialog = OneReportDialog.newInstance(it, isOnBoard)
                dialog.show(
                    parentFragmentManager,
                    OneReportDialog::class.java.simpleName
                )
                EventTracker.trackClick("一键报备入口")
            }
        })
        mViewModel.orderSettingLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                updateConfirmText(it)
            }
        })
        mViewModel.subOrderLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                adapter?.refreshItem(it)
            }
        })
        // The tip view is shown only when cancelTips is non-empty, and only then is the pre-check
        // event reported with its hitScene.
        mViewModel.cancelPreCheckLiveData.observe(viewLifecycleOwner, Observer {
            if (!TextUtils.isEmpty(it?.cancelTips)) {
                binding.tvCancelTips.apply {
                    // Selected state marks whether cancelling is allowed: canCancel 1 selects it,
                    // any other value including 0 leaves it unselected.
                    isSelected = it!!.canCancel == 1
                    text = it.cancelTips
                    visibility = View.VISIBLE
                }
                EventTracker.event("B_Driver_Cancel_PreCheck", "order_id", orderDetail?.orderUuid)
                    .put("ext0", it!!.hitScene)
                    .report()
            } else {
                binding.tvCancelTips.visibility = View.GONE
            }
        })
        refreshAdapter()
    }

    /**
     * Order matters: the adapter is created and attached before initData runs, since
     * refreshAdapter and the observers use adapter with safe calls and would do nothing without
     * it.
     */
    override fun initView() {
        // On a fast repeat click only the Sensors click is recorded; otherwise the action runs
        // first and the click is recorded after it, the same pattern used by the other two
        // buttons.
        binding.tvCancelOrder.setOnClickListener { v ->
            if (isFastClick(v)) SensorsDataAutoTrackHelper.trackViewOnClick(v)
            else {
                dismiss()
                orderDetail?.let {
                    // Main-order cancel passes the latest pre-check result, which is null if none
                    // has arrived; the sub-order cancel in onItemViewClick always passes null.
                    listener?.onCancelOrder(it.orderUuid, it.passengerUuid, mViewModel.cancelPreCheckLiveData.value)
                    TrackingReporter.trackInfoWithEvent(
                        "TRIP_ACTION", "点击更多-取消订单",
                        it.orderUuid, "Driver_Cancel_Action"
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        binding.tvFinishCar.setOnClickListener { v ->
            if (isFastClick(v)) SensorsDataAutoTrackHelper.trackViewOnClick(v)
            else {
                // Sends the opposite of the current setting, so each click toggles it, keyed by
                // the main order's uuid.
                mViewModel.setOrderSetting(
                    !mViewModel.isOrderSettingEnabled(),
                    orderDetail?.orderUuid
                )
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        binding.moreActionsCloseIv.setOnClickListener { v: View ->
            if (isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            } else {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        adapter = MoreActionsAdapter(DIFF_CALLBACK)
        adapter?.setOnViewClickListener(object : MoreActionsAdapter.OnViewClickListener {
            override fun onItemViewClick(child: View, item: SubOrderEntity) {
                when (child.id) {
                    R.id.cancel_order_tv -> {
                        dismiss()
                        listener?.onCancelOrder(item.routePlanUuid, item.passengerUuid, null)
                    }
                    R.id.modify_passenger_num_tv -> {
                        dismiss()
                        listener?.onModifyPassengerNum(item)
                    }
                    R.id.advance_action_tv -> {
                        dismiss()
                        listener?.onAdvanceAction(item)
                    }
                    R.id.one_key_report_tv -> {
                        // Does not dismiss here; the orderIdLiveData observer dismisses once the
                        // report status comes back. Entries without routePlanUuid are skipped.
                        item.routePlanUuid?.let { routePlanUuid -> mViewModel.queryOrderReportStatus(routePlanUuid) }
                    }
                    // Opens the conversation for this passenger with sending enabled, conversation
                    // type 1 and the pre-order flag always false.
                    R.id.im_message_iv -> {
                        dismiss()
                        ARouter.getInstance()
                            .build("/message/conversation")
                            .withString(
                                "message_conversation_extra_key_tim_user_id",
                                item.passengerUuid
                            )
                            .withString(
                                "message_conversation_extra_key_passenger_phone_num",
                                item.formatShowName()
                            )
                            .withString(
                                "message_conversation_extra_key_orderuuid",
                                item.routePlanUuid
                            )
                            .withBoolean(
                                "message_conversation_extra_key_is_enable_send_msg",
                                true
                            )
                            .withInt(
                                "message_conversation_extra_key_conversation_type",
                                1
                            )
                            .withBoolean(
                                "message_conversation_extra_key_is_pre_order",
                                false
                            )
                            .navigation()
                    }
                    R.id.call_phone_iv -> {
                        dismiss()
                        listener?.onCallPhone(item.routePlanUuid)
                    }
                    else -> {
                    }
                }
            }

            // Menus that wait for a ViewModel answer (report and preorder) leave the dialog open;
            // the others dismiss immediately.
            override fun onMenuItemClick(menu: MoreOrderMenu) {
                when (menu) {
                    MoreOrderMenu.CUSTOMER_SERVICE_MENU -> {
                        dismiss()
                        EventTracker.event("B_999900300100402", "order_id", orderDetail?.orderUuid)
                            .put("ext0", mViewModel.cancelPreCheckLiveData.value?.hitScene)
                            .report()
                        ServiceUtils.openCustomerService()
                        TrackingReporter.trackInfoWithEvent(
                            "TRIP_ACTION", "点击更多-客服",
                            orderDetail?.orderUuid, "Problem_Reporting_Action"
                        )
                        EventTracker.trackClick("更多操作-客服入口")
                    }
                    MoreOrderMenu.CONTACT_USER_MENU -> {
                        dismiss()
                        val dialog: ContactDriverDialogFragment =
                            ContactDriverDialogFragment.newInstance()
                        dialog.setListener(object : ContactDriverDialogFragment.ContactListener {
                            override fun onCallClick() {
                                // Calls back with the main orderUuid, unlike call_phone_iv, which
                                // passes the sub-order's routePlanUuid.
                                if (listener != null) listener!!.onCallPhone(orderDetail?.orderUuid)
                            }

                            override fun onImClick() {
                                // Skipped entirely when orderDetail is null; here the pre-order
                                // flag follows the main order's typeTime being 2 instead of the
                                // fixed false used for sub-orders.
                                if (orderDetail != null) ARouter.getInstance()
                                    .build("/message/conversation")
                                    .withString(
                                        "message_conversation_extra_key_tim_user_id",
                                        orderDetail?.passengerUuid
                                    )
                                    .withString(
                                        "message_conversation_extra_key_passenger_phone_num",
                                        orderDetail?.actualShowName
                                    )
                                    .withString(
                                        "message_conversation_extra_key_orderuuid",
                                        orderDetail?.orderUuid
                                    )
                                    .withBoolean(
                                        "message_conversation_extra_key_is_enable_send_msg",
                                        true
                                    )
                                    .withInt(
                                        "message_conversation_extra_key_conversation_type",
                                        1
                                    )
                                    .withBoolean(
                                        "message_conversation_extra_key_is_pre_order",
                                        orderDetail?.typeTime == 2
                                    )
                                    .navigation()
                            }
                        })
                        dialog.show(
                            parentFragmentManager,
                            ContactDriverDialogFragment::class.java.simpleName
                        )
                        EventTracker.trackDialog("联系叫车人弹窗")
                    }
                    MoreOrderMenu.ORDER_SETTING_MENU -> {
                        dismiss()
                        ARouter.getInstance().navigation(IOrderRouteService::class.java)
                            .showOrderFragment(parentFragmentManager)
                        TrackingReporter.trackInfoWithSession(
                            "TRIP_ACTION", "点击更多-接单设置",
                            orderDetail?.orderUuid
                        )
                        EventTracker.trackClick("更多操作-接单设置入口")
                    }
                    // No query is made when orderDetail or its orderUuid is null, but the tracking
                    // event is still sent.
                    MoreOrderMenu.REPORT_MENU -> {
                        orderDetail?.orderUuid?.let {
                            mViewModel.queryOrderReportStatus(it)
                        }
                        TrackingReporter.trackInfoWithEvent(
                            "TRIP_ACTION", "点击更多-报备",
                            orderDetail?.orderUuid, "Problem_Reporting_Action"
                        )
                    }
                    MoreOrderMenu.DATA_BOARD_MENU -> {
                        dismiss()
                        RouteNavigator.navigateWithParams(
                            "newDataBoardPage",
                            mapOf("isTransparent" to true, "inService" to true)
                        )
                        TrackingReporter.trackInfoWithSession(
                            "TRIP_ACTION", "点击更多-数据看版",
                            orderDetail?.orderUuid
                        )
                    }
                    MoreOrderMenu.PREORDER_MENU -> {
                        mViewModel.loadDriverList()
                        TrackingReporter.trackInfoWithSession(
                            "TRIP_ACTION", "点击更多-预约单",
                            orderDetail?.orderUuid
                        )
                        EventTracker.trackClick("更多操作-预约单入口")
                    }
                    else -> {
                    }
                }
            }
        })
        // Item animations are turned off here.
        binding.moreActionsRv.apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = null
            adapter = this@MoreActionsDialogFragment.adapter
        }
        // 无主订单时，仅在子状态 210/220 下显示取消订单入口
        if (!hasMainOrder()) {
            // With a main order neither view is touched, so both keep the visibility set by the
            // layout.
            if (orderDetail?.subStatus == 220 || orderDetail?.subStatus == 210) {
                binding.tvCancelOrder.visibility = View.VISIBLE
            } else {
                binding.tvCancelOrder.visibility = View.GONE
                binding.tvCancelTips.visibility = View.GONE
            }
        }
        initData()
    }

    /**
     * Clears every result LiveData on the shared ViewModel; otherwise the next dialog instance
     * would get the old values on observe and, for example, immediately dismiss and reopen a
     * report or preorder dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        mViewModel.loadingLiveData.value = null
        mViewModel.driverOrderLiveData.value = null
        mViewModel.orderIdLiveData.value = null
        mViewModel.subOrderLiveData.value = null
        mViewModel.subOrderListLiveData.value = null
        mViewModel.cancelPreCheckLiveData.value = null
    }

    /**
     * Reapplied on every start so tapping outside or pressing back always closes the dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * IM事件回调
     * @param timEvent IM事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimEvent(timEvent: TimEvent) {
        // Returns early when no sub-orders are known, and ignores events whose obj1 is not a
        // String or matches no passenger.
        if (EmptyUtils.isEmptyCollection(subOrders)) return
        if (timEvent.obj1 is String) {
            // 乘客ID
            val passengerUuid = timEvent.obj1 as String
            // Matches by passengerUuid and updates only the first matching sub-order.
            val subOrder = subOrders.firstOrNull {
                TextUtils.equals(passengerUuid, it.passengerUuid)
            } ?: return
            // Type 2 adds one unread message, type 3 resets the count to 0; any other type is only
            // logged.
            when (timEvent.type) {
                2 -> {
                    subOrder.unReadMsgNum += 1 // 消息新增+1
                    adapter?.refreshItem(subOrder)
                }
                3 -> {
                    // 设置未读消息为0
                    subOrder.unReadMsgNum = 0
                    adapter?.refreshItem(subOrder)
                }
                else -> logMessage("MoreActionsDialogFragment", timEvent.type.toString())
            }
        }
    }

    /**
     * Adds the fragment with its own transaction instead of the base class's show.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val dpc: Constructor<DialogFragment> =
                DialogFragment::class.java.getConstructor()
            val instance = dpc.newInstance()
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed[instance] = false
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[instance] = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // commitAllowingStateLoss lets the dialog be added after the host has saved its state
        // without an IllegalStateException.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Host callbacks; ids may be either the main orderUuid or a sub-order's routePlanUuid
     * depending on which entry triggered them.
     */
    interface ActionListener {
        fun onModifyPassengerNum(subOrderEntity: SubOrderEntity)
        fun onAdvanceAction(subOrderEntity: SubOrderEntity)
        fun onCallPhone(orderId: String?)
        /**
         * preCheckEntity is non-null only for the main-order cancel button, and only when a
         * pre-check result has arrived.
         */
        fun onCancelOrder(orderId: String?, passengerUuid: String?, preCheckEntity: CancelPreCheckEntity?)
    }

    /**
     * Routes every dismiss in this class through dismissAllowingStateLoss, so clicks handled after
     * state is saved do not throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun createBinding(view: View): MoreActionsBinding = MoreActionsBinding.bind(view)

    /**
     * Returns a new list each call with the same four entries in this fixed order: order setting,
     * customer service, data board, preorder.
     */
    fun getMenuItems(): MutableList<MoreOrderMenu> {
        val menus: MutableList<MoreOrderMenu> = mutableListOf(
            MoreOrderMenu.ORDER_SETTING_MENU,
            MoreOrderMenu.CUSTOMER_SERVICE_MENU,
            MoreOrderMenu.DATA_BOARD_MENU,
            MoreOrderMenu.PREORDER_MENU,
        )
        return menus
    }
}
