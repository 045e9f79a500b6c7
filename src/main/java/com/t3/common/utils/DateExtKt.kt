/*
 * Formats and parses times for display: current date strings, millisecond values as patterned
 * dates, GMT strings and zero-padded durations. It also reports the device's raw UTC offset and a
 * Monday-based week number. Each formatter is created per call with a fixed locale, so nothing is
 * shared between calls. Durations are split with integer division and remainder, and toGMT and
 * gmtToLong use the same pattern.
 */
package com.t3.common.utils

import com.t3.common.model.TimeInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

val dayTime: String
    get() = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

val currentTime: String
    get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

fun Long.toDateTime(pattern: String): String {
    return SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))
}

val gmtTimeZone: String
    get() {
        val zone = TimeZone.getDefault()
        val rawOffset = zone.rawOffset
        // The sign is chosen here because the value formatted below is the absolute offset; for
        // +8h, 28800000 ms after the epoch in GMT prints "GMT+08:00".
        val formateString = if (rawOffset < 0) "z-HH:mm" else "z+HH:mm"
        val sdf = SimpleDateFormat(formateString, Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        try {
            // The magnitude of the offset is formatted, so -5h prints "GMT-05:00".
            return sdf.format(Date(Math.abs(rawOffset) + 0L))
        } catch (e: Exception) {
        }
        // Reached only when formatting throws.
        return ""
    }

fun Long.toGMT(): String {
    val gmt = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
    gmt.timeZone = TimeZone.getTimeZone("GMT")
    return gmt.format(Date(this))
}

val Date.weekOfYear: Int
    get() {

        val cal = Calendar.getInstance()

        cal.firstDayOfWeek = Calendar.MONDAY
        cal.time = this

        val week = cal.get(Calendar.WEEK_OF_YEAR)

        // WEEK_OF_YEAR is shifted down by one and 0 wraps to 52, so week 10 becomes 9 and week 1
        // becomes 52.
        return when (val currentWeek = week - 1) {
            0 -> 52
            -1 -> 1
            else -> currentWeek
        }

    }

fun Long.toHourMinute(): String {
    // Hours are not wrapped at 24, so 90000000 ms gives "25:00".
    val hour = this / (60 * 60 * 1000)
    val minute = this % (60 * 60 * 1000) / (60 * 1000)

    val hourstr = if (hour < 10) {
        "0$hour"
    } else {
        "$hour"
    }
    val minutestr = if (minute < 10) {
        "0$minute"
    } else {
        "$minute"
    }

    return "$hourstr:$minutestr"
}

fun Long.toMinuteAndSecond(): String {
    // 125000 ms gives minute 2 and second 5, so "02:05"; minutes are not wrapped at 59.
    val minute = this / (60 * 1000)
    val second = this % (60 * 1000) / (1000)

    val minutestr = if (minute < 10) {
        "0$minute"
    } else {
        "$minute"
    }
    val secondstr = if (second < 10) {
        "0$second"
    } else {
        "$second"
    }

    return "$minutestr:$secondstr"
}

fun Long.toDayHourMinuteSecond(): TimeInfo {
    // 90061000 ms splits into day 1 with hour, minute and second each 01; only the day string is
    // left unpadded.
    val day = this / ((1000 * 60 * 60 * 24).toLong())
    val hour = this % ((1000 * 60 * 60 * 24).toLong()) / ((1000 * 60 * 60).toLong())
    val minute = this % ((1000 * 60 * 60).toLong()) / ((1000 * 60).toLong())
    val second = this % ((1000 * 60).toLong()) / 1000

    val hourStr = if (hour < 10) {
        "0$hour"
    } else {
        "$hour"
    }
    val minuteStr = if (minute < 10) {
        "0$minute"
    } else {
        "$minute"
    }
    val secondStr = if (second < 10) {
        "0$second"
    } else {
        "$second"
    }

    return TimeInfo(day.toString(), hourStr, minuteStr, secondStr)
}

fun String.gmtToLong(): Long {
    // An empty string yields the current time, while text that fails to parse yields 0.
    if (this.isEmpty()) {
        return System.currentTimeMillis()
    }
    val gmt = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
    gmt.timeZone = TimeZone.getTimeZone("GMT")
    return try {
        gmt.parse(this)?.time ?: 0
    } catch (e: Exception) {
        0
    }
}
