package com.t3.common.utils

import java.util.Locale

/**
 * Logging for this library; it writes through com.melberen.common.utils, whose install/initLog
 * opens the log.
 */
@JvmOverloads
fun log(tag: String, message: String?, type: LogType = LogType.LEVEL_DEBUG) =
    com.melberen.common.utils.log(tag, message, com.melberen.common.utils.LogType.valueOf(type.name))

fun logFormat(tag: String, format: String, vararg args: Any?) =
    log(tag, String.format(Locale.getDefault(), format, *args))

fun logStackTrace(tag: String, ex: Throwable) = com.melberen.common.utils.logException(tag, ex)
