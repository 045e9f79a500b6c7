/*
 * Implements IHomeService as the ARouter service at /home_group/home_service. It passes driver
 * sign-in and sign-out to MobclickAgent and SensorSDKUtils, and opens SafeCenterDialogFragment on
 * the given activity.
 */
package com.briletia.taxidriver.home.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.base.service.IHomeService
import com.briletia.lib.common.sensor.SensorSDKUtils
import com.briletia.lib.data.entity.DriverEntity
import com.briletia.taxidriver.home.dialog.SafeCenterDialogFragment
import com.umeng.analytics.MobclickAgent

@Route(path = "/home_group/home_service")
class HomeService : IHomeService {
    override fun init(context: Context?) {}
    /**
     * Signs the profile out of MobclickAgent, then calls SensorSDKUtils.registerSuperProperties
     * again.
     */
    override fun refreshHome() {
        MobclickAgent.onProfileSignOff()
        SensorSDKUtils.registerSuperProperties()
    }

    override fun showDriverPanel(activity: FragmentActivity) {
        SafeCenterDialogFragment.show(activity)
    }

    /**
     * A null driver changes nothing. A null uuid is passed as an empty string to both sign-in
     * calls.
     */
    override fun setCurrentDriver(driverEntity: DriverEntity?) {
        if (driverEntity != null) {
            // 友盟使用
            MobclickAgent.onProfileSignIn(driverEntity.uuid ?: "")
            SensorSDKUtils.registerSuperProperties()
            // 神策
            SensorSDKUtils.login(driverEntity.uuid ?: "")

        }
    }
}
