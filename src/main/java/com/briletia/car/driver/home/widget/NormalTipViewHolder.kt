/*
 * Shows the default work tip. The title and subtitle appear only when they have text, and a red
 * dot with a right arrow appears when the tip has a deep link. A tap anywhere on the tip layout is
 * passed to the owner's listener once the fast-click filter lets it through.
 */
package com.briletia.car.driver.home.widget

import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import app.di2.SocketPushWorkOnTip
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import ui.binding.LayoutWorkTipBinding

class NormalTipViewHolder(
    val binding: LayoutWorkTipBinding,
    onCLickActionListener: () -> Unit
) : WorkFunctionTipViewHolder.TipViewHolder(onCLickActionListener) {

    init {
        binding.layoutWorkTipNormal.setOnClickListener {
            onNormalClick(onCLickActionListener, it)
        }
    }

    @SensorsDataInstrumented
    private fun onNormalClick(function: () -> Unit, view: View) {
        if (view.isFastClick()) {
            return
        }
        function()
    }

    override fun hide() {
        binding.layoutWorkTipNormal.isVisible = false
    }

    override fun bind(pushWorkOnTip: SocketPushWorkOnTip?) {
        // Every part is reset to hidden first because the same holder is bound again for each new
        // tip. Without this, a title from an earlier tip would stay visible.
        binding.let {
            it.tvTipTitle.isVisible = false
            it.tvTipContent.isVisible = false
            // 是否显示红点
            it.redPoint.isVisible = false
            // 是否显示右箭头
            it.ivTipRight.isVisible = false

            it.layoutWorkTipNormal.isVisible = true
        }

        // Only title or subtitle text counts as content here. A deep link alone shows the dot and
        // arrow but still falls back to the default text.
        var showTip = false
        if (pushWorkOnTip != null) {

            if (!TextUtils.isEmpty(pushWorkOnTip.getTitle())) {
                binding.tvTipTitle.text = pushWorkOnTip.getTitle()
                binding.tvTipTitle.isVisible = true
                showTip = true
            }
            if (!TextUtils.isEmpty(pushWorkOnTip.getSubTitle())) {
                binding.tvTipContent.text = pushWorkOnTip.getSubTitle()
                binding.tvTipContent.isVisible = true
                showTip = true
            }
            if (!TextUtils.isEmpty(pushWorkOnTip.getDeepLink())) {
                // 是否显示红点
                binding.redPoint.isVisible = true
                // 是否显示右箭头
                binding.ivTipRight.isVisible = true

            }
        }
        // Covers a null tip and a tip whose title and subtitle are both empty. For example, a tip
        // with only a deep link shows the dot, the arrow and the default string.
        if (!showTip) {
            binding.tvTipContent.setText(R.string.work_function_hold_tips_def)
            binding.tvTipContent.isVisible = true
        }
    }
}
