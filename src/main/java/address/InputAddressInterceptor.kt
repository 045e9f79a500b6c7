/*
 * Returns the picked address to the calling activity right away, under "intent_get_location_ok"
 * with RESULT_OK, then finishes it. Unlike the other modes, updateView resets the fragment's
 * search view; parseRequestData only logs.
 */
package address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.common.Logger2
import com.briletia.car.driver.order.point.SelectFromMapFragment
import com.briletia.lib.data.entity.AddressEntity
import order.reassign.OrderReassignManager

/**
 * 输入地址 选择 出发地和目的地。
 */
class InputAddressInterceptor (    override val fragment: SelectFromMapFragment) :
    AddressInterceptor {
    override fun onAddressSelected(address: AddressEntity) {
        val resultIntent = Intent()
        val resultAddress = OrderReassignManager.toResultAddress(address)
        resultIntent.putExtra("intent_get_location_ok", resultAddress)
        fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
        fragment.activity?.finish()
    }

    override fun parseRequestData(arguments: Bundle?) {
        Logger2.debugTagged("InputAddressInterceptor", "parseRequestData")
    }

    /**
     * Delegates straight to the fragment; this class keeps no state of its own.
     */
    override fun updateView() = fragment.resetSearchView()

    companion object {
        private const val TAG = "InputAddressInterceptor"
    }
}
