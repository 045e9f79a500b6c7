package app.dialog

import app.config4.FlutterEngineManager

/**
 * Opens a Flutter page (route name plus arguments) through the engine's delegate, which starts the
 * Flutter activity on top of the current page. Does nothing before the engine is set up.
 */
object DialogSender {

    @JvmStatic
    fun open(name: String?, args: Map<String, Any>?) {
        if (name == null) return
        val delegate = try {
            FlutterEngineManager.delegate
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        delegate.dispatchCall(name, args)
    }

    @JvmStatic
    fun send(name: String?, args: Map<String, Any>?) = open(name, args)
}
