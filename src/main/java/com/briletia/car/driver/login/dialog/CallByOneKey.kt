/*
 * Wraps the phone-number authentication SDK as a singleton for a one-key call flow. initSdk
 * configures the helper and a bottom dialog built from a custom XML layout. requestLoginToken then
 * asks the helper for a token. SDK callbacks go through LoginByOneKeyUIClick and
 * LoginTokenResultByOnKey to the single OneKeyListener held at a time, and quit drops that
 * listener and closes the page. authPageShown is shared by the click and token callbacks and
 * decides whether a token failure only shows a toast or ends the flow.
 */
package com.briletia.car.driver.login.dialog

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.t3.common.utils.isFastDoubleClick
import com.t3.common.utils.logStackTrace
import com.briletia.car.driver.R
import com.briletia.car.driver.login.config.LoginTags
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.config.AppConfig
import com.briletia.lib.utils.DisplayUtil
import com.briletia.lib.utils.EmptyUtil
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.SP
import com.briletia.lib.notch.utils.ScreenUtil
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.logError
import com.briletia.lib.utils.logInfo
import org.json.JSONObject

/***
 * 进行一键登录操作
 */
object CallByOneKey {
    private const val logTag = LoginTags.loginTag + "CallByOneKey"

    private const val authSdkInfo: String = "YOUR_AUTH_SDK_INFO"

    /**
     * Null until initSdk runs. Every use outside initSdk goes through ?., so calls made before
     * initSdk do nothing.
     */
    private var authHelper: PhoneNumberAuthHelper? = null
    @Volatile
    private var listener: OneKeyListener? = null
    private const val timeoutMillis = 2000

    /**
     * Nothing is returned here. Results reach the caller only through the token and click
     * callbacks, passing timeoutMillis as the second argument.
     */
    fun requestLoginToken(context: Context?) {
        logInfo(logTag, "call and get token")
        authHelper?.getLoginToken(context, timeoutMillis)
    }

    /**
     * Mirrors the last checkbox state reported with code 700002. It is reset by initSdk and by the
     * toast branch of onTokenFailed.
     */
    @Volatile
    private var authPageShown = false

    /***
     * 进行一键登录的初始化操作
     */
    @JvmOverloads
    fun initSdk(context: Context?, listener: OneKeyListener? = null) {
        // Reset first so a checkbox state left over from an earlier session cannot turn a new
        // failure into a toast only.
        authPageShown = false
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenResultListener)
        // Stored before the enable check so the onFailed call below reaches this caller's listener
        // even when the flow is disabled.
        this.listener = listener
        logInfo(logTag, "init OneKeyCall Sdk")

        // 检查一键登录配置是否开启，用于关闭一键登录
        val oneKeyEnable =
            SP.getInstance().getBoolean("SP_KEY_GENERAL_CONFIG_ONE_KEY_CALL_ENABLE", true)
        // The flag defaults to true when the key is absent. When it is false, the caller gets
        // onFailed and the helper is left unconfigured, although authHelper is already assigned.
        if (!oneKeyEnable) {
            logInfo(logTag, "initSDK, init failure because one key call disable")
            this.listener?.onFailed()
            return
        }

        // 设置日志
        authHelper!!.reporter.setLoggerEnable(!AppConfig.isProduct())
        authHelper!!.setAuthSDKInfo(authSdkInfo)
        authHelper!!.checkEnvAvailable(2)
        authHelper!!.setUIClickListener(LoginByOneKeyUIClick())
        // Previously registered XML and view configs are cleared before the new XML config is
        // added at the end of this method.
        authHelper!!.removeAuthRegisterXmlConfig()
        authHelper!!.removeAuthRegisterViewConfig()

        //获取屏幕高度
        val realHeight = DisplayUtil.pxToDp(BaseApp.getBaseApp(), ScreenUtil.getScreenHeight().toFloat())
        // The dialog takes half the screen height in dp, truncated toward zero. For example, a
        // realHeight of 781.0 gives 390.5 and then 390.
        val authWindowHeight = (realHeight * 0.5f).toInt()

