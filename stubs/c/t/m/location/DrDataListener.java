package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal dead-reckoning listener type (used here as
 * c.t.m.location.DrDataListener), which no published artifact serves. Written from its
 * implementers in c/t/m/location; each implementer overrides the callbacks it needs, so all are
 * default no-ops.
 */
public interface DrDataListener {
    default void onAttach(MotionResult state) {
    }

    default void onDetach(MotionResult state) {
    }

    default void onCalibrator(MotionResult calibrator) {
    }

    default void onSensorStart(DataEvent event) {
    }

    default void onSensorStop(DataEvent event) {
    }

    default void onSensorFrame(DataEvent event) {
    }

    default void onDrBegin(DataEvent event) {
    }

    default void onDrUpdate(DataEvent event) {
    }

    default void onDrEnd(DataEvent event) {
    }
}
