package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.MovingAveragePressureFilter), which no
 * published artifact serves. Written from the callers in c/t/m/location; a moving average filter.
 */
public class MovingAveragePressureFilter implements PressureFilter {
    private final float[] window;
    private int count;
    private int next;
    private double sum;

    public MovingAveragePressureFilter(int size) {
        this.window = new float[Math.max(1, size)];
    }

    @Override
    public void reset() {
        count = 0;
        next = 0;
        sum = 0;
    }

    @Override
    public void add(float value) {
        if (count == window.length) {
            sum -= window[next];
        } else {
            count++;
        }
        window[next] = value;
        sum += value;
        next = (next + 1) % window.length;
    }

    @Override
    public double getValue() {
        return count == 0 ? 0 : sum / count;
    }
}
