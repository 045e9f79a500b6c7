/*
 * Bottom-sheet dialog in which the driver picks the actual passenger count for an order (1, 2 or
 * the current maxSeats) and submits it through the presenter. initView finds the views, wires the
 * clicks and then calls initData, which reads the bundle written by newInstance, preselects the
 * original count and asks the presenter for seat info. Confirm calls checkPassengerNum, and the
 * "sure" action in showConfirmDialog calls updatePassengerNum. onChangeResult, onMaxSeatLoaded and
 * onMaxSeatError are public entry points that are not called from this file. peopleNum,
 * originalPassengerNum and maxSeats are shared by selection, confirmation and result handling.
 */
package com.briletia.car.driver.order.route.more

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.common.Logger2
import com.melberen.common.utils.isFastClick
import order.binding.ChangePassengerNumDialogBinding
import com.briletia.car.driver.order.entity.SeatsEntity
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import com.briletia.lib.common.dialog.BaseBindingBottomSheetDialog
import com.briletia.lib.common.dialog.CounterBaseDialog
import toast.ToastUtils
import order.event.EmptyOrderEvent
import order.event.OrderEventCenter
import app.tracking.EventTracker

class ChangePassengerNumDialog :
    BaseBindingBottomSheetDialog<ChangePasNumPresenter, ChangePassengerNumDialogBinding>(),
    View.OnClickListener {

    private var titleView: TextView? = null
    private var oneNumberView: TextView? = null
    private var twoNumberView: TextView? = null
    private var twoMoreNumberView: TextView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var orderId: String? = null
    private var passengerPhoneNum: String? = null
    /**
     * Current selection; comparing it with originalPassengerNum decides whether confirm is
     * enabled, and its value is what gets submitted.
     */
    private var peopleNum: Int? = 0
    private var originalPassengerNum: Int? = 0
    private var listener: NumberChangeListener? = null
    private var mainOrderId: String? = null
    /**
     * Count used by the third option. It starts at DEFAULT_MAX_SEATS and is replaced when seat
     * info loads or fails.
     */
    private var maxSeats = DEFAULT_MAX_SEATS

    override fun getLayoutId(): Int {
        return R.layout.dialog_change_passenger_num_layout
    }

    fun initData() {
        orderId = arguments?.getString("orderId")
        originalPassengerNum = arguments?.getInt("passengerNumber")
        passengerPhoneNum = arguments?.getString("passengerPhoneNum")
        mainOrderId = arguments?.getString("mainOrderId")
        titleView?.text = passengerPhoneNum + "实际上车人数"
        // isClick is false, so the preselection is not reported as an edit, and confirm starts
        // disabled because the value equals the original.
        updatePeopleNumSelection(originalPassengerNum, false)
        presenter.loadSeatInfo(mainOrderId, orderId)
    }

    fun initListener() {
        oneNumberView?.setOnClickListener(this)
        twoNumberView?.setOnClickListener(this)
        twoMoreNumberView?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
    }

    override fun initView() {
        titleView = rootView.findViewById(R.id.tv_change_num_title)
        oneNumberView = rootView.findViewById(R.id.tv_one_number)
        twoNumberView = rootView.findViewById(R.id.tv_two_number)
        twoMoreNumberView = rootView.findViewById(R.id.tv_two_more_number)
        cancelButton = rootView.findViewById(R.id.tv_cancel_change_num)
        confirmButton = rootView.findViewById(R.id.tv_confirm_change_num)
        initListener()
        initData()
    }

    /**
     * For example, with original 2 and maxSeats 3, tapping the third option sets peopleNum to 3,
     * enables confirm and selects only twoMoreNumberView. If maxSeats is 2, choosing 2 selects
     * both the second and third views.
     */
    fun updatePeopleNumSelection(peopleNum: Int?, isClick: Boolean = true) {
        if (isClick) {
            EventTracker.event("B_CarPooling_NumberEdit", "ext0", orderId).report()
        }
        this.peopleNum = peopleNum
        if (peopleNum == originalPassengerNum) {
            confirmButton?.setTextColor(resources.getColor(R.color.color_777a84))
            confirmButton?.isEnabled = false
        } else {
            confirmButton?.setTextColor(resources.getColor(R.color.color_ffffff))
            confirmButton?.isEnabled = true
        }
        oneNumberView?.isSelected = peopleNum == 1
        twoNumberView?.isSelected = peopleNum == 2
        twoMoreNumberView?.isSelected = peopleNum == maxSeats
    }

    /**
     * 显示人数修改确认弹框
     */
    fun showConfirmDialog(isCancelNext: Boolean, message: String?) {
        val messageText: SpannableString
        val color = ForegroundColorSpan(resources.getColor(R.color.color_ff8533))
        // The isCancelNext text is startedTip + message + endTip. The span covers exactly the
        // message characters: with a 10-char startedTip and message "3", it colours [10, 11).
        if (isCancelNext) {
            val startedTip: String = resources.getString(R.string.full_seats_cancel_order)
            val endTip = resources.getString(R.string.is_change_passenger_num)
            val tip: String = startedTip + message + endTip
            messageText = SpannableString(tip)
            if (message != null) {
                messageText.setSpan(
                    color,
                    startedTip.length, startedTip.length + message.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // The other text puts the phone number between two resource strings and colours just
            // that number when it is present.
            val startedTip: String = resources.getString(R.string.confirm_change_num)
            val endTip: String = resources.getString(R.string.actual_boarder_num)
            val tip: String = startedTip + passengerPhoneNum + endTip
            messageText = SpannableString(tip)
            val phoneNum = passengerPhoneNum
            if (phoneNum != null) {
                messageText.setSpan(
                    color,
                    startedTip.length,
                    startedTip.length + phoneNum.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // The button labelled with R.string.sure is wired as the cancel side and is the only path
        // that submits the update (ext1 = 1). The one labelled R.string.cancel only reports ext1 =
        // 2.
        CounterBaseDialog.Builder(this)
            .setContent(messageText)
            .setCancelText(getString(R.string.sure))
            .setConfirmText(getString(R.string.cancel))
            .setCancelListener {
                // With a null peopleNum, nothing is tracked or submitted.
                peopleNum?.let {
                    EventTracker
                        .event("B_CarPooling_NumberEdit_Reconfirm", "ext0", orderId)
                        .put("ext1", 1)
                        .report()
                    presenter.updatePassengerNum(mainOrderId, orderId, it)
                }
            }
            .setConfirmListener {
                EventTracker
                    .event("B_CarPooling_NumberEdit_Reconfirm", "ext0", orderId)
                    .put("ext1", 2)
                    .report()
            }
            .build()
    }

    override fun createBinding(view: View): ChangePassengerNumDialogBinding {
        return ChangePassengerNumDialogBinding.bind(view)
    }

    override fun onClick(v: View) {
        // isFastClick drops rapid repeat taps before any selection or submission.
        if (isFastClick(v)) return
        when (v?.id) {
            R.id.tv_one_number -> {
                updatePeopleNumSelection(1)
            }
            R.id.tv_two_number -> {
                updatePeopleNumSelection(2)
            }
            R.id.tv_two_more_number -> {
                // maxSeats is read at click time, so a later seat-info load changes what this
                // option selects.
                updatePeopleNumSelection(maxSeats)
            }
            R.id.tv_cancel_change_num -> {
                dismiss()
            }
            R.id.tv_confirm_change_num -> {
                // The confirm button reports the chosen count and then asks the presenter to check
                // it; the check's outcome is not handled in this method.
                peopleNum?.let {
                    EventTracker
                        .event("B_CarPooling_NumberEdit_Confirm", "ext0", orderId)
                        .put("ext1", peopleNum)
                        .report()
                    presenter.checkPassengerNum(mainOrderId, orderId, it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener here means onChangeResult cannot call back into the owner after
        // destroy.
        listener = null
    }

    /**
     * 人数改变的回调
     */
    interface NumberChangeListener {
        /**
         * Receives peopleNum as it stood when the result arrived, and that value may be null.
         */
        fun onNumberChanged(currentNum: Int?)
    }

    /**
     * 人数修改结果
     */
    fun onChangeResult(isSuccess: Boolean, message: String) {
        // On success the listener is notified, the success voice code is chosen and an
        // EmptyOrderEvent is posted. Both paths then show the message as a toast, speak it with
        // the chosen code and dismiss.
        val code: String
        if (isSuccess) {
            listener?.onNumberChanged(peopleNum)
            code = TTSVoiceCode.UPDATE_PASSENGER_NUMBER_SUCCESS.code
            OrderEventCenter.post(EmptyOrderEvent())
        } else {
            code = TTSVoiceCode.UPDATE_PASSENGER_NUMBER_FAIL.code
        }
        ToastUtils.show(message)
        T3TTSManager.speakWithPlaceholders(code, message)
        dismiss()
    }



    /**
     * 获取最大座位数失败
     */
    fun onMaxSeatError() {
        Logger2.infoTagged(TAG, "onGetCarpoolMaxSeatError")
        // Falling back keeps the third option usable when seat info cannot be fetched.
        maxSeats = DEFAULT_MAX_SEATS
    }

    /**
     *获取最大座位数成功
     */
    fun onMaxSeatLoaded(data: SeatsEntity) {
        Logger2.infoTagged(TAG, "onGetCarpoolMaxSeatSuccess maxSeats:${data.maxSeats}")
        // A null maxSeats in the response also falls back to DEFAULT_MAX_SEATS.
        maxSeats = data.maxSeats ?: DEFAULT_MAX_SEATS
    }

    companion object {
        const val TAG = "<ORDER>ChangePasNumDialogFragment"

        const val DEFAULT_MAX_SEATS = 3
        /**
         * The bundle keys must match the ones initData reads. passengerNumber defaults to 0, which
         * matches neither the 1 nor the 2 option.
         */
        fun newInstance(
            orderId: String?,
            passengerNumber: Int = 0,
            passengerPhoneNum: String?,
            mainOrderId: String?
        ): ChangePassengerNumDialog {
            val fragment = ChangePassengerNumDialog()
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putInt("passengerNumber", passengerNumber)
            bundle.putString("passengerPhoneNum", passengerPhoneNum)
            bundle.putString("mainOrderId", mainOrderId)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setListener(listener: NumberChangeListener) {
        this.listener = listener
    }
}
