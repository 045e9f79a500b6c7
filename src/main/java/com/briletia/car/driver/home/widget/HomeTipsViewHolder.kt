/*
 * Adds a network warning view to a LinearLayout when a disconnect NetworkEvent arrives on
 * EventBus, and removes it when a connect event arrives. The owner calls register to start getting
 * events and unregister to stop. Each checks the current state first, so a repeated call does
 * nothing. Event types other than 1 and 2 are ignored.
 */
package com.briletia.car.driver.home.widget

import android.widget.LinearLayout
import com.briletia.lib.event.NetworkEvent
import com.briletia.lib.view.NetworkTipView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeTipsViewHolder(private val rootView: LinearLayout) {

    private var networkTipView: NetworkTipView? = null

    companion object {
        private const val TAG = "HomeTipsViewHolder"
    }

    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread because the handler adds and removes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkEvent(event: NetworkEvent) {
        when (event.type) {
            // 网络已连接
            1 -> {
                networkTipView?.let { tipView ->
                    tipView.setNetworkState(true)
                    // 隐藏网络提示控件
                    rootView.removeView(tipView)
                    // Dropping the reference lets the next disconnect create a new view instead of
                    // reusing the one that was removed.
                    networkTipView = null
                }
            }

            // 网络断开
            2 -> {
                // Repeated disconnect events reuse the existing view rather than stacking several
                // warnings in the layout.
                if (networkTipView == null) {
                    networkTipView = NetworkTipView(rootView.context)
                    rootView.addView(networkTipView)
                }
                networkTipView?.setNetworkState(false)
            }
        }
    }
}
