package c.t.m.location;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the Tencent location SDK internal class LocalLogger, which no published artifact
 * serves: writes log lines to a file in its folder (made by LocalLoggerFactory for LogConfig2).
 */
public class LocalLogger {
    private final File file;

    public LocalLogger(File dir) {
        this.file = new File(dir, "txloc.log");
    }

    /** Appends one line: time, level, tag and message. Write failures are dropped. */
    public synchronized void log(String tag, int level, String msg) {
        FileWriter w = null;
        try {
            w = new FileWriter(file, true);
            w.write(System.currentTimeMillis() + " " + level + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
        } finally {
            if (w != null) {
                try {
                    w.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
