// Stand-in for the Youtu SDK kit framework's YtFsmManager (detection engine, not served): the
// detection state machine with its frame queue. PLAIN stand-in: it holds the states and frames the
// callers put in and passes posted events straight to the state listener; it detects nothing.
package com.tencent.youtu.sdkkitframework.ocrframework.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public class YtFsmManager {

    public static YtFsmManager instance;

    public class FrameData {
        public byte[] data;
        public int width;
        public int height;
        public int type;
        public long timestamp;
    }

    public final ReentrantLock lock = new ReentrantLock();
    public final HashMap<String, YtFSMBaseState> stateMap = new HashMap<>();
    public final ArrayList<HashMap<String, Object>> pendingEvents = new ArrayList<>();
    public final ConcurrentLinkedQueue<FrameData> frameQueue = new ConcurrentLinkedQueue<>();
    public YtFrameworkManager.FrameworkConfig config = new YtFrameworkManager.FrameworkConfig();
    public YtFrameworkManager.StateChangeListener stateListener;
    public YtFrameworkManager.YtFrameworkType workMode = YtFrameworkManager.YtFrameworkType.YT_FW_UNKNOWN;
    public String currentStateName;
    public YtFSMBaseState currentState;
    public Thread eventUpdateThread;
    public volatile boolean started;
    public volatile boolean running;
    public volatile boolean active;
    public volatile long lastFrameTime;

    public static synchronized YtFsmManager getInstance() {
        if (instance == null) {
            instance = new YtFsmManager();
        }
        return instance;
    }

    public YtFrameworkManager.FrameworkConfig getConfig() {
        return config;
    }

    public YtFSMBaseState getStateByName(String name) {
        return stateMap.get(name);
    }

    public void postEvent(HashMap<String, Object> event) {
        if (stateListener != null) {
            stateListener.onEvent(event);
        }
    }

    /** Network requests of the states; none are made in this build. */
    public void handleRequest(Object request) {
    }

    public void reset() {
        lock.lock();
        try {
            started = false;
            running = false;
            active = false;
            currentState = null;
            currentStateName = null;
            stateMap.clear();
            pendingEvents.clear();
            frameQueue.clear();
        } finally {
            lock.unlock();
        }
    }
}
