/*
 * Drives the online-driver dialog. It starts a one-key login flow, falls back to typing a phone
 * number, fetches a contact number from the server and dials it. onBindFinished picks
 * startOneKeyLogin or startOneKeyAuth from onlineDriverShown. Both flows pass any token they
 * receive to getVirtualNumber, while onCallClicked sends a typed mobile number. The authPending
 * flag, set from the SDK callbacks, decides whether onContinueClicked asks for the login token
 * again or shows the phone input. The fragment hears about dismissal and focus requests only
 * through posted PageEvents.
 */
package com.briletia.car.driver.login.dialog

import android.Manifest
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.garnovel.common.basebind.PageEvent
import com.t3.network.NetProvider
import com.t3.network.common.ModelNetMap
import com.t3.network.common.NetResponse
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.car.driver.R
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.entity.TelxEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.ExceptionUtil
import com.briletia.lib.utils.PermissionHelper
import com.briletia.lib.utils.PhoneUtils
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.SystemIntentUtil
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.log
import io.reactivex.functions.Action

class OnlineDriverViewModel : BaseBindViewModel() {

    companion object {
        const val TAG: String = "<LOGIN>OtherDriverOnlineViewModel"
        const val ACTION_REQUEST_INPUT_FOCUS = "request_input_focus"
        const val ACTION_DISMISS_DIALOG = "dismiss_dialog"
    }

    /**
     * Replaced on each requestCallPermission call.
     */
    private var permissionHelper: PermissionHelper? = null

    /**
     * 有其他司机在线
     */
    val onlineDriverShown = ObservableBoolean(true)
    val loading = ObservableBoolean(false)
    val inputFocusRequested = ObservableBoolean(false)

    // 是否是 输入电话号码页面
    val phoneInputVisible = ObservableBoolean(false)

    val maskedPhone = ObservableField<String>()
    val mobileInput = ObservableField<String>()

    // 一键登录 SDK 是否初始化成功
    private var authPending = false

    /**
     * Used when another driver is shown. onCancel only records authPending, so the token is
     * requested later, from onContinueClicked.
     */
    private fun startOneKeyLogin() {
        loading.set(false)
        inputFocusRequested.set(false)
        maskedPhone.set("")
        CallByOneKey.initSdk(activity, object : CallByOneKey.OneKeyListener {
            override fun onFailed() {
                super.onFailed()
                authPending = false
                log(TAG, "onInitFailure")
            }

            override fun onTokenReceived(token: String) {
                super.onTokenReceived(token)
                log(TAG, "onTokenGot")
                // send request
                getVirtualNumber(loginToken = token)
                // The SDK is quit right after the number request starts, and the request continues
                // without it.
                CallByOneKey.quit()
            }

            override fun onCancel() {
                super.onCancel()
                authPending = true
                log(TAG, "onInitSuccess")
            }

            override fun onLoginClicked() {
                super.onLoginClicked()
                log(TAG, "onCloseClicked")
                CallByOneKey.quit()
                postPageEvent(PageEvent(ACTION_DISMISS_DIALOG))
            }
        })
    }

    /**
     * Used when no online driver is shown. An onFailed callback switches to phone input, and
     * onCancel requests the login token straight away.
     */
    private fun startOneKeyAuth() {
        CallByOneKey.initSdk(activity, object : CallByOneKey.OneKeyListener {
            override fun onFailed() {
                super.onFailed()
                authPending = false
                log(TAG, "onInitFailure，show register phone number")
                showPhoneInput()
            }

            override fun onTokenReceived(token: String) {
                super.onTokenReceived(token)
                log(TAG, "onTokenGot")
                // send request
                getVirtualNumber(loginToken = token)
                CallByOneKey.quit()
            }


            override fun onCancel() {
                super.onCancel()
                log(TAG, "onInitSuccess，start auth page")
                authPending = true
                CallByOneKey.requestLoginToken(activity)
            }

            override fun onLoginClicked() {
                super.onLoginClicked()
                log(TAG, "onCloseClicked")
                CallByOneKey.quit()
                postPageEvent(PageEvent(ACTION_DISMISS_DIALOG))
            }
        })
    }

    /**
     * Switches from the online-driver panel to the phone panel and shows the account number
     * masked. A null mask becomes an empty string.
     */
    private fun showPhoneInput() {
        onlineDriverShown.set(false)
        phoneInputVisible.set(true)
        loading.set(true)
        inputFocusRequested.set(false)
        val userRepository: UserRepository = BaseApp.getBaseApp().getAppComponent().getUserRepository()
        maskedPhone.set(PhoneUtils.maskPhone(userRepository.getAccount()) ?: "")
    }

