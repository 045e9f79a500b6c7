package c.t.m.location;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ThreadUtils), which no
 * published artifact serves. Written from the callers in c/t/m/location; thread helpers.
 */
public class ThreadUtils {
    /** Drops the handler's pending work and quits the thread after the delay. */
    public static void quit(final HandlerThread thread, Handler handler, long delayMs) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    thread.quitSafely();
                }
            }, delayMs);
        } else if (thread != null) {
            thread.quitSafely();
        }
    }
}
