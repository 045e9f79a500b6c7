// Stand-in for the Youtu SDK kit framework's event-update loop (detection engine, not served). PLAIN
// stand-in: no detection runs, so the loop ends at once (queued frames are dropped).
package com.tencent.youtu.sdkkitframework.ocrframework.framework;

public class EventUpdateTask implements Runnable {
    public final YtFsmManager fsmManager;
    public final int threadPriority;
    public final long frameUpdateTimeoutMs;

    public EventUpdateTask(YtFsmManager fsmManager, int threadPriority, long frameUpdateTimeoutMs) {
        this.fsmManager = fsmManager;
        this.threadPriority = threadPriority;
        this.frameUpdateTimeoutMs = frameUpdateTimeoutMs;
    }

    @Override
    public void run() {
        fsmManager.frameQueue.clear();
    }
}
