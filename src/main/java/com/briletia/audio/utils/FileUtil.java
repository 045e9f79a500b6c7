package com.briletia.audio.utils;

import android.content.Context;

import com.melberen.common.ApplicationKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the trip recordings. basePath is a path inside the recording folder, so its parent is
 * the folder that holds "audio" (recordings by order) and "backup" (files waiting for upload).
 */
public class FileUtil {
    public static String basePath = defaultBasePath();

    private static String defaultBasePath() {
        Context context = ApplicationKt.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(new File(root, "record"), "record").getPath();
    }

    public static boolean createDir(String path) {
        return createOrExistsDir(path);
    }

    public static boolean createOrExistsDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * Creates the file and its folders; an existing file is kept.
     */
    public static boolean createFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !createOrExistsDir(parent.getPath())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * Paths of the files directly in the folder, oldest first; empty when there is no folder.
     */
    public static List<String> getFileList(String dirPath) {
        List<String> result = new ArrayList<>();
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files == null) {
            return result;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            if (file.isFile()) {
                result.add(file.getPath());
            }
        }
        return result;
    }

    /**
     * Moves src to dst (rename, or copy and delete across file systems).
     */
    public static boolean moveFile(File src, File dst) {
        if (src == null || dst == null || !src.exists()) {
            return false;
        }
        if (dst.exists() && !dst.delete()) {
            return false;
        }
        if (src.renameTo(dst)) {
            return true;
        }
        try (java.io.InputStream in = new java.io.FileInputStream(src);
             java.io.OutputStream out = new java.io.FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return src.delete();
    }
}
