package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class LogRouter, which no published artifact
 * serves: holds the writer the SDK's log lines go to (LogConfig2 sets it, null for none).
 */
public class LogRouter {
    private static volatile LogWriter writer;

    public static void setWriter(LogWriter w) {
        writer = w;
    }
}
