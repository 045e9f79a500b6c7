package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.Matrix2), which no
 * published artifact serves. Written from the callers in c/t/m/location; a small matrix.
 */
public class Matrix2 {
    private final double[][] data;

    public Matrix2(int rows, int cols) {
        this.data = new double[rows][cols];
    }

    public int rows() {
        return data.length;
    }

    public int cols() {
        return data.length == 0 ? 0 : data[0].length;
    }

    public double get(int row, int col) {
        return data[row][col];
    }

    public void set(int row, int col, double value) {
        data[row][col] = value;
    }

    public double[][] getData() {
        return data;
    }
}
