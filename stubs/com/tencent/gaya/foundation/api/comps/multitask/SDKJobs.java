// Stand-in for the Tencent map foundation SDK (gaya jobs API, not served): the jobs component: makes jobs and hands out workers.
package com.tencent.gaya.foundation.api.comps.multitask;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.annotation.SDKComp;

import java.util.concurrent.Callable;

@SDKComp
public interface SDKJobs extends Component {
    Job<?> newJob(Runnable runnable);

    Job<?> newJob(Runnable runnable, Job.Listener listener);

    <V> Job<V> newJob(Callable<V> callable);

    <V> Job<V> newJob(Callable<V> callable, V result);

    <V> Job<V> newJob(Callable<V> callable, Job.Listener listener);

    <V> Job<V> newJob(Callable<V> callable, V result, Job.Listener listener);

    JobWorker get(JobWorker.Scene scene);

    JobWorker get(JobWorker.Type type);
}
