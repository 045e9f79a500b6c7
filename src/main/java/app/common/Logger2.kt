/*
 * Filters log calls by a minimum level and forwards the survivors to the shared log and
 * logException functions. Each method compares the single mutable logLevel against its own level
 * and returns early when logLevel is higher. Methods without a tag parameter log under TAG. The
 * Object variants first render the value through toLogString. A null tag or null message
 * suppresses output without error.
 */
package app.common

import com.melberen.common.utils.LogType
import com.melberen.common.utils.logException
import com.melberen.common.utils.log

object Logger2 {
    const val PARAM_TAG = "Param"
    const val EXECUTE_TEXT = "execute"
    const val TAG = "<DRIVER>"
    const val NULL_TEXT = "null"

    /**
     * These values rise with severity. A call is dropped when logLevel is greater than its own
     * level, so raising logLevel silences the lower levels.
     */
    const val LEVEL_ALL = 0
    const val LEVEL_VERBOSE = 2
    const val LEVEL_DEBUG = 3
    const val LEVEL_INFO = 4
    const val LEVEL_WARNING = 5
    const val LEVEL_ERROR = 6
    const val LEVEL_ASSERT = 7

	/**
	 * 当前log的允许输出的级别
	 */
    var logLevel = LEVEL_ALL
        /**
         * Written only through setDebugMode and setLogLevel, and read by every logging method on
         * each call.
         */
        private set
    
    /**
     * 设置调试模式
     */
    @JvmStatic
    fun setDebugMode(isDebug: Boolean) {
        // Turning debug mode off sets the INFO level, so debug and verbose calls are dropped while
        // info, warning and error still log.
        logLevel = if (isDebug) LEVEL_ALL else LEVEL_INFO
    }

    /**
     * 设置log输出级别
     */
    @JvmStatic
    fun setLogLevel(level: Int) {
        // The value is not range-checked. LEVEL_ASSERT (7) exceeds LEVEL_ERROR (6), so it silences
        // every method here.
        logLevel = level
    }

    /**
     * 调试
     */
    @JvmStatic
    fun debug(msg: String?) {
        // Example: with logLevel 4, 4 > 3 returns early; with logLevel 0 or 3 the message is
        // logged.
        if (logLevel > LEVEL_DEBUG) return

        msg?.let {
            log(TAG, it, LogType.LEVEL_DEBUG)
        }
    }

    /**
     * 调试
     */
    @JvmStatic
    fun debugObject(tag: String?, msg: Any?) {
        if (logLevel > LEVEL_DEBUG) return

        // Both the tag and the message must be non-null; otherwise nothing is logged.
        tag?.let {
            msg?.let { text ->
                log(tag, toLogString(text), LogType.LEVEL_DEBUG)
            }
        }
    }

    /**
     * 调试
     */
    @JvmStatic
    fun debugTagged(tag: String?, msg: String?) {
        if (logLevel > LEVEL_DEBUG) return

        tag?.let {
            msg?.let { text ->
                log(tag, text, LogType.LEVEL_DEBUG)
            }
        }
    }

    /**
     * 错误
     */
    @JvmStatic
    fun error(msg: String?) {
        // Error calls are dropped only when logLevel is above 6, so the LEVEL_INFO setting from
        // setDebugMode still lets them through.
        if (logLevel > LEVEL_ERROR) return

        msg?.let {
            log(TAG, it, LogType.LEVEL_ERROR)
        }
    }

    /**
     * 错误
     */
    @JvmStatic
    fun errorObject(msg: Any?) {
        // toLogString receives a single argument here, so the output is just msg.toString().
        if (logLevel > LEVEL_ERROR) return

        msg?.let {
            log(TAG, toLogString(it), LogType.LEVEL_ERROR)
        }
    }

    /**
     * 错误
     */
    @JvmStatic
    fun errorObjectTagged(tag: String?, msg: Any?) {
        if (logLevel > LEVEL_ERROR) return

        tag?.let {
            msg?.let { text ->
                log(tag, toLogString(text), LogType.LEVEL_ERROR)
            }
        }
    }

    /**
     * 错误
     */
    @JvmStatic
    fun errorTagged(tag: String?, msg: String?) {
        if (logLevel > LEVEL_ERROR) return

        tag?.let {
            msg?.let { text ->
                log(tag, text, LogType.LEVEL_ERROR)
            }
        }
    }

