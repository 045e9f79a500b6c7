/*
 * Bridges to SelectAddressFromMapActivity: createIntent passes the current location's address when
 * one is known, and parseResult reads the picked address back from the "intent_get_address_ok"
 * extra.
 */
package com.briletia.car.driver.order.point

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.driver.map.bean.T3Address

/**
 * 用于从地图选择地址的ActivityResultContract，可通过registerForActivityResult的结果API完成activity之间数据传递
 */
class SelectAddressResultContract : ActivityResultContract<String, T3Address?>() {
    override fun parseResult(resultCode: Int, intent: Intent?): T3Address ? {
        // On RESULT_OK a missing extra gives null; any other result code gives a newly constructed
        // T3Address rather than null.
        return if (Activity.RESULT_OK == resultCode) {
            intent?.getSerializableExtra("intent_get_address_ok") as T3Address?

        } else return T3Address()
    }

    override fun createIntent(context: Context, input: String): Intent {
        // The String input is not used.
        val intent = Intent(context, SelectAddressFromMapActivity::class.java)
        val currentLocation = T3LocationManager.currentLocation
        currentLocation?.address?.let {
            intent.putExtra("extra_location_data", it)
        }
        return intent
    }
}
