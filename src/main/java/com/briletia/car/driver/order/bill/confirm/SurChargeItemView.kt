/*
 * Row view for a single surcharge. It inflates BillConfirmSurchargeBinding into itself. bindItem
 * configures it once per fare load: when showItem is false, it leaves visibility untouched, and
 * otherwise it sets the title and chooses between the read-only fee text and the editable etFee
 * with an AmountInputFilter. Callers then read the typed amount with getEditorInputFare and move
 * focus with requestEditorFocus. They can also watch whichever field is visible through
 * feeAmountChangeObservable.
 */
package com.briletia.car.driver.order.bill.confirm

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import order.binding.BillConfirmSurchargeBinding
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.SurChargeItem
import app.common.AppConfig2
import app.common.AppManager
import app.common.Logger2
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import toast.ToastUtils

/**
 * Row for one surcharge. Depending on bindItem it shows either a read-only amount (fee) or an
 * editable one (etFee), never both.
 */
class SurChargeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle) {
    lateinit var binding: BillConfirmSurchargeBinding
    /**
     * Passed to every AmountInputFilter this row creates. It shows the pay tip toast whenever the
     * filter reports the input went over its limit.
     */
    val payTipCallback = AmountInputFilter.OverLimitListener { ToastUtils.show(R.string.bill_confirm_pay_tip) }

    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this view means the layout's root views become children of this
        // ConstraintLayout.
        binding = BillConfirmSurchargeBinding.inflate(inflater, this, true)
    }

    fun requestEditorFocus() {
        binding.etFee.requestFocus()
    }

    /**
     * Shows the row with its editable amount and focuses it, e.g. when the driver chooses to add a
     * fee.
     */
    fun showInput() {
        visibility = View.VISIBLE
        binding.fee.visibility = View.GONE
        binding.etFee.visibility = View.VISIBLE
        requestEditorFocus()
    }

    /**
     * Drops the typed amount, so the next bindItem of a refreshed fare starts from an empty field.
     */
    fun refresh() {
        binding.etFee.setText(null)
    }

    /**
     * feeAmount is written into etFee only when it is above zero, so 0.0 leaves any earlier text
     * in place; refresh clears that text. Read-only rows always show feeAmount formatted.
     * extraTitle, when it is not empty, is added to the title in full-width brackets.
     */
    @SuppressLint("StringFormatMatches")
    fun bindItem(
            surChargeItem: SurChargeItem,
            showItem: Boolean,
            editable: Boolean,
            feeAmount: Double = 0.0,
            extraTitle: String? = null, onGetBrivoLixListener: AmountInputFilter.PriceProvider? = null, carpoolOrder: Boolean=false
    ) {
        Logger2.infoTagged(
                "<ORDER>BillConfirmFragment",
                "init surcharge " + surChargeItem.feeName + ", showItem: " + showItem
        )
        if (showItem) {
            visibility = View.VISIBLE
            // 子订单费用标题
            if (!extraTitle.isNullOrEmpty()) {
                binding.title.text = AppConfig2.formatText(surChargeItem.feeName + "（" + extraTitle + "）")
            } else {
                binding.title.text = AppConfig2.formatText(surChargeItem.feeName)
            }

            if (editable) {
                binding.fee.visibility = View.GONE
                binding.etFee.visibility = View.VISIBLE
                // Example: a feeAmount of 12.5 is formatted with format_number, while 0.0 leaves
                // the field as it was.
                if (feeAmount > 0) {
                    binding.etFee.setText(String.format(resources.getString(R.string.format_number), feeAmount))
                }
                // setFilters replaces every filter already on etFee with this single
                // AmountInputFilter.
                binding.etFee.setFilters(
                        arrayOf<InputFilter>(
                                AmountInputFilter(payTipCallback, onGetBrivoLixListener, surChargeItem.fareType)
                        )
                )
            } else {
                var feeFormat = resources.getString(R.string.format_number)
                binding.fee.visibility = View.VISIBLE
                binding.etFee.visibility = View.GONE
                //拼车显示加减符号
                if (carpoolOrder) {
                    //优惠金额额外显示正负符号
                    feeFormat = if (surChargeItem.fareType == SurChargeItem.ReliefFee.fareType) {
                        resources.getString(R.string.format_number_sub)
                    } else {
                        resources.getString(R.string.format_number_add)
                    }
                }
                binding.fee.setText(String.format(feeFormat, feeAmount))
            }
            // The relief styling applies whether the row is editable or not.
            if (surChargeItem.fareType == SurChargeItem.ReliefFee.fareType) {
                binding.title.setTextColor(resources.getColor(R.color.color_ff8533))
                binding.etFee.hint = "-0.00"
                binding.etFee.setTextColor(resources.getColor(R.color.color_ff8533))
            }
            // Set again on each bind, replacing the previous listener. It changes the soft-input
            // mode of the top activity, not necessarily the host.
            binding.etFee.onFocusChangeListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                //手动唤起软键盘
                if (hasFocus && AppManager.getInstance().topActivity != null) {
                    AppManager.getInstance().topActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }
        }
    }

    fun getEditorInputFare(): Double {
        // Empty text gives 0.0, and anything else is parsed as a Double. For example, "12.5"
        // becomes 12.5.
        return if (TextUtils.isEmpty(binding.etFee.getText())) {
            0.0
        } else binding.etFee.getText().toString().toDouble()
    }

    val feeAmountChangeObservable: Observable<CharSequence>
        get() {
        // The field is chosen by its visibility at the time of the call, so subscribing before
        // bindItem may follow the field that bindItem later hides.
        if (binding.fee.visibility == View.VISIBLE) {
            return RxTextView.textChanges(binding.fee)
        }
        return RxTextView.textChanges(binding.etFee)
    }
}
