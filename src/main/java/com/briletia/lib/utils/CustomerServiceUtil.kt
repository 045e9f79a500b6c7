/*
 * Asks the user repository for the support phone number and hands it to a single shared listener.
 * The listener lives in a singleton field and is read only when the reply arrives. So a later
 * fetch replaces it, and calling clearCallback first means the reply goes nowhere.
 */
package com.briletia.lib.utils

import android.text.TextUtils
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.network.NetCallback
import com.briletia.lib.utils.gson.GsonUtils

object CustomerServiceUtil {
    var callback: CusSerPhoneNumCallback? = null

    /**
     * 获取客服电话
     * @param cusSerPhoneNumCallback
     */
    @JvmStatic
    fun fetchCustomerServicePhone(cusSerPhoneNumCallback: CusSerPhoneNumCallback) {
        callback = cusSerPhoneNumCallback
        val appComponent = BaseApp.getBaseApp().appComponent
        // The id is this object's hash, so it is the same for every request.
        val requestId = this.hashCode().toString()
        appComponent.userRepository
            .getCustomerServicePhoneNum(
                requestId, object :
                    NetCallback<String?>() {
                    override fun onSuccess(
                        requestId: String?,
                        code: Int,
                        data: String?,
                        message: String?
                    ) {
                        // Only code 200 with non-empty data reaches the listener, which receives
                        // the value under driverNumber converted with toString. Everything else
                        // goes to onError.
                        if (code == 200 && !TextUtils.isEmpty(data)) {
                            data?.let {
                                callback?.onPhoneNumber(GsonUtils.getJsonValue(it, "driverNumber").toString())
                            }
                        } else {
                            onError(requestId, code, message)
                        }
                    }

                    // An error shows its message as a toast when there is one, and never notifies
                    // the listener.
                    override fun onError(requestId: String?, code: Int, message: String?) {
                        message?.let {
                            ToastUtil.showShort(it)
                        }
                    }
                }
            )
    }

    @JvmStatic
    fun clearCallback() {
        callback = null
    }

    interface CusSerPhoneNumCallback {
        fun onPhoneNumber(phoneNum: String)
    }
}
