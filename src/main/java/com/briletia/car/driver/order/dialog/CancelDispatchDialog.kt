/*
 * Shows a notice with an optional title and an optional highlighted body, plus a confirm button
 * that closes it. The companion show() stores both strings on a new instance before it is
 * attached. initView later reads them to decide what to hide, so both fields must be set before
 * the view is built.
 */
package com.briletia.car.driver.order.dialog

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import order.binding.CancelDispatchOrderBinding
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import app.common.TextSpanUtils

class CancelDispatchDialog : BaseBindingDialogFragment<CancelDispatchOrderBinding>() {

    override fun getLayoutResId(): Int = R.layout.dialog_cancel_dispatch_order

    private var title: String? = null
    private var highlightText: String? = null

    override fun initView() {
        // Back presses and outside taps do not close the dialog, so the confirm button is the way
        // out.
        isCancelable = false

        // A null or empty title hides the view entirely instead of leaving a blank line.
        binding.tvTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        binding.tvTitle.text = title

        if (TextUtils.isEmpty(highlightText)) {
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.visibility = View.VISIBLE
            // The whole content string goes to TextSpanUtils with a fixed colour; a null or empty
            // string never reaches this call.
            TextSpanUtils.setPartialColor(
                binding.tvContent,
                highlightText,
                Color.parseColor("#FF8533")
            )
        }


        binding.btnConfirm.setOnClickListener {
            // Taps for which isFastClick returns true are dropped.
            if (it.isFastClick()) return@setOnClickListener
            // The state-loss variant lets the dismiss go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(view: View): CancelDispatchOrderBinding = CancelDispatchOrderBinding.bind(view)

    companion object {
        /**
         * 显示取消确认对话框
         * @param activity 宿主Activity
         * @param title 标题
         * @param content 内容
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            title: String?,
            content: String?,
        ) {
            // A null, finishing or destroyed activity skips showing, so nothing is attached to an
            // activity that is going away.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return

            val dialog = CancelDispatchDialog().apply {
                this.title = title
                this.highlightText = content
            }
            dialog.showFromActivity(activity)
        }
    }
}
