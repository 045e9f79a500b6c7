/*
 * Bottom-sheet style dialog that tells the driver the score earned for an Ai order task.
 * newInstance puts the task result into the arguments. initView reads it back, wires the close and
 * confirm buttons, then reports a tracking event and fills the tip text from the score. onStart
 * sizes and places the window each time the dialog starts. show first dismisses any
 * BottomSheetDialogFragment already under the same tag, so two are not stacked. Both buttons only
 * log and dismiss the dialog.
 */
package com.briletia.car.driver.home.smartcruise

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import app.common.Logger2
import app.common.ResUtils
import app.tracking.EventTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import com.briletia.lib.data.entity.AiOrderTaskResultEntity
import ui.binding.CompensateDialogBinding

/**
 * 积分结算任务对话框
 */
class AiOrderTaskCompensateDialogFragment: BaseBindingDialogFragment<CompensateDialogBinding>() {

    /**
     * Null when no result was passed. In that case initData does nothing, and the layout keeps its
     * own tip text.
     */
    private var taskResult: AiOrderTaskResultEntity? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_ai_order_task_compensate
    }

    override fun initView() {
        // Must run before initData, which reads this field.
        taskResult = arguments?.getParcelable(ARG_TASK_RESULT)

        binding.rlCloseDialog.setOnClickListener(this::onCloseClick)

        binding.btnConfirm.setOnClickListener(this::onKnowClick)

        initData()
    }

    override fun createBinding(view: View): CompensateDialogBinding {
        return CompensateDialogBinding.bind(view)
    }

    private fun initData() {
        taskResult?.let {
            //打点
            val builder = EventTracker
                .event(
                    "B_109901000300501",
                    "ext0",
                    it.score
                )
            builder.report()

            // A null score becomes an empty string in the tip text, while the tracking event above
            // receives the score as it is.
            val spanBuilder = ResUtils.getFormattedString(
                R.string.aiorder_complete_score,
                it.score ?: ""
            )
            binding.tvTopWaitTips.text = spanBuilder
        }
    }

    private fun setDialogWindow() {
        val dm = DisplayMetrics()
        val windowManager = activity?.windowManager

        // With no activity or display, dm keeps its default zero width.
        windowManager?.defaultDisplay?.let {
            dm.let { metrics -> it.getMetrics(metrics) }
        }

        // 设置点击周围不可消失
        dialog?.setCancelable(false)
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置弹窗周围一圈的背景，值越大表示背景越深
            window.setDimAmount(0.7f)

            // Width is 93% of the screen width, truncated; for example, 1080 px gives 1004 px.
            // Height keeps the window's current attribute.
            window.setLayout((dm.widthPixels * 0.93).toInt(), window.attributes.height)
        }
    }

    /**
     * The style is set in onCreate so that it is in place before the dialog is built.
     */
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

    override fun show(manager: FragmentManager, tag: String?) {
        // Dismissing with state loss allowed lets the replacement go ahead even after state is
        // saved. A same-tag fragment of another type is left in place.
        manager.findFragmentByTag(tag)?.let {
            if (it is BottomSheetDialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }
        super.show(manager, tag)
    }



    @SensorsDataInstrumented
    private fun onCloseClick(v: View) {
        // A fast repeat click is still passed to the click tracker but has no other effect.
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
        const val TAG = "AiOrderTaskCompensateDialogFragment"
        const val ARG_TASK_RESULT = "key_ai_orader_task_result"

        /**
         * 创建Fragment实例
         * @param aiOrderTaskResult 任务结果
         */
        fun newInstance(aiOrderTaskResult: AiOrderTaskResultEntity?): AiOrderTaskCompensateDialogFragment {
            val fragment = AiOrderTaskCompensateDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_TASK_RESULT, aiOrderTaskResult)
            fragment.arguments = args
            return fragment
        }
    }
}
