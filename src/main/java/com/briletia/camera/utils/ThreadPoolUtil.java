package com.briletia.camera.utils;

/**
 * Runs capture work (saving pictures, composing videos) off the main thread, on the app's shared
 * cached pool.
 */
public class ThreadPoolUtil {

    public static void execute(Runnable task) {
        com.briletia.lib.utils.ThreadPoolUtil.executeOnCachedPool(task);
    }
}
