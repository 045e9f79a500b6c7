package map.navi2

/**
 * The map and navigation modules' log, in the (tag, message) form their callers use; it hands on
 * to the app's Logger2, whose debug mode keeps debug and verbose lines to debug builds.
 */
object Logger2 {

    @JvmStatic
    fun setDebug(isDebug: Boolean) = app.common.Logger2.setDebugMode(isDebug)

    @JvmStatic
    fun verbose(tag: String, msg: String?) = app.common.Logger2.verboseTagged(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String?) = app.common.Logger2.debugTagged(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String?) = app.common.Logger2.infoTagged(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String?) = app.common.Logger2.errorTagged(tag, msg)

    @JvmStatic
    fun log(tag: String, msg: String?) = debug(tag, msg)

    @JvmStatic
    fun debugTagged(tag: String, msg: String?) = debug(tag, msg)

    @JvmStatic
    fun infoTagged(tag: String, msg: String?) = info(tag, msg)

    @JvmStatic
    fun errorTagged(tag: String, msg: String?) = error(tag, msg)
}
