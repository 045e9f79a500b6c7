/*
 * Shows a tip with a title, a subtitle and an action text, filled from a SocketPushWorkOnTip, and
 * passes taps on the action text to the listener its owner supplies. bind shows the whole root for
 * a tip and hides it for null.
 */
package com.briletia.car.driver.home.widget

import android.view.View
import androidx.core.view.isVisible
import app.di2.SocketPushWorkOnTip
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import ui.binding.LayoutWorkTipActionBinding

class ActionTipViewHolder(
    val binding: LayoutWorkTipActionBinding,
    onCLickActionListener: () -> Unit
) : WorkFunctionTipViewHolder.TipViewHolder(onCLickActionListener) {

    init {
        binding.actionText.setOnClickListener {
            onClick(onCLickActionListener, it)
        }
    }

    @SensorsDataInstrumented
    private fun onClick(function: () -> Unit, view: View) {
        // Taps that come within the fast-click window are dropped here, so the owner's listener
        // does not run twice for a double tap.
        if (view.isFastClick()) {
            return
        }
        function()
    }

    override fun hide() {
        binding.root.isVisible = false
    }

    override fun bind(pushWorkOnTip: SocketPushWorkOnTip?) {
        if (pushWorkOnTip == null) {
            hide()
            return
        }
        binding.root.isVisible = true
        binding.actionText.text = pushWorkOnTip.getActionTitle()
        binding.tipContent.text = pushWorkOnTip.getSubTitle()
        binding.tipTitle.text = pushWorkOnTip.getTitle()
    }

}