    /**
     * 错误
     */
    @JvmStatic
    fun errorThrowable(tag: String?, cause: Throwable?) {
        // The throwable goes to logException rather than log, under the caller's tag.
        if (logLevel > LEVEL_ERROR) return

        tag?.let {
            cause?.let { text ->
                logException(tag, text)
            }
        }
    }

    /**
     * info
     */
    @JvmStatic
    fun info(msg: String?) {
        // Info passes whenever logLevel is 4 or lower, which includes the non-debug setting.
        if (logLevel > LEVEL_INFO) return

        msg?.let {
            log(TAG, it, LogType.LEVEL_INFO)
        }
    }

    /**
     * info
     */
    @JvmStatic
    fun infoObjectTagged(tag: String?, msg: Any?) {
        if (logLevel > LEVEL_INFO) return

        tag?.let {
            msg?.let { text ->
                log(tag, toLogString(text), LogType.LEVEL_INFO)
            }
        }
    }

    /**
     * info
     */
    @JvmStatic
    fun infoTagged(tag: String?, msg: String?) {
        if (logLevel > LEVEL_INFO) return

        tag?.let {
            msg?.let { text ->
                log(tag, text, LogType.LEVEL_INFO)
            }
        }
    }

    /**
     * 冗余
     */
    @JvmStatic
    fun verbose(msg: String?) {
        // Verbose passes only when logLevel is 0 or 2. The LEVEL_DEBUG setting of 3 already drops
        // it.
        if (logLevel > LEVEL_VERBOSE) return

        msg?.let {
            log(TAG, it, LogType.LEVEL_VERBOSE)
        }
    }

    /**
     * 冗余
     */
    @JvmStatic
    fun verboseObjectTagged(tag: String?, msg: Any?) {
        if (logLevel > LEVEL_VERBOSE) return

        tag?.let {
            msg?.let { text ->
                log(tag, toLogString(text), LogType.LEVEL_VERBOSE)
            }
        }
    }

    /**
     * 冗余
     */
    @JvmStatic
    fun verboseTagged(tag: String?, msg: String?) {
        if (logLevel > LEVEL_VERBOSE) return

        tag?.let {
            msg?.let { text ->
                log(tag, text, LogType.LEVEL_VERBOSE)
            }
        }
    }

    /**
     * 警告
     */
    @JvmStatic
    fun warning(msg: String?) {
        // Warnings pass while logLevel is 5 or lower.
        if (logLevel > LEVEL_WARNING) return

        msg?.let {
            log(TAG, it, LogType.LEVEL_WARNING)
        }
    }

    /**
     * 警告
     */
    @JvmStatic
    fun warningObjectTagged(tag: String?, msg: Any?) {
        if (logLevel > LEVEL_WARNING) return

        tag?.let {
            msg?.let { text ->
                log(tag, toLogString(text), LogType.LEVEL_WARNING)
            }
        }
    }

    /**
     * 警告
     */
    @JvmStatic
    fun warningTagged(tag: String?, msg: String?) {
        if (logLevel > LEVEL_WARNING) return

        tag?.let {
            msg?.let { text ->
                log(tag, text, LogType.LEVEL_WARNING)
            }
        }
    }

    @JvmStatic
    fun logExecute() {
        // Logs the fixed EXECUTE_TEXT at error level, so it follows the same gate as error.
        if (logLevel > LEVEL_ERROR) return

        log(TAG, EXECUTE_TEXT, LogType.LEVEL_ERROR)
    }

    /**
     * With more than one argument, each value is rendered on its own numbered line, for example
     * "\nParam[0] = a\nParam[1] = b\n".
     */
    fun toLogString(vararg objects: Any): String {
        if (objects.size > 1) {
            val logStr = StringBuilder("\n")
            objects.forEachIndexed { i, obj ->
                logStr.append(PARAM_TAG).append("[" + i + "]").append(" = ").append(obj.toString()).append("\n")
            }
            return logStr.toString()
        }
        // A single argument is rendered as its plain toString. An empty vararg array would make
        // this index throw.
        return objects[0].toString()
    }
}
