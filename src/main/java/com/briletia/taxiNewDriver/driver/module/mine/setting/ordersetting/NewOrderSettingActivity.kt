/*
 * Drives the driver's order-settings screen. Five switches report to this activity, which passes
 * most toggles to the view model and handles the floating-window switch itself. That switch checks
 * the permission, asks for it through a dialog when it is missing, posts one shared
 * FloatWindowControllerEvent over EventBus (state 1 for on, 2 for off) and saves "open" or
 * "close". Three lists get adapters that are stored on the view model. Settings reload on every
 * resume, UserEvents can close the screen or replace the driver address, and a static callback
 * fires once when the screen is destroyed.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.t3.floatwindow.taxi.FloatWindowControllerEvent
import com.t3.floatwindow.taxi.OrderStatusUtils
import com.t3.floatwindow.util.PermissionListener
import com.t3.floatwindow.view.FloatWindow
import com.briletia.base.mvvm.BaseBindActivity
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.vo.SettingInfoVO
import com.briletia.lib.event.UserEvent
import com.briletia.lib.utils.DensityUtil
import com.briletia.lib.utils.PermissionUtil
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.writeLog
import com.briletia.lib.view.VerticalItemDecoration
import com.briletia.taxiNewDriver.R
import com.briletia.taxiNewDriver.databinding.ActivityOrderSettingBinding
import com.briletia.taxiNewDriver.driver.module.home.PopWindowPriorityController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/order_setting")
class NewOrderSettingActivity : BaseBindActivity<ActivityOrderSettingBinding, OrderSettingViewModel>(14, OrderSettingViewModel::class.java),CompoundButton.OnCheckedChangeListener{
    /**
     * One event object is reused for every post, and only its state changes between posts. It is
     * null until initData runs, and the safe calls skip the state write while it is null.
     */
    var floatWindowEvent: FloatWindowControllerEvent? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_order_setting
    }

    /**
     * The event object is created before initView wires the switches, so the floating-window
     * handlers have something to post.
     */
    override fun initData() {
        floatWindowEvent = FloatWindowControllerEvent()
        initView()
        viewModel?.loadAuthSwitch()
    }

    private fun initView() {
        binding.sbRalriRo.setOnCheckedChangeListener(this)
        binding.sbGoHome.setOnCheckedChangeListener(this)
        binding.sbAppoint.setOnCheckedChangeListener(this)
        binding.sbOpenFloatWindow.setOnCheckedChangeListener(this)
        binding.sbAppointOnService.setOnCheckedChangeListener(this)

        // Only the exact saved string "open" checks the switch. A null or any other value leaves
        // it unchecked.
        val status = OrderStatusUtils.getSavedStatus(BaseApp.getAppContext())
        if(status != null && "open" == status){
            binding.sbOpenFloatWindow.setCheckedNoEvent(true)
        }else{
            binding.sbOpenFloatWindow.setCheckedNoEvent(false)
        }

        //接单范围适配器
        viewModel?.acceptDistanceAdapter = RalriRoOrderAdapter(this)
        // Five columns per row, with an 8dp gap converted to pixels for the decoration.
        binding.rvGetorderRecyclerview.layoutManager = GridLayoutManager(this, 5)
        binding.rvGetorderRecyclerview.adapter = viewModel?.acceptDistanceAdapter
        binding.rvGetorderRecyclerview.addItemDecoration(
            RalriRoScopeDecoration(DensityUtil.dip2px(8F))
        )

        //里程设置适配器
        viewModel?.mileageAdapter = RalriRoOrderAdapter(this)
        binding.rvSendorderRecyclerview.layoutManager = GridLayoutManager(this, 5)
        binding.rvSendorderRecyclerview.adapter = viewModel?.mileageAdapter
        binding.rvSendorderRecyclerview.addItemDecoration(
            RalriRoScopeDecoration(DensityUtil.dip2px(8F))
        )

        //接单车型适配器
        viewModel?.bizLineAdapter = BizLineOrderSettingAdapter(this)
        binding.rvBizLine.layoutManager = LinearLayoutManager(this)
        binding.rvBizLine.adapter = viewModel?.bizLineAdapter
        binding.rvBizLine.addItemDecoration(VerticalItemDecoration())
    }


    /**
     * On success it does the same steps as the granted branch of applyFloatWindowSwitch and also
     * re-checks the switch. On failure it posts state 2, saves "close", shows a toast and leaves
     * the switch off.
     */
    private fun requestFloatWindowPermission() {
        FloatWindow.requestPermission(this, object : PermissionListener {
            override fun onSuccess() {
                //弹出浮窗后阅读提示
                binding.sbOpenFloatWindow.setCheckedNoEvent(true)
                viewModel?.speakTips(
                    ResUtils.getString(
                        R.string.floating_button_open
                    )
                )

                // The window created under this tag for the permission flow is destroyed before
                // the new state is broadcast, on both outcomes.
                FloatWindow.destroy("permission_float_window_tag")
                floatWindowEvent?.state = 1
                EventBus.getDefault().post(floatWindowEvent)
                OrderStatusUtils.saveStatus(BaseApp.getAppContext(), "open")

            }

            override fun onFail() {
                FloatWindow.destroy("permission_float_window_tag")
                floatWindowEvent?.state = 2
                EventBus.getDefault().post(floatWindowEvent)
                OrderStatusUtils.saveStatus(BaseApp.getAppContext(), "close")
                ToastUtil.showShort("权限设置失败")
                binding.sbOpenFloatWindow.setCheckedNoEvent(false)
            }
        })
    }


    /**
     * 悬浮窗开关
     */
    private fun applyFloatWindowSwitch(isChecked: Boolean) {
        // Turning the switch on branches on the current permission. Turning it off always speaks
        // the close tip, posts state 2 and saves "close", with no permission check.
        if (isChecked) {
            val isGranted = PermissionUtil.hasFloatWindowPermission(applicationContext)
            if (isGranted) {
                //弹出浮窗后阅读提示
                viewModel?.speakTips(ResUtils.getString(R.string.floating_button_open))

                floatWindowEvent?.state = 1
                EventBus.getDefault().post(floatWindowEvent)
                OrderStatusUtils.saveStatus(BaseApp.getAppContext(), "open")
            } else {
                // The switch is reverted at once because permission is missing. It is only checked
                // again in the success callback of requestFloatWindowPermission.
                binding.sbOpenFloatWindow.setCheckedNoEvent(false)
                CounterBaseDialog.Builder(this)
                    .setContent("开启悬浮窗权限，当应用退至后台时保证您能够继续查看接单状态")
                    .setCancelText("取消")
                    .setConfirmText("去设置")
                    .setLeftClickCallBack(object : CounterBaseDialog.LeftClickCallBack {
                        // The permission request starts only from the dialog's left-click
                        // callback. No other dialog action here leads to it.
                        override fun onLeftClick() {
                            requestFloatWindowPermission()
                        }
                    }).build()
            }
        } else {
            viewModel?.speakTips(ResUtils.getString(R.string.floating_button_close))
            floatWindowEvent?.state = 2
            EventBus.getDefault().post(floatWindowEvent)
            OrderStatusUtils.saveStatus(BaseApp.getAppContext(), "close")
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The handler routes by view id, so any switch that has this activity as its listener but
        // no case here is ignored.
        when (buttonView.id) {
            // 开启预约单
            R.id.sb_appoint -> {
                writeLog(TAG, "点击 开启预约单 开关 isChecked: $isChecked")
                viewModel?.onAppointOrderToggled(isChecked)
            }

            // 开启服务中接受预约单
            R.id.sb_appoint_on_service -> {
                writeLog(TAG, "点击 开启服务中接受预约单 开关 isChecked: $isChecked")
                viewModel?.onServiceAppointToggled(isChecked)
            }

            //开启实时单自动抢单
            R.id.sb_auto_grab -> {
                writeLog(TAG, "点击 开启实时单自动抢单 开关 isChecked: $isChecked")
                viewModel?.onRealOrderToggled(isChecked)
            }
            //开启回家单
            R.id.sb_go_home -> {
                writeLog(TAG, "点击 开启回家单 开关 isChecked: $isChecked")
                viewModel?.onHomeOrderToggled(isChecked)
            }

            //悬浮窗
            R.id.sb_open_float_window -> {
                writeLog(TAG, "点击 悬浮窗 开关 isChecked: $isChecked")
                applyFloatWindowSwitch(isChecked)
            }
            else -> {}
        }
    }

    companion object {
        /**
         * This field lives in the companion, so it is shared by all instances. A later
         * startWithCallBack call replaces an earlier callback that has not fired yet.
         */
        private var activityCallBack: PopWindowPriorityController.ActivityCallBack? = null
        @JvmField
        val TAG: String = "OrderSetting"

        fun start(context: Context) {
            context.startActivity(Intent(context, NewOrderSettingActivity::class.java))
        }
        fun startWithCallBack(context: Context, callBack: PopWindowPriorityController.ActivityCallBack) {
            context.startActivity(Intent(context, NewOrderSettingActivity::class.java))
            // The callback is stored after startActivity. This still works because startActivity
            // does not create the activity synchronously, so onDestroy of the new screen runs
            // later.
            this.activityCallBack = callBack
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_F7F8FC))
        // Registration here is paired with unregister in onDestroy. Without that pairing the bus
        // would keep delivering UserEvents to a destroyed activity.
        EventBus.getDefault().register(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSettingInfo(userEvent: UserEvent) {
        // Type 2 closes the screen. Type 6 replaces the driver address only after settingInfo has
        // loaded, and events that arrive earlier are dropped. obj1 is cast straight to
        // AddressEntity, so any other payload throws.
        if (userEvent.type == 2) {
            finish()
        } else if (userEvent.type == 6) {
            val settingInfo: SettingInfoVO? = viewModel?.settingInfo
            if (settingInfo != null) {
                settingInfo.driverAddress = userEvent.obj1 as AddressEntity
                viewModel?.applySettingInfo(settingInfo)
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The callback fires before the field is cleared, so it runs at most once per
        // registration.
        activityCallBack?.onActivityReturn()
        activityCallBack = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after initData, so values changed
        // elsewhere while the screen was paused are picked up.
        viewModel?.loadSettingInfo()
    }
}
