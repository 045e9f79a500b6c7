/*
 * Second-confirmation dialog for an advance-duty change. show() puts a ButtonVO and a
 * NewAdvanceDutyEntity into the arguments and the two callbacks into fields. initView reads the
 * arguments back and fills the title, the optional fare-change list and the tip, then wires the
 * buttons and starts a countdown. Each tick rewrites the confirm label, and when the countdown
 * completes the dialog confirms on its own. Either button, or the end of the countdown, dismisses
 * the dialog before calling its callback. The countdown subscription is held in a field and
 * disposed in onDestroyView.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import order.binding.DialogAdvanceDutyConfirmBinding
import click.DebouncedClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.order.entity.ButtonVO
import com.briletia.car.driver.order.entity.DissentFareItemVO
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import app.common.RxTimerUtil
import app.common.RxUtils
import app.common.TextSpanUtils
import io.reactivex.disposables.Disposable
import app.text.AmountFormatter

class NewAdvanceDutyConfirmDialog : BaseBindingDialogFragment<DialogAdvanceDutyConfirmBinding>() {

    var confirmCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
    var entity: NewAdvanceDutyEntity? = null
    var buttonVO: ButtonVO? = null
    var countdownDisposable: Disposable? = null
    /**
     * Default countdown length; initView replaces it with the value from buttonVO.
     */
    var countdownSeconds = 20

    override fun getLayoutResId(): Int {
        return R.layout.dialog_advance_duty_confirm_new
    }

    override fun createBinding(view: View): DialogAdvanceDutyConfirmBinding {
        return DialogAdvanceDutyConfirmBinding.bind(view)
    }

    override fun initView() {
        // Back press and outside taps cannot close it, so only the buttons or the countdown end
        // it.
        isCancelable = false
        entity = arguments?.getSerializable("advanceDutyEntity") as? NewAdvanceDutyEntity
        buttonVO = arguments?.getSerializable("buttonVO") as? ButtonVO
        // Without buttonVO none of the steps below run: no title, list, tip, listeners or
        // countdown are set up.
        if (buttonVO == null) return

        if (!TextUtils.isEmpty(buttonVO?.secondConfirmTitle)) {
            binding.tvTitle.text = buttonVO!!.secondConfirmTitle
        }
        countdownSeconds = buttonVO!!.secondConfirmCountdownTime

        // Expects a non-null entity whenever the fare list is requested.
        if (buttonVO!!.secondConfirmShowFareList) {
            binding.recycleFareList.visibility = View.VISIBLE
            val adapter = AdvanceDutyConfirmDialogAdapter()
            binding.recycleFareList.adapter = adapter
            adapter.setNewData(
                entity!!.dissentFareItems
            )
        } else {
            binding.recycleFareList.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(buttonVO?.secondConfirmTips)) {
            TextSpanUtils.setPartialColor(binding.tvTip,
                buttonVO!!.secondConfirmTips,
                Color.parseColor("#FA5A5A")
            )
        }

        // Debounced so a quick double tap does not run the callback twice. The dialog is dismissed
        // first, then the callback runs.
        binding.btnCancel.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismiss()
                cancelCallback?.invoke()
            }
        })

        binding.btnConfirm.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismiss()
                confirmCallback?.invoke()
            }
        })

        // Clears any earlier subscription so two timers never both update the label and
        // auto-confirm.
        disposeCountdown()
        // The label changes on each emission, and completion takes the same path as pressing
        // confirm.
        countdownDisposable = RxTimerUtil.intervalObservable(countdownSeconds)
            .doOnNext { seconds -> updateCountdownText(seconds) }
            .doOnComplete { onCountdownFinished() }
            .subscribe()
    }

    /**
     * 更新按钮倒计时文案。
     */
    private fun updateCountdownText(seconds: Int?) {
        // Puts the remaining seconds into the confirm button's formatted string resource.
        binding.btnConfirm.text = getString(R.string.advance_duty_countdown_confirm, seconds)
    }

    /**
     * 倒计时结束后自动执行确认回调。
     */
    private fun onCountdownFinished() {
        // Same order as the confirm button: dismiss, then invoke.
        dismiss()
        confirmCallback?.invoke()
    }

    /**
     * 取消倒计时订阅。
     */
    fun disposeCountdown() {
        RxUtils.dispose(countdownDisposable)
    }

    override fun onDestroyView() {
        // Disposed before super so that no further tick touches the binding after the view is
        // gone.
        disposeCountdown()
        super.onDestroyView()
    }

    /**
     * One row per changed fare item. It builds a sentence from the item description, the old
     * amount (actualFare) and the new amount (dutyFare), and colours only the new amount.
     */
    class AdvanceDutyConfirmDialogAdapter :
        BaseQuickAdapter<DissentFareItemVO, BaseViewHolder>(R.layout.item_advance_duty_change_fare) {

        override fun convert(
            helper: BaseViewHolder?,
            item: DissentFareItemVO?
        ) {
            // Null amounts become empty text, and trailing zeros are trimmed before the amounts
            // are joined into the sentence.
            val oldAmountText = AmountFormatter.trimTrailingZeros(item?.actualFare.orEmpty())
            val newAmountText = AmountFormatter.trimTrailingZeros(item?.dutyFare.orEmpty())
            val fullText = buildString {
                append(item?.fareItemDesc.orEmpty())
                append("金额从 ")
                append(oldAmountText)
                append("元改为 ")
                append(newAmountText)
                append('元')
            }
            val targetAmountText = "${newAmountText}元"
            // lastIndexOf finds the trailing new amount. For example, with old "10" and new "10",
            // the unit-suffixed "10" appears twice and the second one is highlighted.
            val amountStart = fullText.lastIndexOf(targetAmountText)
            TextSpanUtils.setColorRangeOfText(
                helper?.getView(R.id.tv_change_fee),
                fullText,
                amountStart,
                amountStart + targetAmountText.length,
                Color.parseColor("#FA5A5A")
            )
        }

    }

    companion object {
        /**
         * Callbacks go into fields, not the Bundle. Only the entity and buttonVO travel in the
         * arguments that initView reads.
         */
        fun show(
            activity: FragmentActivity,
            buttonVO: ButtonVO,
            advanceDutyEntity: NewAdvanceDutyEntity?,
            onCancelListener: () -> Unit,
            onConfirmListener: () -> Unit
        ) {
            NewAdvanceDutyConfirmDialog().apply {
                cancelCallback = onCancelListener
                confirmCallback = onConfirmListener
                arguments = Bundle().apply {
                    putSerializable("advanceDutyEntity", advanceDutyEntity)
                    putSerializable("buttonVO", buttonVO)
                }
                showFromActivity(activity)
            }
        }
    }
}
