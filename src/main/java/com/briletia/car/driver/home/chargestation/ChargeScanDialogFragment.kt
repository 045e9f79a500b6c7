/*
 * Shows a dialog that offers a camera scan. A successful scan routes to "chargeStartPage" with the
 * scanned URL and the source "charge_remind". Any scan result closes the dialog, and the close
 * icon closes it without scanning.
 */
package com.briletia.car.driver.home.chargestation

import android.view.View
import app.common.Logger2
import app.route.RouteNavigator
import app.scan.ScanManager
import app.tracking.EventTracker
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import ui.binding.ChargeScanDialogBinding

class ChargeScanDialogFragment : BaseBindingDialogFragment<ChargeScanDialogBinding>(){
    override fun getLayoutResId(): Int  = R.layout.fragment_charge_scan_dialog

    override fun initView() {
        binding.scanText.setOnClickListener {

            if (isFastClick(it)) {
                return@setOnClickListener
            }
            EventTracker.INSTANCE.trackEvent("B_chargeRemindScanGotoChagre")
            // The callback dismisses the dialog whether or not the scan succeeded, so a failed
            // scan closes it without navigating anywhere.
            ScanManager.startCameraScan { result ->
                Logger2.info("scan result: ${result.scanResultUrl}")
                if (result.success) {
                    RouteNavigator.navigateWithParams(
                        "chargeStartPage",
                        mapOf("scanUrlStr" to result.scanResultUrl, "source" to "charge_remind")
                    )
                }
                dismissAllowingStateLoss()
            }
        }
        binding.closeIcon.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(view: View): ChargeScanDialogBinding {
        return ChargeScanDialogBinding.bind(view)
    }
    companion object{
        const val CAPTURE_QR_CODE_DATA = "capture_qr_code_data"
        /**
         * RecommendDriverStationDialogFragment writes "charge_remind" under this key, but initView
         * here never reads its arguments and always sends "charge_remind" itself.
         */
        const val SCAN_SOURCE_KEY = "intent_scan_source"
    }

}
