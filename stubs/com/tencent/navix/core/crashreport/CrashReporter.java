// Stand-in for the Tencent navigation SDK's CrashReporter (not served): no crash upload runs here; it keeps
// the scenes (e.g. "in_navigation") a crash report would be tagged with while they are open.
package com.tencent.navix.core.crashreport;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    private final Set<String> scenes = new CopyOnWriteArraySet<>();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void beginScene(String scene) {
        scenes.add(scene);
    }

    public void endScene(String scene) {
        scenes.remove(scene);
    }
}