        //8.0 设备单独设置屏幕方向
        val screenOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        val uiConfig = AuthUIConfig.Builder()
            .setNavHidden(true)
            .setLogoHidden(true)
            .setSwitchAccHidden(true)
            .setLightColor(true)
            //隐藏授权页的导航栏的返回按钮
            .setNavReturnHidden(true)
            //为隐藏后的返回按钮设置图片路径
            .setNavReturnImgPath("common_icon_back")
            .setWebNavColor(Color.WHITE)
            .setWebNavTextColor(Color.BLACK)
            //授权页进出动画
            .setAuthPageActIn("activity_right_in", "anim_no")
            .setAuthPageActOut("anim_no", "activity_right_out")
            //自定义授权页面的背景图
            .setPageBackgroundPath("dialog_page_background")
            .setScreenOrientation(screenOrientation)
            .setNumberSize(24)
            .setNumberColor(ResUtils.getColor(R.color.clolor_1D2232))
            .setNumFieldOffsetY(102)
            .setSloganText("     本机号码，加密拨打\n对方看不到您的真实手机号")
            .setSloganTextSize(14)
            .setSloganTextColor(ResUtils.getColor(R.color.color_text_A5A7AD))
            .setSloganOffsetY(147)
            .setPrivacyBefore("我已阅读并同意")
            .setPrivacyOffsetY_B(83)
            //设置开发者隐私条款名字前后书名号
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            //设置隐私条款的字体大小
            .setPrivacyTextSize(14)
            .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#000000"))
            .setProtocolGravity(Gravity.START)
            .setPrivacyMargin(28)
            .setCheckBoxWidth(24)
            .setCheckBoxHeight(24)
            .setUncheckedImgDrawable(ResUtils.getDrawable(R.mipmap.bg_checkbox_uncheck))
            .setCheckedImgDrawable(ResUtils.getDrawable(R.mipmap.bg_checkbox_checked))
            .setLogBtnText(ResUtils.getString(R.string.call_with_encryption))
            .setLogBtnTextSize(20)
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnToastHidden(true)
            .setLogBtnOffsetY_B(11)
            .setLogBtnMarginLeftAndRight(28)
            .setLogBtnHeight(56)
            //呼叫按钮背景
            .setLogBtnBackgroundPath("shaper_one_key_login_btn_bg")
            //水平居中显示
            .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
            .setDialogHeight(authWindowHeight)
            .setDialogBottom(true)
        authHelper!!.setAuthUIConfig(uiConfig.create())

