package taskchain;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;

import initializer.FlutterBaseInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import taskresult.TaskResult;

/**
 * Runs the start-up tasks in dependency order. A task starts once every task it depends on (that
 * is in the chain) has finished, on the thread it asks for: the main thread, its executor, the
 * thread that started the chain (a task that is neither async nor given an executor), the chain's
 * background thread (async, no executor), or, for idle tasks, when the main thread is idle.
 * Before privacy consent (setAsync(false)) nothing runs until startPrivacyTasks; outside the main
 * process nothing runs at all.
 */
public class TaskChain {
    public static final String TAG = "TaskChain";

    public interface OnAllFinishedListener {
        void onAllFinished(long totalMillis);
    }

    private final List<FlutterBaseInitializer> tasks;
    private final boolean debug;
    private final boolean privacyGranted;
    private final boolean mainProcess;
    private final OnAllFinishedListener onAllFinishedListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ConcurrentLinkedQueue<Runnable> mainQueue = new ConcurrentLinkedQueue<>();
    private final Map<FlutterBaseInitializer, AtomicInteger> pendingDependencies = new HashMap<>();
    private final Map<FlutterBaseInitializer, List<FlutterBaseInitializer>> dependents = new HashMap<>();
    private final Map<String, TaskResult> results = new java.util.concurrent.ConcurrentHashMap<>();
    private ExecutorService backgroundExecutor;
    private CountDownLatch waitLatch;
    private AtomicInteger remaining;
    private boolean started;
    private long startTime;
    private Looper startLooper;

    private TaskChain(Builder builder) {
        this.tasks = builder.tasks;
        this.debug = builder.debug;
        this.privacyGranted = builder.async;
        this.mainProcess = builder.mainProcess;
        this.onAllFinishedListener = builder.onAllFinishedListener;
        Map<Class<?>, FlutterBaseInitializer> byClass = new HashMap<>();
        for (FlutterBaseInitializer task : tasks) {
            byClass.put(task.getClass(), task);
            pendingDependencies.put(task, new AtomicInteger(0));
            dependents.put(task, new ArrayList<>());
        }
        for (FlutterBaseInitializer task : tasks) {
            List<Class<? extends FlutterBaseInitializer>> deps = task.getDependencies();
            if (deps == null) {
                continue;
            }
            for (Class<? extends FlutterBaseInitializer> dep : deps) {
                FlutterBaseInitializer depTask = byClass.get(dep);
                if (depTask != null && depTask != task) {
                    pendingDependencies.get(task).incrementAndGet();
                    dependents.get(depTask).add(task);
                }
            }
        }
    }

    /**
     * Starts the tasks if privacy consent has been given.
     */
    public TaskChain start() {
        if (privacyGranted) {
            launch();
        }
        return this;
    }

    /**
     * Starts the tasks that wait for privacy consent; does nothing if they already run.
     */
    public void startPrivacyTasks() {
        launch();
    }

