package com.briletia.base.service

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.briletia.lib.data.entity.DriverEntity

/**
 * Extends the ARouter IProvider, so callers obtain implementations through ARouter.
 */
interface IHomeService : IProvider {
    fun setCurrentDriver(driver: DriverEntity?)

    fun showDriverPanel(fragmentActivity: FragmentActivity)

    fun refreshHome()

    /** showDriverPanel, the safety center, under the names its callers use. */
    fun openSafetyCenter(fragmentActivity: FragmentActivity) = showDriverPanel(fragmentActivity)

    fun openSafeCenter(fragmentActivity: FragmentActivity) = showDriverPanel(fragmentActivity)

    fun showSafetyCenter(fragmentActivity: FragmentActivity) = showDriverPanel(fragmentActivity)
}
