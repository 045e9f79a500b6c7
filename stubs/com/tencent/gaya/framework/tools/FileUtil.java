// Stand-in for the Tencent map foundation SDK (gaya framework tools, not served): file helpers; failures answer false or null.
package com.tencent.gaya.framework.tools;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean createDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !createDir(parent)) {
            return false;
        }
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file or a whole directory. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean rename(File from, File to) {
        return from != null && to != null && from.renameTo(to);
    }

    public static byte[] toBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return Streams.toBytesThrow(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean write(File file, byte[] data) {
        return write(file, data, false);
    }

    public static boolean writeContinue(File file, byte[] data) {
        return write(file, data, true);
    }

    public static boolean writeLine(File file, String line) {
        return write(file, ((line == null ? "" : line) + "\n").getBytes(StandardCharsets.UTF_8), true);
    }

    private static boolean write(File file, byte[] data, boolean append) {
        if (file == null || data == null || !createFile(file)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static File[] findFiles(File dir, FileFilter filter) {
        if (dir == null || !dir.isDirectory()) {
            return new File[0];
        }
        File[] files = filter == null ? dir.listFiles() : dir.listFiles(filter);
        return files == null ? new File[0] : files;
    }

    /** Walks the directory tree, handing every entry the filter accepts to the callback. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void list(File dir, FileFilter filter, Streams.Callback callback) {
        if (dir == null || callback == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (filter == null || filter.accept(child)) {
                callback.callback(child);
            }
            if (child.isDirectory()) {
                list(child, filter, callback);
            }
        }
    }
}
