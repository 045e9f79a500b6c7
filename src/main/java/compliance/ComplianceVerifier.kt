/*
 * Sends a URL to Flutter as a tripartiteComplianceVerify method call, scheduled with
 * postMainDelayed to run 1500 ms later.
 */
package compliance

import analytics.FlutterEngineHolder
import com.melberen.common.utils.postMainDelayed

class ComplianceVerifier {

    fun verifyComplianceDelayed(url: String) {
        postMainDelayed(Runnable {
            FlutterEngineHolder.sendMethodCall(
                "tripartiteComplianceVerify",
                mapOf(
                    "url" to url
                ),
                null
            )
        }, 1500)
    }

    fun release() {
    }
}
