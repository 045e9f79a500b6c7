/*
 * Pairs each log level with a lowercase full name and a one-letter abbreviation.
 */
package com.briletia.t3_tracking_report

enum class TrackLogLevel(val fullName: String, val abbreviation: String) {
    DEBUG("debug", "D"),
    INFO("info", "I"),
    WARNING("warning", "W"),
    ERROR("error", "E"),
    FATAL("fatal", "F")
}
