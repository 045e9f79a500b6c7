package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.MatrixPool), which no
 * published artifact serves. Written from the callers in c/t/m/location; reusable matrices.
 */
public class MatrixPool {
    private static final MatrixPool INSTANCE = new MatrixPool();

    public static MatrixPool getInstance() {
        return INSTANCE;
    }

    /** A zeroed matrix of that size (no pooling here). */
    public Matrix2 obtain(int rows, int cols) {
        return new Matrix2(rows, cols);
    }

    public void recycle(Matrix2 m) {
    }
}
