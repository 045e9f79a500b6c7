/*
 * Keeps a floating count-down message in front of the user while a timer runs, then posts an
 * appointment-order event when the timer ends. startCountDown builds the text, shows a float on
 * the top activity and starts the ticker, and each tick rewrites the shared content string and the
 * current TextView. The lifecycle callbacks move the float as the user navigates: a paused
 * activity loses its float, and a resumed one gets a new float built from content. hideToast
 * undoes all of this, and it runs by itself when the countdown completes.
 */
package com.briletia.taxidriver.home.dialog

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.t3.common.utils.ActivityExt
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.event.AppointOrderEvent
import com.briletia.lib.socket.SocketData
import com.briletia.lib.utils.DensityUtil
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.RxCountDownUtil
import com.briletia.lib.utils.RxUtil
import com.briletia.lib.utils.logInfo
import com.briletia.taxidriver.home.R
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * Shows a floating count-down toast on the top activity and moves it along as activities change.
 */
class CountDownToastUtil(private var msg: String, private var time: Int, private var socketData: SocketData): Application.ActivityLifecycleCallbacks {
    /**
     * Handle for the running ticker; hideToast disposes it and sets it back to null.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Points at the TextView of the float most recently built by showFloat, so each tick updates
     * whichever float is on screen now.
     */
    private var toastView: TextView? = null
    private val tag = "showFloatCountDown"
    /**
     * Latest formatted message, kept outside the view so that a float rebuilt on resume starts
     * with the current count rather than the initial one; hideToast empties it.
     */
    private var content = ""

    init {
        // Registration happens as soon as the object is built, even if startCountDown never finds
        // a top activity. hideToast unregisters it, as does startCountDown when no top activity exists.
        BaseApp.getInstance().registerActivityLifecycleCallbacks(this)
    }

    /**
     * Each float is tagged with the activity's simple class name, the same key that
     * onActivityPaused and hideToast pass to EasyFloat.dismiss.
     */
    private fun showFloat(activity: Activity, tag: String) {
        logInfo(this.tag, "create easy float, activity name: ${activity.javaClass.simpleName}")
        EasyFloat.with(activity)
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setTag(tag)
            .setDragEnable(false)
            .setAnimator(null)
            .setLayout(R.layout.layout_count_down_toast) {
                // The layout callback replaces toastView with the new float's text view and fills
                // it with content straight away.
                toastView = it?.findViewById(R.id.tvCountDownToast)
                val layoutParams = toastView?.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(
                    DensityUtil.dp2px(20F), DensityUtil.dp2px(15F), DensityUtil.dp2px(20F), DensityUtil.dp2px(15F))
                toastView?.layoutParams = layoutParams
                toastView?.text = content
            }
            .setGravity(Gravity.CENTER, -DensityUtil.dp2px(85F))
            .show()
    }

    /**
     * Unregistering first means later resumes no longer recreate the float; then the float with
     * the given tag is dismissed and the ticker is stopped.
     */
    fun hideToast(tag: String?) {
        logInfo(this.tag, "hideToast easy float, tag: $tag, content: $content")
        val application = BaseApp.getInstance()
        application.unregisterActivityLifecycleCallbacks(this)
        EasyFloat.dismiss(tag, true)
        content = ""
        RxUtil.disposeQuietly(countDownDisposable)
        countDownDisposable = null
    }

    fun startCountDown() {
        // Falls back to an empty string if formatting yields null.
        content = ResUtils.getFormattedString(R.string.toast_count_down, msg, time) ?: ""
        val topActivity = ActivityExt.getTopActivity()
        // With no top activity, nothing is shown and no countdown starts, and the lifecycle
        // callbacks are unregistered.
        if (null != topActivity) {
            val tag = topActivity.javaClass.simpleName
            showFloat(topActivity, tag)
            // Each value emitted by RxCountDownUtil.countDown replaces the number in the message,
            // and the new text is pushed to the current view.
            countDownDisposable = RxCountDownUtil.countDown(time).doOnNext {
                content = ResUtils.getFormattedString(R.string.toast_count_down, msg, it) ?: ""
                toastView?.text = content
            }.doOnComplete {
                logInfo(this.tag, "doOnComplete")
                EventBus.getDefault().post(AppointOrderEvent(socketData, 2))
                // The tag is read again at completion because the user may have moved to another
                // activity, and the float shown now carries that activity's name.
                hideToast(ActivityExt.getTopActivity()?.javaClass?.simpleName)
            }.subscribe()
        } else {
            BaseApp.getInstance().unregisterActivityLifecycleCallbacks(this)
        }
    }

    /**
     * Together with onActivityResumed this carries the float across screens: pausing activity A
     * dismisses the float tagged A, and resuming B shows a new float tagged B from the current
     * content.
     */
    override fun onActivityPaused(activity: Activity) {
        logInfo(tag, "hideToast easy float, tag: ${activity.javaClass.simpleName}")
        EasyFloat.dismiss(activity.javaClass.simpleName, true)
    }

    override fun onActivityResumed(activity: Activity) {
        val tag = activity.javaClass.simpleName
        showFloat(activity, tag)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