    /**
     * 请求在线司机的联系号码
     */
    private fun requestOnlineDriverMobile(
        loginToken: String?,
        mobile: String?,
        group: String?,
        netCallback: NetCallback<TelxEntity?>
    ): String {
        // Both parameters are always sent, and a missing one goes as an empty string. The token
        // path sends mobile as "", and the typed-number path sends loginToken as "". The request
        // id returned by requestMap is passed back to the caller.
        val netMap = ModelNetMap("/taxi-driver-app-api/api/driver/v1/online/driver/mobile", group)
        netMap.put("loginToken", loginToken ?: "")
        netMap.put("mobile", mobile ?: "")
        return NetProvider.getClient().requestMap(netMap, object : NetResponse<TelxEntity?> {
            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onSuccess(requestId: String, code: Int, data: TelxEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }
        })
    }

    /**
     * Both default to null, so retryVirtualNumber sends an empty token and an empty mobile.
     */
    private fun getVirtualNumber(
        loginToken: String? = null, mobile: String? = null,
    ) {
        requestOnlineDriverMobile(
            loginToken,
            mobile,
            requestTag,
            object : NetCallback<TelxEntity?>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    showCancelableLoading(ResUtils.getString(R.string.base_loading))
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    ExceptionUtil.handleException(
                        RequestErrorException(code, message),
                        BaseApp.getBaseApp().getAppComponent().getUserRepository(),
                        activity
                    )
                    // Every error, including a non-200 success, ends by dismissing the dialog
                    // after the shared exception handler runs.
                    postPageEvent(PageEvent(ACTION_DISMISS_DIALOG))
                }

                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    data: TelxEntity?,
                    message: String?
                ) {
                    // Only code 200 counts as success. If data or telX is null, nothing is dialed
                    // and the dialog stays open.
                    if (code == 200) {
                        data?.telX?.apply {
                            requestCallPermission(
                                {
                                    // Inside apply, this is the telX string. It is dialed, and the
                                    // dialog is then dismissed, only after CALL_PHONE is granted.
                                    SystemIntentUtil.callPhone(this, activity)
                                    postPageEvent(PageEvent(ACTION_DISMISS_DIALOG))
                                },
                                null
                            )
                        }
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    // This hides the loading shown in onStart, whatever the outcome.
                    hideLoading()
                }
            }
        )
    }

    fun requestCallPermission(actionSuccess: Action?, actionFailure: Action?) {
        // The helper is fetched fresh on each call. Request code 1008 tags this permission
        // request, and actionFailure may be null.
        permissionHelper = PermissionHelper.getInstance(activity, null)
        permissionHelper?.requestPermissionsWithCallbacks(
            arrayOf(Manifest.permission.CALL_PHONE),
            actionSuccess,
            actionFailure,
            1008
        )
    }

    override fun onBindFinished() {
        super.onBindFinished()
        log(TAG, "initData，isShowOnlineDriver：${onlineDriverShown.get()}")
        // authPending is reset before either flow starts, so a value from an earlier bind cannot
        // carry over.
        authPending = false
        if (onlineDriverShown.get()) {
            startOneKeyLogin()
        } else {
            startOneKeyAuth()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The one-key SDK is quit when the view model is cleared, so its session does not outlive
        // the dialog.
        CallByOneKey.quit()
    }

    /**
     * 点击 继续 按钮
     */
    fun onContinueClicked() {
        // SDK 已初始化成功时重新拉起授权页
        if (authPending) {
            // authPending is true only after an onCancel callback, so the token is requested again
            // instead of the phone input being shown.
            CallByOneKey.requestLoginToken(activity)
            return
        }
        showPhoneInput()
    }

    /**
     * 获取 虚拟号
     */
    fun retryVirtualNumber() {
        getVirtualNumber()
    }

    /**
     * 点击呼叫后，获取虚拟号
     */
    fun onCallClicked() {
        // Spaces are stripped before checking, so "139 1234 5678" becomes "13912345678".
        val mobile = mobileInput.get()?.replace(" ", "")
        log(TAG, "clickCallWithEncryption1，mobile: $mobile")
        if (!PhoneUtils.isValidMobile(mobile)) {
            // An invalid number shows a toast and sends no request.
            ResUtils.getString(R.string.modify_mobile_format_error_hint)?.let { ToastUtil.showShort(it) }
            return
        }
        getVirtualNumber(loginToken = null, mobile = mobile)
    }

    /**
     * 请求输入焦点
     *
     */
    fun requestInputFocus() {
        loading.set(false)
        loading.set(false)
        // The fragment handles ACTION_REQUEST_INPUT_FOCUS by focusing etLocalPhoneNumber after 200
        // ms.
        inputFocusRequested.set(true)
        postPageEvent(PageEvent(ACTION_REQUEST_INPUT_FOCUS))
    }
}
