/*
 * Static helpers that read and write a float-switch string in private SharedPreferences and
 * classify the current status from EventSendUtil.getServiceKey and the current activity name.
 * FloatWindowManager uses the status checks to pick a code when an event has none.
 */
package com.t3.floatwindow.taxi

import android.content.Context

import com.t3.floatwindow.manager.WindowLifeCycle

/**
 * 判断订单的具体状态和跳转
 */
class OrderStatusUtils {
    companion object {

        /**
         * 获取保存的浮窗开关状态
         */
        @JvmStatic
        fun getSavedStatus(context: Context?): String? {
            // Returns the default empty string when nothing is saved; a null context throws at the
            // !!.
            val sharedPreferences =
                context!!.getSharedPreferences(Constants.preferenceName, Context.MODE_PRIVATE)
            return sharedPreferences.getString(Constants.switchKey, "")
        }

        /**
         * 保存浮窗开关状态
         */
        @JvmStatic
        fun saveStatus(context: Context?, floatSwitch: String) {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so an immediate getSavedStatus sees the new value.
            val sharedPreferences =
                context!!.getSharedPreferences(Constants.preferenceName, Context.MODE_PRIVATE)
            sharedPreferences.edit().putString(Constants.switchKey, floatSwitch).apply()
        }

        /**
         * 服务中状态
         */
        @JvmStatic
        fun isServiceStatus(context: Context?): Boolean {
            return "service" == EventSendUtil.getServiceKey(
                context
            )
        }

        /**
         * 下线状态
         */
        @JvmStatic
        fun isWorkOff(context: Context?): Boolean {
            return "workOff" == EventSendUtil.getServiceKey(
                context
            )
        }
        @JvmStatic
        fun isGrabDialogShowing(): Boolean {
            return "com.briletia.car.driver.grab.GrabDialogActivity" == WindowLifeCycle.currentActivityName
        }


    }
}
