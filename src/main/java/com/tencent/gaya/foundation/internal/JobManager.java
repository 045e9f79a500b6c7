/*
 * An SDK component that builds jobs carrying the debug flag from the SDK options and hands out one
 * cached worker per scene and type pair. Workers are stored by their executor. getOrCreateWorker
 * is synchronized, so concurrent callers end up sharing one executor. An executor that has shut
 * down is dropped together with its worker and replaced by a fresh pair.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.Streams;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

@SDKCompRefer(interfaceCls = SDKJobs.class)
public class JobManager extends StatelessComponent implements SDKJobs {

    /**
     * Used as a set of the executors now in use; the value is always true.
     */
    private final Map<JobWorkerImpl.WorkerExecutor, Boolean> activeExecutors = new ConcurrentHashMap<>();
    /**
     * The worker built on each executor; its entry is removed together with the one in
     * activeExecutors.
     */
    private final Map<JobWorkerImpl.WorkerExecutor, JobWorker> workers = new ConcurrentHashMap<>();

    @Override
    public Job<?> newJob(Runnable runnable) {
        // The debug flag is read from the options each time a job is created, not cached here.
        return new JobImpl<>(this, runnable, mSDKContext.getOptions().isDebug());
    }

    @Override
    public Job<?> newJob(Runnable runnable, Job.Listener listener) {
        return new JobImpl<>(this, runnable, listener, mSDKContext.getOptions().isDebug());
    }

    @Override
    public <V> Job<V> newJob(Callable<V> callable) {
        return new JobImpl<>(this, callable, mSDKContext.getOptions().isDebug());
    }

    @Override
    public <V> Job<V> newJob(Callable<V> callable, V result) {
        return new JobImpl<>(this, callable, result, null, mSDKContext.getOptions().isDebug());
    }

    @Override
    public <V> Job<V> newJob(Callable<V> callable, Job.Listener listener) {
        return new JobImpl<>(this, callable, null, listener, mSDKContext.getOptions().isDebug());
    }

    @Override
    public <V> Job<V> newJob(Callable<V> callable, V result, Job.Listener listener) {
        return new JobImpl<>(this, callable, result, listener, mSDKContext.getOptions().isDebug());
    }

    @Override
    public JobWorker get(JobWorker.Scene scene) {
        // A request by scene always gets a Single-type executor, so jobs posted this way run one
        // at a time.
        return getOrCreateWorker(scene, JobWorker.Type.Single);
    }

    @Override
    public JobWorker get(JobWorker.Type type) {
        // A request by type always gets the Work scene, which is backed by a thread pool.
        return getOrCreateWorker(JobWorker.Scene.Work, type);
    }

    private synchronized JobWorker getOrCreateWorker(final JobWorker.Scene scene, final JobWorker.Type type) {
        // Because creation happens only inside this synchronized method, at most one executor is
        // kept for each scene and type pair.
        JobWorkerImpl.WorkerExecutor executor = Streams.singleWhere(activeExecutors.keySet(), new Streams.FindFilter<JobWorkerImpl.WorkerExecutor>() {
            @Override
            public boolean find(JobWorkerImpl.WorkerExecutor that) {
                return that.getScene() == scene && that.getType() == type;
            }
        });
        // A null result means nothing is cached yet; a non-null but unavailable executor is
        // removed from both maps so that its worker is rebuilt.
        if (isUnavailable(executor)) {
            if (executor != null) {
                activeExecutors.remove(executor);
                workers.remove(executor);
            }
            executor = createExecutor(scene, type);
            activeExecutors.put(executor, true);
        }
        JobWorker jobWorker = workers.get(executor);
        if (jobWorker == null) {
            JobWorkerImpl impl = new JobWorkerImpl(executor);
            jobWorker = impl;
            // The worker's canceller becomes the executor's rejection handler, so a task the pool
            // refuses cancels its job. The main-thread executor ignores this handler.
            JobWorkerImpl.JobCanceller callback = impl.canceller;
            if (callback != null) {
                executor.setRejectionCallback(callback);
            }
            workers.put(executor, jobWorker);
        }
        return jobWorker;
    }

    private static JobWorkerImpl.WorkerExecutor createExecutor(JobWorker.Scene scene, JobWorker.Type type) {
        JobWorkerImpl.WorkerExecutor e = null;
        // Work maps to a thread pool of the given type, and UserUI maps to posts on the
        // main-thread Handler.
        if (scene == JobWorker.Scene.Work) {
            e = new JobWorkerImpl.ThreadPoolWorkerExecutor(type);
        } else if (scene == JobWorker.Scene.UserUI) {
            e = new JobWorkerImpl.MainThreadWorkerExecutor(type);
        }
        return e;
    }

    private static boolean isUnavailable(JobWorkerImpl.WorkerExecutor executor) {
        return executor == null || !executor.isAvailable();
    }
}
