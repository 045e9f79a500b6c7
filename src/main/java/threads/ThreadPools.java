package threads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executors start-up tasks run on: the main thread, a pool for I/O work, and one low-priority
 * thread for work that can wait until the app is idle.
 */
public final class ThreadPools {

    public static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    };

    public static final ExecutorService IO = Executors.newCachedThreadPool(factory("io", Thread.NORM_PRIORITY));

    public static final ExecutorService IDLE = Executors.newSingleThreadExecutor(factory("idle", Thread.MIN_PRIORITY));

    private ThreadPools() {
    }

    private static ThreadFactory factory(final String name, final int priority) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, "pool-" + name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            thread.setPriority(priority);
            return thread;
        };
    }
}
