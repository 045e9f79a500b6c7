package taskresult;

/**
 * How one start-up task ended: whether it ran, how long it took and what it threw.
 */
public class TaskResult {
    public final String taskName;
    public final boolean success;
    public final long costMillis;
    public final Throwable error;

    public TaskResult(String taskName, boolean success, long costMillis, Throwable error) {
        this.taskName = taskName;
        this.success = success;
        this.costMillis = costMillis;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }
}
