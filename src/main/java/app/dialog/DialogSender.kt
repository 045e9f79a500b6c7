package app.dialog

import analytics.FlutterEngineHolder
import app.config4.FlutterEngineManager

/**
 * The app's way to the Flutter side: open starts a Flutter page (route name plus arguments) through
 * the engine's delegate, on top of the current page; send hands an event to the Flutter side over
 * the engine's channel it listens on. Both do nothing before the engine is set up.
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
    fun send(name: String?, args: Map<String, Any>?) {
        if (name == null) return
        FlutterEngineHolder.sendMethodCall(name, args)
    }
}
