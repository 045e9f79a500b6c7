package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.SafeRunnable), which no
 * published artifact serves. Written from the callers in c/t/m/location; a Runnable that catches its own errors.
 */
public abstract class SafeRunnable implements Runnable {
    public abstract void runInner();

    @Override
    public final void run() {
        try {
            runInner();
        } catch (Throwable e) {
            ErrorLogger.record("SafeRunnable", ErrorLogger.describe(e));
        }
    }
}
