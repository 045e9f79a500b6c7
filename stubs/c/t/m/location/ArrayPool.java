package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ArrayPool), which no
 * published artifact serves. Written from the callers in c/t/m/location; reusable arrays.
 */
public class ArrayPool {
    private static final ArrayPool INSTANCE = new ArrayPool();

    public static ArrayPool getInstance() {
        return INSTANCE;
    }

    /** A zeroed array of that length (no pooling here). */
    public double[] obtain(int length) {
        return new double[length];
    }

    public void recycle(double[]... arrays) {
    }
}
