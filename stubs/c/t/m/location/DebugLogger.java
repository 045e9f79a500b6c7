package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.DebugLogger), which no
 * published artifact serves. Written from the callers in c/t/m/location; a debug trace writer.
 */
public class DebugLogger extends DataSource {
    public static void record(String tag, String msg) {
        Logger.debug("Vdr_" + tag, msg);
    }
}
