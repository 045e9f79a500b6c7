/*
 * Receives the X5 engine's pre-init callbacks and only logs them under the X5Initializer tag,
 * including the view-init result flag.
 */
package com.briletia.adriver.startup

import com.briletia.lib.utils.logInfo
import com.tencent.smtt.sdk.QbSdk

class X5InitCallback : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        logInfo("X5Initializer", "X5: onCoreInitFinished")
    }

    override fun onViewInitFinished(result: Boolean) {
        logInfo("X5Initializer", "X5: onViewInitFinished=$result")
    }
}
