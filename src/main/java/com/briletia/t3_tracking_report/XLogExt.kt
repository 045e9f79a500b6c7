/*
 * Writes messages to xlog, prefixed with the caller's file, line and method taken from the current
 * thread's stack trace. log builds that prefix with buildLogLocation, then splits the result into
 * 1500-character pieces. Each piece goes to logByType, which selects the xlog call for the level.
 */
package com.briletia.t3_tracking_report

import androidx.annotation.Keep
import com.tencent.mars.xlog.Log

object XLogExt {

    /**
     * 使用 StackTrace 时，特意取的深度
     * */
    private const val STACK_TRACE_DEPTH = 10
    private const val MAX_SEGMENT_LENGTH = 1500
    private const val KT_SUFFIX = ".kt"
    private const val JAVA_SUFFIX = ".java"

    /**
     * Levels other than the five listed are written as verbose.
     */
    private fun logByType(tag: String, log: String, type: Int) {
        when (type) {
            Log.LEVEL_VERBOSE -> Log.v(tag, log)
            Log.LEVEL_DEBUG -> Log.d(tag, log)
            Log.LEVEL_INFO -> Log.i(tag, log)
            Log.LEVEL_WARNING -> Log.w(tag, log)
            Log.LEVEL_ERROR -> Log.e(tag, log)
            else -> Log.v(tag, log)
        }
    }

    private fun buildLogLocation(msg: String?): String {
        val traces = Thread.currentThread().stackTrace

        var targetTraceElement = traces[STACK_TRACE_DEPTH]
        var methodName = targetTraceElement.methodName

        /*
        * 包含 method name 为 log_XXX、debug、info、warning、error
        * */
        if (methodName.contains("log") || // log 或 log_xxx
                methodName.contains("debug") || // debug
                methodName.contains("info") || // info
                methodName.contains("warning") || // warning
                methodName.contains("error") // error
        ) {
            // 这样就能够从简单调用源码的栈高度寻得正确的 堆栈打印信息
            targetTraceElement = traces[STACK_TRACE_DEPTH + 1]
            methodName = targetTraceElement.methodName
        }

        // A frame with no file name counts as Java.
        var fileSuffix: String = if (targetTraceElement.fileName?.endsWith(KT_SUFFIX) == true) {
            KT_SUFFIX // kt fileName
        } else {
            JAVA_SUFFIX // java fileName
        }

        val className = targetTraceElement.className
        val classNameSplitList = className.split("\\.".toRegex())

        var fileName = if (classNameSplitList.isEmpty()) {
            className
        } else {
            classNameSplitList[classNameSplitList.size - 1] + fileSuffix
        }
        // Strips the inner or lambda class part, so "Foo$Bar.kt" becomes "Foo.kt".
        if (fileName.contains("$")) {
            fileName = fileName.split("\\$".toRegex())[0] + fileSuffix
        }

        return "[($fileName:${targetTraceElement.lineNumber})#$methodName]:$msg"
    }

    /**
     * 带上调用位置写入 xlog，超过 1500 字符时分段写入
     */
    @Keep
    internal fun log(
        tag: String, msg: String?, level: Int
    ) {
        val log = buildLogLocation(msg)

        val totalLogLength = log.length
        // A 3200-character log gives resTimes 2: two 1500-character pieces, then the final 200. At
        // exactly 3000 characters, the last substring is empty and is still written.
        val resTimes = totalLogLength / MAX_SEGMENT_LENGTH
        if (resTimes > 0) {
            var temp: String
            var subIdx = 0
            var i = 0
            while (i < resTimes) {
                temp = log.substring(subIdx, subIdx + MAX_SEGMENT_LENGTH)
                logByType(tag, temp, level)
                subIdx += MAX_SEGMENT_LENGTH
                i++
            }
            logByType(tag, log.substring(subIdx), level)
        } else {
            logByType(tag, log, level)
        }
    }
}
