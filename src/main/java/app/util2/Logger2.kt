/*
 * Writes messages to xlog with a prefix naming the calling source file, line and method, taken
 * from the current thread's stack. Long text is split into pieces of at most 1500 characters. The
 * level comes from the LogLevel ordinal. log and logRetry both lead into printLog.
 */
package app.util2

import com.melberen.network.util.LogLevel
import com.tencent.mars.xlog.Log
import java.util.Locale

object Logger2 {

    fun printLog(tag: String, s: String?, type: LogLevel) {
        val stackTrace = Thread.currentThread().stackTrace
        // The caller's frame sits at a fixed depth, which changes when a call comes through log.
        // In that case the next frame out is used, so the reported site is log's caller.
        var targetElement: StackTraceElement = stackTrace[5]
        if (targetElement.methodName == "log") {
            targetElement = stackTrace[6]
        }

        val suffix = if (targetElement.fileName?.endsWith(".kt") == true) ".kt" else ".java"
        // For example, "com.a.Foo$bar$1" from a .kt file becomes "Foo$bar$1.kt", then "Foo.kt"
        // after the split at '$'. A null fileName gives ".java".
        var className: String = targetElement.className.split("\\.".toRegex()).last() + suffix
        run {
            if (className.contains('$'))
                className = className.split("\\$".toRegex()).toTypedArray()[0] + suffix
        }
        // This produces, for example, "[(Foo.kt:42)#bar]:msg". A null s is printed as "null".
        val logFormat = "[(" + className + ":" + targetElement.lineNumber + ")#" + targetElement.methodName + "]:" + s

        // Split into chunks that fit into Log's maximum length.
        val MAX_LENGTH = 1500
        // For example, 3200 characters gives fullChunks = 2: chunks 0-1500 and 1500-3000, then the rest,
        // 3000-3200.
        val fullChunks = logFormat.length / MAX_LENGTH
        if (fullChunks > 0) {
            var index = 0
            for (i in 0 until fullChunks) {
                val end = index + MAX_LENGTH
                emit(tag, logFormat.substring(index, end), type)
                index = end
            }
            emit(tag, logFormat.substring(index), type)
        } else {
            emit(tag, logFormat, type)
        }
    }

    fun logRetry(tag: String, vararg extra: Any) {
        // extra must hold a value for %s followed by an integer for %d, or String.format throws.
        val message = String.format(Locale.getDefault(), "get [%s] error, now retry [%d] times", *extra)
        printLog(tag, message, LogLevel.LEVEL_DEBUG)
    }

    private fun emit(tag: String, msg: String, type: LogLevel) {
        // The mapping goes by ordinal: 1 is debug, 2 is info, 3 is warn, 4 is error, and any other
        // value is verbose. Reordering LogLevel therefore changes the levels used.
        when (type.ordinal) {
            1 -> Log.d(tag, msg)
            2 -> Log.i(tag, msg)
            3 -> Log.w(tag, msg)
            4 -> Log.e(tag, msg)
            else -> Log.v(tag, msg)
        }
    }

    fun log(tag: String, s: String?, type: LogLevel) {
        printLog(tag, s, type)
    }
}
