/*
 * Wraps xlog's Log calls: log() drops messages unless debug is enabled, prefixes the calling file,
 * line and method found from the stack, and writes long text in 1500-character chunks at the level
 * printByLevel picks. logException and printByLevel write without the debug check.
 */
package com.melberen.common.utils

import androidx.annotation.Keep
import com.melberen.common.isDebugEnabled
import com.tencent.mars.xlog.Log
import java.util.Locale
import kotlin.jvm.JvmOverloads

const val JAVA_SUFFIX = ".java"
const val KT_SUFFIX = ".kt"
/**
 * Fallback frame index, used only when formatWithCaller cannot find its own frame.
 */
const val CALLER_FRAME_INDEX = 5
const val LOG_METHOD_NAME = "log"
const val MAX_CHUNK_LENGTH = 1500

fun flushAppender(isSync: Boolean) = Log.appenderFlush(isSync)

fun logFormatted(tag: String, format: String, vararg args: Any) {
    val formatted = String.format(Locale.getDefault(), format, *args)
    log(tag, formatted)
}

fun printByLevel(
    tag: String,
    message: String?,
    type: LogType = LogType.LEVEL_DEBUG
) {
    // Any LogType not listed here is written at verbose level.
    when (type) {
        LogType.LEVEL_DEBUG -> Log.d(tag, message)
        LogType.LEVEL_INFO  -> Log.i(tag, message)
        LogType.LEVEL_ERROR -> Log.e(tag, message)
        LogType.LEVEL_WARNING -> Log.w(tag, message)
        else -> Log.v(tag, message)
    }
}

/**
 * Not gated by isDebugEnabled; writes the stack trace with an empty message.
 */
fun logException(tag: String, ex: Throwable) {
    Log.printErrStackTrace(tag, ex, "")
}

fun formatWithCaller(message: String?): String {
    val elements = Thread.currentThread().stackTrace
    // Starts after this function's own frame and skips every frame from this file, and any wrapper
    // frame named log, so the caller is found however many wrappers lie between. Falls back to a
    // fixed index if the frame is not found.
    var caller = elements[CALLER_FRAME_INDEX]
    val selfIndex = elements.indexOfFirst { it.methodName == "formatWithCaller" }
    // 如果本身有多层包装，再往上取一帧
    if (selfIndex >= 0) {
        val selfClass = elements[selfIndex].className
        elements.drop(selfIndex + 1).firstOrNull {
            it.className != selfClass && it.methodName != LOG_METHOD_NAME && it.methodName != "$LOG_METHOD_NAME\$default"
        }?.let { caller = it }
    } else if (caller.methodName == LOG_METHOD_NAME) {
        caller = elements[CALLER_FRAME_INDEX + 1]
    }
    // 根据文件名后缀推测语言
    val suffix = caller.fileName?.endsWith(KT_SUFFIX)?.takeIf { it }?.let { KT_SUFFIX } ?: JAVA_SUFFIX
    // 提取类名，并只保留最后一节
    val fullClassName = caller.className
    // Example: caller class com.a.Foo$Inner$1 in Foo.kt yields Foo.kt, so the prefix reads
    // [(Foo.kt:42)#run]:message.
    val simpleClassName = fullClassName
        .split(".")
        .lastOrNull()
        .orEmpty()
        .let { nameWithSuffix -> if (nameWithSuffix.contains("$")) "${nameWithSuffix.split("$")[0]}${suffix}" else "${nameWithSuffix}${suffix}" }
    return "[($simpleClassName:${caller.lineNumber})#${caller.methodName}]:$message"
}

/**
 * Kept under its name and given a Java overload without type; formatWithCaller skips frames named
 * log and log$default, so renaming this breaks caller detection.
 */
@Keep
@JvmOverloads
fun log(tag: String, message: String?, type: LogType = LogType.LEVEL_DEBUG) {
    if (!isDebugEnabled) return

    val formattedMsg = formatWithCaller(message)
    // Example: 3200 characters give chunkCount 2, printing 0–1500, 1500–3000 and a 200-character
    // rest; exactly 3000 gives two full chunks followed by an empty one.
    val chunkCount = formattedMsg.length / MAX_CHUNK_LENGTH
    if (chunkCount > 0) {
        var startIdx = 0
        repeat(chunkCount) {
            val endIdx = startIdx + MAX_CHUNK_LENGTH
            val chunk = formattedMsg.substring(startIdx, endIdx)
            printByLevel(tag, chunk, type)
            startIdx = endIdx
        }
        // 剩余部分
        val lastChunk = formattedMsg.substring(startIdx)
        printByLevel(tag, lastChunk, type)
    } else {
        // 不足一个 chunk
        printByLevel(tag, formattedMsg, type)
    }
}

/**
 * Logs [message] at debug level with this string as the tag.
 */
fun String.logMessage(message: String?) = log(this, message)

/**
 * The JvmName keeps this from clashing with the String.logMessage extension, which compiles to the
 * same JVM signature.
 */
@JvmName("logMessageWithTag")
fun logMessage(tag: String, message: String?) = log(tag, message)
