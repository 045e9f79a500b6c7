/*
 * Shows a dialog with the order-acceptance probability at the driver's current spot and a
 * recommendation tip. It closes on a close tap or when a timer ends. initView fills the text and
 * starts the timer, onStart sizes the window before the base start, and onDestroyView disposes the
 * timer. show first dismisses any bottom sheet registered under the shared "DispatchDialog" tag.
 */
package app.dorratra

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.FragmentManager
import app.common.Logger2 as Logger
import app.common.RxTimerUtil
import app.common.RxUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.DispatchDorraTraEntity
import com.briletia.car.driver.home.heatmap.DispatchHeatFeature
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import io.reactivex.disposables.Disposable
import ui.binding.DialogNoneHeatRecommendBinding

class NoDorraTraDialog(val recommendEntity: DispatchDorraTraEntity?) :
    BaseBindingDialogFragment<DialogNoneHeatRecommendBinding>() {

    /**
     * No-arg constructor so the fragment can be re-created by the framework; recommendEntity is
     * then null and the rate falls back to the "--" placeholder.
     */
    constructor() : this(null)

    companion object {
        const val TAG: String = "DispatchInviteDialogFragment"

        fun getInstance(recommendEntity: DispatchDorraTraEntity?): NoDorraTraDialog {
            return NoDorraTraDialog(recommendEntity)
        }
    }

    /**
     * Kept so cancelCountdown can dispose the timer in onDestroyView, stopping its completion from
     * dismissing a dialog whose view is already gone.
     */
    private var countdownDisposable: Disposable? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_none_heat_recommend
    }

    override fun initView() {
        binding.closeDialog.setOnClickListener {
            // isFastClick drops repeated taps so the id is not saved and dismiss is not called
            // twice.
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            Logger.infoTagged(TAG, "点击关闭按钮")
            recommendEntity?.apply {
                // The recommendation id is stored only when non-empty; a null entity skips saving
                // and just dismisses.
                if (!TextUtils.isEmpty(recommendID)) {
                    DispatchHeatFeature.saveRecommendId(recommendID)
                }
            }
            dismissAllowingStateLoss()
        }
        //2.判断是否为接单概率为0
        recommendEntity?.apply {
            // Both a null and a zero rate show the placeholder instead of "0%".
            if (currentGridRate == null || currentGridRate == 0) {
                binding.currHeat.text = "当前所在位置接单概率--"
            } else {
                val msg = "$currentGridRate%"
                val spanMsg: SpannableString =
                    SpannableString("当前所在位置接单概率$msg")
                // The fixed prefix is 10 characters, so the span covers only the percentage: for a
                // rate of 35, msg is "35%" (length 3) and characters 10 to 13 are drawn at 18dp.
                spanMsg.setSpan(
                    AbsoluteSizeSpan(18, true), 10, msg.length + 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.currHeat.text = spanMsg
            }
        } ?: let {
            binding.currHeat.text = "当前所在位置接单概率--"
        }
        //3.订单建议内容
        binding.recommendLabel.text = recommendEntity?.recommendTips
        //4.计时结束自动关闭
        startCountdown()
    }

    override fun createBinding(view: View): DialogNoneHeatRecommendBinding {
        return DialogNoneHeatRecommendBinding.bind(view)
    }

    fun setupWindow() {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        dialog?.apply {
            // Not cancelable, so back and outside taps do nothing; only the close button or the
            // timer dismiss it.
            setCancelable(false)
            window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setDimAmount(0.7f)
                // Width is 93% of the screen, truncated: 1080 px gives 1004 px; the height stays
                // whatever the window attributes already hold.
                window.setLayout((metrics.widthPixels * 0.93).toInt(), window.attributes.height)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelCountdown()
        Logger.infoTagged("DispatchInviteDialogFragment", "onDestroyView")
    }

    override fun onStart() {
        setupWindow()
        super.onStart()
    }

    fun startCountdown() {
        countdownDisposable = RxTimerUtil.intervalObservable(15)
            .doOnComplete {
                // The dialog is dismissed only when the observable completes; no per-tick work is
                // done.
                dismissAllowingStateLoss()
            }.subscribe()
    }

    fun cancelCountdown() {
        RxUtils.dispose(countdownDisposable)
    }

    fun show(manager: FragmentManager) {
        val dialog = manager.findFragmentByTag("DispatchDialog")
        // Only a BottomSheetDialogFragment under the shared tag is dismissed; other fragments
        // there are left as they are.
        if (dialog is BottomSheetDialogFragment) {
            dialog.dismissAllowingStateLoss()
        }
        super.show(manager,"DispatchDialog")
    }
}
