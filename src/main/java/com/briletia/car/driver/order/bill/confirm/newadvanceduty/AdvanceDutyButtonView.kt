/*
 * A ConstraintLayout that lays out the buttons of a NewAdvanceDutyEntity in one row through the
 * nested adapter and reports the chosen button's actionCode through clickBtnCallBack. bindEntity
 * must run before anything else, since it creates the adapter that the other methods reach through
 * a null-safe call. Both taps and an expired countdown on the default button go through
 * onButtonClick. That method either opens the second-confirm dialog or stops all timers and fires
 * the callback.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.BaseApplication
import app.common.AppManager
import app.common.RxTimerUtil
import app.common.RxUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.order.entity.ButtonVO
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.orderlib.R
import io.reactivex.disposables.Disposable
import order.binding.ViewAdvanceDutyButtonBinding

class AdvanceDutyButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var binding: ViewAdvanceDutyButtonBinding

    var advanceDutyEntity: NewAdvanceDutyEntity? = null

    var clickBtnCallBack: ((actionCode: Int) -> Unit)? = null

    var adapter: AdvanceDutyButtonAdapter? = null

    init {
        val inflater = LayoutInflater.from(context)
        this.binding = ViewAdvanceDutyButtonBinding.inflate(inflater, this, true)
    }

    fun bindEntity(advanceDutyEntity: NewAdvanceDutyEntity) {
        val buttons = advanceDutyEntity.buttons
        // A null or empty list returns early, so advanceDutyEntity and the adapter from any
        // earlier binding stay as they were.
        if (buttons == null || buttons.isEmpty()) {
            return
        }

        this.advanceDutyEntity = advanceDutyEntity
        // The span count equals the button count, so three buttons give three spans and each
        // button takes one column.
        val size = advanceDutyEntity.buttons!!.size
        adapter = AdvanceDutyButtonAdapter()
        // 所有按钮排成一行，不可滚动
        binding.rlDutyBtn.layoutManager = object: GridLayoutManager(context, size, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        binding.rlDutyBtn.adapter = adapter
        for (vo in advanceDutyEntity.buttons!!) {
            // If several buttons are marked default, the last one's confirmCountdownTime is the
            // one the adapter keeps.
            if (vo.defaultOption) {
                adapter?.countdown = vo.confirmCountdownTime
            }
        }

        // asReversed gives a reversed view, so the entity's last button is shown first.
        adapter?.setNewData(advanceDutyEntity.buttons!!.asReversed())
        // The adapter calls this when a default button's countdown completes, so expiry takes the
        // same path as a tap.
        adapter?.itemClickCallback = {
            onButtonClick(it)
        }
        adapter?.setOnItemClickListener({ adapter, view, position ->
            val buttonItem = adapter.data.get(position) as ButtonVO
            onButtonClick(buttonItem)
        })
    }

    private fun onButtonClick(buttonItem: ButtonVO) {
        if (buttonItem.showSecondConfirmDialog) {
            showConfirmDialog(buttonItem)
        } else {
            // Timers are stopped before reporting, so the default button cannot auto-fire after a
            // choice has been made.
            adapter?.cancelCountdowns()
            clickBtnCallBack?.invoke(buttonItem.actionCode)
        }
    }

    private fun showConfirmDialog(buttonItem: ButtonVO) {
        adapter?.cancelCountdowns()
        // The first lambda calls refreshAdapter, which rebinds the items and so starts the default
        // button's timer again from the saved countdown.
        NewAdvanceDutyConfirmDialog.show(AppManager.getInstance().currentActivity(), buttonItem,
                advanceDutyEntity, { refreshAdapter() }, { clickBtnCallBack?.invoke(buttonItem.actionCode) })
    }

    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }


    class AdvanceDutyButtonAdapter
        : BaseQuickAdapter<ButtonVO, BaseViewHolder>(R.layout.item_advance_duty_btn) {

        var itemClickCallback: ((ButtonVO) -> Unit)? = null

        // Each tick overwrites this with the remaining seconds, so a rebind resumes from the last
        // value shown rather than from the start.
        var countdown  = 120;

        var confirmCountdownTime: Int = 120

        private var disposables = ArrayList<Disposable>()

        // Disposes every timer kept so far.
        fun cancelCountdowns() {
            for (disposable in disposables) {
                RxUtils.dispose(disposable)
            }
        }

        override fun convert(helper: BaseViewHolder?, item: ButtonVO) {
            helper?.getView<TextView>(R.id.btn_report)?.text = item.name
            // actionCode 为 10011 的按钮高亮显示
            if (item.actionCode == 10011) {
                helper?.getView<TextView>(R.id.btn_report)?.background =
                        BaseApplication.getBaseApp().getDrawable(R.drawable.shape_313854_radius_12dp)
                helper?.getView<TextView>(R.id.btn_report)?.setTextColor(
                        BaseApplication.getBaseApp().resources.getColor(R.color.white))
            } else {
                helper?.getView<TextView>(R.id.btn_report)?.background =
                        BaseApplication.getBaseApp().getDrawable(R.drawable.bg_r12_white_stroke_1)
                helper?.getView<TextView>(R.id.btn_report)?.setTextColor(
                        BaseApplication.getBaseApp().resources.getColor(R.color.color_4a4e5b))
            }
            // This is overwritten by each item bound, so it holds the value of the item bound most
            // recently.
            confirmCountdownTime = item.confirmCountdownTime
            // Only a countdown of zero is refilled; for example, zero with an item time of 30
            // restarts the timer at 30.
            if (countdown == 0) {
                countdown = confirmCountdownTime
            }
            if (item.defaultOption) {
                // Each bind of a default button stops any running timers, starts a new one and
                // keeps its Disposable, so cancelCountdowns can stop it.
                cancelCountdowns()
                disposables.add(RxTimerUtil.intervalObservable(countdown)
                        .doOnNext {
                            countdown = it
                            helper?.getView<TextView>(R.id.btn_report)?.text = item.name + " (" + it + "s)"
                        }
                        .doOnComplete {
                            // When the timer completes, the default button is chosen as if tapped,
                            // which may open the confirm dialog.
                            itemClickCallback?.invoke(item)
                        }
                        .subscribe())
            }
        }

    }

}
