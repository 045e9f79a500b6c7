package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal pressure filter type (used here as
 * c.t.m.location.PressureFilter), which no published artifact serves. Written from its callers in
 * AbstractFloorAlgo, which holds a MovingAveragePressureFilter as one.
 */
public interface PressureFilter {
    void reset();

    void add(float value);

    double getValue();
}
