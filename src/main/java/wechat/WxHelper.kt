/*
 * Wraps the WeChat OpenSDK API object in a singleton so the app can request login authorization,
 * launch a mini program or open a customer service chat. init or initWithSignatureCheck must run
 * first: they create and register the API object, and every send goes through getWxApi, which
 * throws while it is still null. The API is rebuilt only when a different appId is passed, so
 * repeated calls with the same id keep the existing instance.
 */
package wechat

import android.content.Context
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.opensdk.utils.Log

object WxHelper {

    const val STATE_WX_REQUEST = "wx_request"     // 请求授权

    const val SCOPE_USER_INFO = "snsapi_userinfo" // 具有获取用户信息权限
    const val NOT_INITIALIZED_MSG = "crateWxApi first"

    @JvmField
    var appId: String = ""

    private var wxApi: IWXAPI? = null

    fun sendAuthRequest() {

        val req = SendAuth.Req()

        req.scope = SCOPE_USER_INFO

        req.state = STATE_WX_REQUEST

        getWxApi().sendReq(req)

    }

    /**
     * 拉起微信小程序
     *
     * @param miniId 小程序序号
     * @param path 小程序页面
     */
    @JvmOverloads
    fun launchMiniProgram(miniId: String, path: String = "") {

        val req = WXLaunchMiniProgram.Req()

        req.userName = miniId

        req.path = path

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版

        getWxApi().sendReq(req)

    }

    fun openCustomerServiceChat(enterpriseId: String, url: String) {
        // 先判断是否支持
        var enabledWX = getWxApi().getWXAppSupportAPI() >= 671090490
        if (enabledWX) {
            // 拉起
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = enterpriseId
            req.url = url
            getWxApi().sendReq(req)
        } else {
            Log.d("pay", "not support")
        }
    }

    fun init(context: Context, appId: String) {

        if (this.appId != appId) { // appId改变 则需重新注册

            this.appId = appId

            wxApi = WXAPIFactory.createWXAPI(context, appId)

            wxApi?.registerApp(appId)

        }

    }

    fun initWithSignatureCheck(context: Context, appId: String, checkSignature: Boolean) {
        if (this.appId != appId) { // appId改变 则需重新注册

            this.appId = appId

            wxApi = WXAPIFactory.createWXAPI(context, appId, checkSignature)

            wxApi?.registerApp(appId)

        }
    }

    fun getWxApi(): IWXAPI {

        val api = wxApi ?: throw RuntimeException(NOT_INITIALIZED_MSG)

        return api

    }

    fun getAppId(): String {

        if (appId.isEmpty()) {
            throw RuntimeException(NOT_INITIALIZED_MSG)
        }
        return appId;
    }

}
