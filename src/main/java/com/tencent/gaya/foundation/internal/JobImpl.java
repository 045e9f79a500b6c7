/*
 * Wraps a Runnable or a Callable as a job that is run through a FutureTask whose own callable is
 * the job itself, so a worker executing getTask() ends up in call(). postTo asks the JobManager
 * for a worker and hands the job to it, and the worker registers itself as a listener before
 * scheduling. call() drives the state to Running and then Completed, stores the callable's value
 * in result, and posts the subscriber and final callbacks on their Handlers. Callbacks and
 * listeners must be set before call() runs, because call() only reads the handlers that exist at
 * that moment.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.Looper;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.tools.Streams;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.atomic.AtomicLong;

public final class JobImpl<V> implements Job<V>{

    /**
     * Shared by every job in the process, so names run "job-1", "job-2" and so on across all jobs;
     * toString and the debug logs use them.
     */
    private static final AtomicLong idCounter = new AtomicLong();
    private final String name;
    private final JobManager manager;
    /**
     * Used as a concurrent set, and the Boolean value is always true; the same listener added
     * twice is stored once.
     */
    private final Map<Listener, Boolean> listeners = new ConcurrentHashMap<>();

    private final boolean debug;
    private JobWorker worker;
    private Callable<V> callable;
    private Runnable task;
    /**
     * Built with this job as its Callable, so running the future calls call(); cancel and get on
     * this object are what callers see.
     */
    private final RunnableFuture<V> future;

    /**
     * Stays null unless a subscribe overload sets it; without it, call() never posts the
     * subscriber.
     */
    private Handler subscriberHandler;

    /**
     * Holds the preset value from the constructor until the callable replaces it; Runnable jobs
     * and jobs cancelled before call() return this value.
     */
    private V result;

    private Streams.Callback<V> subscriber;
    private Streams.Callback<V> resultCallback;
    private Handler finalHandler;
    private State state;

    public JobImpl(JobManager manager, Runnable task, Listener listener, boolean debug) {
        this.name = "job-" + idCounter.incrementAndGet();
        this.state = State.Idle;
        this.manager = manager;
        this.task = task;
        // super.cancel returns true only if the task had not already finished; only then does the
        // state move to Cancel and listeners hear of it.
        this.future = new FutureTask<V>(this) {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                boolean result = super.cancel(mayInterruptIfRunning);
                if (result) {
                    applyState(State.Cancel);
                }
                return result;
            }
        };
        if (listener != null) {
            this.listeners.put(listener, true);
        }
        this.debug = debug;
    }

    @SuppressWarnings("unchecked")
    public JobImpl(JobManager manager, Runnable task, boolean debug) {
        this(manager, task, null, debug);
    }

    @SuppressWarnings("unchecked")
    public JobImpl(JobManager manager, Callable<V> callable, V result, Listener listener, boolean debug) {
        this.name = "job-" + idCounter.incrementAndGet();
        this.state = State.Idle;
        this.manager = manager;
        this.callable = callable;
        this.future = new FutureTask<V>(this) {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                boolean result = super.cancel(mayInterruptIfRunning);
                if (result) {
                    applyState(State.Cancel);
                }
                return result;
            }
        };
        if (listener != null) {
            this.listeners.put(listener, true);
        }
        // For a Callable job this is the value returned if it is cancelled before the callable
        // runs; the callable's return value overwrites it.
        this.result = result;
        this.debug = debug;
    }

    public JobImpl(JobManager manager, Callable<V> callable, boolean debug) {
        this(manager, callable, null, null, debug);
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public boolean isCanceled() {
        return state == State.Cancel;
    }

    @Override
    public Future<V> getFuture() {
        return future;
    }

    @Override
    public Future<V> postTo(JobWorker.Scene scene) {
       return postTo(manager.get(scene));
    }

    @Override
    public Future<V> postTo(JobWorker.Type type) {
        return postTo(manager.get(type));
    }

    @Override
    public Future<V> postTo(JobWorker worker) {
        // Kept so that cancel() can pull the still-queued task back out of this worker.
        this.worker = worker;
        return worker.add(this);
    }

    @Override
    public void cancel() {
        // The task is removed from the worker's queue before the future is cancelled; with false,
        // a call() already running is not interrupted. A job that was never posted has no worker,
        // and only its future is cancelled.
        if (worker != null) {
            worker.cancel(this);
        }
        future.cancel(false);
    }

    @Override
    public V getResult() {
        return result;
    }

    @Override
    public Job<V> subscribe(Streams.Callback<V> callback) {
        this.subscriber = callback;
        subscriberHandler = new Handler(Looper.getMainLooper());
        return this;
    }

    @Override
    public Job<V> subscribe(Streams.Callback<V> callback, Looper looper) {
        this.subscriber = callback;
        // A null looper keeps any earlier handler; if there is none, the subscriber is never
        // called.
        if (looper != null) {
            subscriberHandler = new Handler(looper);
        }
        return this;
    }

    @Override
    public Job<V> finalCallback(Streams.Callback<V> callback, Looper looper) {
        this.resultCallback = callback;
        if (resultCallback != null) {
            // A null looper falls back to the main looper; a null callback leaves finalHandler
            // unset, so nothing is posted.
            finalHandler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V call() throws Exception {
        // Listeners, such as the worker, hear of Running on the thread that runs the task.
        applyState(State.Running);
        try {
            // Catches a Cancel that the Running step did not replace; the stored result is
            // returned without running the task.
            if (state == State.Cancel) {
                return result;
            }
            if (callable != null) {
                result = callable.call();
            } else if (task != null) {
                task.run();
            }
            // Reached only when the task returns normally. If the callable throws, this post is
            // skipped, while the finally block still posts the final callback and marks the job
            // Completed. The exception then goes to the FutureTask, which keeps it for get().
            if (subscriberHandler != null) {
                subscriberHandler.post(this::notifySubscriber);
            }
        } finally {
            if (finalHandler != null) {
                finalHandler.post(this::notifyFinal);
            }
            // Completed is applied last; on this state the worker drops the job from its tracking
            // set.
            applyState(State.Completed);
        }
        return result;
    }

    @Override
    public Runnable getTask() {
        // Returns the future, not the raw task, so running it goes through call() and cancel/get
        // keep working. Workers also look jobs up by comparing this object by identity.
        return future;
    }

    private void notifyFinal() {
        Streams.Callback<V> callback = resultCallback;
        if (callback != null) {
            callback.callback(result);
        }
    }

    private void notifySubscriber() {
        // Runs later on the handler's thread; a cancel that lands between call() and delivery
        // suppresses the subscriber. notifyFinal has no such check.
        if (state == State.Cancel) {
            return;
        }
        Streams.Callback<V> callback = subscriber;
        if (callback != null) {
            callback.callback(result);
        }
    }

    // States only move forward; a lower or equal state is ignored.
    private void applyState(State stateValue) {
        if (stateValue.ordinal() <= this.state.ordinal()) {
            return;
        }
        this.state = stateValue;
        // Listeners run on whichever thread changes the state: the worker thread inside call(), or
        // the thread that cancels.
        for (Listener listener : listeners.keySet()) {
            if (listener != null) {
                listener.onState(this, stateValue);
            }
        }
    }

    /**
     * Lets other code force a state on a job; the forward-only rule in applyState still applies.
     */
    public static void changeState(JobImpl job, State state) {
        job.applyState(state);
    }

    @Override
    public void setListener(Listener listener) {
        if (listener != null) {
            listeners.put(listener, true);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
