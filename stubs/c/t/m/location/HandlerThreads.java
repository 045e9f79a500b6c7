package c.t.m.location;

import android.os.Handler;
import android.os.HandlerThread;
import java.util.HashMap;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.HandlerThreads), which no
 * published artifact serves. Written from the callers in c/t/m/location; the SDK's shared handler threads.
 */
public class HandlerThreads {
    private static final HashMap<String, HandlerThread> THREADS = new HashMap<>();
    private static final HashMap<String, Integer> USERS = new HashMap<>();

    /** A started HandlerThread of that name, shared by all who acquire it. */
    public static synchronized HandlerThread acquire(String name) {
        HandlerThread t = THREADS.get(name);
        if (t == null || !t.isAlive()) {
            t = new HandlerThread(name);
            t.start();
            THREADS.put(name, t);
            USERS.put(name, 0);
        }
        USERS.put(name, USERS.get(name) + 1);
        return t;
    }

    /** Quits the thread once its last user has released it. */
    public static synchronized void release(String name) {
        Integer n = USERS.get(name);
        if (n == null) {
            return;
        }
        if (n <= 1) {
            HandlerThread t = THREADS.remove(name);
            USERS.remove(name);
            if (t != null) {
                t.quitSafely();
            }
        } else {
            USERS.put(name, n - 1);
        }
    }
    public static HandlerThread obtain(String name) {
        return acquire(name);
    }

    public static HandlerThread obtainThread(String name) {
        return acquire(name);
    }

    public static HandlerThread getHandlerThread(String name) {
        return acquire(name);
    }

    public static HandlerThread getThread(String name, int priority) {
        return acquire(name);
    }

    public static void quitHandlerThread(String name) {
        release(name);
    }

    public static void cleanup(String name) {
        release(name);
    }

    /** Releases the thread after the delay, behind work already posted for that time. */
    public static synchronized void cleanupAfter(final String name, long delayMs) {
        HandlerThread t = THREADS.get(name);
        if (t == null) {
            return;
        }
        new Handler(t.getLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                release(name);
            }
        }, delayMs);
    }

    public static HandlerThread get(String name) {
        return acquire(name);
    }

    /** Runs the task on the named thread. */
    public static void post(String name, Runnable task) {
        new Handler(acquire(name).getLooper()).post(task);
    }
}
