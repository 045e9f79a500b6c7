/*
 * Drives the work tip area. It switches between a normal holder and an action holder based on the
 * type of the pushed tip, and keeps the current tip for both holders' click handlers. updateTip
 * stores the tip, hides the active holder and binds the chosen one. A null tip returns to the
 * normal holder with its default text. Both click handlers end in trackAndDismiss, which reports
 * the click and then clears the tip through updateTip(null).
 */
package com.briletia.car.driver.home.widget

import android.net.Uri
import app.api.BaseApplication
import app.deeplink.OuterLinkRouter
import app.di2.SocketPushWorkOnTip
import toast.ToastUtils
import app.tracking.EventTracker
import com.briletia.lib.network.NetCallback
import ui.binding.LayoutWorkTipBinding
import ui.binding.LayoutWorkTipActionBinding

class WorkFunctionTipViewHolder(val mViewBinding: LayoutWorkTipBinding) {

    /**
     * Read by both click handlers, so it must hold the tip currently on screen. updateTip keeps it
     * in step with the bound holder.
     */
    private var currentPushWork: SocketPushWorkOnTip? = null

    abstract class TipViewHolder(
        onCLickActionListener: () -> Unit
    ) {
        abstract fun bind(pushWorkOnTip: SocketPushWorkOnTip?)
        abstract fun hide()
    }

    /**
     * On tap, routes to the current tip's deep link if it is not empty, then tracks and dismisses.
     */
    private val defaultViewHolder: TipViewHolder = NormalTipViewHolder(mViewBinding) {
        val deepLink = currentPushWork?.getDeepLink()
        if (deepLink != null && deepLink.isNotEmpty()) {
            OuterLinkRouter.routeUri(Uri.parse(deepLink))
        }
        trackAndDismiss()
    }

    /**
     * Built lazily, so the action stub is inflated only when the first type-two tip arrives.
     */
    private val actionViewHolder: TipViewHolder by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ActionTipViewHolder(
            LayoutWorkTipActionBinding.bind(mViewBinding.actionStub.inflate())
        ) {

            // Runs only when the tip has a reward id. A successful response is ignored, and an
            // error shows its message as a toast if one is present.
            currentPushWork?.getDriverRewardId()?.run {
                BaseApplication.getBaseApp().appComponent.userRepository()?.useDriverReward(
                    TAG,
                    this.toInt(),
                    object : NetCallback<Any>() {
                        override fun onSuccess(
                            requestId: String?,
                            code: Int,
                            data: Any?,
                            message: String?
                        ) {
                        }

                        override fun onError(requestId: String?, code: Int, message: String?) {
                            if (!message.isNullOrEmpty()) {
                                ToastUtils.show(message)
                            }
                        }

                    }
                )
            }

            trackAndDismiss()
        }
    }

    private var activeViewHolder: TipViewHolder? = null

    /**
     * Shows the default text from the start. currentPushWork is still null, so a later
     * updateTip(null) returns at once.
     */
    init {
        defaultViewHolder.bind(null)
        activeViewHolder = defaultViewHolder
    }

    private fun trackAndDismiss() {
        // track
        EventTracker.event("B_109901400401202", "ext0", currentPushWork?.getType())
            .put(
                "ext0",
                "${currentPushWork?.getTitle()},${currentPushWork?.getSubTitle()}"
            )
            .report()

        updateTip(null)
    }

    /**
     * 更新提示信息
     * @param pushWorkOnTip 提示内容
     */
    fun updateTip(pushWorkOnTip: SocketPushWorkOnTip?) {

        // Null after null changes nothing. For example, a second dismiss skips re-binding and the
        // tracking event.
        if (pushWorkOnTip == null && currentPushWork == null) {
            return
        }

        if (pushWorkOnTip != null) {
            EventTracker.trackEvent("B_109901400401201")
        }

        // save uLink info locally
        currentPushWork = pushWorkOnTip

        // hide last viewHolder
        activeViewHolder?.hide()
        activeViewHolder = null

        // A tip that is neither type two nor type one leaves no active holder. The previous holder
        // stays hidden and nothing is bound.
        if (pushWorkOnTip != null && pushWorkOnTip.isTypeTwo()) {
            activeViewHolder = actionViewHolder
        }

        // Checked after the type-two branch, so a tip reporting both types ends on the default
        // holder.
        if (pushWorkOnTip == null || pushWorkOnTip.isTypeOne()) {
            activeViewHolder = defaultViewHolder
        }

        activeViewHolder?.bind(currentPushWork)
    }

    companion object {
        private const val TAG = "WorkFunctionTipViewHolder"
    }
}