        // The same listener instance already given to getInstance is set as the auth listener;
        // quit later sets it back to null.
        authHelper!!.setAuthListener(tokenResultListener)
        // The custom layout is bound to the delegate owned by tokenResultListener, so the
        // close-button wiring in PnsViewDelegate applies to this page.
        val viewConfig = AuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.custom_call_dialog, tokenResultListener.pnsViewDelegate)
            .build()
        authHelper!!.addAuthRegisterXmlConfig(viewConfig)
    }

    /***
     * 退出一键登录：
     * 1.退出页面
     * 2.清空AuthHelper中的AuthListener
     * 3.清空listener监听
     */
    fun quit() {
        logInfo(logTag, "quit")
        // Cleared before the page closes so callbacks that fire afterwards reach no listener.
        // onTokenFailed depends on this by calling onFailed before quit.
        listener = null
        // 清空 authHelper 中的 tokenResultListener
        authHelper?.setAuthListener(null)
        // 退出一键登录页面
        authHelper?.quitLoginPage()
    }

    /**
     * Handles clicks on the SDK's page controls. A null code is ignored, and codes other than
     * 700002 and 700000 are only logged.
     */
    class LoginByOneKeyUIClick : AuthUIControlClickListener {
        override fun onClick(code: String?, context: Context?, json: String?) {
            if (code == null) {
                return
            }
            logInfo(logTag, "onClick, code:$code, json:$json")
            when (code) {
                "700002" -> {
                    /*
                     * checkbox状态有变动回调
                     */
                    var isChecked = false
                    // A null json becomes "", which JSONObject rejects. The exception is logged
                    // and isChecked stays false, so the agreement toast appears. A missing key
                    // also yields false through optBoolean.
                    try {
                        val jsonObject = JSONObject(json ?: "")
                        isChecked = jsonObject.optBoolean("isChecked")
                    } catch (e: Exception) {
                        logStackTrace("zdd", e)
                    }
                    // Read by onTokenFailed, where true makes a later failure show a toast instead
                    // of ending the flow.
                    authPageShown = isChecked
                    if (!isChecked) {
                        ToastUtil.showShortByResId(R.string.call_one_key_agreement_notice)
                    }
                }

                "700000" -> {
                    // Hides the SDK loading state before handing control to the caller through
                    // onLoginClicked.
                    authHelper?.hideLoginLoading()
                    listener?.onLoginClicked()
                }

                else -> {}
            }
        }
    }


    /**
     * Wires the close icon in the custom XML layout after the SDK inflates it.
     */
    class PnsViewDelegate : AbstractPnsViewDelegate() {
        override fun onViewCreated(view: View?) {
            // 获取自定义内容view -自定义XML
            val closeView = findViewById(R.id.iv_close)
            closeView?.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    // A fast repeat click is still tracked but does not reach the listener.
                    if (v?.isFastDoubleClick() == true) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    listener?.onLoginClicked()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        }
    }

    /**
     * Receives token results from the helper and turns result codes into OneKeyListener calls.
     */
    class LoginTokenResultByOnKey : TokenResultListener {
        val pnsViewDelegate = PnsViewDelegate()
        override fun onTokenSuccess(ret: String?) {
            try {
                // Any Exception from parsing or from a listener call is caught and logged below
                // instead of propagating to the SDK.
                val tokenRet = TokenRet.fromJson(ret)
                logInfo(
                    logTag,
                    "onTokenSuccess, code:" + tokenRet.getCode() + ", msg:" + tokenRet.getMsg()
                )
                // Only these three codes trigger an action; any other code is logged and nothing
                // else happens.
                when (tokenRet.getCode()) {
                    "600000" -> {
                        authHelper?.hideLoginLoading()

                        val token = tokenRet.getToken()
                        // A null token is passed to the listener as "".
                        listener?.onTokenReceived(token ?: "")
                    }
                    "600001" -> {
                        listener?.onSwitchAccount()
                    }
                    "600024" -> {
                        listener?.onCancel()
                    }
                }
            } catch (e: Exception) {
                logError(logTag, e)
            }
        }

        override fun onTokenFailed(ret: String?) {
            try {
                val tokenRet = TokenRet.fromJson(ret)
                logInfo(
                    logTag,
                    "onTokenFailed, code:" + tokenRet.getCode() + ", msg:" + tokenRet.getMsg()
                )
                when (tokenRet.getCode()) {

                    "700000" -> {
                        authHelper?.hideLoginLoading()
                        listener?.onLoginClicked()
                    }

                    else -> {
                        // If the checkbox was last reported checked, a toast shows the failure,
                        // with the SDK message when it is non-empty, and quit is not called.
                        // Otherwise the caller gets onFailed and the flow is closed.
                        if (authPageShown) {
                            authPageShown = false
                            if (EmptyUtil.isEmptyString(tokenRet.getMsg())) {
                                ToastUtil.showShort("获取本机号码失败")
                            } else {
                                ToastUtil.showShort("获取本机号码失败：" + tokenRet.getMsg())
                            }
                            authHelper?.hideLoginLoading()
                        } else {
                            listener?.onFailed()
                            // Must follow onFailed, because quit clears the listener that onFailed
                            // is delivered through.
                            quit()
                        }
                    }
                }
            } catch (e: Exception) {
                logError(logTag, e)
            }
        }
    }

    /**
     * Created when the object is initialized, before any method runs, and reused by every initSdk
     * call, so the same PnsViewDelegate backs each registered layout.
     */
    private val tokenResultListener = LoginTokenResultByOnKey()

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface OneKeyListener {
        /*
         * 获取token
         */
        fun onTokenReceived(token: String) {}
        fun onFailed() {}

        fun onSwitchAccount(){}

        fun onCancel(){}

        fun onLoginClicked(){}
    }

}
