package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.StackTraces), which no
 * published artifact serves. Written from the callers in c/t/m/location; stack-trace helpers.
 */
public class StackTraces {
    /** "Class.method:line" of the caller's caller. */
    public static String getCaller() {
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        if (st.length < 5) {
            return "";
        }
        StackTraceElement e = st[4];
        return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
    }
}
