package executor;

import java.util.concurrent.Executor;

import threads.ThreadPools;

/**
 * The app's task executors, as the web bridge asks for them; they are ThreadPools' pools.
 */
public final class TaskExecutors {

    private static final TaskExecutors INSTANCE = new TaskExecutors();

    private TaskExecutors() {
    }

    public static TaskExecutors getInstance() {
        return INSTANCE;
    }

    public Executor getIoExecutor() {
        return ThreadPools.IO;
    }
}
