package com.briletia.adriver.common

import android.content.Context
import app.scan.ScanManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.lib.route.ISecurityRouteService

/**
 * Security scans from outer links (ARouter /app/security): the vehicle-login QR code is
 * identified by the server like a code scanned in the app.
 */
@Route(path = "/app/security")
class SecurityRouteService : ISecurityRouteService {
    override fun init(context: Context?) {
    }

    override fun handleScanResult(scanResult: String) {
        ScanManager.processScanResult(scanResult)
    }
}
