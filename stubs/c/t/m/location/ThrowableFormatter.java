package c.t.m.location;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ThrowableFormatter), which no
 * published artifact serves. Written from the callers in c/t/m/location; formats Throwables.
 */
public class ThrowableFormatter {
    public static String format(Throwable e) {
        if (e == null) {
            return "null";
        }
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
