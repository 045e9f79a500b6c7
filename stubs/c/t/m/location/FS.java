package c.t.m.location;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Tencent location SDK internal file-system helper FS, which no published artifact
 * serves. Only the member its callers use.
 */
public class FS {
    /** The app's external files folder of that name (null when external storage is unavailable). */
    public static File getExternalDir(Context context, String name) {
        return context.getExternalFilesDir(name);
    }
}
