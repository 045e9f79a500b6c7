/*
 * Reaches customer service in one of two ways: fetching the service phone number from the common
 * repository and opening the dialer, or opening the customer service web page through ARouter.
 */
package app.common

import android.text.TextUtils
import app.api.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.lib.network.NetCallback
import com.briletia.lib.utils.gson.GsonUtils
import api.ApiUrls

object ServiceUtils {

    @JvmStatic
    fun callCustomerService() {
        // The object's hashCode string is the request id. The dialer opens only for code 200 with
        // non-empty data, using its "servicePhone" field, and errors are dropped.
        BaseApplication.getBaseApp().getAppComponent().getCommonRepository().getCustomerServicePhoneNum(
            hashCode().toString(), object : NetCallback<String?>() {
                override fun onSuccess(requestId: String?, code: Int, data: String?, message: String?) {
                    if (!TextUtils.isEmpty(data) && code == 200) {
                        IntentUtil.dialPhone(
                            BaseApplication.getAppInstance(),
                            GsonUtils.getFieldValue(data, "servicePhone")
                        )
                    }
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    // no-op
                }
            }
        )
    }

    @JvmStatic
    fun openCustomerService() {
        val url: String = ApiUrls.getCustomerServiceUrl()
        ARouter.getInstance().build("/web/common")
            .withString("common_key_title", "客服中心")
            .withBoolean("common_key_monitor_order_status", true)
            .withString("common_key_url", url)
            .navigation()
    }
}
