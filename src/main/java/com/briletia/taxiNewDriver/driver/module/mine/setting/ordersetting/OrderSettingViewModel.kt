/*
 * Backs a driver's order-settings screen through data binding. It loads the auto-accept (grab)
 * configuration and the business-line configuration from HomeRepository, and loads the appointment
 * and back-home switches from UserRepository. It exposes all of these as observable fields and
 * uploads each change the driver makes. Auto-accept edits go into an in-memory
 * AutoConfigTempEntity that is mirrored as JSON in SP. After a successful save the mirror is
 * overwritten from memory, and after a failed save memory is reloaded from the mirror, so the SP
 * copy holds the last confirmed state. Switch handlers set their observable first and flip it back
 * when a request cannot be sent or fails.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.alibaba.android.arouter.launcher.ARouter
import com.kyleduo.switchbutton.SwitchButton
import com.garnovel.common.basebind.PageEvent
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.base.service.IBDTTSService
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.common.dialog.AlertCommonDialog
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.common.sensor.SensorSDKUtils
import com.briletia.lib.data.amap.AMapManager
import com.briletia.lib.data.entity.AcceptBizLineConfigResp
import com.briletia.lib.data.entity.AuthSwitchEntity
import com.briletia.lib.data.entity.AutoAcceptOrderRespEntity
import com.briletia.lib.data.entity.AutoConfigTempEntity
import com.briletia.lib.data.entity.RalriRoScopeEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.data.vo.SettingInfoVO
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.ExceptionUtil
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.RxCountDownUtil
import com.briletia.lib.utils.RxUtil
import com.briletia.lib.utils.SP
import com.briletia.lib.utils.SpanUtil
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.tLog
import com.briletia.taxiNewDriver.R
import com.briletia.taxiNewDriver.driver.module.mine.setting.address.AddHomeAddressActivity
import com.briletia.taxiNewDriver.driver.widget.dialog.NotifyDialog
import com.briletia.taxidriver.home.activity.HomeRepository
import io.reactivex.disposables.Disposable

class OrderSettingViewModel : BaseBindViewModel() {

    /**
     * Set only by a successful loadSettingInfo. The appointment toggles and the address click
     * treat null as "not loaded yet": they revert the switch or open nothing.
     */
    var settingInfo: SettingInfoVO? = null

    /**
     * Working copy of the auto-accept settings. Click handlers and adapter listeners edit it
     * before uploading it, and only cacheAutoConfigTemp writes it to SP.
     */
    private var autoConfigTemp: AutoConfigTempEntity? = null
    /**
     * City-level server response. It supplies the distance option lists, the cancel-limit counts
     * and driverModifyFlag. The auto-accept section is shown only while both this field and
     * autoConfigTemp are non-null.
     */
    private var autoAcceptOrderResp: AutoAcceptOrderRespEntity? = null
    /**
     * Stored only when the server reports more than one open business line. The helpers that use
     * it with !! must therefore run only after handleBizLineConfig has assigned it.
     */
    private var acceptBizLineConfig: AcceptBizLineConfigResp? = null

    /**
     * Assigned in onBindFinished. requestWorkOff reads the last known coordinates from it.
     */
    private var aMapManager: AMapManager? = null
    /**
     * Handle of the one-time guide countdown. onCleared disposes it.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * 自动接单接驾距离适配器
     */
    var acceptDistanceAdapter: RalriRoOrderAdapter? = null

    /**
     * 自动接单送驾距离适配器
     */
    var mileageAdapter: RalriRoOrderAdapter? = null

    /**
     * 业务线选择适配器
     */
    var bizLineAdapter: BizLineOrderSettingAdapter? = null

    private var userRepository: UserRepository? = null
    private var homeRepository: HomeRepository? = null
    /**
     * Number of seconds passed to RxCountDownUtil.countDown. The guide prompt stays visible until
     * that countdown completes.
     */
    private val guideCountDownSeconds = 3

    /**
     * 自动抢单区域是否可见
     */
    val ralriRoVisible = ObservableBoolean(false)

    /**
     * 自动抢单引导提示是否可见
     */
    val guidePromptVisible = ObservableBoolean(false)

    /**
     * 取消订单次数提示是否可见
     */
    val cancelOrderVisible = ObservableBoolean(false)

    /**
     * 取消订单规则文案
     */
    val cancelRuleText = ObservableField<SpannableString>()

    /**
     * 自动抢单摘要文案
     */
    val ralriRoSummary = ObservableField<String>()

    /**
     * 自动抢单是否锁定
     */
    val ralriRoLocked = ObservableBoolean(false)

    /**
     * 自动抢单条件是否可编辑
     */
    val ralriRoEditable = ObservableBoolean(true)

    /**
     * 自动抢单条件：同时满足（true），任意满足（false）
     */
    val grabAllSelected = ObservableBoolean(false)

    /**
     * 业务线选择区域是否可见
     */
    val bizLineVisible = ObservableBoolean(false)

    /**
     * 司机家地址文案信息
     */
    val driverAddressText = ObservableField<String>()

    /**
     * 是否已设置司机家地址
     */
    val driverAddressEnabled = ObservableBoolean(true)

    /**
     * 实时单是否开启
     */
    val realOrderOn = ObservableBoolean(false)

    /**
     * 预约单是否开启
     */
    val appointOn = ObservableBoolean(false)

    /**
     * 服务中预约是否开启
     */
    val appointServiceOn = ObservableBoolean(false)

    /**
     * 回家单是否开启
     */
    val appointHomeOn = ObservableBoolean(false)


    /**
     * Both repositories are created here, so every request method can assume they exist once the
     * ViewModel is constructed.
     */
    init {
        val appComponent = BaseApp.getBaseApp().appComponent
        userRepository = appComponent.userRepository()
        homeRepository = HomeRepository()
    }


    /**
     * Applies a business-line checkbox change. position is read as an index into openBizLines. The
     * local acceptBizLines list is edited first (added when checked, removed when unchecked), then
     * the whole resulting list is uploaded. The bizLineType is passed along so the error path can
     * undo exactly this change.
     */
    private fun toggleBizLineAccept(isChecked: Boolean, position: Int) {
        val openBizLine = acceptBizLineConfig!!.openBizLines[position]
        val acceptBizLines = updateAcceptBizLines(isChecked, openBizLine.bizLineType)

        uploadAcceptBizLines(
            acceptBizLines,
            acceptBizLineConfig!!.openBizLines[position].bizLineType
        )
    }

    /**
     * Keeps memory and SP in step under "key_auto_grab_parameter". A null entity clears both.
     * restoreCachedAutoConfig and onAutoConfigSaved read this key back.
     */
    private fun cacheAutoConfigTemp(autoConfigTempEntity: AutoConfigTempEntity?) {
        tLog(LOG_TAG, "保存局部变量")
        if (autoConfigTempEntity == null) {
            tLog(LOG_TAG, "数据为空")
            autoConfigTemp = null
            SP.getInstance().putString("key_auto_grab_parameter", null)
        } else {
            tLog(LOG_TAG, "更新缓存数据")
            autoConfigTemp = autoConfigTempEntity
            SP.getInstance().putString(
                "key_auto_grab_parameter",
                GsonUtils.toJson(autoConfigTempEntity)
            )
        }
    }

    /**
     * Sends all three switch flags in one request, with inAppointFlag defaulting to 1 and pushFlag
     * to 0. type names the switch that triggered the call. On success that switch's new state is
     * spoken; on failure toggleOperatorState flips the same observable back, because the handler
     * set it before the request.
     */
    private fun updateAppointSettings(
        type: String, flag: Int,
        serFlag: Int, backHomeFlag: Int,
        inAppointFlag: Int = 1, pushFlag: Int = 0
    ) {
        userRepository?.settingInfo(flag, serFlag, backHomeFlag, inAppointFlag, pushFlag,
            requestTag, object : NetCallback<String>() { // 在修改
                override fun onStart(requestId: String?) {
                    postPageEvent(PageEvent("show_cancel_loading"))
                }

                override fun onComplete(requestId: String?) {
                    postPageEvent(PageEvent("hide_loading"))
                }

                override fun onSuccess(requestId: String?, code: Int, s: String?, msg: String?) {
                    if (code == 200) { // 修改成功
                        speakOperatorSwitchResult(type)
                    } else {
                        // A non-200 code is routed through onError, so server refusals and
                        // transport failures both revert the switch.
                        onError(requestId, code, msg)
                    }
                }

                override fun onError(requestId: String?, code: Int, msg: String?) {
                    postPageEvent(PageEvent("hide_loading"))
                    toggleOperatorState(type)
                    ExceptionUtil.dispatchException(
                        RequestErrorException(code, msg),
                        userRepository,
                        activity
                    )
                }
            })
    }

    private fun isBackHomeEnabled(): Boolean {
        // A missing settingInfo counts as "back-home address cannot be changed".
        return settingInfo?.canSetBackHomeNewV2 ?: false
    }

    /**
     * A true result makes the checkbox listener return without acting. This happens when the
     * change did not come from a user press (for example a programmatic check during rebinding),
     * or when there is no config or no open business line.
     */
    private fun isBizLineSwitchAllowed(buttonView: CompoundButton): Boolean {
        return (!buttonView.isPressed || acceptBizLineConfig == null ||
                acceptBizLineConfig!!.openBizLines == null ||
                acceptBizLineConfig!!.openBizLines.size == 0)
    }

    /**
     * Installs click listeners on both distance adapters. A click marks only the tapped item as
     * selected, takes that item's distance, writes it into autoConfigTemp and uploads. Example:
     * options "0","3","5" with position 2 deselects items 0 and 1, selects item 2 and yields "5".
     * If the data is empty, distance stays "0".
     */
    private fun bindRalriRoAdapters() {
        acceptDistanceAdapter?.buttonClickListener =
            object : RalriRoOrderAdapter.onButtonCLick {
                override fun onClick(position: Int) { // 触发数据变更
                    var distance = "0" // 全部订单
                    acceptDistanceAdapter
                        ?.data
                        ?.forEachIndexed { index, any ->
                            val obj = any as RalriRoScopeEntity?
                            if (obj != null) {
                                obj.isSelected = position == index
                            }
                            if (obj != null) {
                                if (obj.isSelected) distance = obj.distance
                            }
                        }
                    acceptDistanceAdapter?.notifyDataSetChanged()

                    // When autoConfigTemp is null this assignment is skipped, and uploadAutoConfig
                    // still runs with a null entity.
                    autoConfigTemp?.acceptDistance = distance

                    tLog(LOG_TAG, "自动接单，接乘选择距离：$distance")

                    // 上报公里数
                    uploadAutoConfig(autoConfigTemp)
                }
            }

        mileageAdapter?.buttonClickListener =
            object : RalriRoOrderAdapter.onButtonCLick {
                override fun onClick(position: Int) {
                    var distance = "0" // 全部订单
                    mileageAdapter?.data?.forEachIndexed { index, any ->
                        val obj = any as RalriRoScopeEntity?
                        if (obj != null) {
                            obj.isSelected = position == index
                        }
                        if (obj != null) {
                            if (obj.isSelected) distance = obj.distance
                        }
                    }
                    mileageAdapter?.notifyDataSetChanged()

                    // The mileage is stored as an Int, so the selected option string must parse as
                    // an integer. bindDistanceAdapter already turns empty options into "0".
                    autoConfigTemp?.orderMileage = Integer.parseInt(distance)

                    tLog(LOG_TAG, "自动接单，送乘选择距离：$distance")

                    // 上报公里数
                    uploadAutoConfig(autoConfigTemp)
                }
            }
    }

    /**
     * Builds the read-only summary shown when editing is locked. grabCondition 1 means "any
     * condition" and every other value means "all conditions". getDis is compared as a string
     * against "0", while orderDis is compared as an Int.
     */
    private fun updateRalriRoSummary(getDis: String, orderDis: Int, grabCondition: Int) {
        tLog(
            LOG_TAG, "自动抢单偏好设置：接乘距离：$getDis, 送乘距离：$orderDis, " +
                    "接单条件：${if (grabCondition == 0) "同时满足" else "任意满足"}"
        )
        // In "any" mode a zero on either side means every order qualifies. Example: getDis "3"
        // with orderDis 0 gives the all-orders text, and getDis "3" with orderDis 10 formats
        // setting_preference_any with 3 and 10.
        if (grabCondition == 1) {// 任意满足
            // 任一距离为0，则提示为全部订单
            if ("0" == getDis || orderDis == 0) {
                ralriRoSummary.set("全部订单")
            } else {
                val getText = ResUtils.getFormattedString(
                    R.string.setting_preference_any,
                    getDis, orderDis
                )
                ralriRoSummary.set(getText)
            }
        } else { // 同时满足
            // 接送都为0：全部订单
            if ("0" == getDis && orderDis == 0) {
                ralriRoSummary.set("全部订单")
                // 接为0且送>0：仅送乘
            } else if ("0" == getDis && orderDis > 0) {
                val getText = ResUtils.getFormattedString(
                    R.string.setting_preference_send_only, orderDis
                )
                ralriRoSummary.set(getText)

                // 送为0且接>0：仅接乘
            } else if ("0" != getDis && orderDis == 0) {
                val getText = ResUtils.getFormattedString(
                    R.string.setting_preference_get_only, getDis
                )
                ralriRoSummary.set(getText)
                // 接送都>0
            } else {
                val getText = ResUtils.getFormattedString(
                    R.string.setting_preference_all,
                    getDis, orderDis
                )
                ralriRoSummary.set(getText)
            }
        }
    }

    /**
     * Shows the guide at most until it has completed once. The SP flag is written only in
     * doOnComplete, so if the countdown is disposed before it finishes, the guide shows again on a
     * later refresh. refreshRalriRoUi calls this on every refresh.
     */
    private fun showRalriRoGuide() {
        val key = "key_auto_grab_prompted"
        val isPrompted = SP.getInstance().getBoolean(key, false)
        if (!isPrompted) { // 未展示
            tLog(LOG_TAG, "展示自动接单引导提示")
            guidePromptVisible.set(true)
            countDownDisposable = RxCountDownUtil.countDown(guideCountDownSeconds)
                .doOnComplete { // 更新标志
                    guidePromptVisible.set(false)
                    SP.getInstance().put(key, true)
                }.subscribe()
        }
    }

    /**
     * Confirmation shown before enabling the bizLineType 12 line. The left callback proceeds with
     * the upload; the right callback flips the checkbox back without uploading.
     */
    private fun showSpecialPriceDialog(isChecked: Boolean, position: Int) {
        CounterBaseDialog.Builder(activity)
            .setTitle("听特选一口价？")
            .setContent("特选订单为平台网约订单，将基于供需情况浮动定价，开启即认可该订单计价方式")
            .setCancelText("取消")
            .setConfirmText("确定")
            .setLeftClickCallBack(object : CounterBaseDialog.LeftClickCallBack {
                override fun onLeftClick() {
                    toggleBizLineAccept(isChecked, position)
                }
            }).setRightClickCallBack(object : CounterBaseDialog.RightClickCallBack {
                override fun onRightClick() {
                    revertBizLineSelection(isChecked, position)
                }
            }).build()
    }

    /**
     * Colours the first exact, case-sensitive occurrence of the count text inside the rule
     * description. Example: for "2单" found at index 5 the span covers 5 to 7. A null description
     * gives start 0.
     */
    private fun highlightCancelCount(curDayCancelOrder: String, cancelRulerDescription: String?) {
        val start = cancelRulerDescription
            ?.indexOf(curDayCancelOrder, 0, false) ?: 0
        val stringSpan = SpanUtil.colorSpanOfString(
            cancelRulerDescription,
            start, start + curDayCancelOrder.length, ResUtils.getColor(R.color.color_ff8533)
        )
        cancelRuleText.set(stringSpan)
    }

    /**
     * The right button opens the home-address page. isModify tells that page whether an address
     * already exists.
     */
    private fun showSetAddressDialog(content: String, isModify: Boolean) {
        AlertCommonDialog.Builder(activity)
            .title("设置地址")
            .content(content)
            .leftButtonText("取消")
            .rightButtonText("设置").rightClickCallBack(object : AlertCommonDialog.RightClickCallBack {
                override fun onRightClick(txt: String?) {
                    gotoAddHomeAddress(isModify)
                }
            }).build()
    }

    private fun showNotifyDialog(content: String) {
        NotifyDialog.Builder(activity).setContent(content).show()
    }

    /**
     * Shown when the driver changes business lines while online. Both buttons flip the checkbox
     * back. The left button additionally requests going offline, after which the driver has to
     * make the change again.
     */
    private fun showModifyFailedDialog(isChecked: Boolean, position: Int) {
        CounterBaseDialog.Builder(activity)
            .setTitle("修改失败")
            .setContent("请先下线，再修改听单类型")
            .setCancelText("取消")
            .setConfirmText("立即下线")
            .setLeftClickCallBack(object : CounterBaseDialog.LeftClickCallBack {
                override fun onLeftClick() {
                    revertBizLineSelection(isChecked, position)
                    requestWorkOff()
                }
            }).setRightClickCallBack(object : CounterBaseDialog.RightClickCallBack {
                override fun onRightClick() {
                    revertBizLineSelection(isChecked, position)
                }
            }).build()
    }

    /**
     * Goes offline using the last known position from aMapManager, so it needs onBindFinished to
     * have run and a location to be available. On success BaseApp.setWork(false) clears the global
     * online flag, which the business-line listener checks before allowing changes.
     */
    private fun requestWorkOff() {
        userRepository?.workOff(
            aMapManager?.lastLongitude!!,
            aMapManager?.lastLatitude!!,
            "",
            requestTag,
            object : NetCallback<String>() {
                override fun onStart(requestId: String?) {
                    postPageEvent(PageEvent("show_cancel_loading"))
                }

                override fun onComplete(requestId: String?) {
                    postPageEvent(PageEvent("hide_loading"))
                }

                override fun onSuccess(requestId: String?, code: Int, data: String?, message: String?) {
                    if (code == 200) {
                        BaseApp.setWork(false)
                        ToastUtil.showShort("下线成功")
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    postPageEvent(PageEvent("hide_loading"))
                    ExceptionUtil.dispatchException(
                        RequestErrorException(code, message),
                        userRepository,
                        activity
                    )
                }
            })
    }

    private fun gotoAddHomeAddress(isModify: Boolean) {
        // City name and id come from settingInfo, so nothing opens until it has loaded.
        val mSettingInfo = settingInfo ?: return

        AddHomeAddressActivity.start(
            activity,
            mSettingInfo.cityName,
            mSettingInfo.cityId,
            isModify
        )
    }

    /**
     * 跳转到通知设置页
     */
    private fun openNotificationSettings() {
        // Builds the notification-settings intent for the running Android version. From 8.0 the
        // platform extra EXTRA_APP_PACKAGE is used; from 5.0 to 7.x the same action takes
        // "app_package" and "app_uid" extras; older versions fall back to the app-details screen.
        // With a null activity nothing is started.
        val intent = Intent()

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                //8.0及以上
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                //5.0及以上
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", activity?.packageName)
                intent.putExtra("app_uid", activity?.applicationInfo?.uid)
            }
            else -> {
                // 其他
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", activity?.packageName, null)
            }
        }
        // NEW_TASK lets the intent start even when the context is not an activity task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity?.startActivity(intent)
    }

    /**
     * Uploads the complete accepted-line list for the city. On success the matching bean's
     * isSelected is flipped so the model agrees with the checkbox. On failure the list edit is
     * undone and the adapter redraws from beans that were never flipped, which puts the checkbox
     * back.
     */
    private fun uploadAcceptBizLines(acceptBizLines: List<Int>, bizLineType: Int) {
        homeRepository?.saveAcceptBizLines(userRepository?.cityCode, acceptBizLines,
            requestTag, object : NetCallback<String>() {
                override fun onStart(requestId: String?) {
                    postPageEvent(PageEvent("show_cancel_loading"))
                }

                override fun onComplete(requestId: String?) {
                    postPageEvent(PageEvent("hide_loading"))
                }

                override fun onSuccess(
                    requestId: String?, code: Int,
                    data: String?, message: String?
                ) {
                    if (code == 200) {
                        toggleBizLineSelected(bizLineType)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    postPageEvent(PageEvent("hide_loading"))
                    // acceptBizLines is the config's own list, so contains() shows the edit just
                    // made. Example: if type 3 was added, contains is true and false is passed,
                    // which removes 3 again; if 3 was removed, true is passed, which re-adds it.
                    updateAcceptBizLines(!acceptBizLines.contains(bizLineType), bizLineType)
                    bizLineAdapter?.notifyDataSetChanged()
                    if (message != null) ToastUtil.showShort(message)
                }
            })
    }

    /**
     * Edits acceptBizLineConfig.acceptBizLines in place and returns that same list instance. It
     * adds value only when addValue is true and value is absent. In every other case, including
     * addValue true with value already present, control reaches the removal path, which removes
     * value if it is present.
     */
    private fun updateAcceptBizLines(addValue: Boolean, value: Int): MutableList<Int> {
        if (addValue && !acceptBizLineConfig!!.acceptBizLines
                .contains(value)
        ) {
            acceptBizLineConfig!!.acceptBizLines.add(value)
            return acceptBizLineConfig!!.acceptBizLines
        }

        var intValue: Int? = null

        for (integer in acceptBizLineConfig!!.acceptBizLines) {
            if (integer != null
                && value == integer
            ) {
                intValue = integer
            }
        }
        if (intValue != null) {
            acceptBizLineConfig!!.acceptBizLines.remove(intValue)
        }

        return acceptBizLineConfig!!.acceptBizLines
    }

    /**
     * Lets handleAuthSwitch fill the entity from either the driver-level or the city-level source
     * with one call.
     */
    private fun fillAutoConfig(
        entity: AutoConfigTempEntity,
        autoFlag: Int,
        getDis: String,
        sendDis: Int,
        canAutoFlag: Int,
        ralriRoCondition: Int
    ) {
        entity.autoFlag = autoFlag
        entity.acceptDistance = getDis
        entity.orderMileage = sendDis
        entity.canAutoFlag = canAutoFlag
        entity.ralriRoCondition = ralriRoCondition
    }

    /**
     * Re-renders the whole auto-accept section from autoAcceptOrderResp and autoConfigTemp. It
     * hides the section if either is missing. Otherwise it shows the guide, fills the cancel-limit
     * text, then chooses between three states: locked by the server, locked because auto-accept is
     * off, or editable with both distance lists rebuilt.
     */
    private fun refreshRalriRoUi() {
        tLog(LOG_TAG, "初始化自动抢单设置界面")
        if (autoConfigTemp == null || autoAcceptOrderResp == null) {
            tLog(LOG_TAG, "自动抢单设置为空，自动抢单界面隐藏")
            ralriRoVisible.set(false)
            return
        }

        showRalriRoGuide()
        ralriRoVisible.set(true)

        if (autoAcceptOrderResp != null
            && autoAcceptOrderResp!!.maxCancelOrder > 0
        ) { // 上限大于0 展示
            // Example: maxCancelOrder 3 with currDayCancelOrder 1 uses the "not reached" text and
            // highlights "1单". With currDayCancelOrder 3 it uses the "reached" text and highlights
            // "3单".
            if (autoAcceptOrderResp!!.maxCancelOrder > autoAcceptOrderResp!!.currDayCancelOrder) { // 不满足条件
                tLog(LOG_TAG, "取消次数：未达到当日取消订单数")
                cancelOrderVisible.set(true)

                val cancelOrder = (autoAcceptOrderResp!!.currDayCancelOrder.toString() + "单")

                val cancelRulerDescription = ResUtils.getFormattedString(
                    R.string.auto_setting_cancle_dissatisfy,
                    cancelOrder, autoAcceptOrderResp!!.maxCancelOrder
                )
                highlightCancelCount(cancelOrder, cancelRulerDescription)
            } else {
                tLog(LOG_TAG, "取消次数：已达到当日取消订单数")
                cancelOrderVisible.set(true)
                val cancelRulerDescription = ResUtils.getFormattedString(
                    R.string.auto_setting_cancle_satisfy,
                    autoAcceptOrderResp!!.maxCancelOrder.toString() + "单"
                )
                highlightCancelCount(
                    autoAcceptOrderResp!!.maxCancelOrder.toString() + "单", cancelRulerDescription
                )
            }
        } else {
            tLog(LOG_TAG, "取消次数：为空不展示")
            cancelOrderVisible.set(false)
        }

        tLog(LOG_TAG,
            "自动接单按钮:${if (autoConfigTemp?.autoFlag == 1) { "打开" } else { "关闭" }}"
        )
        realOrderOn.set(autoConfigTemp?.autoFlag == 1)
        // driverModifyFlag 0 locks editing, and the summary shows the server's city values rather
        // than the driver's working copy.
        if (autoAcceptOrderResp!!.driverModifyFlag == 0) { // 不支持
            tLog(LOG_TAG, "自动接单修改:不支持")
            ralriRoLocked.set(true)
            ralriRoEditable.set(false)
            updateRalriRoSummary(
                autoAcceptOrderResp!!.acceptDistanceNew,
                autoAcceptOrderResp!!.orderMileage,
                autoAcceptOrderResp!!.ralriRoCondition
            )
        } else {
            if (autoConfigTemp!!.autoFlag == 0) { // 支持+按钮关闭
                tLog(LOG_TAG, "自动接单修改:支持+按钮关闭")
                ralriRoLocked.set(true)
                ralriRoEditable.set(false)
                updateRalriRoSummary(
                    autoConfigTemp!!.acceptDistance,
                    autoConfigTemp!!.orderMileage,
                    autoConfigTemp!!.ralriRoCondition
                )
            } else { // 支持+按钮打开
                tLog(LOG_TAG, "自动接单修改:支持+按钮打开")
                ralriRoLocked.set(false)
                ralriRoEditable.set(true)
                tLog(
                    LOG_TAG,
                    if (autoConfigTemp!!.ralriRoCondition == 1) "自动接单条件：任意满足"
                    else "自动接单条件：同时满足"
                )

                // An ralriRoCondition of 0 means "all conditions must hold" and 1 means "any
                // condition".
                grabAllSelected.set(autoConfigTemp!!.ralriRoCondition == 0)

                // Each call rebuilds one adapter's options and reinstalls both click listeners.
                // The summary text is not updated in this branch, because the lists show the
                // selection.
                bindDistanceAdapter(
                    autoAcceptOrderResp!!.acceptDistanceListNew,
                    ACCEPT_DISTANCE_TYPE,
                    autoConfigTemp!!.acceptDistance
                )
                bindDistanceAdapter(
                    autoAcceptOrderResp!!.orderMileageListNew,
                    MILEAGE_TYPE,
                    autoConfigTemp!!.orderMileage.toString()
                )
            }
        }
    }

    /**
     * The business-line section is shown only when two or more lines are open. Otherwise
     * acceptBizLineConfig keeps whatever value it had before, which is null on the first load.
     */
    private fun handleBizLineConfig(entity: AuthSwitchEntity?) {
        if (entity == null || entity.acceptBizLineConfigResp == null
            || entity.acceptBizLineConfigResp.openBizLines == null
            || entity.acceptBizLineConfigResp.openBizLines.size <= 1
        ) {
            tLog(LOG_TAG, "onGetAuthSwitchSuc:获取业务线 , 隐藏业务线界面")
            bizLineVisible.set(false)
        } else {
            acceptBizLineConfig = entity.acceptBizLineConfigResp
            bizLineVisible.set(true)
            bindBizLineList()
            bindBizLineAdapterListener()
        }
    }

    /**
     * Marks every open line whose type appears in acceptBizLines. Example: open types 1, 2, 3 with
     * accepted types 1 and 3 selects the first and third beans. It only ever sets true, so beans
     * not in the list keep their existing value.
     */
    private fun bindBizLineList() {
        for (openBizLinesBean in acceptBizLineConfig!!.openBizLines) {
            for (integer in acceptBizLineConfig!!.acceptBizLines) {
                if (integer == openBizLinesBean.bizLineType) {
                    openBizLinesBean.isSelected = true
                }
            }
        }
        bizLineAdapter?.replaceAll(acceptBizLineConfig!!.openBizLines)
    }

    /**
     * Turns the server's option strings into selectable entities and marks the one equal to the
     * current value. Empty options become "0", so they match the "all orders" value. Example: "",
     * "3", "5" with acceptDistance "3" gives ("0",false), ("3",true), ("5",false). Matching is
     * plain string equality, so "5" does not match "5.0".
     */
    private fun bindDistanceAdapter(
        distanceList: List<String>,
        type: Int,
        acceptDistance: String
    ) {
        val scopeList = mutableListOf<RalriRoScopeEntity>()
        for (distance in distanceList) {
            var mDistance = distance
            if (TextUtils.isEmpty(mDistance)) mDistance = "0"
            if (mDistance == acceptDistance) {
                tLog(LOG_TAG, "自动接单，选中距离条件：$mDistance")
                scopeList.add(RalriRoScopeEntity(mDistance, true))
            } else {
                scopeList.add(RalriRoScopeEntity(mDistance, false))
            }
        }
        if (type == ACCEPT_DISTANCE_TYPE) {
            acceptDistanceAdapter?.replaceAll(scopeList)
        } else {
            mileageAdapter?.replaceAll(scopeList)
        }
        bindRalriRoAdapters()
    }

    /**
     * Any exception is treated as "disabled", which makes onRealOrderToggled show the notification
     * prompt instead of uploading.
     */
    private fun isNotificationEnabled(): Boolean {
        return try {
            NotificationManagerCompat.from(BaseApp.getBaseApp())
                .areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Checks run in order: ignore non-user or empty-config changes; refuse when modifyFlag is 0;
     * refuse removing the last line; offer going offline when online; confirm bizLineType 12;
     * otherwise upload. Every refusal calls revertBizLineSelection so the checkbox matches the
     * model again.
     */
    private fun bindBizLineAdapterListener() {
        bizLineAdapter?.checkBoxCheckListener =
            object : BizLineOrderSettingAdapter.onCheckBoxCheck {
                override fun onCheckChanged(
                    buttonView: CompoundButton,
                    isChecked: Boolean,
                    position: Int
                ) {
                    if (isBizLineSwitchAllowed(buttonView)) return
                    if (acceptBizLineConfig!!.modifyFlag == 0) {
                        ToastUtil.showShort("暂不支持修改")
                        revertBizLineSelection(isChecked, position)
                        return
                    }
                    // Beans are flipped only after a successful upload, so this count is still the
                    // state before the tap. Example: two selected and unchecking one gives a count
                    // of 2 and proceeds; one selected and unchecking it gives 1 and is refused.
                    var selectedCount = 0
                    for (openBizLinesBean in acceptBizLineConfig!!.openBizLines) {
                        if (openBizLinesBean.isSelected) selectedCount++
                    }
                    if (selectedCount <= 1 && !isChecked) {
                        ToastUtil.showShort("最少选择一个听单类型")
                        revertBizLineSelection(isChecked, position)
                        return
                    }
                    if (BaseApp.isWork()) {
                        tLog(LOG_TAG, "设置听单类型：司机在线状态，无法修改业务线")
                        showModifyFailedDialog(isChecked, position)
                    } else {
                        if (isChecked
                            && bizLineAdapter!!.data[position].bizLineType == 12
                        ) { // 特选一口价
                            tLog(LOG_TAG, "设置听单类型：选中特选一口价，弹框提示")
                            showSpecialPriceDialog(isChecked, position)
                        } else {
                            toggleBizLineAccept(isChecked, position)
                        }
                    }
                }
            }
    }

    /**
     * Builds a new working copy from the response. Driver-level settings win over the city
     * defaults when present, and the SP mirror is then overwritten with the result. The
     * business-line config is handled whatever the auto-accept outcome.
     */
    private fun handleAuthSwitch(entity: AuthSwitchEntity?) {
        tLog(LOG_TAG, "onGetAuthSwitchSuc: $entity")
        if (entity == null || entity.autoAcceptOrderResp == null) {
            tLog(LOG_TAG, "onGetAuthSwitchSuc:获取自动接单配置为空")
            autoAcceptOrderResp = null
            cacheAutoConfigTemp(null)
            refreshRalriRoUi()
        } else {
            val autoConfigTemp = AutoConfigTempEntity()
            // canAutoFlag is 0 only when a positive limit has been reached. Example: max 3 with
            // current 3 gives 0; max 3 with current 2 gives 1; max 0 gives 1 whatever the count.
            val canAutoFlag = if (entity.autoAcceptOrderResp.maxCancelOrder > 0) {
                if (entity.autoAcceptOrderResp.currDayCancelOrder <
                    entity.autoAcceptOrderResp.maxCancelOrder
                ) 1 else 0
            } else 1

            autoConfigTemp.ratioList = entity.autoAcceptOrderResp.ratioList

            if (entity.autoAcceptConfigDriver == null) {
                tLog(LOG_TAG, "onGetAuthSwitchSuc:司机维度配置为空，取城市维度配置")

                fillAutoConfig(
                    entity = autoConfigTemp,
                    autoFlag = entity.autoAcceptOrderResp.defaultAutoFlag,
                    getDis = entity.autoAcceptOrderResp.acceptDistanceNew,
                    sendDis = entity.autoAcceptOrderResp.orderMileage,
                    canAutoFlag = canAutoFlag,
                    ralriRoCondition = entity.autoAcceptOrderResp.ralriRoCondition
                )

            } else {
                tLog(LOG_TAG, "onGetAuthSwitchSuc:司机维度配置不为空，取司机维度配置")

                fillAutoConfig(
                    entity = autoConfigTemp,
                    autoFlag = entity.autoAcceptConfigDriver.autoFlag,
                    getDis = entity.autoAcceptConfigDriver.acceptDistance,
                    sendDis = entity.autoAcceptConfigDriver.orderMileage,
                    canAutoFlag = canAutoFlag,
                    ralriRoCondition = entity.autoAcceptConfigDriver.ralriRoCondition
                )
            }

            // The server response must be stored before refreshRalriRoUi, because that method
            // hides the section when either field is null.
            this.autoAcceptOrderResp = entity.autoAcceptOrderResp
            cacheAutoConfigTemp(autoConfigTemp)
            refreshRalriRoUi()
        }

        handleBizLineConfig(entity)
    }

    private fun revertBizLineSelection(isChecked: Boolean, position: Int) {
        // Puts the bean back to its state before the tap and redraws, so the visible checkbox
        // agrees with the model.
        acceptBizLineConfig!!.openBizLines[position].isSelected = !isChecked
        bizLineAdapter?.notifyDataSetChanged()
    }

    /**
     * Uploads the whole working copy. Success makes it the confirmed state through
     * onAutoConfigSaved. Failure shows the server message and reloads the last confirmed copy from
     * SP through restoreCachedAutoConfig, which also re-renders the section.
     */
    private fun uploadAutoConfig(autoConfigTempEntity: AutoConfigTempEntity?) {
        homeRepository?.saveAuthSwitch(userRepository?.cityCode, autoConfigTempEntity,
            requestTag, object : NetCallback<String>() {
                override fun onStart(t: String?) {
                    postPageEvent(PageEvent("show_cancel_loading"))
                }

                override fun onComplete(t: String?) {
                    postPageEvent(PageEvent("hide_loading"))
                }

                override fun onSuccess(requestId: String?, code: Int, data: String?, msg: String?) {
                    if (code == 200) {
                        onAutoConfigSaved()
                    } else {
                        onError(requestId, code, msg)
                    }
                }

                override fun onError(requestId: String?, code: Int, msg: String?) {
                    postPageEvent(PageEvent("hide_loading"))
                    if (msg != null) ToastUtil.showShort(msg)
                    restoreCachedAutoConfig()
                }
            })
    }

    /**
     * Undoes an optimistic switch change after a failed appointment update. An unknown type
     * changes nothing.
     */
    fun toggleOperatorState(type: String) {
        when (type) {
            OPERATOR_TYPE -> {
                appointOn.set(!appointOn.get())
            }
            SERVICE_OPERATOR_TYPE -> {
                appointServiceOn.set(!appointServiceOn.get())
            }
            HOME_OPERATOR_TYPE -> {
                appointHomeOn.set(!appointHomeOn.get())
            }
        }
    }

    /**
     * Called after a successful update, when the observable already holds the new state. Turning
     * appointments off also clears service appointments locally, which matches the serFlag of 0
     * sent by onAppointOrderToggled. The home branch also records an analytics event with the new
     * state.
     */
    fun speakOperatorSwitchResult(type: String) {
        when (type) {
            OPERATOR_TYPE -> { // 修改成功
                if (appointOn.get()) {
                    speakTips(ResUtils.getString(R.string.appoint_order_button_open))
                } else {
                    speakTips(ResUtils.getString(R.string.appoint_order_button_close))
                }
                // 预约单关闭时，强制关闭服务中预约
                if (!appointOn.get()) {
                    appointServiceOn.set(false)
                }
            }
            SERVICE_OPERATOR_TYPE -> {
                if (appointServiceOn.get()) {
                    speakTips(ResUtils.getString(R.string.appoint_order_onservice_open))
                } else {
                    speakTips(ResUtils.getString(R.string.appoint_order_onservice_close))
                }
            }
            HOME_OPERATOR_TYPE -> {
                if (appointHomeOn.get()) {
                    speakTips(ResUtils.getString(R.string.back_order_button_open))
                } else {
                    speakTips(ResUtils.getString(R.string.back_order_button_close))
                }
                val map = HashMap<String, Any>()
                map["click_content"] = if (appointHomeOn.get()) "打开" else "关闭"
                SensorSDKUtils.trackCustomEvent("B_HomeOrderClick", map)
            }
        }
    }

    /**
     * Sets "all conditions" (0). If the upload fails, the refresh after restoring resets
     * grabAllSelected from the restored config, as long as the editable branch runs.
     */
    fun onGrabAllConditionClick(view: View) {
        tLog(LOG_TAG, "自动接单条件选择：同时满足")
        grabAllSelected.set(true)
        autoConfigTemp?.ralriRoCondition = 0
        speakTips("同时满足")
        uploadAutoConfig(autoConfigTemp)
    }

    /**
     * Sets "any condition" (1). The upload and rollback path is the same as for the "all
     * conditions" click.
     */
    fun onGrabAnyConditionClick(view: View) {
        tLog(LOG_TAG, "自动接单条件选择：任意满足")
        grabAllSelected.set(false)
        autoConfigTemp?.ralriRoCondition = 1
        speakTips("任意满足")
        uploadAutoConfig(autoConfigTemp)
    }

    /**
     * The guide address can be overridden in SP and otherwise uses the built-in default; it opens
     * through the common web route.
     */
    fun onBizLineGuideClick(view: View) {
        val miaodongUrl = SP.getInstance().getString(
            "ralriRoTypeGuide", "https://s.ride-app.example/10TFvfMHl"
        )
        tLog(LOG_TAG, "clickBizLineMiaoDong URL : $miaodongUrl")
        ARouter.getInstance().build("/web/common")
            .withString("common_key_url", miaodongUrl)
            .navigation()
    }

    /**
     * With no address the add page opens directly. With an address, the modify dialog is offered
     * only when back-home changes are allowed, and otherwise a notice dialog is shown. Both
     * dialogs show canNotSetMsgNewV2.
     */
    fun onDriverAddressClick(view: View) {
        if (settingInfo == null
            || settingInfo!!.driverAddress == null
        ) { // 未设置
            gotoAddHomeAddress(false)
        } else { // 已设置
            if (isBackHomeEnabled()) { // 可修改
                showSetAddressDialog(settingInfo!!.canNotSetMsgNewV2, true)
            } else { // 不可修改
                showNotifyDialog(settingInfo!!.canNotSetMsgNewV2)
            }
        }
    }

    /**
     * Only explains why editing is blocked. When editing is allowed, or when autoConfigTemp is
     * null and the server allows changes, it does nothing, because the distance lists handle their
     * own clicks.
     */
    fun onPreferenceClick(view: View) {
        if (autoAcceptOrderResp != null
            && autoAcceptOrderResp!!.driverModifyFlag == 0
        ) { // 不支持
            tLog(LOG_TAG, "偏好设置: " + ResUtils.getString(R.string.preference_cannot_be_modified))
            ToastUtil.showShort(ResUtils.getString(R.string.preference_cannot_be_modified))
        } else {
            if (autoConfigTemp?.autoFlag == 0) {
                tLog(LOG_TAG, "偏好设置: " + ResUtils.getString(R.string.can_modified_after_isenabled))
                ToastUtil.showShort(ResUtils.getString(R.string.can_modified_after_isenabled))
            }
        }
    }

    /**
     * Success passes the data on without checking the response code. A failure clears both the
     * memory and SP copies and hides the auto-accept section.
     */
    fun loadAuthSwitch() {
        homeRepository?.getAuthSwitch(userRepository?.cityCode,
            requestTag, object : NetCallback<AuthSwitchEntity?>() {
                override fun onSuccess(
                    requestId: String?, code: Int, data: AuthSwitchEntity?,
                    message: String?
                ) {
                    handleAuthSwitch(data)
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    clearAutoConfig()
                }
            })
    }

    /**
     * 语音播报
     *
     * @param tips 语音
     */
    fun speakTips(tips: String) {
        // Empty text is ignored. The TTS service is looked up through ARouter on every call, and
        // the cast assumes the route resolves to an IBDTTSService.
        if (TextUtils.isEmpty(tips)) return
        tLog(LOG_TAG, "speechVoice : 语音播报 : $tips")
        val TTSService = ARouter.getInstance().build("/bdtts_group/bdtts_service").navigation()
        (TTSService as IBDTTSService).speak(tips)
    }

    /**
     * Turning on with notifications disabled shows a prompt, forces the switch back off and
     * uploads nothing. Otherwise, when today's auto-accept is disabled (canAutoFlag 0), the switch
     * is forced off in either direction. In the remaining case autoFlag follows isChecked, the new
     * state is spoken and the config is uploaded.
     */
    fun onRealOrderToggled(isChecked: Boolean) {
        realOrderOn.set(isChecked)
        if (!isNotificationEnabled() && isChecked) { // 实时单
            CounterBaseDialog.Builder(activity)
                .setTitle("消息通知")
                .setContent("只有打开消息通知开关，自动接单后，才能通知你接单成功，重要订单不再错过")
                .setConfirmText("去设置")
                .setLeftClickCallBack(object : CounterBaseDialog.LeftClickCallBack {
                    override fun onLeftClick() {
                        openNotificationSettings()
                    }
                })
                .setCancelText("取消")
                .build()
            realOrderOn.set(false)
        } else {
            if (autoConfigTemp != null && autoConfigTemp!!.canAutoFlag == 0) {
                realOrderOn.set(false)
                ToastUtil.showShort("今日自动接单功能已禁用")
                return
            }
            if (autoConfigTemp != null) {
                autoConfigTemp!!.autoFlag = if (isChecked) 1 else 0
            }
            speakTips(
                ResUtils.getString(
                    if (realOrderOn.get()) R.string.real_order_button_open
                    else R.string.real_order_button_close
                )
            )
            uploadAutoConfig(autoConfigTemp)
        }
    }

    fun onAppointOrderToggled(isChecked: Boolean) {
        appointOn.set(isChecked)
        if (settingInfo == null) {
            appointOn.set(!isChecked)
            return
        }
        // Example: appointments turned off while service appointments are on sends flag 0 and
        // serFlag 0; the back-home flag is sent unchanged.
        val flag = if (appointOn.get()) 1 else 0
        val serFlag = if (appointServiceOn.get()) 1 else 0
        updateAppointSettings(
            OPERATOR_TYPE,
            flag,
            if (flag == 0) 0 else serFlag,  // 预约单关闭时服务中预约也关闭
            if (appointHomeOn.get()) 1 else 0
        )
    }

    fun onServiceAppointToggled(isChecked: Boolean) {
        appointServiceOn.set(isChecked)
        if (settingInfo == null) {
            appointServiceOn.set(!isChecked)
            return
        }
        // Service appointments are only sent while appointments are on, and in that case the
        // appointment flag is always sent as 1.
        if (appointOn.get()) { // 预约单开启才可打开。
            updateAppointSettings(
                SERVICE_OPERATOR_TYPE,
                1,
                if (appointServiceOn.get()) 1 else 0,
                if (appointHomeOn.get()) 1 else 0
            )
        } else {
            ToastUtil.showShort("请先开启预约单")
            appointServiceOn.set(false)
        }
    }

    fun onHomeOrderToggled(isChecked: Boolean) {
        appointHomeOn.set(isChecked)
        if (settingInfo == null) {
            appointHomeOn.set(!isChecked)
            return
        }
        // 未设置时
        if (settingInfo!!.driverAddress == null) {
            appointHomeOn.set(!isChecked)
            showSetAddressDialog("您还未设置家庭地址", false)
        } else {
            updateAppointSettings(
                HOME_OPERATOR_TYPE,
                if (appointOn.get()) 1 else 0,
                if (appointServiceOn.get()) 1 else 0,
                if (appointHomeOn.get()) 1 else 0
            )
        }
    }

    fun loadSettingInfo() {
        userRepository?.getSettingInfo(requestTag,
            object : NetCallback<SettingInfoVO?>() {
                override fun onStart(t: String?) {
                    postPageEvent(PageEvent("show_cancel_loading"))
                }

                override fun onComplete(t: String?) {
                    postPageEvent(PageEvent("hide_loading"))
                }

                override fun onSuccess(
                    requestId: String?, code: Int, settingInfoVO: SettingInfoVO?,
                    message: String?
                ) {
                    // A null body or a non-200 code goes through the same error path as a failed
                    // request, so settingInfo only ever holds a successful response.
                    if (settingInfoVO != null && code == 200) {
                        settingInfo = settingInfoVO
                        applySettingInfo(settingInfoVO)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    postPageEvent(PageEvent("hide_loading"))
                    ExceptionUtil.dispatchException(
                        RequestErrorException(code, message),
                        userRepository,
                        activity
                    )
                }
            })
    }

    /**
     * Only the value 1 turns a switch on. A null driverAddress disables the address row and shows
     * the prompt text.
     */
    fun applySettingInfo(settingInfoVO: SettingInfoVO) {
        appointOn.set(settingInfoVO.appointOn == 1)
        appointServiceOn.set(settingInfoVO.appointServiceOn == 1)
        appointHomeOn.set(settingInfoVO.appointHomeOn == 1)
        tLog(
            LOG_TAG, "获取设置信息成功：预约单开启：" + appointOn.get() +
                    " ，服务中预约单开启：" + appointServiceOn.get() + ", 回家单开启：" + appointHomeOn.get()
        )
        if (settingInfoVO.driverAddress == null) { // 未设置
            driverAddressEnabled.set(false)
            driverAddressText.set("请设置地址")
        } else {
            driverAddressEnabled.set(true)
            driverAddressText.set(settingInfoVO.driverAddress.address)
        }
    }

    override fun onBindFinished() {
        aMapManager = BaseApp.getBaseApp().appComponent.aMapManager()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the guide countdown so its completion cannot change state after the screen is
        // gone.
        RxUtil.disposeQuietly(countDownDisposable)
    }

    /**
     * Drops both the server response and the working copy, including the SP mirror, which hides
     * the auto-accept section.
     */
    fun clearAutoConfig() {
        autoAcceptOrderResp = null
        cacheAutoConfigTemp(null)
        refreshRalriRoUi()
    }

    /**
     * Reloads the last confirmed copy into memory and writes it back to the same key. When nothing
     * is cached the failed in-memory edit stays and the UI is not refreshed.
     */
    fun restoreCachedAutoConfig() {
        val cache = SP.getInstance().getString("key_auto_grab_parameter", null)
        if (cache != null) {
            cacheAutoConfigTemp(
                GsonUtils.fromJson(
                    cache,
                    AutoConfigTempEntity::class.java
                )
            )
            refreshRalriRoUi()
        }
    }

    /**
     * Compares the previously confirmed autoFlag with the one just saved, so the toast appears
     * only when auto-accept was switched on. Example: cached 0 and memory 1 shows it; cached 1 and
     * memory 1 after a distance change does not. The saved copy then becomes the confirmed one.
     */
    fun onAutoConfigSaved() {
        val cache = SP.getInstance().getString("key_auto_grab_parameter", null)
        if (cache != null) {
            val cachedConfig = GsonUtils.fromJson(
                cache,
                AutoConfigTempEntity::class.java
            )
            if (autoConfigTemp == null ||
                cachedConfig?.autoFlag != autoConfigTemp!!.autoFlag
            ) {
                if (autoConfigTemp != null &&
                    autoConfigTemp!!.autoFlag == 1
                ) {// 打开抢单
                    tLog(LOG_TAG, "自动接单提示：偏好的订单，将为您自动抢单")
                    ToastUtil.showShort("偏好的订单，将为您自动抢单")
                }
            }
        }
        cacheAutoConfigTemp(autoConfigTemp)
        refreshRalriRoUi()
    }

    /**
     * Runs after a successful business-line upload and flips every bean of that type, so the model
     * catches up with the checkbox the driver already toggled. The toast is shown even when there
     * is no config.
     */
    fun toggleBizLineSelected(type: Int) {
        ToastUtil.showShort("设置成功")
        if (acceptBizLineConfig != null &&
            acceptBizLineConfig!!.openBizLines != null
        ) {
            for (openBizLinesBean in acceptBizLineConfig!!.openBizLines) {
                if (openBizLinesBean.bizLineType == type) {
                    openBizLinesBean.isSelected = !openBizLinesBean.isSelected
                }
            }
        }
    }

    fun onRalriRoGuideClick(view: View) {
        // Same pattern as the business-line guide: the address comes from SP when set there,
        // otherwise from the built-in default.
        val miaodongUrl = SP.getInstance().getString(
            "ralriRoGuide", "https://mp.weixin.qq.com/s/MQl8Bm093IwG-PDJ10vCnA"
        )
        tLog(LOG_TAG, "onclickRalriRoMiaoDong URL : $miaodongUrl")
        ARouter.getInstance().build("/web/common")
            .withString("common_key_url", miaodongUrl)
            .navigation()
    }

    companion object {
        const val LOG_TAG = "OrderSetting"
        /**
         * The three operator types tell updateAppointSettings' callbacks which switch to speak
         * about or revert.
         */
        private const val OPERATOR_TYPE = "operator"
        private const val SERVICE_OPERATOR_TYPE = "serviceOperator"
        private const val HOME_OPERATOR_TYPE = "homeOperator"
        private const val ACCEPT_DISTANCE_TYPE = 0
        private const val MILEAGE_TYPE = 1

        /**
         * Uses setCheckedNoEvent so that pushing an observable value into the switch does not fire
         * the toggle handler again, which would otherwise send another request.
         */
        @BindingAdapter("switchBtnChecked")
        @JvmStatic
        fun applySwitchBtnChecked(
            switchBtn: SwitchButton,
            isChecked: Boolean
        ) {
            switchBtn.setCheckedNoEvent(isChecked)
        }

        /**
         * Sets the selected state and the highlight colour together, so the selected condition
         * label is drawn in the accent colour.
         */
        @BindingAdapter("textSelected")
        @JvmStatic
        fun applyTextSelected(textView: TextView, selected: Boolean) {
            textView.isSelected = selected
            if (selected) {
                textView.setTextColor(ResUtils.getColor(R.color.color_ff8533))
            } else {
                textView.setTextColor(ResUtils.getColor(R.color.ff777a84))
            }
        }
    }
}
