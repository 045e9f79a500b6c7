/*
 * Small file helpers: creating and deleting directories, checking and deleting files, copying an
 * asset into a directory, and MD5 digests of files or streams as hex strings. Errors are printed
 * and turned into a null, false or empty result instead of being thrown. Both digest methods read
 * in 512-byte chunks and format the result through DataCodec.toHexString with an empty separator.
 */
package c.t.m.location;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtils {
    /**
     * Returns the File whether or not mkdirs succeeded, so a caller that relies on the directory
     * has to check exists itself.
     */
    public static File ensureDir(File parent, String child) {
        File dir = new File(parent, child);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 计算给定文件Md5值
     */
    public static String fileMd5(File file) {

        MessageDigest digest;
        FileInputStream in = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[512];
            int byteread = 0;
            while ((byteread = in.read(buffer)) != -1) {
                digest.update(buffer, 0, byteread);
            }

            byte[] digestBytes = digest.digest();

            return DataCodec.toHexString(digestBytes, "");

        } catch (Exception e) {
            // Any failure, including a missing file or an unavailable algorithm, ends in a null
            // return after the stream is closed below.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Removes everything under filePath, recursing into subdirectories first so that their own
     * delete calls find them empty. The directory itself is left in place. Returns true only when
     * the directory exists with no entries; a missing, empty or non-directory path, or a run that
     * removed entries, returns false.
     */
    public static boolean deleteDirectory(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }

        String[] files = file.list();
        if (files == null || files.length == 0) {
            return true;
        }

        for (String f : files) {
            File f2 = new File(filePath, f);
            if (f2.isDirectory()) {
                deleteDirectory(f2.getAbsolutePath());
            }
            f2.delete();
        }
        return false;
    }

    public static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        // Returns the result of File.delete, so a directory that still has entries is not removed
        // and gives false.
        boolean ret = file.delete();
        return ret;
    }

    /**
     * 获取assets目录上文件，拷贝到指定路径
     */
    public static void copyAsset(Context context, String source, String dest) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open(source); // 从assets目录下复制
            File destFile = new File(dest);
            // dest must already exist and name a directory; otherwise nothing is written, though
            // the asset stream is still opened and closed.
            if (destFile.exists()) {

                // The target name is the last path segment of source: "models/a.bin" copied to
                // "/data/x" becomes "/data/x/a.bin", overwriting any file already there.
                String fileName = source.substring(source.lastIndexOf("/") + 1);
                String path = destFile.getAbsolutePath() + File.separator
                        + fileName;
                File destFilePath = new File(path);
                outputStream = new FileOutputStream(destFilePath);
                byte[] buffer = new byte[512];
                int bytesRead = 0;
                while ((bytesRead = inputStream.read(buffer, 0, 512)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeQuietly(inputStream);
            IoUtil.closeQuietly(outputStream);
        }
    }

    /**
     * 指定路径是否存在给定名字的文件
     */
    public static boolean fileExists(String fileName, String path) {
        File file = new File(path, fileName);
        return file.exists();
    }

    /**
     * 计算流式文件的Md5值
     */
    public static String streamMd5(InputStream is) {
        try {
            // The caller's stream is closed here on success and on failure alike, so it cannot be
            // read again afterwards.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[512];
            int byteread = 0;
            while ((byteread = is.read(buffer)) != -1) {
                digest.update(buffer, 0, byteread);
            }
            byte[] digestBytes = digest.digest();
            return DataCodec.toHexString(digestBytes, "");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
