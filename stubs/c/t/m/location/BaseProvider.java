package c.t.m.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.BaseProvider), which no
 * published artifact serves. Written from the callers in c/t/m/location; base of the SDK's handler-driven providers.
 */
public class BaseProvider extends DataSource {
    protected final Object lock = new Object();
    private Handler handler;
    private volatile boolean running;

    public String getName() {
        return getClass().getSimpleName();
    }

    /** Binds the provider to the looper, then calls onLooperStart. */
    @Override
    public int start(Looper looper) {
        synchronized (lock) {
            handler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        BaseProvider.this.handleMessage(msg);
                    } catch (Exception e) {
                        ErrorLogger.record(getName(), ErrorLogger.describe(e));
                    }
                }
            };
            running = true;
            return onLooperStart(looper);
        }
    }

    /** Calls onShutdown. */
    @Override
    public void stop() {
        synchronized (lock) {
            if (!running) {
                return;
            }
            running = false;
            onShutdown();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public Handler getHandler() {
        return handler;
    }

    public Handler getWorkHandler() {
        return handler;
    }

    public boolean isStarted() {
        return running;
    }

    public int startProvider(Looper looper) {
        return start(looper);
    }

    /** Stops after the delay, on the provider's thread. */
    public void delayStop(long delayMs) {
        Handler h = handler;
        if (h == null) {
            stop();
            return;
        }
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        }, delayMs);
    }

    public int onLooperStart(Looper looper) {
        return onStartup(looper);
    }

    public int onStartup(Looper looper) {
        return startSources(looper);
    }

    public void onShutdown() {
        stopSources();
    }

    /** Hooks of providers that own data sources; none by default. */
    public int startSources(Looper looper) {
        return 0;
    }

    public void stopSources() {
    }

    public void handleMessage(Message msg) throws Exception {
        onMessage(msg);
    }

    public void onMessage(Message msg) throws Exception {
    }

    public void clearThreads() {
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMs) {
        Handler h = handler;
        return h != null && h.sendEmptyMessageDelayed(what, delayMs);
    }

    public boolean sendDelayed(int what, long delayMs) {
        return sendEmptyMessageDelayed(what, delayMs);
    }

    public boolean scheduleEvent(int what, long delayMs) {
        return sendEmptyMessageDelayed(what, delayMs);
    }
}
