package app.web.js.event;

import android.app.Activity;

import com.t3.common.utils.LogExtKt;

/**
 * Receives the JS call events that a web screen gets through WebEventCallBack.onJsCallEvent. The
 * web layer binds no event name to a native action (JsCallDispatcher.notifyJsCallEvent is empty),
 * so an event is only logged with its argument.
 */
public final class JsCallEventHandler {

    public static void handle(Activity activity, String fun, Object arg, Object callBack) {
        LogExtKt.log("JsCallEventHandler", "jsCallEvent " + fun + " arg " + arg
                + " from " + (activity == null ? null : activity.getClass().getSimpleName()));
    }
}
