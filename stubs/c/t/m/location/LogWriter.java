package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal interface LogWriter, which no published artifact
 * serves: a sink for one log line (implemented by LogConfig2.AndroidLogWriter).
 */
public interface LogWriter {
    void write(int level, String tag, String msg, Throwable t);
}
