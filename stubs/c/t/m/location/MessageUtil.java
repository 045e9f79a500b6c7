package c.t.m.location;

import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.MessageUtil), which no
 * published artifact serves. Written from the callers in c/t/m/location; handler message helpers.
 */
public class MessageUtil {
    public static boolean send(Handler handler, int what) {
        return handler != null && handler.sendEmptyMessage(what);
    }

    public static boolean sendDelayed(Handler handler, int what, long delayMs) {
        return handler != null && handler.sendEmptyMessageDelayed(what, delayMs);
    }

    public static boolean sendWithArgs(Handler handler, int what, int arg1, int arg2, Object obj) {
        return handler != null && handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    public static void removeMessages(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public static boolean sendMessage(Handler handler, int what) {
        return send(handler, what);
    }

    public static boolean sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        return sendWithArgs(handler, what, arg1, arg2, obj);
    }

    public static boolean postDelayed(Handler handler, Runnable task, long delayMs) {
        return handler != null && handler.postDelayed(task, delayMs);
    }

    public static void removeCallbacks(Handler handler, Runnable task) {
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    public static void removeAll(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static boolean sendEmptyMessageSafely(Handler handler, int what) {
        return send(handler, what);
    }

    public static boolean sendEmptyMessageDelayedSafely(Handler handler, int what, long delayMs) {
        return sendDelayed(handler, what, delayMs);
    }

    public static boolean sendMessageWithObject(Handler handler, int what, int arg1, int arg2, Object obj) {
        return sendWithArgs(handler, what, arg1, arg2, obj);
    }

    public static boolean sendMessageSafely(Handler handler, Message msg) {
        return handler != null && handler.sendMessage(msg);
    }
}
