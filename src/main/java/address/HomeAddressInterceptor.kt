/*
 * Sets a care order's home address, optionally behind a confirmation dialog. parseRequestData
 * keeps a SettingInfoVO from the arguments when one is there. If it was found, each selection
 * shows a dialog whose notice highlights the total and remaining counts, and only its cancel
 * button returns the address. Otherwise the address is returned and the activity finishes at once.
 */
package address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.common.FragmentUtil
import app.common.Logger2
import app.text.AmountFormatter
import com.briletia.car.driver.order.point.SelectFromMapFragment
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.vo.SettingInfoVO
import order.reassign.OrderReassignManager

/**
 * 关怀订单设置 家的地址.
 */
class HomeAddressInterceptor (    override val fragment: SelectFromMapFragment) :
    AddressInterceptor {
    /**
     * Null when the request carried no SettingInfoVO, which skips the dialog.
     */
    private var settingInfo: SettingInfoVO? = null
    /**
     * Kept so that a new selection dismisses the previous dialog before building another.
     */
    private var dialog: CounterBaseDialog? = null
    override fun onAddressSelected(address: AddressEntity) {
        // Does nothing when FragmentUtil reports the activity as not alive.
        if (!FragmentUtil.isActivityAlive(fragment.activity)) return
        if (null != dialog) {
            dialog!!.dismissDialog()
        }
        if (settingInfo != null) {
            // For example, addressTotalNum 3 and addressRestNumV2 1 become "3次" and "1次", which
            // are passed to AmountFormatter.highlightAll with noticeMsg and the colour #FF8533.
            val temp = arrayListOf(
                settingInfo!!.addressTotalNum.toString() + "次",
                settingInfo!!.addressRestNumV2.toString() + "次"
            )
            val content = AmountFormatter.highlightAll(settingInfo!!.noticeMsg, temp, "#FF8533")
            dialog = CounterBaseDialog.Builder(
                fragment.activity
            )
                .setContent(content)
                .setConfirmText(fragment.activity?.getString(R.string.cancel))
                .setCancelText(fragment.activity?.getString(R.string.sure))
                .setCancelListener {
                    val resultIntent = Intent()
                    val resultAddress = OrderReassignManager.toResultAddress(address)
                    resultIntent.putExtra("intent_get_location_ok", resultAddress)
                    fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
                    fragment.activity?.finish()
                }.build()
        } else {
            val resultIntent = Intent()
            val resultAddress = OrderReassignManager.toResultAddress(address)
            resultIntent.putExtra("intent_get_location_ok", resultAddress)
            fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
            fragment.activity?.finish()
        }
    }

    override fun parseRequestData(arguments: Bundle?) {
        val serializable = arguments?.getSerializable("extra_select_address_params")
        // Any other or missing extra leaves settingInfo unchanged.
        if (serializable !is SettingInfoVO) return
        settingInfo = serializable
    }

    override fun updateView() {
        Logger2.debugTagged("HomeAddressInterceptor", "updateView")
    }

    companion object {
        private const val TAG = "HomeAddressInterceptor"
    }
}
