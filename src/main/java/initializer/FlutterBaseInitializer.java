package initializer;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * One start-up task of the TaskChain. A task names the tasks it runs after, where it runs (the main
 * thread, an executor, or when the main thread is idle) and whether start-up waits for it. Its work
 * is the hook it overrides; the hooks a task does not override do nothing.
 */
public abstract class FlutterBaseInitializer {

    /**
     * Tasks of the same chain that must finish before this one starts. Classes not in the chain are
     * ignored.
     */
    public List<Class<? extends FlutterBaseInitializer>> dependencies() {
        return null;
    }

    public List<Class<? extends FlutterBaseInitializer>> getDependencies() {
        return dependencies();
    }

    /**
     * A disabled task is skipped, but counts as finished for the tasks that depend on it.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Logs the task's timing.
     */
    public boolean isDebug() {
        return false;
    }

    /**
     * An async task is not waited for by TaskChain.await.
     */
    public boolean isAsync() {
        return false;
    }

    public boolean isEnabledAsync() {
        return isAsync();
    }

    public boolean isMainThread() {
        return false;
    }

    public boolean runOnMainThread() {
        return isMainThread();
    }

    /**
     * TaskChain.await waits for this task even when it is async.
     */
    public boolean needWait() {
        return false;
    }

    /**
     * Runs once the main thread has nothing else to do.
     */
    public boolean isIdleEnabled() {
        return false;
    }

    /**
     * Where the task runs; null means the chain's own background thread.
     */
    public Executor executor() {
        return null;
    }

    public Executor getExecutor() {
        return executor();
    }

    public Executor getCallbackExecutor() {
        return getExecutor();
    }

    // The work of the task: each task overrides the hook that names its job.

    public void run() {
    }

    public void init() {
    }

    public void initialize() {
    }

    public void initDependencies() {
    }

    public void setupFlutterEngine() {
    }

    /**
     * Frees what is no longer needed once start-up is over; idle tasks do this.
     */
    public void releaseResources() {
    }

    /**
     * Runs the task's work. Called by TaskChain on the thread the task asked for.
     */
    public final void execute() {
        run();
        init();
        initialize();
        initDependencies();
        setupFlutterEngine();
        releaseResources();
    }
}
