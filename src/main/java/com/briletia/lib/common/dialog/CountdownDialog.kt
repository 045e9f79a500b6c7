/*
 * Builds a two-button CounterDialog through its Builder, showing the remaining minutes as styled
 * HTML above a confirmation message. The constructor stores the activity, then formats the
 * minutes, then builds, because buildDialog reads both activity and timeHtml. show() only displays
 * the builder made at construction.
 */
package com.briletia.lib.common.dialog

import android.text.Html
import androidx.fragment.app.FragmentActivity
import com.t3.car.driver.base.lib.R

class CountdownDialog(remainingTime: String, activity: FragmentActivity) {
    lateinit var builder: CounterDialog.Builder
    var timeHtml: String = ""

    var activity: FragmentActivity? = null
    private var listener: CountdownListener? = null

    init {
        this.activity = activity
        setRemainingTime(remainingTime)
        buildDialog()
    }

    private fun buildDialog() {
        builder = CounterDialog.Builder(activity as FragmentActivity)
                .setContent(activity?.getString(R.string.reassign_confirm))
                .setTitle(activity?.getString(R.string.distance_use_time))
                .setTopContent(Html.fromHtml(timeHtml))
                .setAllBold(true)
                .setTitleColor(-0xe2ddce)
                .setContentColor(-0xe2ddce)
                .setLeftBtnText(activity?.getString(R.string.cancel))
                .setRightBtnText(activity?.getString(R.string.dialog_confirm))
                .setRightCallBack(object : CounterDialog.RightClickListener {
                    // The listener field is read at click time, so setListener can be called after
                    // the builder exists. The left button gets no callback here.
                    override fun onRightClick() {
                        if (listener != null) {
                            listener!!.onConfirm()
                        }
                    }
                })
    }

    /**
     * Only rewrites timeHtml. The builder already holds the earlier text, so a later call does not
     * change what show() displays. Input 5 yields 只有 5 分钟, with 5 inside the big and font tags.
     */
    fun setRemainingTime(remainingTime: String) {
        timeHtml = "只有 <font color='#FF8533'><big>" + remainingTime + "</big></font>" + " 分钟"
    }

    fun setListener(listener: CountdownListener): CountdownDialog {
        this.listener = listener
        return this
    }

    fun show() {
        builder.show()
    }

    interface CountdownListener {
        fun onConfirm()
    }
}
