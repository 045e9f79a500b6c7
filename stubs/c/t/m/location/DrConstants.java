package c.t.m.location;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.DrConstants), which no
 * published artifact serves. Written from the callers in c/t/m/location; dead-reckoning constants.
 */
public class DrConstants {
    /** Dead-reckoning mode; 1 forces network-free selection. */
    public static volatile int mode = 0;

    /** Extra GNMS text appended to location reports while GeoMath.gnmsEnabled is set. */
    public static volatile String gnmsInfo = "";

    /** Receives SDK events (type, payload). */
    public interface SensorListener {
        void onEvent(int eventType, Object sender);
    }

    private static final CopyOnWriteArrayList<SensorListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void register(SensorListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(SensorListener listener) {
        LISTENERS.remove(listener);
    }

    /** Navigation-line type code for walking routes. */
    public static final int WALK_TYPE = 2;
}
