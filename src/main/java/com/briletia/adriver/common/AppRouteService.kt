package com.briletia.adriver.common

import android.app.Activity
import app.api.BaseApplication
import android.content.Context
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import app.route.RouteNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.t3.webview.BaseJsApi
import com.briletia.adriver.module.camera.CameraPreviewActivity
import com.briletia.adriver.module.web.bridge.JsBridgeApi
import com.briletia.adriver.module.web.common.WebActivity
import com.briletia.driver.pay.PayDialogFragment
import com.briletia.driver.pay.PayResultListener
import com.briletia.lib.data.entity.FaceDetectResultEntity
import com.briletia.lib.route.IAppRouteService

/**
 * The app's services for the libraries (ARouter /app/service): face detection and its result,
 * the JS bridge of the web pages, the cashier dialog and opening a web page.
 */
@Route(path = "/app/service")
class AppRouteService : IAppRouteService {
    /**
     * Who waits for the face detection result, by the intent that started it ("workOn", …).
     */
    private val faceResultObservers = HashMap<String, Consumer<FaceDetectResultEntity>>()
    private var lastFaceImage: String? = null

    override fun init(context: Context?) {
    }

    override fun startFaceDetect(activity: Activity, isTakePicture: Boolean, requestId: Int) {
        CameraPreviewActivity.start(activity, isTakePicture, requestId)
    }

    /**
     * Opens the Flutter face page for the intent; its result comes back through onFaceDetectResult
     * (the Flutter side's faceDetectResult).
     */
    override fun observeFaceDetectResult(intentType: String, result: Consumer<FaceDetectResultEntity>) {
        synchronized(this) {
            faceResultObservers[intentType] = result
        }
        RouteNavigator.navigateWithParams(
            RouteNavigator.PagePaths.FACE_DETECT_PAGE,
            hashMapOf<String, Any>("intentType" to intentType)
        )
    }

    /**
     * Hands the result to the one waiting for its intent, once; the image of a successful
     * detection is kept as the face token.
     */
    override fun onFaceDetectResult(result: FaceDetectResultEntity) {
        val observer = synchronized(this) {
            if ("success".equals(result.result, true)) {
                lastFaceImage = result.image
            }
            faceResultObservers.remove(result.intentType ?: "")
        }
        observer?.accept(result)
    }

    @Synchronized
    override fun isFaceDetecting(): Boolean = faceResultObservers.isNotEmpty()

    override val faceToken: String
        get() = lastFaceImage ?: ""

    override val jsApi: BaseJsApi
        get() = JsBridgeApi()

    override fun showPayDialog(
        activity: FragmentActivity?,
        orderId: String,
        money: String,
        bizType: Int,
        title: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            onError()
            return
        }
        val dialog = PayDialogFragment.newInstance(orderId, money, bizType, title)
        dialog.setListener(object : PayResultListener {
            override fun onSuccess() {
                onSuccess()
            }

            override fun onCancel() {
                onError()
            }

            override fun onError() {
                onError()
            }
        })
        dialog.show(activity.supportFragmentManager, PayDialogFragment.TAG)
    }

    /**
     * Every caller asks whether the driver is online (work on): cruise and dispatch tasks, heat-zone
     * recommendations and the dispatch grab are handled only then.
     */
    override fun isPaying(): Boolean = BaseApplication.isOnline()

    /**
     * Re-reads what the app shows about itself after a change made elsewhere (a payment, a
     * verification): the face token of a finished detection no longer applies.
     */
    override fun refreshAppState() {
        synchronized(this) {
            lastFaceImage = null
        }
    }

    override fun openWebPage(activity: Activity?, url: String?, title: String?) {
        if (activity == null || url.isNullOrEmpty()) {
            return
        }
        WebActivity.start(activity, url, title)
    }
}
