package c.t.m.location;

import android.os.Message;
import android.os.Handler;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.MessageSender), which no
 * published artifact serves. Written from the callers in c/t/m/location; posts messages to handlers.
 */
public class MessageSender {
    /** Posts an empty message; false when there is no handler. */
    public static boolean send(Handler handler, int what) {
        return handler != null && handler.sendEmptyMessage(what);
    }

    public static boolean sendDelayed(Handler handler, int what, long delayMs) {
        return handler != null && handler.sendEmptyMessageDelayed(what, delayMs);
    }

    public static boolean send(Handler handler, int what, int arg1, int arg2, Object obj) {
        return handler != null && handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    public static boolean obtainAndSend(Handler handler, int what, int arg1, int arg2, Object obj) {
        return send(handler, what, arg1, arg2, obj);
    }

    public static boolean sendMessage(Handler handler, Message msg) {
        return handler != null && handler.sendMessage(msg);
    }

    public static boolean sendEmptyMessage(Handler handler, int what) {
        return send(handler, what);
    }

    public static void removeAll(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static boolean sendDelayed(Handler handler, Runnable task, long delayMs) {
        return handler != null && handler.postDelayed(task, delayMs);
    }

    public static boolean send(Handler handler, Message msg) {
        return sendMessage(handler, msg);
    }
}
