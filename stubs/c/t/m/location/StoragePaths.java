package c.t.m.location;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Tencent location SDK internal class StoragePaths (c.t.m.location), which no
 * published artifact serves: the folder the SDK keeps its files in, the "txloc" folder in the
 * app's files dir ("" before the SDK has a context).
 */
public class StoragePaths {
    public static String baseDir = baseDir();

    private static String baseDir() {
        Context c = AppContextHolder.getContext();
        return c == null ? "" : new File(c.getFilesDir(), "txloc").getAbsolutePath();
    }
}
