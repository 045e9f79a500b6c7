/*
 * Carries a verification outcome flag and message to result listeners.
 */
package com.briletia.driver.face.verify

class FaceVerifyResult {
    var success: Boolean? = null

    var message: String? = null
}
