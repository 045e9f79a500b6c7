/*
 * Sends a key to the config repository's vehicleLogin request, using the fixed group "netGroup".
 * It then shows a result dialog on the current top activity. Success needs code 200 together with
 * non-empty data. Any other answer goes through onError to the failure dialog, which tells the
 * user to scan the code again.
 */
package security

import app.api.BaseApplication
import app.common.AppManager
import app.common.EmptyUtils
import app.common.Logger2
import androidx.fragment.app.FragmentActivity
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.network.NetCallback

class VehicleLoginPresenter(context: FragmentActivity) {

    var activity: FragmentActivity = context


    fun loginVehicle(key:String) {
        val configRepo =
            BaseApplication.getBaseApp().appComponent.configRepository

        // When the config repository is null, no request is sent and no dialog appears.
        configRepo?.vehicleLogin(
            "netGroup",
            key,
            object : NetCallback<String?>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: String?,
                    message: String,
                ) {
                    // A 200 code with empty or null data still counts as a failure.
                    if (code == 200 && !EmptyUtils.isEmptyString(
                            data
                        )
                    ) {
                        showLoginSuccess(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(
                    requestId: String,
                    code: Int,
                    message: String?,
                ) {
                    // The message is only logged; the failure dialog always shows the same fixed
                    // text.
                    showLoginFailure(message)
                }
            })
    }

    private fun showLoginFailure(message: String?) {
        // Logs the server message, because the dialog below shows fixed text instead of it.
        Logger2.info("onVehicleLoginFailure $message")
        val builder =
            CounterBaseDialog.Builder(AppManager.getInstance().getTopActivity())
        builder.setContent("二维码无效，请重新扫描")
        builder.setConfirmText("知道了")
        builder.build()
    }

    private fun showLoginSuccess(result: String?) {
        // The returned data is logged only; the success dialog does not show it.
        Logger2.info("onVehicleLoginSuccess result:$result")
        val builder =
            CounterBaseDialog.Builder(AppManager.getInstance().getTopActivity())

        builder.setContent("验证通过，车机登录成功")
        builder.setConfirmText("知道了")
        builder.build()
    }
}
