package map.navi2

import com.melberen.common.utils.LogType
import com.melberen.common.utils.log

/**
 * The map and navigation modules' log: each call names its tag; debug and verbose lines are
 * written only while debug is on.
 */
object Logger2 {

    @Volatile
    private var debug = false

    @JvmStatic
    fun setDebug(isDebug: Boolean) {
        debug = isDebug
    }

    @JvmStatic
    fun log(tag: String, msg: String?) {
        debug(tag, msg)
    }

    @JvmStatic
    fun verbose(tag: String, msg: String?) {
        if (debug) log(tag, msg, LogType.LEVEL_VERBOSE)
    }

    @JvmStatic
    fun debug(tag: String, msg: String?) {
        if (debug) log(tag, msg, LogType.LEVEL_DEBUG)
    }

    @JvmStatic
    fun info(tag: String, msg: String?) {
        log(tag, msg, LogType.LEVEL_INFO)
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        log(tag, msg, LogType.LEVEL_ERROR)
    }

    @JvmStatic
    fun debugTagged(tag: String, msg: String?) = debug(tag, msg)

    @JvmStatic
    fun infoTagged(tag: String, msg: String?) = info(tag, msg)

    @JvmStatic
    fun errorTagged(tag: String, msg: String?) = error(tag, msg)
}
