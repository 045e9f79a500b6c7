/*
 * Wraps the Sensors analytics SDK. init picks the product or test server address, starts the SDK,
 * registers super properties and records the install event. The other calls go through the SDK's
 * shared instance that init starts. registerSuperProperties attaches platform, app name, terminal
 * and login state to later events. trackCustomEvent copies optional properties into a JSON object
 * and logs, rather than throws, when tracking fails.
 */
package com.briletia.lib.common.sensor

import android.content.Context
import android.text.TextUtils

import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.t3.car.driver.base.lib.R
import com.briletia.lib.config.AppConfig
import com.briletia.lib.network.RetrofitRequestTool
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.SP
import com.briletia.lib.utils.tLogE
import com.briletia.lib.utils.tLogI
import com.briletia.lib.utils.tLogW

import org.json.JSONObject

object SensorSDKUtils {
    private const val TAG = "SensorSDKUtils"
    private val enabled = true

    /**
     * Only a stored car type of "3" counts as self-operated; any other value means contracted.
     */
    private fun isSelfOperated() =
        SP.instance().getString("driver_car_type") == "3"

    private fun trackAppInstall() {
        // A failure here is only printed, so init still returns normally.
        try {
            SensorsDataAPI.sharedInstance().trackAppInstall()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun init(context: Context) {
        tLogI(TAG, "init sensor data sdk")
        val options = if (AppConfig.isProduct()) {
            SAConfigOptions(ResUtils.getString(R.string.t3_sa_product_address))
        } else {
            SAConfigOptions(ResUtils.getString(R.string.t3_sa_test_address))
        }
        // start, end, click and view-screen events
        options.setAutoTrackEventType(15)
            .enableLog(!AppConfig.isProduct())
            .enableVisualizedAutoTrack(true)
            .enableVisualizedProperties(true)
            .enableJavaScriptBridge(true)
        SensorsDataAPI.startWithConfigOptions(context, options)
        // Super properties are registered before the install event so that event carries them too.
        registerSuperProperties()
        trackAppInstall()
    }

    fun login(loginId: String?) {
        SensorsDataAPI.sharedInstance().login(loginId)
    }

    /**
     * Calling it again after the token changes refreshes is_login and driver_role.
     */
    fun registerSuperProperties() {
        try {
            val superProperties = JSONObject()
            superProperties.put("platform_type", "Android")
            superProperties.put("project_name", ResUtils.getString(R.string.app_name))
            superProperties.put("terminal_name", "B端")
            // Login state comes only from a non-empty token, e.g. an empty token gives is_login
            // false and no driver_role key.
            val isLogin = !TextUtils.isEmpty(RetrofitRequestTool.getToken())
            superProperties.put("is_login", isLogin)
            if (isLogin) {
                superProperties.put("driver_role", if (isSelfOperated()) "出租车自营" else "出租车承包")
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties)
        } catch (e: Exception) {
            tLogE(TAG, e)
        }
    }

    @JvmOverloads
    fun trackCustomEvent(eventName: String, propertyMap: Map<String, Any?>? = null) {
        try {
            // Each entry is copied as is; a null value makes JSONObject drop that key, so
            // {order_id: 12, button_name: null} is sent as {"order_id":12}.
            if (propertyMap != null) {
                val properties = JSONObject()
                for (entry in propertyMap.entries) {
                    properties.put(entry.key, entry.value)
                }
                SensorsDataAPI.sharedInstance().track(eventName, properties)
            } else {
                SensorsDataAPI.sharedInstance().track(eventName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            tLogW(TAG, "trackCustomEvent error: ${e.message}")
        }
    }

    @JvmOverloads
    fun trackEvent(sensorEvent: String) {
        trackCustomEvent(sensorEvent)
    }
}
