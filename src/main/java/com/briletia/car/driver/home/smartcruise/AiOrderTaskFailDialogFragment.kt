/*
 * Bottom-sheet style dialog that tells the driver an Ai order task failed. It reports a tracking
 * event when its view is set up, and each time it starts it places itself at the bottom, at most
 * of the screen width. It closes from either button. showInTopActivity builds a new instance and
 * shows it on whichever activity is on top. show first clears any BottomSheetDialogFragment
 * already under the same tag.
 */
package com.briletia.car.driver.home.smartcruise

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.common.Logger2
import app.tracking.EventTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.AppManager
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import ui.binding.AiOrderTaskFailDialogBinding

/**
 * Ai单任务失败弹窗
 *
 */
class AiOrderTaskFailDialogFragment : BaseBindingDialogFragment<AiOrderTaskFailDialogBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.dialog_ai_order_task_fail
    }

    override fun initView() {
        binding.rlCloseDialog.setOnClickListener(this::onCloseClick)

        binding.btnConfirm.setOnClickListener(this::onKnowClick)

        // Reported whenever initView runs, with no extra data.
        EventTracker.trackEvent(
            "B_109901000300601"
        )
    }

    override fun createBinding(view: View): AiOrderTaskFailDialogBinding {
        return AiOrderTaskFailDialogBinding.bind(view)
    }

    private fun setDialogWindow() {
        val dm = DisplayMetrics()
        val windowManager = activity?.windowManager
        // With no activity, dm keeps zero width, which gives the window a width of 0 below.
        windowManager?.defaultDisplay?.getMetrics(dm)

        // 设置点击周围不可消失
        dialog?.setCancelable(false)
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only the two buttons dismiss it.
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置弹窗周围一圈的背景，值越大表示背景越深
            window.setDimAmount(0.7f)

            // At a 720 px screen width this gives 669 px; height keeps the window's current
            // attribute.
            window.setLayout((dm.widthPixels * 0.93).toInt(), window.attributes.height)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置背景
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger2.infoTagged(TAG, "onDestroyView")
    }

    override fun onStart() {
        super.onStart()
        setDialogWindow()
    }

    /**
     * Dismissing with state loss allowed lets the replacement go ahead even after state is saved.
     * A same-tag fragment of another type is left in place.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.findFragmentByTag(tag)?.let {
            if (it is BottomSheetDialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }
        super.show(manager, tag)
    }



    @SensorsDataInstrumented
    private fun onCloseClick(v: View) {
        // A fast repeat click is still passed to the click tracker but does not dismiss the
        // dialog.
        if (isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        Logger2.infoTagged(TAG, "点击关闭按钮")
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onKnowClick(v: View) {
        if (isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }

        Logger2.infoTagged(TAG, "点击我知道了")
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        const val TAG = "AiOrderTaskFailDialogFragment"

        /**
         * 创建Fragment实例
         */
        fun newInstance(): AiOrderTaskFailDialogFragment {
            val fragment = AiOrderTaskFailDialogFragment()
            // The arguments bundle stays empty, since this dialog takes no input.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /**
         * 在顶级Activity中显示任务失败弹窗
         */
        fun showInTopActivity() {
            val activity = AppManager.getTopActivity()
            val taskFailDialog = newInstance()
            // If the top activity is null or is not a FragmentActivity, the new dialog is never
            // shown.
            if (activity is FragmentActivity) {
                val fm = activity.supportFragmentManager

                taskFailDialog.show(fm, TAG)
            }
        }
    }
}
