/*
 * Declares a service contract for setting the current driver, showing a driver panel, and
 * refreshing the home screen.
 */
package com.briletia.base.service

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.briletia.lib.data.entity.DriverEntity

interface IHomeService : IProvider {
    fun setCurrentDriver(driver: DriverEntity?)

    fun showDriverPanel(fragmentActivity: FragmentActivity)

    fun refreshHome()
}
