// Stand-in for Huawei SecurityKit's IOUtil (com.huawei.secure.android.common.util, served only by Huawei's own repository): copy a stream, close quietly.
package com.huawei.secure.android.common.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {

    /**
     * Copies all of in to out.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        out.flush();
        return total;
    }

    public static void closeSecure(OutputStream out) {
        closeQuietly(out);
    }

    public static void closeSecure(InputStream in) {
        closeQuietly(in);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }
}
