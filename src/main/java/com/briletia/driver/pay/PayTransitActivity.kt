/*
 * Hosts a cashier dialog fragment and turns its outcome into an activity result for the caller.
 * Callers build the launch intent with newIntent, and onCreate reads the order id, amount,
 * business type and optional title back from the same keys before showing the dialog. A listener
 * attached to the dialog sets the result and finishes the activity. Success and error both return
 * RESULT_OK and differ only by the pay_result extra, while cancel returns RESULT_CANCELED with no
 * data.
 */
package com.briletia.driver.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import payment.PayAppChecker

class PayTransitActivity : FragmentActivity() {
    companion object {
        const val KEY_PAY_RESULT = "pay_result"
        const val KEY_ORDER_ID = "orderId"
        const val KEY_MONEY = "money"
        const val KEY_BIZ_TYPE = "bizType"
        const val KEY_TITLE = "title"
        const val PAY_RESULT_SUCCESS = 1
        /**
         * Values of the pay_result extra. Both travel with RESULT_OK, so callers must read this
         * extra to tell success from failure.
         */
        const val PAY_RESULT_FAILED = 0

        @JvmStatic
        @JvmOverloads
        fun newIntent(
            activity: Activity,
            orderId: String,
            money: String,
            bizType: Int,
            title: String? = null
        ): Intent {
            val intent = Intent(activity, PayTransitActivity::class.java)
            intent.putExtra(KEY_ORDER_ID, orderId)
            intent.putExtra(KEY_MONEY, money)
            intent.putExtra(KEY_BIZ_TYPE, bizType)
            // A null title is stored as a null extra and comes back as null in onCreate.
            intent.putExtra(KEY_TITLE, title)
            return intent
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderId = intent.getStringExtra(KEY_ORDER_ID)
        val money = intent.getStringExtra(KEY_MONEY)
        // A missing business type reads as 0.
        val bizType = intent.getIntExtra(KEY_BIZ_TYPE, 0)
        val title = intent.getStringExtra(KEY_TITLE)
        // Without both an order id and an amount no dialog is shown. The activity finishes at once
        // without calling setResult, so the caller gets the default cancelled result.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(money)) {
            val payDialogFragment =
                PayDialogFragment.newInstance(orderId!!, money!!, bizType, title)
            payDialogFragment.show(supportFragmentManager, "CASHIER")
            payDialogFragment.setListener(object : PayResultListener {
                override fun onCancel() {
                    setResult(RESULT_CANCELED, null)
                    finish()
                }

                override fun onSuccess() {
                    val result = Intent()
                    result.putExtra(KEY_PAY_RESULT, PAY_RESULT_SUCCESS)
                    setResult(RESULT_OK, result)
                    finish()
                }

                override fun onError() {
                    val result = Intent()
                    result.putExtra(KEY_PAY_RESULT, PAY_RESULT_FAILED)
                    setResult(RESULT_OK, result)
                    finish()
                }
            })
        } else {
            finish()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result received here is handed on to PayAppChecker's handler, together with its
        // request code.
        PayAppChecker.handler.handleResult(requestCode, resultCode, data)
    }
}
