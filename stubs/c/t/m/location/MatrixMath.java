package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.MatrixMath), which no
 * published artifact serves. Written from the callers in c/t/m/location; matrix helpers.
 */
public class MatrixMath {
    /** out = a * b; out must not be a or b. */
    public static void multiply(Matrix2 out, Matrix2 a, Matrix2 b) {
        for (int i = 0; i < a.rows(); i++) {
            for (int j = 0; j < b.cols(); j++) {
                double s = 0;
                for (int k = 0; k < a.cols(); k++) {
                    s += a.get(i, k) * b.get(k, j);
                }
                out.set(i, j, s);
            }
        }
    }

    /** out = a + b. */
    public static void add(Matrix2 out, Matrix2 a, Matrix2 b) {
        for (int i = 0; i < out.rows(); i++) {
            for (int j = 0; j < out.cols(); j++) {
                out.set(i, j, a.get(i, j) + b.get(i, j));
            }
        }
    }

    public static void fill(Matrix2 m, double value) {
        for (int i = 0; i < m.rows(); i++) {
            for (int j = 0; j < m.cols(); j++) {
                m.set(i, j, value);
            }
        }
    }
}
