/*
 * Lets the driver change an order's fare and optional service fee, with confirm enabled only while
 * each amount stays within the original passed in. start packs the originals, order uuid and
 * labels into intent extras. onCreate calls initView, which reads them, shows the originals and
 * wires both inputs so every edit stores the trimmed text and recomputes whether confirm is
 * enabled. A throttled click on confirm sends the current amounts through the order repository. On
 * code 200 it posts OrderEvent(6000), shows a toast and finishes.
 */
package com.briletia.car.driver.order.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.jakewharton.rxbinding2.view.RxView
import com.briletia.base.BaseActivity
import com.briletia.car.driver.order.widget.CashierInputFilter
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.event.OrderEvent
import com.briletia.lib.network.NetCallback
import com.briletia.lib.utils.MathUtil
import com.briletia.lib.utils.ToastUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * - 修改费用
 *
 */
class OrderChangePriceActivity : BaseActivity() {

    companion object {
        const val ORIGIN_FEE = "origin_fee"
        const val ORIGIN_SERVICE_FEE = "origin_service_fee"
        const val ORDER_UUID = "order_uuid"
        const val ORDER_LABELS = "order_labels"

        /**
         * All four values travel as string extras. initView reads them back with getStringExtra,
         * which yields null for any extra missing when the activity is started some other way.
         */
        fun start(
            activity: Activity,
            orderUuid: String,
            originFee: String,
            originServiceFee: String,
            orderLabels: String
        ) {
            val intent = Intent(activity, OrderChangePriceActivity::class.java)
            intent.putExtra(ORIGIN_FEE, originFee)
            intent.putExtra(ORIGIN_SERVICE_FEE, originServiceFee)
            intent.putExtra(ORDER_UUID, orderUuid)
            intent.putExtra(ORDER_LABELS, orderLabels)
            activity.startActivity(intent)
        }
    }

    /**
     * Holds the trimmed text of the fee field, set in afterTextChanged and null until the first
     * edit. The Ori fields below hold the upper bounds read from the intent.
     */
    var brivoLix: String? = null
    var serviceFare: String? = null
    var brivoLixOri: String? = null
    var serviceFareOri: String? = null
    var orderUuid: String? = null
    var orderLabels: String? = null


    var etFee: EditText? = null
    var etServiceFee: EditText? = null
    var confirmBtn: AppCompatButton? = null

    var mSubscriptions = CompositeDisposable()

    /**
     * Checks the fee first and stops at the first amount over its original, so only one toast
     * shows. It returns nothing, so callers go on regardless. Example: brivoLix "120" against
     * brivoLixOri "100" shows the fare toast and skips the service fee check.
     */
    private fun validateFares() {
        val fare = MathUtil.parseDouble(brivoLix)
        val fareOri = MathUtil.parseDouble(brivoLixOri)
        if (fare > fareOri) {
            ToastUtil.showShort("车费金额不可超过原订单金额")
            return
        }

        val sFare = MathUtil.parseDouble(serviceFare)
        val sFareOri = MathUtil.parseDouble(serviceFareOri)

        if (sFare > sFareOri) {
            ToastUtil.showShort("附加费金额不可超过原订单金额")
            return
        }
    }

