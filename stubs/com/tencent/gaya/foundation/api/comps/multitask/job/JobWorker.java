// Stand-in for the Tencent map foundation SDK (gaya jobs API, not served): a worker (thread or pool) that runs jobs.
package com.tencent.gaya.foundation.api.comps.multitask.job;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public interface JobWorker {

    enum Scene {
        UserUI,
        Work
    }

    enum Type {
        Single,
        Concurrent,
        Scheduled
    }

    interface Listener {
        void onStateChange(JobWorker worker, Job<?> job, Job.State state);
    }

    <T> Future<T> add(Job<T> job);

    ExecutorService getService();

    void cancel(Job<?> job);

    void addJobListener(Listener listener);

    void removeJobListener(Listener listener);
}
