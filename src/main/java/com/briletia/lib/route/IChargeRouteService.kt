/*
 * Declares the single ARouter service call that passes on a charge progress update.
 */
package com.briletia.lib.route

import app.di2.SocketChargeProgressEntity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 充电状态相关的路由服务接口
 */
interface IChargeRouteService : IProvider {
    fun updateChargeProgress(chargeProgress: SocketChargeProgressEntity)
}
