/*
 * Holds a lazily created singleton with a bounded thread pool, plus a separate, statically
 * reachable cached pool. A single shared main-thread Handler serves the helpers that run work now
 * or post it later on the main thread.
 */
package com.briletia.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {
    private static final String TAG = "ThreadPoolUtil";

    private static volatile ThreadPoolUtil instance;

    private final ThreadPoolExecutor executor;

    /**
     * Example on 8 processors: core 9 and max 17, so 9 threads take tasks, the next 40 wait in the
     * queue, then up to 8 more threads start, and a 58th unfinished task is rejected.
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    private static final int MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private static final long KEEP_ALIVE_SECONDS = 60L;
    private static final int QUEUE_CAPACITY = 40;

    // 主线程 Handler
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Independent of the singleton: it creates threads on demand with no upper limit.
     */
    private static ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    private ThreadPoolUtil() {
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(QUEUE_CAPACITY)
        );
    }

    public static void executeOnCachedPool(Runnable task) {
        cachedExecutor.execute(task);
    }

    public static ThreadPoolUtil getInstance() {
        // Double-checked locking: the volatile field lets other threads see a fully built
        // instance, and the second check stops two threads both creating one.
        if (instance == null) {
            synchronized (ThreadPoolUtil.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtil();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        if (task == null) {
            return;
        }
        // With the default rejection policy, a task arriving when the queue is full and all
        // threads are busy makes execute throw RejectedExecutionException.
        executor.execute(task);
    }

    /* 获取主线程 Handler */
    public Handler getMainHandler() {
        return mainHandler;
    }

    /* 判断是否在主线程 */
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void remove(Runnable task) {
        if (executor != null && task != null) {
            // Only a task still waiting in the queue is removed; one already running is not
            // stopped.
            executor.remove(task);
        }
    }

    /**
     * 在主线程执行任务
     */
    public void runOnMainThread(final Runnable task) {
        // On the main thread the task runs synchronously before this returns; elsewhere it is
        // queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * 在主线程延迟执行任务
     */
    public void postDelayedOnMainThread(final Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

}
