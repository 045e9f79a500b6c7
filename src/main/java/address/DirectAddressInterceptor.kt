/*
 * Returns a picked address straight to the calling activity with no checks. onAddressSelected
 * converts it through OrderReassignManager, puts it under the "intent_get_location_ok" extra with
 * RESULT_OK and finishes the activity. Request parsing and view updates only write debug logs, so
 * this mode keeps no state.
 */
package address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.common.Logger2
import com.briletia.car.driver.order.point.SelectFromMapFragment
import com.briletia.lib.data.entity.AddressEntity
import order.reassign.OrderReassignManager

class DirectAddressInterceptor (    override val fragment: SelectFromMapFragment) :
    AddressInterceptor {
    override fun onAddressSelected(address: AddressEntity) {
        val resultIntent = Intent()
        val resultAddress = OrderReassignManager.toResultAddress(address)
        resultIntent.putExtra("intent_get_location_ok", resultAddress)
        // If the fragment has no activity, both the result and the finish are skipped.
        fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
        fragment.activity?.finish()
    }

    override fun parseRequestData(arguments: Bundle?) {
        Logger2.debugTagged("DirectAddressInterceptor", "parseRequestData")
    }

    override fun updateView() {
        Logger2.debugTagged("DirectAddressInterceptor", "updateView")
    }

    companion object {
        private const val TAG = "DirectAddressInterceptor"
    }
}
