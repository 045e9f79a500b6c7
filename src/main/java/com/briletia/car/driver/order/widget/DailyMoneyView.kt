/*
 * An icon that starts expanded and folds itself 5000 ms later. Tapping the folded icon expands it
 * again, which restarts the fold timer. Tapping the expanded icon opens the queue-rule dialog on
 * the current top activity. The expanded field is how the click handler tells the two states
 * apart.
 */
package com.briletia.car.driver.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.AppManager
import app.queue.QueueRuleDialogFragment
import order.binding.ViewDailyMoneyBinding
import com.briletia.car.driver.orderlib.R
import api.ApiUrls

class DailyMoneyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : ConstraintLayout(
    context, attrs
) {
    lateinit var binding: ViewDailyMoneyBinding

    // 是否打开状态
    var expanded = true

    init {
        binding =
            ViewDailyMoneyBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    /**
     * Setting true posts a fold after 5000 ms; setting false posts nothing, so the expand–fold
     * cycle stops until the next tap.
     */
    private fun setIvStatus(expand: Boolean) {
        expanded = expand
        binding.ivDailyMoney.setImageResource(if (expand) R.drawable.icon_daily_money else R.drawable.icon_daily_money_fold)
        if (expand) {
            binding.ivDailyMoney.postDelayed(
                { setIvStatus(false) }, 5000
            )
        }
    }

    fun initView() {
        setIvStatus(true)
        binding.ivDailyMoney.setOnClickListener { v: View? ->
            if (expanded) {
                showQueueRuleDialog()
            } else {
                setIvStatus(true)
            }
        }
    }

    fun showQueueRuleDialog() {
        // When there is no top activity, the tap does nothing.
        if (AppManager.getInstance().getTopActivity() != null) {
            // newInstance may return null, in which case show is skipped.
            val queueRuleDialogFragment = QueueRuleDialogFragment.newInstance(ApiUrls.queueRuleUrl(), false)
            queueRuleDialogFragment?.show(
                AppManager.getInstance().getTopActivity().supportFragmentManager,
                "QueueRuleDialogFragment"
            )
        }
    }
}
