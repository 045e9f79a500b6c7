// Stand-in for the Tencent navigation SDK's NavFiles (not served): the SDK's folders under the app's files folder
// (files/navigation/<name>), made when missing.
package com.tencent.navix.core.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class NavFiles {
    private static final String ROOT = "navigation";

    private NavFiles() {
    }

    public static File getNavigationSubDir(Context context, String name) {
        return getOrCreateDir(new File(context.getFilesDir(), ROOT), name);
    }

    public static File getOrCreateDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            NavLog.warn("NavFiles: cannot create " + dir.getAbsolutePath());
        }
        return dir;
    }

    public static File getOrCreateFile(File dir, String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            try {
                if (!dir.isDirectory()) {
                    dir.mkdirs();
                }
                file.createNewFile();
            } catch (IOException e) {
                NavLog.warn("NavFiles: cannot create " + file.getAbsolutePath() + ": " + e);
            }
        }
        return file;
    }
}
