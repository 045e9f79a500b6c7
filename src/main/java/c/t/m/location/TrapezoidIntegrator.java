/*
 * Accumulates a time integral of offset-corrected samples, with timestamps in milliseconds and the
 * result scaled to seconds. The first sample only seeds the history. One lock lets samples be
 * added and the total read from different threads.
 */
package c.t.m.location;

public class TrapezoidIntegrator {
    private byte[] lock = new byte[0];

    private boolean first;
    private long lastTime;
    private double[] history;
    private double integral;
    private double offset;

    public TrapezoidIntegrator(double offset) {
        this.first = true;
        this.lastTime = 0;
        this.history = new double[3];
        this.integral = 0;
        this.offset = offset;
    }

    public void accumulate(float input, long time) {
        synchronized (lock) {

            if (first) {
                lastTime = time;
                history[0] = history[1] = history[2] = input - offset;
                first = false;
            } else {
                history[2] = history[1];
                history[1] = history[0];
                history[0] = input - offset;
                // Weights the last three samples 1:4:1 over six and multiplies by the latest
                // interval. Samples of 2 with offset 0, 500 ms apart, add 12 × 500 / 6 / 1000 =
                // 1.0.
                integral += (history[0] + 4 * history[1] + history[2]) * (time - lastTime) / 6 / 1000;
                lastTime = time;
            }
        }
    }

    public double getIntegral() {
        synchronized (lock) {
            return integral;
        }
    }

}
