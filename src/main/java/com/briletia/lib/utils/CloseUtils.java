package com.briletia.lib.utils;

import java.io.Closeable;

/**
 * 关闭流等资源，忽略关闭时的异常
 */
public class CloseUtils {

    private CloseUtils() {
    }

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                    // 关闭失败不影响调用方
                }
            }
        }
    }
}
