/*
 * Kept data holder for a hire's two dates, a status code that defaults to 0, and an optional
 * record link.
 */
package com.briletia.lib.data.entity

import androidx.annotation.Keep

@Keep
data class CarHireInfo(
        var deliveryDate: String,
        var finishDate: String,
        var status: Int = 0,
        var recordUrl: String?
) {
    override fun toString(): String {
        return "CarHireInfo(deliveryDate=$deliveryDate, finishDate=$finishDate, status=$status, recordUrl=$recordUrl)"
    }
}
