/*
 * Samples rotation vector, gyroscope, magnetometer and accelerometer and passes the newest reading
 * of each to wbn.a about 25 times a second. The SensorManagerWrapper callbacks store the latest
 * event per sensor in volatile fields. A self-rescheduling SENSOR_TICK on the given looper reads
 * all four and sends values, wall-clock timestamps and orientation angles in one call. Missing
 * sensors are sent as 9999. start must come before stop, and stop drops pending ticks and queues a
 * clear of the stored events.
 */
package c.t.m.location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.tencentmap.lbssdk.service.wbn;

public class SensorCollector {
    private SensorHandler handler;
    private static final String logTag = "og";

    private void registerSensors() {
        try {
            // All four sensors are registered with the same 25000 value and this handler. A
            // failure on one skips the ones after it and is only logged.
            SensorManagerWrapper.registerSensor(Sensor.TYPE_ROTATION_VECTOR, 500 * 50, handler);

            SensorManagerWrapper.registerSensor(Sensor.TYPE_GYROSCOPE, 500 * 50, handler);

            SensorManagerWrapper.registerSensor(Sensor.TYPE_MAGNETIC_FIELD, 500 * 50, handler);

            SensorManagerWrapper.registerSensor(Sensor.TYPE_ACCELEROMETER, 500 * 50, handler);
        } catch (Throwable error) {
            Logger.warn("SEN_P_E", "REGISTER ERR");
        }
    }

    private void unregisterSensors() {
        try {
            SensorManagerWrapper.unregisterSensor(Sensor.TYPE_ROTATION_VECTOR, handler);
            SensorManagerWrapper.unregisterSensor(Sensor.TYPE_GYROSCOPE, handler);
            SensorManagerWrapper.unregisterSensor(Sensor.TYPE_MAGNETIC_FIELD, handler);
            SensorManagerWrapper.unregisterSensor(Sensor.TYPE_ACCELEROMETER, handler);
        } catch (Throwable error) {
            Logger.error(logTag, "Orientation_Direction", error);
        }
    }

    /**
     * The first fusion tick fires after 100 ms; later ones repeat every 40 ms.
     */
    public void start(Looper looper) {
        handler = new SensorHandler(looper);
        registerSensors();
        MessageSender.sendDelayed(handler, SensorHandler.SENSOR_TICK, 100);
    }

    public void stop() {
        unregisterSensors();

        // Pending ticks are removed before CLEAR_MSG is queued, so the clear runs on the looper
        // and no further tick follows. Nulling the field means a later start builds a fresh
        // handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(SensorHandler.CLEAR_MSG);
            handler = null;
        }
    }

    public static class SensorHandler extends Handler implements SensorManagerWrapper.SensorEventCallback {
        public static final int SENSOR_TICK = 4001;
        public static final int CLEAR_MSG = 4002;

        /**
         * Latest event per sensor type, overwritten on every callback; volatile so a tick sees the
         * newest event even if callbacks arrive on another thread.
         */
        private volatile SensorEvent magneticField;
        private volatile SensorEvent accelerometer;
        private volatile SensorEvent gyroscope;
        private volatile SensorEvent rotationVector;

        /**
         * The difference between the boot-based nanosecond clock and wall-clock time in
         * nanoseconds, taken once when the handler is created; toMillis subtracts it to turn event
         * timestamps into wall-clock milliseconds.
         */
        private long timeOffset = (SystemClock.elapsedRealtimeNanos() - System.currentTimeMillis() * 1000 * 1000);

        public SensorHandler(Looper looper) {
            super(looper);
        }

        private long toMillis(SensorEvent se) {
            // Example: an event 2 s after the handler was created has timestamp - timeOffset equal
            // to the wall time at creation plus 2 s, in nanoseconds; dividing by 1,000,000 gives
            // wall-clock milliseconds. This holds only if event timestamps use the
            // elapsedRealtimeNanos clock.
            return (se.timestamp - timeOffset) / 1000 / 1000;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    accelerometer = event;
                    break;
                case Sensor.TYPE_ROTATION_VECTOR:
                    rotationVector = event;
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    magneticField = event;
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    gyroscope = event;
                    break;
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case SENSOR_TICK:
                    removeMessages(SENSOR_TICK);
                    // Removing any pending tick first keeps only one queued. It is rescheduled at
                    // 1000/25 = 40 ms before fusing, so a slow fusion call does not lengthen the
                    // interval.
                    sendEmptyMessageDelayed(SENSOR_TICK, 1000 / 25);
                    fuseSensors(rotationVector, accelerometer, gyroscope, magneticField);
                    break;
                case CLEAR_MSG:
                    clearSensors();
                    break;
            }
        }

        private void fuseSensors(final SensorEvent rv,
                                 final SensorEvent ac,
                                 final SensorEvent gy,
                                 final SensorEvent mg) {
            // Each missing sensor sends 9999 for all its values and its timestamp, which keeps the
            // argument list to wbn.a fixed in shape.
            float acX = ac == null ? 9999 : ac.values[0];
            float acY = ac == null ? 9999 : ac.values[1];
            float acZ = ac == null ? 9999 : ac.values[2];
            float gyX = gy == null ? 9999 : gy.values[0];
            float gyY = gy == null ? 9999 : gy.values[1];
            float gyZ = gy == null ? 9999 : gy.values[2];
            float mgX = mg == null ? 9999 : mg.values[0];
            float mgY = mg == null ? 9999 : mg.values[1];
            float mgZ = mg == null ? 9999 : mg.values[2];
            long acT = ac == null ? 9999 : toMillis(ac);
            long gyT = gy == null ? 9999 : toMillis(gy);
            long mgT = mg == null ? 9999 : toMillis(mg);
            long rvT = rv == null ? 9999 : toMillis(rv);
            float rvZ;
            float rvX;
            float rvY;

            final float[] R = new float[16];
            // Stays at 9999 for all three angles when no rotation vector has arrived yet.
            final float[] orientation = {9999, 9999, 9999};
            if (rv != null) {
                SensorManager.getRotationMatrixFromVector(R, rv.values);
                // getOrientation writes azimuth, pitch and roll in radians into elements 0, 1 and
                // 2, which become rvZ, rvX and rvY below.
                SensorManager.getOrientation(R, orientation);
            }
            rvZ = orientation[0];
            rvX = orientation[1];
            rvY = orientation[2];

            wbn.a(acT, acX, acY, acZ,
                    gyT, gyX, gyY, gyZ,
                    mgT, mgX, mgY, mgZ,
                    rvT, rvZ, rvX, rvY);
        }

        /**
         * Runs on the looper after stop, so the next start begins with no stale readings; the new
         * handler also starts with empty fields.
         */
        private void clearSensors() {
            magneticField = null;
            gyroscope = null;
            accelerometer = null;
            rotationVector = null;
        }
    }
}
