package com.briletia.lib.route

import android.app.Activity
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.t3.webview.BaseJsApi
import com.briletia.lib.data.entity.FaceDetectResultEntity

/**
 * 用于其他业务组件统一调用到主组件的服务
 */
interface IAppRouteService : IProvider {
    /**
     * 拉起脸识
     */
    fun startFaceDetect(activity: Activity, isTakePicture: Boolean, requestId: Int)

    /**
     * 拉起脸识，带结果回调
     */
    fun observeFaceDetectResult(
        intentType: String,
        result: Consumer<FaceDetectResultEntity>,
    )

    /**
     * 处理脸识结果
     */
    fun onFaceDetectResult(result: FaceDetectResultEntity)

    /**
     * 是否正在脸识
     */
    fun isFaceDetecting(): Boolean

    /**
     * 从脸识中获取当前用户的 token
     */
    val faceToken: String

    /**
     * Non-null, so every implementation must supply a JS bridge.
     */
    val jsApi: BaseJsApi

    /**
     * The JS bridge to inject into a web page: the same bridge as jsApi.
     */
    fun getJavaScript(): BaseJsApi = jsApi

    /**
     * 是否开启了安心模式。The library can't see the work mode; the app's implementation answers
     * it, and one that doesn't reports false (normal mode).
     */
    fun isAnxinOpen(): Boolean = false

    /**
     * 展示支付弹窗
     */
    fun showPayDialog(
        activity: FragmentActivity?, orderId: String,
        money: String,
        bizType: Int,
        title: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    /**
     * 司机是否已上线（出车）
     */
    fun isPaying(): Boolean

    /**
     * 刷新 App 进入前台的状态
     */
    fun refreshAppState()

    /**
     * Activity, url and title may all be null, so implementations must handle each missing one.
     */
    fun openWebPage(activity: Activity?, url: String?, title: String?)


}
