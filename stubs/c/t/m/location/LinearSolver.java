package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.LinearSolver), which no
 * published artifact serves. Written from the callers in c/t/m/location; a linear solver.
 */
public class LinearSolver {
    private final int n;
    private double[][] lu;
    private int[] perm;
    private boolean singular;

    private LinearSolver(int n) {
        this.n = n;
    }

    public static LinearSolver obtain(int n) {
        return new LinearSolver(n);
    }

    public static void recycle(LinearSolver solver) {
    }

    /** LU decomposition with partial pivoting of the square matrix a; false when singular. */
    public boolean decompose(Matrix2 a) {
        lu = new double[n][n];
        perm = new int[n];
        for (int i = 0; i < n; i++) {
            perm[i] = i;
            for (int j = 0; j < n; j++) {
                lu[i][j] = a.get(i, j);
            }
        }
        singular = false;
        for (int k = 0; k < n; k++) {
            int p = k;
            for (int i = k + 1; i < n; i++) {
                if (Math.abs(lu[i][k]) > Math.abs(lu[p][k])) {
                    p = i;
                }
            }
            if (Math.abs(lu[p][k]) < 1e-300) {
                singular = true;
                return false;
            }
            double[] t = lu[p];
            lu[p] = lu[k];
            lu[k] = t;
            int tp = perm[p];
            perm[p] = perm[k];
            perm[k] = tp;
            for (int i = k + 1; i < n; i++) {
                lu[i][k] /= lu[k][k];
                for (int j = k + 1; j < n; j++) {
                    lu[i][j] -= lu[i][k] * lu[k][j];
                }
            }
        }
        return true;
    }

    /** x = A^-1 b for the decomposed A, column by column; false when A was singular. */
    public boolean solve(Matrix2 x, Matrix2 b) {
        if (lu == null || singular) {
            return false;
        }
        for (int c = 0; c < b.cols(); c++) {
            double[] y = new double[n];
            for (int i = 0; i < n; i++) {
                double s = b.get(perm[i], c);
                for (int j = 0; j < i; j++) {
                    s -= lu[i][j] * y[j];
                }
                y[i] = s;
            }
            for (int i = n - 1; i >= 0; i--) {
                double s = y[i];
                for (int j = i + 1; j < n; j++) {
                    s -= lu[i][j] * y[j];
                }
                y[i] = s / lu[i][i];
            }
            for (int i = 0; i < n; i++) {
                x.set(i, c, y[i]);
            }
        }
        return true;
    }
}
