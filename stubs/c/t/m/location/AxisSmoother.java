package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.AxisSmoother), which no
 * published artifact serves. Written from the callers in c/t/m/location; a plain per-axis smoother.
 */
public class AxisSmoother {
    private final float[] window;
    private int count;
    private int next;
    private float sum;

    public AxisSmoother(int size) {
        this.window = new float[Math.max(1, size)];
    }

    public void reset() {
        count = 0;
        next = 0;
        sum = 0f;
    }

    public float getValue() {
        return count == 0 ? 0f : sum / count;
    }

    public void update(float value) {
        if (count == window.length) {
            sum -= window[next];
        } else {
            count++;
        }
        window[next] = value;
        sum += value;
        next = (next + 1) % window.length;
    }
}
