/*
 * Runs jobs on a WorkerExecutor, either a ThreadPoolExecutor for the Work scene or the main-thread
 * Handler for UserUI, and relays each job's state changes to the worker's listeners. add()
 * registers the worker as the job's listener, records the job in a set and executes its
 * FutureTask. That set lets JobCanceller map a rejected Runnable back to its job and cancel it. A
 * job leaves the set when it completes or when it is cancelled. The class also builds the pools
 * and names their threads.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class JobWorkerImpl implements Job.Listener, JobWorker {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For example, with 8 processors the Concurrent pool keeps 8 core threads and grows to at most
     * 32.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 4;
    /**
     * The Concurrent pool's queue is bounded. Once it holds 50 tasks and every allowed thread is
     * busy, execute rejects the task, which reaches JobCanceller through RejectionAdapter.
     */
    public static final int QUEUE_CAPACITY = 50;

    /**
     * One static factory per pool type; reset() restarts the thread numbering each time a pool is
     * made.
     */
    private static final NamedThreadFactory SCHEDULED_FACTORY = new NamedThreadFactory("sw");
    private static final NamedThreadFactory SINGLE_FACTORY = new NamedThreadFactory(("1w"));
    private static final NamedThreadFactory CONCURRENT_FACTORY = new NamedThreadFactory(("mw"));

    private final Set<JobWorker.Listener> workerListeners = new CopyOnWriteArraySet<>();
    /**
     * Jobs that were posted here and have not yet completed or been cancelled; they are searched
     * by task identity.
     */
    private final Set<Job<?>> jobs = new CopyOnWriteArraySet<>();

    final WorkerExecutor executor;
    /**
     * Created with each worker; JobManager installs it as the executor's rejection handler.
     */
    final JobCanceller canceller;

    public JobWorkerImpl(WorkerExecutor executor) {
        this.executor = executor;
        canceller = new JobCanceller(this);
    }

    @Override
    public void addJobListener(JobWorker.Listener listener) {
        workerListeners.add(listener);
    }

    @Override
    public void removeJobListener(JobWorker.Listener listener) {
        workerListeners.remove(listener);
    }

    public <T> Future<T> add(final Job<T> job) {
        if (job.isDebug()) {
            // Look for the frame that called postTo, for the debug log.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            StackTraceElement element = null;
            // Picks the first postTo frame whose caller is not itself postTo. Since postTo(scene)
            // calls postTo(worker), this skips the inner overload and logs the code that called
            // the outer one.
            for (int i = 0; i < stackTrace.length; i++) {
                if ("postTo".equals(stackTrace[i].getMethodName())) {
                    if (i + 1 < stackTrace.length && !"postTo".equals(stackTrace[i + 1].getMethodName())) {
                        element = stackTrace[i + 1];
                        break;
                    }
                }
            }
            if (element != null) {
                Log.i("SDKJob", "begin add job[" + job + "]...class+method:" + element.getClassName() + "#" + element.getMethodName() + ":" + element.getLineNumber());
            }
        }
        final Future<T> future = job.getFuture();
        // Worker listeners hear Start before the job is scheduled.
        Streams.foreach(workerListeners, new Streams.FindFilter<JobWorker.Listener>() {
            @Override
            public boolean find(JobWorker.Listener that) {
                that.onStateChange(JobWorkerImpl.this, job, Job.State.Start);
                return false;
            }
        });
        // Both steps come before execute. A fast thread could otherwise report Running or
        // Completed before the worker listens, and a pool may reject during execute, when
        // JobCanceller needs the job already in the set.
        job.setListener(this);
        jobs.add(job);
        executor.executeTask(job.getTask(), job.isDebug());
        return future;
    }

    @Override
    public void cancel(Job<?> job) {
        // Only a task still waiting in the queue can be removed; one that is already running keeps
        // going.
        executor.removeTask(job.getTask());
        jobs.remove(job);
        Streams.foreach(workerListeners, new Streams.FindFilter<JobWorker.Listener>() {
            @Override
            public boolean find(JobWorker.Listener that) {
                that.onStateChange(JobWorkerImpl.this, job, Job.State.Cancel);
                return false;
            }
        });
    }

    @Override
    public final ExecutorService getService() {
        return executor.getExecutorService();
    }

    private RejectionCallback getCanceller() {
        return canceller;
    }

    /**
     * Scheduled gets CPU_COUNT core threads. Single has one thread and an unbounded queue, so its
     * tasks run in posting order and are never refused for lack of room. Concurrent is bounded as
     * described above. The 10-second keep-alive applies only to threads above the core count.
     */
    public static ThreadPoolExecutor createPool(JobWorker.Type type) {
        ThreadPoolExecutor pool = null;
        switch (type) {
        case Scheduled:
            pool = new ScheduledThreadPoolExecutor(CPU_COUNT, SCHEDULED_FACTORY.reset());
            break;
        case Single:
            pool = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    SINGLE_FACTORY.reset());
			break;
        case Concurrent:
            pool = new ThreadPoolExecutor(CPU_COUNT, MAX_POOL_SIZE, 10, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY),
                    CONCURRENT_FACTORY.reset());
			break;
        }
        return pool;
    }

    @Override
    public <V> void onState(Job<V> job, Job.State state) {
        Streams.foreach(workerListeners, new Streams.FindFilter<JobWorker.Listener>() {
            @Override
            public boolean find(JobWorker.Listener that) {
                that.onStateChange(JobWorkerImpl.this, job, state);
                return false;
            }
        });
        if (state == Job.State.Completed) {
            if (job.isDebug()) {
                Log.i("SDKJob", "job[" + job + "] completed...");
            }

            jobs.remove(job);
        }
    }

    private Job<?> findJobByTask(final Runnable task) {
        return Streams.singleWhere(jobs, new Streams.FindFilter<Job<?>>() {
            @Override
            public boolean find(Job<?> job) {
                // Identity comparison against the FutureTask that add() executed.
                return job.getTask() == task;
            }
        });
    }

    public static Job findJobOf(JobWorkerImpl impl, final Runnable task) {
        return Streams.singleWhere(impl.jobs, new Streams.FindFilter<Job<?>>() {
            @Override
            public boolean find(Job<?> that) {
                return that.getTask() == task;
            }
        });
    }

    /**
     * Builds the same three pool configurations as createPool and returns null for any other type.
     */
    private static ThreadPoolExecutor createExecutor(JobWorker.Type type) {
        switch (type) {
            case Scheduled:
                return new ScheduledThreadPoolExecutor(CPU_COUNT, SCHEDULED_FACTORY.reset());
            case Single:
                return new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        SINGLE_FACTORY.reset());
            case Concurrent:
                return new ThreadPoolExecutor(CPU_COUNT, MAX_POOL_SIZE, 10, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY),
                        CONCURRENT_FACTORY.reset());
        }
        return null;
    }

    public interface RejectionCallback {

        void onRejected(Runnable runnable);
    }

    public static final class JobCanceller implements RejectionCallback {

        JobWorkerImpl owner;

        public JobCanceller(JobWorkerImpl owner) {
            this.owner = owner;
        }

        @Override
        public void onRejected(Runnable runnable) {
            // The rejected Runnable is the job's FutureTask. owner.cancel drops the job and sends
            // Cancel to listeners. Cancelling the future then marks it done, so get() throws
            // CancellationException instead of waiting for a task that will never run.
            Job job = JobWorkerImpl.findJobOf(owner, runnable);
            if (job != null) {
                owner.cancel(job);
                job.getFuture().cancel(false);
            }

        }
    }

    public static final class RejectionAdapter implements RejectedExecutionHandler {
        private final RejectionCallback callback;

        public RejectionAdapter(RejectionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Because this handler replaces the pool's default one, a rejected task raises no
            // exception even when the callback is null.
            if (callback != null) {
                callback.onRejected(r);
            }
        }
    }

    public static final class ThreadPoolWorkerExecutor implements WorkerExecutor {
        final ThreadPoolExecutor pool;
        final JobWorker.Type type;

        public ThreadPoolWorkerExecutor(JobWorker.Type type) {
            this.type = type;
            this.pool = createPool(type);
            Log.i("SDKJob", "create WorkerExecutor [" + type + "]");
        }

        @Override
        public void setRejectionCallback(RejectionCallback callback) {
            // Replaces the pool's default handler, which throws RejectedExecutionException, so
            // execute() no longer throws on rejection.
            pool.setRejectedExecutionHandler(new RejectionAdapter(callback));
        }

        @Override
        public JobWorker.Scene getScene() {
            return JobWorker.Scene.Work;
        }

        @Override
        public JobWorker.Type getType() {
            return type;
        }

        @Override
        public ExecutorService getExecutorService() {
            return pool;
        }

        @Override
        public void removeTask(Runnable task) {
            // remove succeeds only for a task still in the queue; purge also clears cancelled
            // futures left waiting there.
            pool.remove(task);
            pool.purge();
        }

        @Override
        public void executeTask(Runnable task, boolean debug) {
            if (debug) {
                // alt is the number of submitted tasks not yet completed; the pool documents these
                // counts as approximate.
                Log.i("SDKJob", "new task execute to [" + type + "]! current act:[" + pool.getActiveCount() + "] alt:[" + (pool.getTaskCount() - pool.getCompletedTaskCount()) + "] cps:" + pool.getCorePoolSize());
            }
            pool.execute(task);
        }

        @Override
        public boolean isAvailable() {
            // When this returns false, JobManager replaces the executor and its worker.
            return pool != null && !pool.isShutdown() && !pool.isTerminating() && !pool.isTerminated();
        }
    }

    public interface WorkerExecutor {
        void setRejectionCallback(RejectionCallback callback);

        JobWorker.Scene getScene();

        JobWorker.Type getType();

        ExecutorService getExecutorService();

        void removeTask(Runnable task);

        void executeTask(Runnable task, boolean debug);

        boolean isAvailable();
    }

    public static final class MainThreadWorkerExecutor implements WorkerExecutor {

        /**
         * Static, so every main-thread executor posts through the same Handler.
         */
        static Handler mainHandler = new Handler(Looper.getMainLooper());
        private final JobWorker.Type type;
        /**
         * Maps each submitted task to the wrapper actually posted, since removeCallbacks needs
         * that exact object.
         */
        private final Map<Runnable, Runnable> pending = new ConcurrentHashMap<>();

        public MainThreadWorkerExecutor(JobWorker.Type type) {
            this.type = type;
        }

        @Override
        public void setRejectionCallback(RejectionCallback callback) {}

        @Override
        public JobWorker.Scene getScene() {
            return JobWorker.Scene.UserUI;
        }

        @Override
        public JobWorker.Type getType() {
            return type;
        }

        @Override
        public ExecutorService getExecutorService() {
            // No ExecutorService backs the main thread, so getService() on a UserUI worker returns
            // null.
            return null;
        }

        @Override
        public void removeTask(Runnable execution) {
            Runnable queued = pending.remove(execution);
            if (queued != null) {
                // This has an effect only before the wrapper has run; afterwards the entry is
                // already gone.
                mainHandler.removeCallbacks(queued);
            }
        }

        @Override
        public void executeTask(final Runnable execution, boolean debug) {
            Runnable queued = new Runnable() {
                @Override
                public void run() {
                    runAndRemove(execution);
                }
            };
            // Posting the same task twice overwrites its entry, so removeTask can then withdraw
            // only the later post.
            pending.put(execution, queued);
            mainHandler.post(queued);
        }

        @Override
        public boolean isAvailable() {
            // Always true, so JobManager never replaces this executor.
            return true;
        }

        private void runAndRemove(Runnable execution) {
            execution.run();
            // The entry is removed only after a normal run; if the task throws, the entry stays.
            pending.remove(execution);
        }
    }

    public static final class NamedThreadFactory implements ThreadFactory {

        private final AtomicInteger counter = new AtomicInteger(0);
        private String prefix;

        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
            // A null or empty prefix becomes "def".
            if (TextUtils.isEmpty(prefix)) {
                this.prefix = "def";
            }
        }

        public NamedThreadFactory reset() {
            counter.set(0);
            return this;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are named like "tmo-mw-1", "tmo-mw-2". The count restarts with each new
            // pool, so two pools of the same type can reuse names.
            return new Thread(runnable, "tmo-" + prefix + "-" + counter.incrementAndGet());
        }
    }
}
