package c.t.m.location;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ThreadManager), which no
 * published artifact serves. Written from the callers in c/t/m/location; the SDK's worker threads.
 */
public class ThreadManager {
    /** Runs the task on the named shared thread. */
    public static void execute(String threadName, Runnable task) {
        HandlerThread t = HandlerThreads.acquire(threadName);
        new Handler(t.getLooper()).post(task);
        HandlerThreads.cleanupAfter(threadName, 0);
    }

    public static HandlerThread getHandlerThread(String name) {
        return HandlerThreads.acquire(name);
    }

    public static void quitHandlerThread(String name, long delayMs) {
        HandlerThreads.cleanupAfter(name, delayMs);
    }

    public static HandlerThread getThread(String name) {
        return HandlerThreads.acquire(name);
    }

    public static void releaseThread(String name) {
        HandlerThreads.release(name);
    }

    public static void quitHandlerThread(String name) {
        HandlerThreads.release(name);
    }
}
