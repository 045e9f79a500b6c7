// Stand-in for the Tencent map foundation SDK (gaya jobs API, not served): one unit of work posted to a worker, with its state and callbacks.
package com.tencent.gaya.foundation.api.comps.multitask.job;

import android.os.Looper;

import com.tencent.gaya.framework.tools.Streams;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public interface Job<V> extends Callable<V> {

    /** States only move forward, in this order. */
    enum State {
        Idle,
        Start,
        Running,
        Completed,
        Cancel
    }

    interface Listener {
        <V> void onState(Job<V> job, State state);
    }

    boolean isDebug();

    boolean isCanceled();

    Future<V> getFuture();

    Future<V> postTo(JobWorker.Scene scene);

    Future<V> postTo(JobWorker.Type type);

    Future<V> postTo(JobWorker worker);

    void cancel();

    V getResult();

    Job<V> subscribe(Streams.Callback<V> callback);

    Job<V> subscribe(Streams.Callback<V> callback, Looper looper);

    Job<V> finalCallback(Streams.Callback<V> callback, Looper looper);

    Runnable getTask();

    void setListener(Listener listener);
}
