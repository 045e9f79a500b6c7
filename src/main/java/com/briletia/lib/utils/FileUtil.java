package com.briletia.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.briletia.lib.base.app.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件工具：应用的存储目录、临时文件、保存图片与删除
 */
public class FileUtil {

    public enum FileType {
        IMG,
        AUDIO,
        VIDEO,
        FILE
    }

    /**
     * 应用存储根目录，以 / 结尾
     */
    public static final String ROOT_PATH = rootDir() + File.separator;
    public static final String SAVE_DIR = ROOT_PATH + "T3_image";
    public static final String SDCARD_SAVE_CACHE_ROOT_PATH = ROOT_PATH + "cache" + File.separator;

    private FileUtil() {
    }

    private static String rootDir() {
        Context context = BaseApp.getAppContext();
        File dir = context != null ? context.getExternalFilesDir(null) : null;
        if (dir == null && context != null) {
            dir = context.getFilesDir();
        }
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory();
        }
        return dir.getAbsolutePath();
    }

    private static File ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 在缓存目录下新建一个按类型命名的临时文件
     */
    public static File getTempFile(FileType type) {
        File dir = ensureDir(SDCARD_SAVE_CACHE_ROOT_PATH + type.name().toLowerCase());
        String suffix;
        switch (type) {
            case IMG:
                suffix = ".jpg";
                break;
            case AUDIO:
                suffix = ".amr";
                break;
            case VIDEO:
                suffix = ".mp4";
                break;
            default:
                suffix = ".tmp";
                break;
        }
        try {
            return File.createTempFile(type.name().toLowerCase() + "_", suffix, dir);
        } catch (IOException e) {
            return new File(dir, System.currentTimeMillis() + suffix);
        }
    }

    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        return new File(filePath).getName();
    }

    /**
     * 把图片保存到 SAVE_DIR 下，返回文件路径，失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(ensureDir(SAVE_DIR), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            TLogExtKt.logException(e);
            return null;
        }
    }

    /**
     * 删除文件或目录（含其中所有内容）
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteDir(String path) {
        return deleteFile(path);
    }
}
