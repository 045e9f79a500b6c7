package c.t.m.location;

import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ArrayUtils), which no
 * published artifact serves. Written from the callers in c/t/m/location; array helpers.
 */
public class ArrayUtils {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final float[] EMPTY_FLOAT_ARRAY = new float[0];

    /** Comma-separated values with that many decimals, in brackets when asked. */
    public static String format(double[] values, int decimals, boolean brackets) {
        if (values == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(String.format(Locale.ENGLISH, "%." + decimals + "f", values[i]));
        }
        return brackets ? "[" + sb + "]" : sb.toString();
    }

    public static String format(double[][] values, int decimals) {
        if (values == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (double[] row : values) {
            sb.append(format(row, decimals, true));
        }
        return sb.toString();
    }

    public static void fill(double[][] values, double v) {
        for (double[] row : values) {
            Arrays.fill(row, v);
        }
    }

    public static String join(double[] values, int decimals, boolean brackets) {
        return format(values, decimals, brackets);
    }
}