    fun initClickConfirmBtn() {
        // This check runs once, when the click subscription is set up. Later checks happen in
        // setBtnEnable.
        validateFares()

        val orderRepository = BaseApp.getBaseApp().appComponent.orderRepository()

        mSubscriptions.add(
            RxView.clicks(confirmBtn!!)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Any> {
                    @Throws(Exception::class)
                    override fun accept(o: Any) {
                        // The amounts are read when the click arrives, not when the subscription
                        // was made. If the repository is null, the click does nothing.
                        orderRepository?.changeBrivoLix(
                            orderUuid,
                            brivoLix,
                            serviceFare,
                            brivoLixOri,
                            serviceFareOri,
                            "[" + this@OrderChangePriceActivity.hashCode() + "]",
                            object : NetCallback<Any>() {
                                override fun onError(requestId: String?, code: Int, message: String?) {
                                    ToastUtil.showShort("修改金额异常：" + message)
                                }

                                override fun onSuccess(
                                    requestId: String?, code: Int, data: Any?, message: String?
                                ) {
                                    // onSuccess still checks the code, so any code other than 200
                                    // is shown as an error with the server message.
                                    if (code == 200) {
                                        // NewOrderListFragment refreshes its page 1500 ms after
                                        // receiving this event type.
                                        EventBus.getDefault().post(OrderEvent(6000))
                                        ToastUtil.showShort("修改订单金额成功")
                                        finish()
                                    } else {
                                        ToastUtil.showShort("修改金额异常：" + message)
                                    }
                                }
                            })
                    }
                })
        )
    }

    fun initView() {
        brivoLixOri = intent.getStringExtra(ORIGIN_FEE)
        serviceFareOri = intent.getStringExtra(ORIGIN_SERVICE_FEE)
        orderUuid = intent.getStringExtra(ORDER_UUID)
        orderLabels = intent.getStringExtra(ORDER_LABELS)

        etFee = findViewById(R.id.et_fee)
        etServiceFee = findViewById(R.id.et_service_fee)
        confirmBtn = findViewById(R.id.confirm_btn)

        val tvFee = findViewById<TextView>(R.id.tv_fee)
        tvFee.setText(brivoLixOri)

        val tvServiceFee = findViewById<TextView>(R.id.tv_service_fee)
        tvServiceFee.setText(serviceFareOri)

        // Because this is a string comparison, "0.00" still shows the service fee group, and only
        // null, empty or exactly "0" hides it. The IME action lets the keyboard move on to the
        // service fee field only when that field is visible.
        if (serviceFareOri != null
            && !TextUtils.isEmpty(serviceFareOri) && !serviceFareOri.equals("0")) {
            findViewById<View>(R.id.group_service_fee).visibility = View.VISIBLE
            etFee?.imeOptions = EditorInfo.IME_ACTION_NEXT
        } else {
            findViewById<View>(R.id.group_service_fee).visibility = View.GONE
            etFee?.imeOptions = EditorInfo.IME_ACTION_DONE
        }

        // With both inputs still null, this first call leaves confirm disabled.
        setBtnEnable()

        etFee?.requestFocus()
        // Both fields use CashierInputFilter to limit the decimal input.
        val inputFilter = arrayOf<InputFilter>(CashierInputFilter())
        etFee?.filters = inputFilter

        etFee?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Text is smaller when the field is empty and larger once the driver types an
                // amount.
                if (TextUtils.isEmpty(charSequence)) {
                    etFee?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28F)
                } else {
                    etFee?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48F)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                brivoLix = editable?.toString()?.trim()
                setBtnEnable()
            }

        })

        etServiceFee?.filters = arrayOf<InputFilter>(CashierInputFilter())
        etServiceFee?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(charSequence)) {
                    etServiceFee?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28F)
                } else {
                    etServiceFee?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48F)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                serviceFare = editable?.toString()?.trim()
                setBtnEnable()
            }

        })

        // This must run after confirmBtn is found, since the click binding dereferences it with
        // !!.
        initClickConfirmBtn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.clolor_F7F8FC))
        setContentView(R.layout.activity_order_change_price)

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!mSubscriptions.isDisposed) {
            mSubscriptions.clear()
        }
    }

    fun setBtnEnable() {
        // setBtnEnable is called on every edit, so the over-limit toast repeats with each
        // keystroke while an amount exceeds its original.
        validateFares()
        val hasBrivoLix = !TextUtils.isEmpty(brivoLix)
        val hasServiceFare = !TextUtils.isEmpty(serviceFare)

        // The double negation reads as: at least one field is non-empty. Each parsed amount must
        // also stay within its original. For example, originals 100 and 10 with entries 80 and 12
        // leave confirm disabled because 12 > 10.
        val canConfirm = !(!hasBrivoLix && !hasServiceFare)
                && MathUtil.parseDouble(brivoLix) <= MathUtil.parseDouble(brivoLixOri)
                && MathUtil.parseDouble(serviceFare) <= MathUtil.parseDouble(serviceFareOri)

        confirmBtn?.isEnabled = canConfirm
    }

}
