package com.briletia.car.driver.order.route

import com.briletia.base.mvp.BasePresenter
import com.briletia.lib.network.NetCallback
import toast.ToastUtils
import javax.inject.Inject

/**
 * Submits the code for the order and reports the outcome back to the fragment.
 */
class VerifyCodePresenter @Inject constructor(v: VerifyCodeFragment) :
    BasePresenter<VerifyCodeFragment>(v) {
    fun requestVerifyCode(orderId: String?, verifyCode: String?) {
        RouteOrderApi.submitVerificationCode(orderId, verifyCode, tag, object : NetCallback<String?>() {
            override fun onStart(requestId: String) {
                super.onStart(requestId)
                view?.showLoading()
            }

            override fun onComplete(requestId: String?) {
                super.onComplete(requestId)
                view?.hideLoading()
            }

            // Only HTTP-style code 200 with a non-null value counts as success. Anything else goes
            // through onError, so the fragment clears the input and unlocks the slider.
            override fun onSuccess(requestId: String, code: Int, value: String?, message: String) {
                if (value != null && code == 200) {
                    view?.onVerifyCodeSuccess()
                } else {
                    onError(requestId, code, message)
                }
            }

            // Every failure shows the server message and then resets the fragment's input.
            override fun onError(requestId: String, code: Int, message: String?) {
                ToastUtils.show(message)
                view?.onVerifyCodeFail()
            }
        })

    }
}
