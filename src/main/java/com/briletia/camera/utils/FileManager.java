package com.briletia.camera.utils;

import android.content.Context;

import com.melberen.common.ApplicationKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Files of the capture pages, kept under the app's own external files folder (internal files
 * folder when there is none).
 */
public class FileManager {
    private static final String ROOT = rootPath();
    public static final String DEFAULT_SAVE_IMAGE_PATH = ROOT + File.separator + "capture_image";
    public static final String DEFAULT_SAVE_VIDEO_PATH = ROOT + File.separator + "capture_video";
    /**
     * 录像首帧图片的文件路径
     */
    public static final String DEFAULT_SAVE_VIDEO_FRAME_PATH = ROOT + File.separator + "capture_frame" + File.separator + "video_frame.jpg";

    private static String rootPath() {
        Context context = ApplicationKt.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isExitsFile(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 创建目录（已存在也算成功）
     */
    public static boolean createFolder(String folderPath) {
        File folder = new File(folderPath);
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * 删除目录下的所有文件，目录本身保留
     */
    public static void deleteByFolder(String folderPath) {
        File[] files = folderPath == null ? null : new File(folderPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteByFolder(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Puts the file at srcPath into destDir under its own name (renaming, or copying when the two
     * are on different volumes); deleteSource false keeps the original. Returns whether the file
     * is now in destDir.
     */
    public static boolean move(boolean deleteSource, String srcPath, String destDir) {
        File src = new File(srcPath);
        if (!src.isFile() || !createFolder(destDir)) {
            return false;
        }
        File dest = new File(destDir, src.getName());
        if (dest.getAbsolutePath().equals(src.getAbsolutePath())) {
            return true;
        }
        if (deleteSource && src.renameTo(dest)) {
            return true;
        }
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (deleteSource) {
            src.delete();
        }
        return true;
    }

    /**
     * 把照片数据写成 folderPath 下的新 jpg 文件，失败返回 null
     */
    public static File createSaveImageFile(byte[] data, String folderPath) {
        if (data == null || !createFolder(folderPath)) {
            return null;
        }
        File file = new File(folderPath, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在 folderPath 下新建一个录像文件，失败返回 null；静音录像的文件名带 _mute
     */
    public static File createSaveVideoFile(boolean isMute, String folderPath) {
        if (!createFolder(folderPath)) {
            return null;
        }
        File file = new File(folderPath, "VID_" + System.currentTimeMillis() + (isMute ? "_mute" : "") + ".mp4");
        try {
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * folderPath 下的 mp4 文件，按文件名（即录制时间）排序
     */
    public static ArrayList<String> getVideoFils(String folderPath) {
        ArrayList<String> result = new ArrayList<>();
        File[] files = folderPath == null ? null : new File(folderPath).listFiles((dir, name) -> name.endsWith(".mp4"));
        if (files == null) {
            return result;
        }
        Arrays.sort(files);
        for (File file : files) {
            result.add(file.getAbsolutePath());
        }
        return result;
    }
}
