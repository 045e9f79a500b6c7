/*
 * Shows a fragment-hosted dialog about a changed departure time, with the new and original times
 * and the pickup and drop-off points. Order data comes from a SocketData given to the constructor
 * or to updateData. onCreateView inflates the layout, wires the buttons in initViews, then renders
 * the data with bindData. The left button reports to the ConfirmListener before closing; the right
 * button only closes.
 */
package com.briletia.lib.common.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.DateUtils2
import app.common.FragmentUtil
import com.melberen.common.utils.isFastClick
import com.t3.car.driver.base.lib.R
import com.briletia.lib.socket.SocketData

class ChangeUseCarTimeDialog : CounterDialog {
    private var changeTimeText: TextView? = null
    private var originTimeText: TextView? = null
    private var startPointText: TextView? = null
    private var endPointText: TextView? = null
    private var tipText: TextView? = null
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null
    private var listener: ConfirmListener? = null
    private var socketData: SocketData? = null

    constructor() {}
    constructor(socketData: SocketData?) {
        this.socketData = socketData
    }

    private fun initViews(view: View) {
        changeTimeText = view.findViewById<TextView>(R.id.change_time_tv)
        originTimeText = view.findViewById<TextView>(R.id.origin_time_tv)
        startPointText = view.findViewById<TextView>(R.id.start_point_tx)
        tipText = view.findViewById<TextView>(R.id.tv_tip)
        endPointText = view.findViewById<TextView>(R.id.end_point_tx)
        leftButton = view.findViewById<TextView>(R.id.dialog_left_btn)
        rightButton = view.findViewById<TextView>(R.id.dialog_right_btn)
        // The left button calls onConfirm on the listener, if one is set, then dismisses. A click
        // that isFastClick flags is dropped.
        leftButton?.setOnClickListener(View.OnClickListener { v: View ->
            if (isFastClick(v)) {
                return@OnClickListener
            }
            if (listener != null) {
                listener!!.onConfirm()
            }
            dismiss()
        })
        rightButton?.setOnClickListener(View.OnClickListener { v: View ->
            if (isFastClick(v)) {
                return@OnClickListener
            }
            dismiss()
        })
    }

    /**
     * Every view write uses a safe call, so calling this before initViews has run does nothing.
     * With expandBizLine 8 or 9 the tip and the left button get new text; any other value leaves
     * their current text untouched.
     */
    fun bindData(item: SocketData?) {
        when (item?.order?.expandBizLine) {
            8, 9 -> {
                tipText?.text = "请您确认是继续服务还是取消订单"
                leftButton?.text = "取消订单"
            }
            else -> {
            }
        }
        val dateTime = item?.order?.let { DateUtils2.friendlyDate(it.changedDepartTime) }

        changeTimeText?.text = dateTime

        val originDate = item?.order?.let { DateUtils2.friendlyDate(it.originDepartTime) }
        originTimeText?.text = "原用车 $originDate"
        // The pickup line is the address followed by the traffic number and name in brackets, with
        // a missing part becoming empty. For example, address T1 with number AB12 and no name
        // gives T1(AB12).
        if (!TextUtils.isEmpty(item?.order?.originAddress)) {
            startPointText?.text = item?.order?.originAddress + "(" +
                    (item?.order?.aircraftBean?.trafficNumber ?: "") + (item?.order?.aircraftBean?.trafficName ?: "") + ")"
            startPointText?.visibility = View.VISIBLE
        } else {
            startPointText?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item?.order?.destAddress)) {
            endPointText?.text = item?.order?.destAddress
            endPointText?.visibility = View.VISIBLE
        } else {
            endPointText?.visibility = View.GONE
        }
    }

    /**
     * Stores the data so that a later onCreateView renders it, and redraws at once if the views
     * already exist.
     */
    fun updateData(socketData: SocketData?) {
        this.socketData = socketData
        bindData(socketData)
    }

    fun setListener(listener: ConfirmListener): ChangeUseCarTimeDialog {
        this.listener = listener
        return this
    }

    /**
     * showNow commits synchronously under the tag ChangeUseCarTimeDialog. It is skipped when
     * FragmentUtil.isActivityAlive reports false.
     */
    fun showDialog(activity: FragmentActivity) {
        if (FragmentUtil.isActivityAlive(activity)) {
            this.showNow(activity.supportFragmentManager, "ChangeUseCarTimeDialog")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When there is no Dialog object, showsDialog is turned off so the fragment carries on as
        // a plain view.
        if (dialog == null) {
            showsDialog = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both calls are skipped when there is no Dialog. The title feature is requested before
        // the layout is inflated, and outside touches do not cancel.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        val view = inflater.inflate(R.layout.change_use_car_time_layout, container, false)
        initViews(view)
        bindData(socketData)
        return view
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
