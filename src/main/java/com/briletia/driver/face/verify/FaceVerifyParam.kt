/*
 * Holds the name and ID card number passed to face SDK initialization.
 */
package com.briletia.driver.face.verify

class FaceVerifyParam {
    var name: String? = null

    var idCard: String? = null
}
