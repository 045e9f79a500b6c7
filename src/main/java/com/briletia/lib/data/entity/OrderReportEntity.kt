/*
 * Carries a report's status and URL, with three string constants that name the report type codes.
 */
package com.briletia.lib.data.entity

class OrderReportEntity {

    companion object {
        const val TYPE_REPORT_UNUSED = "0"
        const val TYPE_REPORT_FIRST = "1"
        const val TYPE_REPORT_SECOND = "2"
    }

    var status: String? = null
    var url: String? = null
}
