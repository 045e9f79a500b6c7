/*
 * Static helpers for local file and stream I/O: quiet closing, opening a readable file, deleting a
 * directory tree, creating a directory, renaming, recycling bitmaps, copying and reading streams,
 * and writing byte arrays. Failures come back as return values (null, false, 0 or -1) instead of
 * exceptions, so each caller must check them. openInputStream delegates to openFileStream, and the
 * path form of writeBytes delegates to the File form, which closes its own stream through
 * closeQuietly. The stream helpers never close the streams passed to them, so callers keep
 * ownership.
 */
package com.tencent.map.lssupport.internal;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

public final class IoUtils {
    /**
     * Chunk size for copyStream and readAllBytes; readBytes sizes its buffer from maxSize instead.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Null is ignored and an IOException from close() is swallowed; a RuntimeException from
     * close() still propagates.
     */
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 打开文件流
     */
    private static InputStream openInputStream(String filePath) {
        // A null or empty path returns null, and a missing, unreadable or directory path also
        // yields null via openFileStream. The caller must close a non-null result.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try {
            return openFileStream(new File(filePath));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 递归删除所有子目录或文件
     */
    private static boolean deleteRecursively(String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        // Walks the tree with an explicit stack instead of recursion. A directory stays on the
        // stack until a visit finds it empty or sees it a second time; then it is deleted. Its
        // plain files are deleted on the first visit and its subdirectories are pushed above it,
        // so children are emptied before their parent.
        // The result reflects only whether the path was non-empty; individual delete() results are
        // not checked.
        Stack<String> stack = new Stack<>();
        Set<String> visited = new HashSet<>();
        stack.push(param);
        while (!stack.isEmpty()) {
            String location = stack.peek();
            File file = new File(location);
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // listFiles() returns null when the directory cannot be listed; the entry is
                    // still deleted and popped so the loop cannot spin on it.
                    if (files != null) {
                        // visited.add returns false on the second visit, so a directory that still
                        // holds undeletable files gets its delete attempt and is popped anyway;
                        // every entry leaves the stack after at most two visits.
                        if (files.length == 0 || !visited.add(location)) {
                            file.delete();
                            stack.pop();
                        } else {
                            for (File subFile : files) {
                                if (subFile.isDirectory()) {
                                    // Children are keyed by absolute path, so the visited set sees
                                    // one consistent key per subdirectory.
                                    stack.push(subFile.getAbsolutePath());
                                } else {
                                    subFile.delete();
                                }
                            }
                        }
                    } else {
                        file.delete();
                        stack.pop();
                    }
                } else {
                    file.delete();
                    stack.pop();
                }

            } else {
                // A path that no longer exists is simply popped.
                stack.pop();
            }
        }
        return true;
    }

    /**
     * 创建目录
     */
    private static boolean ensureDirectory(String file) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        try {
            File f = new File(file);
            // An existing directory counts as success without calling mkdirs(), which returns
            // false for a directory that already exists.
            if (f.exists() && f.isDirectory()) {
                return true;
            }
            // A plain file at the path is removed first so the directory can take its place; if
            // that delete fails, mkdirs() returns false.
            if (f.exists() && f.isFile()) {
                f.delete();
            }
            // mkdirs() also creates any missing parent directories.
            return f.mkdirs();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 打开文件流
     */
    private static InputStream openFileStream(File file) {
        try {
            // Directories and unreadable files return null rather than throwing; a
            // FileNotFoundException from the constructor is an IOException and also maps to null.
            if (file.exists() && file.isFile() && file.canRead()) {
                return new FileInputStream(file);
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * 重命名文件
     */
    private static boolean renameFile(String srcFile, String destFile) {
        File file = new File(srcFile);
        // A missing source gives false; otherwise the result is whatever renameTo reports, which
        // can be false, for example across file systems.
        if (file.exists()) {
            return file.renameTo(new File(destFile));
        }
        return false;
    }

    /**
     * 尝试回收图片
     */
    private static void recycleBitmaps(Bitmap... bitmaps) {
        if (bitmaps != null) {
            for (Bitmap b : bitmaps) {
                // Null entries and already recycled bitmaps are skipped, so passing the same
                // bitmap twice recycles it once.
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
        }
    }
    
    /**
     * Returns the number of bytes copied, or -1 for a null stream or an IOException; bytes already
     * written stay written. For 10000 input bytes the reads return 4096, 4096 and 1808, so the
     * result is 10000.
     */
    private static long copyStream(InputStream inputStream, OutputStream outputStream) {
        if (inputStream == null || outputStream == null) {
            return -1;
        }
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int numRead;
            long total = 0;
            // The loop stops at end of stream (-1) and also on a read that returns 0 bytes.
            while ((numRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, numRead);
                total += numRead;
            }
            return total;
        } catch (IOException e) {

        }
        return -1;
    }
    
    /**
     * 字节流数据写到文件中，并返回写入成功的字节数。
     */
    private static int writeBytes(byte[] data, String path, boolean append) {
        // A null or empty path writes nothing and returns 0.
        if (TextUtils.isEmpty(path)) {
    		return 0;
    	}
        return writeBytes(data, new File(path), append);
    }
    
    private static int writeBytes(byte[] data, File file, boolean append) {
    	// Null or empty data and a directory target return 0 before any file is touched.
    	if (data == null || data.length == 0 || file.isDirectory()) {
    		return 0;
    	}
    	FileOutputStream out = null;
    	try {
    		if (!file.exists()) {
    			file.createNewFile();
    		}
            // append chooses between adding to the end of the file and truncating it first.
            out = new FileOutputStream(file, append);
            out.write(data);
            out.flush();
            // Success reports the full array length; any IOException, including one from
            // createNewFile, reports 0.
            return data.length;
        } catch (IOException e) {
        	return 0;
        } finally {
            // out is still null if the stream could not be opened; closeQuietly accepts that.
            closeQuietly(out);
        }
    }
    
    /**
     * 读取指定长度的字节数据
     */
    private static byte[] readBytes(InputStream inputStream, int maxSize) {
        // Collects bytes until end of stream or until a read brings the collected size to maxSize
        // or more. A maxSize of 0 returns an empty array after one zero-length read, and a
        // negative maxSize fails the buffer allocation and returns null.
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[maxSize];
            int length;
            while ((length = inputStream.read(buffer, 0, maxSize)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
                if (byteArrayOutputStream.size() >= maxSize) {
                    break;
                }
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Only the in-memory buffer is closed; inputStream stays open for the caller.
            IoUtils.closeQuietly(byteArrayOutputStream);
        }
        return null;
    }
    
    /**
     * 流中是否还有可读的长度(未读完的长度)
     */
    private static boolean hasAvailableBytes(InputStream stream) {
        if (stream != null) {
            try {
                // available() is only an estimate of the bytes readable without blocking, so false
                // does not prove the stream is exhausted; an IOException also yields false.
                return stream.available() > 0;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    
    /**
     * 读取流的全部内容
     */
    private static byte[] readAllBytes(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            // Reads to end of stream with no size limit; because Throwable is caught, an
            // OutOfMemoryError on a large stream also returns null.
            while ((length = inputStream.read(buffer, 0, IoUtils.BUFFER_SIZE)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(byteArrayOutputStream);
        }
        return null;
    }
    
    private static void writeTo(byte[] content, OutputStream outputStream) {
        // Null or empty content and a null stream are ignored; the stream is neither flushed nor
        // closed, and a write failure is only printed.
        if (content == null || content.length == 0 || outputStream == null) {
            return;
        }
        try {
            outputStream.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