    /**
     * Waits up to timeoutMillis for the tasks that start-up must wait for (needWait). Called on the
     * main thread, it runs the main-thread tasks that become ready meanwhile.
     */
    public TaskChain await(long timeoutMillis) {
        CountDownLatch latch = waitLatch;
        if (latch == null) {
            return this;
        }
        long deadline = SystemClock.uptimeMillis() + timeoutMillis;
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        try {
            while (latch.getCount() > 0) {
                long left = deadline - SystemClock.uptimeMillis();
                if (left <= 0) {
                    Log.w(TAG, "await timed out after " + timeoutMillis + "ms");
                    break;
                }
                if (onMain) {
                    drainMainQueue();
                    latch.await(Math.min(left, 10), TimeUnit.MILLISECONDS);
                } else {
                    latch.await(left, TimeUnit.MILLISECONDS);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return this;
    }

    /**
     * Waits, as await does, for the tasks start-up must wait for.
     */
    public void join() {
        await(3000);
    }

    public TaskResult getResult(Class<? extends FlutterBaseInitializer> taskClass) {
        return results.get(taskClass.getName());
    }

    private synchronized void launch() {
        if (started || !mainProcess) {
            return;
        }
        started = true;
        startTime = SystemClock.uptimeMillis();
        startLooper = Looper.myLooper();
        int waitCount = 0;
        for (FlutterBaseInitializer task : tasks) {
            if (task.needWait()) {
                waitCount++;
            }
        }
        waitLatch = new CountDownLatch(waitCount);
        remaining = new AtomicInteger(tasks.size());
        if (tasks.isEmpty()) {
            finishAll();
            return;
        }
        // Collected first: a task that finishes inline releases its dependents itself.
        List<FlutterBaseInitializer> ready = new ArrayList<>();
        for (FlutterBaseInitializer task : tasks) {
            if (pendingDependencies.get(task).get() == 0) {
                ready.add(task);
            }
        }
        for (FlutterBaseInitializer task : ready) {
            dispatch(task);
        }
    }

    private void dispatch(final FlutterBaseInitializer task) {
        final Runnable work = () -> runTask(task);
        if (task.isIdleEnabled()) {
            final Executor executor = task.getCallbackExecutor();
            mainHandler.post(() -> Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    if (executor != null) {
                        executor.execute(work);
                    } else {
                        work.run();
                    }
                    return false;
                }
            }));
        } else if (task.runOnMainThread()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                work.run();
            } else {
                postToMainQueue(work);
            }
        } else {
            Executor executor = task.getCallbackExecutor();
            if (executor != null) {
                executor.execute(work);
            } else if (task.isEnabledAsync()) {
                background().execute(work);
            } else if (startLooper == Looper.getMainLooper() && Looper.myLooper() != startLooper) {
                postToMainQueue(work);
            } else if (startLooper != null && Looper.myLooper() != startLooper) {
                new Handler(startLooper).post(work);
            } else {
                work.run();
            }
        }
    }

    private void postToMainQueue(Runnable work) {
        mainQueue.add(work);
        mainHandler.post(this::drainMainQueue);
    }

    private void drainMainQueue() {
        Runnable work;
        while ((work = mainQueue.poll()) != null) {
            work.run();
        }
    }

    private synchronized ExecutorService background() {
        if (backgroundExecutor == null) {
            backgroundExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, TAG));
        }
        return backgroundExecutor;
    }

    private void runTask(FlutterBaseInitializer task) {
        String name = task.getClass().getName();
        long begin = SystemClock.uptimeMillis();
        Throwable error = null;
        if (task.isEnabled()) {
            try {
                task.execute();
            } catch (Throwable t) {
                error = t;
                Log.e(TAG, "task " + name + " failed", t);
            }
        }
        long cost = SystemClock.uptimeMillis() - begin;
        results.put(name, new TaskResult(name, error == null, cost, error));
        if (debug || task.isDebug()) {
            Log.d(TAG, name + " finished in " + cost + "ms on " + Thread.currentThread().getName());
        }
        if (task.needWait()) {
            waitLatch.countDown();
        }
        for (FlutterBaseInitializer next : dependents.get(task)) {
            if (pendingDependencies.get(next).decrementAndGet() == 0) {
                dispatch(next);
            }
        }
        if (remaining.decrementAndGet() == 0) {
            finishAll();
        }
    }

    private void finishAll() {
        if (onAllFinishedListener != null) {
            onAllFinishedListener.onAllFinished(SystemClock.uptimeMillis() - startTime);
        }
        if (backgroundExecutor != null) {
            backgroundExecutor.shutdown();
        }
    }

    public static class Builder {
        private final List<FlutterBaseInitializer> tasks = new ArrayList<>();
        private boolean debug;
        private boolean async = true;
        private boolean mainProcess = true;
        private OnAllFinishedListener onAllFinishedListener;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder addTask(FlutterBaseInitializer task) {
            if (task != null) {
                tasks.add(task);
            }
            return this;
        }

        /**
         * True when privacy consent has been given, so the tasks may start at once.
         */
        public Builder setAsync(boolean async) {
            this.async = async;
            return this;
        }

        public Builder setMainProcess(boolean mainProcess) {
            this.mainProcess = mainProcess;
            return this;
        }

        public Builder setOnAllFinishedListener(OnAllFinishedListener listener) {
            this.onAllFinishedListener = listener;
            return this;
        }

        public TaskChain build() {
            return new TaskChain(this);
        }
    }
}
