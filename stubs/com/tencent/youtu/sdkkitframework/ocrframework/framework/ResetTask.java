// Stand-in for the Youtu SDK kit framework's reset task (detection engine, not served): restarts the
// detection state machine from a clean state.
package com.tencent.youtu.sdkkitframework.ocrframework.framework;

public class ResetTask implements Runnable {
    public final YtFrameworkManager frameworkManager;

    public ResetTask(YtFrameworkManager frameworkManager) {
        this.frameworkManager = frameworkManager;
    }

    @Override
    public void run() {
        YtFsmManager.getInstance().reset();
    }
}
