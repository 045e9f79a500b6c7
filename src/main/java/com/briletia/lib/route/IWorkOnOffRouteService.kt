/*
 * Declares ARouter calls for going on and off work and for refreshing work state; the on and off
 * calls take optional Boolean callbacks.
 */
package com.briletia.lib.route

import com.alibaba.android.arouter.facade.template.IProvider

interface IWorkOnOffRouteService : IProvider {
    /**
     * 开始接单
     */
    fun driverWorkOn(callback: ((Boolean) -> Unit)? = null)

    /**
     * 收车
     */
    fun driverWorkOff(callback: ((Boolean) -> Unit)? = null)

    /**
     * 开始接单，不需要做是否可以开工检查
     */
    fun driverWorkOnNoVerify(callback: ((Boolean) -> Unit)? = null)

    /**
     * 做析构处理
     */
    fun refreshWorkState()
}
