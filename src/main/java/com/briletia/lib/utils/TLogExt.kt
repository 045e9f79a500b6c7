@file:JvmName("TLogExtKt")

package com.briletia.lib.utils

import com.melberen.common.utils.LogType
import com.melberen.common.utils.log as commonLog

/**
 * 日志扩展：各处调用的日志方法，统一转给 common 的 log（xlog），按级别输出。
 */
const val DEFAULT_LOG_TAG = "T3Driver"

private fun out(tag: String?, message: String?, type: LogType) {
    commonLog(tag ?: DEFAULT_LOG_TAG, message, type)
}

private fun Throwable?.text(): String = this?.let { android.util.Log.getStackTraceString(it) } ?: "null"

fun log(message: String?) = out(DEFAULT_LOG_TAG, message, LogType.LEVEL_DEBUG)
fun log(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_DEBUG)

fun tLog(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_INFO)
fun tlog(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_INFO)
fun tLogI(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_INFO)
fun tLogW(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_WARNING)
fun tLogE(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_ERROR)
fun tLogE(tag: String?, e: Throwable?) = out(tag, e.text(), LogType.LEVEL_ERROR)
fun writeLog(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_INFO)
fun printLog(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_DEBUG)

fun logInfo(message: String?) = out(DEFAULT_LOG_TAG, message, LogType.LEVEL_INFO)
fun logInfo(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_INFO)
fun info(message: String?) = out(DEFAULT_LOG_TAG, message, LogType.LEVEL_INFO)
fun info(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_INFO)
fun logI(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_INFO)
fun infoLog(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_INFO)
fun logWithTag(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_INFO)
fun logWithTag(tag: String?, e: Throwable?) = out(tag, e.text(), LogType.LEVEL_INFO)
fun logTagged(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_INFO)
fun logEvent(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_INFO)

fun logDebug(message: String?) = out(DEFAULT_LOG_TAG, message, LogType.LEVEL_DEBUG)
fun logDebug(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_DEBUG)
fun debug(message: String?) = out(DEFAULT_LOG_TAG, message, LogType.LEVEL_DEBUG)
fun debug(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_DEBUG)
fun logD(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_DEBUG)
fun debugLog(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_DEBUG)
fun logDebugWithTag(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_DEBUG)
fun debugLog(message: String?) = out(DEFAULT_LOG_TAG, message, LogType.LEVEL_DEBUG)
fun logValue(tag: String?, value: Any?) = out(tag, value.toString(), LogType.LEVEL_DEBUG)
fun logBoolean(tag: String?, value: Boolean) = out(tag, value.toString(), LogType.LEVEL_DEBUG)
fun logMessage(message: String?) = out(DEFAULT_LOG_TAG, message, LogType.LEVEL_DEBUG)
fun logMessage(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_DEBUG)
@JvmName("logMessageExt")
fun String?.logMessage() = out(DEFAULT_LOG_TAG, this, LogType.LEVEL_DEBUG)
fun logJson(tag: String?, json: Any?) = out(tag, json?.toString(), LogType.LEVEL_DEBUG)

fun verbose(message: String?) = out(DEFAULT_LOG_TAG, message, LogType.LEVEL_VERBOSE)
fun logTrace(message: String?) = out(DEFAULT_LOG_TAG, message, LogType.LEVEL_VERBOSE)

fun logWarn(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_WARNING)
fun warnLog(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_WARNING)

fun logError(message: String?) = out(DEFAULT_LOG_TAG, message, LogType.LEVEL_ERROR)
fun logError(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_ERROR)
fun logError(tag: String?, e: Throwable?) = out(tag, e.text(), LogType.LEVEL_ERROR)
fun logE(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_ERROR)
fun errorLog(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_ERROR)
fun error(tag: String?, e: Throwable?) = out(tag, e.text(), LogType.LEVEL_ERROR)
fun logErrorWithTag(tag: String?, message: String?) = out(tag, message, LogType.LEVEL_ERROR)
fun logThrowable(e: Throwable?) = out(DEFAULT_LOG_TAG, e.text(), LogType.LEVEL_ERROR)
fun logThrowable(tag: String?, e: Throwable?) = out(tag, e.text(), LogType.LEVEL_ERROR)
fun logException(e: Throwable?) = out(DEFAULT_LOG_TAG, e.text(), LogType.LEVEL_ERROR)
fun logException(tag: String?, e: Throwable?) = out(tag, e.text(), LogType.LEVEL_ERROR)
fun infoLog(tag: String?, e: Throwable?) = out(tag, e.text(), LogType.LEVEL_INFO)
@JvmName("logByTag")
fun String.log(message: String?) = out(this, message, LogType.LEVEL_DEBUG)
