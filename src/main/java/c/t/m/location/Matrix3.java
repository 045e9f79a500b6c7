/*
 * Dense row-major matrix of doubles with copying, element access, multiplication and a fixed-width
 * text dump. The array constructor keeps the caller's array rather than copying it, so later
 * writes through either reference are shared. copy and clone make independent arrays.
 */
package c.t.m.location;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Matrix3 implements Serializable, Cloneable {
    private int rows, cols;
    private double[][] data;

    public Matrix3(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        this.data = new double[rows][cols];
    }

    /**
     * Rejects jagged input by checking every row against the first. An empty outer array fails at
     * data[0] with an index exception.
     */
    public Matrix3(double[][] data) {
        this.rows = data.length;
        this.cols = data[0].length;

        for (int i = 0; i < this.rows; i++) {
            if (data[i].length != this.cols) {
                throw new IllegalArgumentException("All rows must have the same length.");
            }
        }

        this.data = data;
    }

    /**
     * Builds a new n by n array, where n is vals.length, with vals on the diagonal and zeros
     * elsewhere.
     */
    public static Matrix3 diagonal(final double[] vals) {
        int n = vals.length;
        Matrix3 res = new Matrix3(n, n);
        double[][] data = res.getData();

        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                data[i][j] = (i == j) ? vals[i] : 0;
            }
        }

        return res;
    }

    public double[][] getData() {
        return data;
    }

    public Matrix3 copy() {
        Matrix3 copy = new Matrix3(this.rows, this.cols);
        double[][] data = copy.getData();

        for (int i = 0; i < this.rows; i++) {
            for (int j = 0; j < this.cols; j++) {
                data[i][j] = this.data[i][j];
            }
        }

        return copy;
    }

    public double get(int row, int col) {
        return data[row][col];
    }

    public void set(int row, int col, double value) {
        data[row][col] = value;
    }

    /**
     * The result is this.rows by A.cols; for example, 2x3 times 3x2 gives 2x2. Each column of A is
     * first copied into Bcolj, so the inner loop walks two contiguous arrays.
     */
    public Matrix3 multiply(Matrix3 A) {
        if (A.rows != this.cols) {
            throw new IllegalArgumentException("Matrix inner dimensions must agree.");
        }

        Matrix3 X = new Matrix3(this.rows, A.cols);
        double[][] C = X.getData();
        double[] Bcolj = new double[this.cols];

        for (int j = 0; j < A.cols; j++) {
            for (int k = 0; k < this.cols; k++) {
                Bcolj[k] = A.data[k][j];
            }

            for (int i = 0; i < this.rows; i++) {
                double[] Arowi = this.data[i];

                double s = 0;
                for (int k = 0; k < this.cols; k++) {
                    s += Arowi[k] * Bcolj[k];
                }

                C[i][j] = s;
            }
        }

        return X;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Formats with a US locale, no grouping and exactly precision decimals. Each value is
     * left-padded to width with at least one space, except the very first value, which gets none.
     * For width 8 and precision 2, 3.14159 becomes 3.14 with four leading spaces. Rows follow one
     * another with no separator.
     */
    public String toFormattedString(int width, int precision) {
        DecimalFormat formatter = new DecimalFormat();
        formatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        formatter.setMinimumIntegerDigits(1);
        formatter.setMaximumFractionDigits(precision);
        formatter.setMinimumFractionDigits(precision);
        formatter.setGroupingUsed(false);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                String s = formatter.format(data[i][j]);
                int padding = Math.max(1, width - s.length());

                for (int k = 0; k < padding; k++) {
                    if (i == 0 && j == 0) {
                        continue;
                    }

                    sb.append(' ');
                }

                sb.append(s);
            }
        }

        return sb.toString();
    }
}
