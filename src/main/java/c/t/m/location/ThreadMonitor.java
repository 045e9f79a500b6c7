/*
 * Collects a set of threads to monitor, given directly or through Handlers and Loopers, adding
 * them under the lock inherited from BaseProvider. Each thread is stored once, and null threads
 * are skipped. When its looper starts, the monitor posts message 101 to itself after 500 ms and
 * resets lastTime. handleMessage accepts 101 and takes no further action.
 */
package c.t.m.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public class ThreadMonitor extends BaseProvider {
    private static ThreadMonitor instance = new ThreadMonitor();

    /**
     * Added to only inside addThreads under lock; clearThreads empties it.
     */
    private final ArrayList<Thread> threads;
    private volatile long lastTime;

    private ThreadMonitor() {
        super();
        this.threads = new ArrayList<Thread>();
        this.lastTime = 0;
    }

    public static ThreadMonitor getInstance() {
        return instance;
    }

    /**
     * Handlers without a looper are skipped; each looper's thread is then added through
     * addLooperThreads.
     */
    public void addHandlerLoopers(Handler... handlers) {
        for (Handler handler : handlers) {
            Looper looper = handler.getLooper();
            if (looper != null) {
                addLooperThreads(looper);
            }
        }
    }

    @Override
    public String getName() {
        return "TxThreadMonitorPro";
    }

    public void addLooperThreads(Looper... loopers) {
        Thread thread = null;
        for (Looper looper : loopers) {
            thread = looper.getThread();
            if (thread != null) {
                addThreads(thread);
            }
        }
    }

    public void addThreads(Thread... newThreads) {
        synchronized (this.lock) {
            for (Thread thread : newThreads) {
                // The contains check keeps each thread once, even when several handlers share a
                // looper.
                if (thread != null && !this.threads.contains(thread)) {
                    this.threads.add(thread);
                    Logger
                            .verbose("TxThreadMonitorPro",
                                    "add monitor thread: " + thread.getName() + ","
                                            + thread.getId());
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) throws Exception {
        switch (msg.what) {
            case 101:
                break;
        }
    }

    @Override
    public int onLooperStart(Looper looper) {
        final long miliSec = 500;
        sendEmptyMessageDelayed(101, miliSec);

        this.lastTime = 0;
        return 0;
    }

    @Override
    public void clearThreads() {
        this.threads.clear();
    }

}
