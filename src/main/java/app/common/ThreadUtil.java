/*
 * Runs work on a lazily created cached thread pool or on the main thread. A single main-looper
 * Handler is shared, so callbacks posted through postDelayed can be cancelled with
 * removeCallbacks.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.melberen.common.utils.LogExtKt;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtil {

    public final static String TAG = "ThreadUtil";

    /**
     * Built at class load from the main looper, so it can be used from any thread.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public ExecutorService executor;

    public final static ThreadUtil INSTANCE = new ThreadUtil();

    public void execute(@NonNull Runnable runnable) {
        Executor executor = getExecutor();
        // Falls back to a new thread if the pool could not be created.
        if (executor != null) {
            executor.execute(runnable);
        } else {
            new Thread(runnable).start();
        }
    }

    //在主线程延迟执行某项任务
    @Deprecated
    public void postToMainDelayed(@NonNull Runnable runnable, long delayMillis) {
        // Each call makes its own Handler, so removeCallbacks on the shared handler does not
        // cancel runnables posted here.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(runnable, delayMillis);
    }

    //在主线程执行任务
    @Deprecated
    public void postToMain(@NonNull Runnable runnable) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    public final ExecutorService getExecutor() {
        if (executor == null) {
            try {
                // A cached pool reuses idle threads and grows without a fixed limit.
                executor = Executors.newCachedThreadPool();
            } catch (Exception e) {
                LogExtKt.log("ThreadUtil", "create thread com.briletia.lib.service error:" + e.getMessage());
            }
        }
        return executor;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs inline, before this returns. From any other thread
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else
            mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

}
