/*
 * File helpers. An instance wraps one path and writes bytes to it, while static methods read a
 * whole file into memory or compute its MD5 as lowercase hex. Each method catches its own errors:
 * writeBytes prints the stack trace and returns, and the readers return null.
 */
package c.t.m.location;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class ParamFileUtil {
    private static String TAG = "ParamDataProcessUtil";
    private File file = null;

    public ParamFileUtil(String uri) {
        file = new File(uri);
    }

    /**
     * function :向文件写入数据
     *
     * @param append      :true为追加文件形式写入，false为覆盖原文件形式写入
     */
    public void writeBytes(byte[] contentByte, boolean append) {
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                // Missing parent directories are created here. When the parent already exists, the
                // FileOutputStream below creates the file itself.
                if (file.getParent() != null) {
                    File parentFile = new File(file.getParent());
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                        file.createNewFile();
                    }
                }
            }
            // With append false the existing content is truncated.
            fos = new FileOutputStream(file, append);
            fos.write(contentByte);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * function :文件计算md5
     */
    public static String computeMd5(File file) {
        // Directories and missing paths both return null before any reading starts.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream fis = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            // Only the len bytes actually read are fed to the digest, so a short final chunk is
            // hashed correctly.
            while ((len = fis.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            fis.close();
        } catch (Exception e) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        }
        // An MD5 digest is 16 bytes, so the result is 32 hex characters.
        return bytesToHex(digest.digest());
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes the byte unsigned, so -1 becomes 255 and then "ff". A single
            // digit is zero-padded, so 10 gives "0a".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString().toLowerCase();
    }

    /**
     * function :读取文件，转为byte数组
     */
    public static byte[] readFileBytes(String filePath) {
        byte[] outputByte = null;
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        FileInputStream fi = null;
        try {
            fi = new FileInputStream(filePath);
            // 每次从文件读取10kb数据
            byte[] buffer = new byte[10240];
            int len = 0;
            // Reads in 10 KB chunks until end of file, and the whole file is held in memory.
            while (true) {
                len = fi.read(buffer);
                if (len != -1) {
                    bo.write(buffer, 0, len);
                } else {
                    break;
                }
            }
            bo.close();
            fi.close();
            outputByte = bo.toByteArray();
            return outputByte;
        } catch (Exception e) {
        }
        // Reached only after an exception. It closes both streams and returns null.
        try {
            bo.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fi != null) {
            try {
                fi.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
