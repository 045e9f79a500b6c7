/*
 * Holds the health code status and image url sent on upload; the status defaults to -1.
 */
package com.briletia.taxidriver.home.healthcode

class HealthCodeEntity {
    var codeStatus: Int = -1
    var url = ""
}
