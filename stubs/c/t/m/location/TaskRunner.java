package c.t.m.location;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.TaskRunner), which no
 * published artifact serves. Written from the callers in c/t/m/location; runs background tasks.
 */
public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** Runs the task on a background thread and returns at once. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
