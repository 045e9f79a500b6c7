package c.t.m.location;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent location SDK internal class WalkDrSource, the walk/cycle motion detector
 * that feeds LocationEngine2; no published artifact serves it. A device: this plain stand-in keeps
 * its listeners but never detects motion, so it reports nothing.
 */
public class WalkDrSource {
    /** What the detector reports. */
    public interface WalkListener {
        void onMotionUpdate(int motionState, ArrayList<NaviLinePoint> steps);

        void onStepUpdate(int motion, ArrayList<NaviLinePoint> steps);

        void onMotionStop();

        void onMotionState(int state);
    }

    private final CopyOnWriteArrayList<WalkListener> listeners = new CopyOnWriteArrayList<>();

    public void start() {
    }

    public void stop() {
    }

    public void addListener(WalkListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(WalkListener listener) {
        listeners.remove(listener);
    }
}
