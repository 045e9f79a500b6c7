// Stand-in for the Youtu SDK kit framework's YtFrameworkManager (detection engine, not served): the
// engine's settings (work mode, preview and detect rects, frame timeout). PLAIN stand-in: it only
// holds what the callers set; no detection runs.
package com.tencent.youtu.sdkkitframework.ocrframework.framework;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import java.util.HashMap;

public class YtFrameworkManager {

    /** The framework's work modes; typeMap finds one by its ordinal. */
    public enum YtFrameworkType {
        YT_FW_UNKNOWN,
        YT_FW_OCR_TYPE;

        public static final HashMap<Integer, YtFrameworkType> typeMap = new HashMap<>();

        static {
            for (YtFrameworkType type : values()) {
                typeMap.put(type.ordinal(), type);
            }
        }
    }

    /** The work mode a detector config is made for. */
    public enum WorkMode {
        YT_FW_UNKNOWN,
        YT_FW_OCR_TYPE
    }

    public static class FrameworkConfig {
        public Camera camera;
        public Context context;
    }

    public interface StateChangeListener {
        void onEvent(HashMap<String, Object> parms);
    }

    private static final YtFrameworkManager INSTANCE = new YtFrameworkManager();

    public Rect previewRect;
    public Rect detectRect;
    public long frameUpdateTimeoutMs = 10000;

    public static YtFrameworkManager getInstance() {
        return INSTANCE;
    }
}
