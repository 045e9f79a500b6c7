package c.t.m.location;

import android.content.Context;
import java.io.File;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.DirProvider), which no
 * published artifact serves. Written from the callers in c/t/m/location; the SDK's working directories.
 */
public class DirProvider {
    /** The named folder under the app's files dir (the files dir itself for null), created when missing. */
    public static File getDir(Context context, String name) {
        File dir = name == null ? context.getFilesDir() : new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static byte[] readBytes(File file) {
        return file == null ? null : FileIo.readBytes(file.getAbsolutePath());
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    public static boolean writeBytes(File file, byte[] data, boolean append) {
        if (file == null || data == null) {
            return false;
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file, append)) {
            out.write(data);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public static File getBaseDir(Context context, String name) {
        return getDir(context, name);
    }
}
