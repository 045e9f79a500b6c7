package com.briletia.lib.route

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 安全服务模块，用于路由到主组件路由服务
 */
interface ISecurityRouteService : IProvider {
    /**
     * 处理扫描结果
     */
    fun handleScanResult(scanResult: String)
}
