package c.t.m.location;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.RollingFileWriter), which no
 * published artifact serves. Written from the callers in c/t/m/location; an appending log-file writer.
 */
public class RollingFileWriter {
    private final String basePath;
    private File current;
    private FileOutputStream out;
    private long maxBytes;
    private String suffix = "";

    public RollingFileWriter(File file) {
        this.basePath = file.getAbsolutePath();
    }

    public RollingFileWriter(String basePath, int bufferSize) {
        this.basePath = basePath;
    }

    /** Opens basePath + suffix; once it holds maxBytes it is set aside and a new one started. */
    public boolean open(boolean append, int maxBytes, String suffix) {
        this.maxBytes = maxBytes;
        this.suffix = suffix == null ? "" : suffix;
        try {
            current = new File(basePath + this.suffix);
            File dir = current.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(current, append);
            return true;
        } catch (IOException e) {
            out = null;
            return false;
        }
    }

    public boolean openWithFlags(boolean append, int maxBytes, String suffix, boolean flag1, boolean flag2) {
        return open(append, maxBytes, suffix);
    }

    public File getCurrentFile() {
        return current;
    }

    public void write(String text) {
        if (out == null || text == null) {
            return;
        }
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            if (maxBytes > 0 && current.length() >= maxBytes) {
                out.close();
                current.renameTo(new File(basePath + "_" + System.currentTimeMillis() + suffix));
                out = new FileOutputStream(current, false);
            }
        } catch (IOException e) {
            ErrorLogger.record("RollingFileWriter", ErrorLogger.describe(e));
        }
    }

    public void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }
}
