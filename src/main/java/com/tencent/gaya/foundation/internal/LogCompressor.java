/*
 * Packs log lines, taken from the front of the list, into one byte array meant to stay under 100
 * KiB. Up to three gzip passes are tried, each writing fewer lines when the previous blob was too
 * large; if one throws or none fits, raw lines are written until past 80% of the limit, and an
 * empty array is returned only if that also fails.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.bugly.crashreport.BuglyLog;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

final class LogCompressor {

    private static final int MAX_BYTES = 100 * 1024;
    private static final float SHRINK_RATIO = 0.8F;
    private static final float SHRINK_STEP = 0.08f;
    private static final int MAX_ATTEMPTS = 3;

    public LogCompressor() {
    }

    public static byte[] compress(final List<String> logs) {
        int start = logs.size();
        for (int i = 0; i < MAX_ATTEMPTS; ++i) {
            try {
                final ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream(1024);
                final GZIPOutputStream gzipOutput = new GZIPOutputStream(bytesOutput);
                int count = 0;
                for (int j = 0; j < start; ++j) {
                    gzipOutput.write((logs.get(j) + "\n").getBytes());
                    ++count;
                    // Checked only every 200 lines, and size() counts only bytes the deflater has
                    // already flushed, so the final output can end up larger than the 80% mark.
                    if (count % 200 == 0 && (float) bytesOutput.size() > (float) MAX_BYTES * 0.8F) {
                        break;
                    }
                }
                gzipOutput.close();
                final byte[] blob = bytesOutput.toByteArray();
                bytesOutput.close();
                if (blob.length < MAX_BYTES) {
                    return blob;
                }
                // 按压缩比例缩减条数, 每多试一次再多减一些
                start = (int) ((MAX_BYTES / (double) blob.length - (i + 1) * SHRINK_STEP) * count);
            } catch (final Exception e) {
                BuglyLog.e("GayaCrashMonitor", "dumpLogs " + e.toString());
                e.printStackTrace();
                break;
            }
        }
        try {
            final ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream(1024);
            // Raw fallback: the size check runs after each write, so the result may pass 80% of
            // the limit by up to one line.
            for (final String log : logs) {
                bytesOutput.write((log + "\n").getBytes());
                if ((float) bytesOutput.size() > (float) MAX_BYTES * 0.8F) {
                    break;
                }
            }
            bytesOutput.close();
            return bytesOutput.toByteArray();
        } catch (final Exception e) {
            BuglyLog.e("GayaCrashMonitor", "dumpLogs2 " + e.toString());
            e.printStackTrace();
        }
        return new byte[0];
    }
}
