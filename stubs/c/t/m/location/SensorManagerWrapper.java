package c.t.m.location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.SensorManagerWrapper), which no
 * published artifact serves. Written from the callers in c/t/m/location; sensor registration helpers (a device: plain stand-in).
 */
public class SensorManagerWrapper {
    /** Callers implement one of the two; both are called for each event. */
    public interface SensorEventCallback {
        default void onSensorEvent(SensorEvent event) {
        }

        default void onSensorChanged(SensorEvent event) {
        }
    }

    private static final Map<SensorEventCallback, SensorEventListener> LISTENERS = new HashMap<>();

    /** Registers the callback for that sensor type; false when there is no such sensor. */
    public static synchronized boolean register(int type, int rateUs, final SensorEventCallback callback) {
        SensorManager sm = (SensorManager) ConfigKeys.getSystemService("sensor");
        Sensor sensor = sm == null ? null : sm.getDefaultSensor(type);
        if (sensor == null || callback == null) {
            return false;
        }
        SensorEventListener l = LISTENERS.get(callback);
        if (l == null) {
            l = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    callback.onSensorEvent(event);
                    callback.onSensorChanged(event);
                }

                @Override
                public void onAccuracyChanged(Sensor s, int accuracy) {
                }
            };
            LISTENERS.put(callback, l);
        }
        return sm.registerListener(l, sensor, rateUs);
    }

    public static synchronized void unregister(int type, SensorEventCallback callback) {
        SensorManager sm = (SensorManager) ConfigKeys.getSystemService("sensor");
        SensorEventListener l = LISTENERS.get(callback);
        if (sm != null && l != null) {
            Sensor sensor = sm.getDefaultSensor(type);
            if (sensor != null) {
                sm.unregisterListener(l, sensor);
            }
        }
    }

    public static boolean registerListener(int type, int rateUs, SensorEventCallback callback) {
        return register(type, rateUs, callback);
    }

    public static void unregisterListener(int type, SensorEventCallback callback) {
        unregister(type, callback);
    }

    public static boolean registerSensor(int type, int rateUs, SensorEventCallback callback) {
        return register(type, rateUs, callback);
    }

    public static void unregisterSensor(int type, SensorEventCallback callback) {
        unregister(type, callback);
    }
}
