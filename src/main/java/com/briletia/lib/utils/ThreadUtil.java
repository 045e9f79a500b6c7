/*
 * Eagerly created singleton that runs background work on a lazily created cached thread pool and
 * runs or posts work to the main thread.
 */
package com.briletia.lib.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.melberen.common.utils.LogExtKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtil {


    private static final String TAG = "ThreadUtil";

    public static final ThreadUtil INSTANCE = new ThreadUtil();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadUtil() {

    }

    private ExecutorService executor;


    private ExecutorService getExecutor() {
        // Created on the first execute call; if creation throws, the error is logged and null is
        // returned.
        if (executor == null) {
            try {
                executor = Executors.newCachedThreadPool();
            } catch (Exception e) {
                LogExtKt.log(TAG, "create thread com.briletia.lib.service error:" + e.getMessage());
            }
        }

        return executor;
    }

    public void execute(@NonNull Runnable task) {
        ExecutorService executor = getExecutor();

        if (executor != null) {
            executor.execute(task);
        } else {
            // Without a pool, each task gets its own new thread.
            new Thread(task).start();
        }
    }

    @Deprecated
    public void postDelayed(@NonNull Runnable task, long delay) {
        // Builds a new main-looper Handler on each call; the effect matches
        // postDelayedOnMainThread.
        new Handler(Looper.getMainLooper()).postDelayed(task, delay);
    }

    @Deprecated
    public void post(@NonNull Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /* 获取主线程 Handler */
    public Handler getMainHandler() {
        return mainHandler;
    }

    /* 判断是否在主线程 */
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 在主线程执行任务
     */
    public void runOnMainThread(final Runnable task) {
        // Runs inline when already on the main thread, otherwise posts to the shared main Handler.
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
