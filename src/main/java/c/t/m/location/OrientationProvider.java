/*
 * Keeps one process-wide provider that registers for rotation vector, orientation, gyroscope,
 * magnetic field and gravity events, and caches the latest event of each type. After start(), a
 * handler on its own thread runs a tick every 40 ms. Each tick builds a rotation matrix, derives a
 * heading in degrees from it or from the orientation sensor, and queues a message to a notifier on
 * the caller's looper, which hands azimuth and accuracy to the direction listeners. The same tick
 * rotates the gyroscope reading with that matrix, feeds its vertical component to a filter, and
 * calls the gyro listeners directly on the sensor thread. stop() drops pending ticks, unregisters
 * the sensors, resets cached state and quits the thread, and the getters report NaN and -1 while
 * not started.
 */
package c.t.m.location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.TencentDirectionListener;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrientationProvider {

    private static final String TAG = "ke";
    private static final int SENSOR_START = 4001;
    private static final int SENSOR_STOP = 4002;
    private static final int SENSOR_NOTICE_DIRECTION = 6001;
    /**
     * Created lazily by getInstance() with double-checked locking; volatile, so a thread that
     * reads it as non-null also sees the finished constructor.
     */
    private static volatile OrientationProvider instance = null;
    /**
     * Direction listeners run on the looper passed to start(), while gyro listeners run on the
     * sensor thread in updateGyroAzimuth(). Each list is copy-on-write and is also guarded by its
     * own monitor during add, remove and iteration.
     */
    private final List<TencentDirectionListener> directionListeners = new CopyOnWriteArrayList();
    private final List<TencentDirectionListener> gyroListeners = new CopyOnWriteArrayList();
    /**
     * SensorManager.getOrientation fills this on each tick that has a rotation matrix; index 0 is
     * the azimuth in radians.
     */
    private final float[] orientationAngles = new float[3];
    private boolean orientationSensorUsed = false;
    private boolean remapped = false;
    private DirectionNotifier notifyHandler;
    private SensorHandler sensorHandler;
    /**
     * Holds -999 after reset() until a tick stores a real sensor accuracy.
     */
    private int accuracy;
    private double azimuth;
    private int gyroAccuracy;
    private double gyroAzimuth;
    /**
     * Each field holds the latest event of one sensor type. sensorCallback writes it and the tick
     * on the sensor handler thread reads it; volatile, so each read sees the newest reference.
     */
    private volatile SensorEvent gyroEvent;
    private volatile SensorEvent gravityEvent;
    private volatile SensorEvent orientationEvent;
    private volatile SensorEvent magneticEvent;
    private volatile SensorEvent rotationVectorEvent;
    private boolean started;
    /**
     * Only stores each event in the field for its type, and all computation waits for the next
     * tick, so several events that arrive between ticks collapse to the last one.
     */
    private SensorManagerWrapper.SensorEventCallback sensorCallback = new SensorManagerWrapper.SensorEventCallback() {

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            try {
                switch (sensorEvent.sensor.getType()) {
                    case Sensor.TYPE_ROTATION_VECTOR:
                        rotationVectorEvent = sensorEvent;
                        return;
                    case Sensor.TYPE_GYROSCOPE:
                        gyroEvent = sensorEvent;
                        return;
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        magneticEvent = sensorEvent;
                        return;
                    case Sensor.TYPE_ORIENTATION:
                        orientationEvent = sensorEvent;
                        return;
                    case Sensor.TYPE_GRAVITY:
                        gravityEvent = sensorEvent;
                        return;
                    default:
                        return;
                }
            } catch (Throwable e) {
                reportError(TAG, "sensor listener", e);
            }
        }
    };

    private OrientationProvider() {
        reset();
    }

    /**
     * Clears the cached events and puts NaN and -999 sentinels into both headings and both
     * accuracies; called from the constructor, from stop() and by the SENSOR_STOP message.
     */
    private void reset() {
        rotationVectorEvent = null;
        orientationEvent = null;
        gravityEvent = null;
        gyroEvent = null;
        magneticEvent = null;
        azimuth = Double.NaN;
        accuracy = -999;
        gyroAzimuth = Double.NaN;
        gyroAccuracy = -999;
    }

    public static OrientationProvider getInstance() {
        if (instance == null) {
            synchronized (OrientationProvider.class) {
                if (instance == null) {
                    instance = new OrientationProvider();
                }
            }
        }
        return instance;
    }

    private static void reportError(String str, String str2, Throwable th) {
        logError(str, str2, th);
    }

    /**
     * A null listener is ignored here, while the matching remove method treats null as a request
     * to clear every listener.
     */
    public void addGyroListener(TencentDirectionListener mtpDirectionListener) {
        synchronized (gyroListeners) {
            if (mtpDirectionListener != null) {
                gyroListeners.add(mtpDirectionListener);
            }
        }
    }

    public void removeGyroListener(TencentDirectionListener mtpDirectionListener) {
        synchronized (gyroListeners) {
            if (mtpDirectionListener != null) {
                gyroListeners.remove(mtpDirectionListener);
            } else {
                gyroListeners.clear();
            }
        }
    }

    public void addDirectionListener(TencentDirectionListener mtpDirectionListener) {
        synchronized (directionListeners) {
            if (mtpDirectionListener != null) {
                directionListeners.add(mtpDirectionListener);
            }
        }
    }

    public void removeDirectionListener(TencentDirectionListener mtpDirectionListener) {
        synchronized (directionListeners) {
            if (mtpDirectionListener != null) {
                directionListeners.remove(mtpDirectionListener);
            } else {
                directionListeners.clear();
            }
        }
    }

    /**
     * Returns NaN while not started instead of the cached field, so no heading is reported after
     * stop().
     */
    public double getAzimuth() {
        if (!started) {
            return Double.NaN;
        }
        return azimuth;
    }

    /**
     * Gives -1 when not started, and -999 when started but before any tick has set a heading.
     */
    public int getAccuracy() {
        if (!started) {
            return -1;
        }
        return accuracy;
    }

    /**
     * A second call after a successful start does nothing because started guards the body. The
     * looper of the given handler is the one that later delivers direction notifications.
     */
    public void start(Handler handler) {
        if (!started) {
            HandlerThread handlerThread = HandlerThreads.getHandlerThread("tx_sensor_thread");
            sensorHandler = new SensorHandler(handlerThread.getLooper());
            notifyHandler = new DirectionNotifier(handler.getLooper());
            boolean registeredRotationVector = false;
            boolean registeredOrientation = false;
            boolean registeredGyro = false;
            boolean registeredMagnetic = false;
            boolean registeredGravity = false;
            try {
                // Registration results are only logged; a false result or an exception leaves the
                // flags false but does not abort start.
                registeredRotationVector = SensorManagerWrapper.registerListener(Sensor.TYPE_ROTATION_VECTOR, 25000, sensorCallback);
                registeredOrientation = SensorManagerWrapper.registerListener(Sensor.TYPE_ORIENTATION, 25000, sensorCallback);
                registeredGyro = SensorManagerWrapper.registerListener(Sensor.TYPE_GYROSCOPE, 25000, sensorCallback);
                registeredMagnetic = SensorManagerWrapper.registerListener(Sensor.TYPE_MAGNETIC_FIELD, 25000, sensorCallback);
                registeredGravity = SensorManagerWrapper.registerListener(Sensor.TYPE_GRAVITY, 25000, sensorCallback);
            } catch (Throwable th) {
                logError(TAG, "Orientation_Direction", th);
            }
            boolean hasRotationVector = false;
            boolean hasOrientation = false;
            boolean hasGyro = false;
            boolean hasMagnetic = false;
            boolean hasGravity = false;
            try {
                hasRotationVector = FeatureChecker.isSensorAvailable(Sensor.TYPE_ROTATION_VECTOR);
                hasOrientation = FeatureChecker.isSensorAvailable(Sensor.TYPE_ORIENTATION);
                hasGyro = FeatureChecker.isSensorAvailable(Sensor.TYPE_GYROSCOPE);
                hasMagnetic = FeatureChecker.isSensorAvailable(Sensor.TYPE_MAGNETIC_FIELD);
                hasGravity = FeatureChecker.isSensorAvailable(Sensor.TYPE_GRAVITY);
            } catch (Throwable th) {
                logError(TAG, "has_sensor", th);
            }
            // Only with a rotation vector or orientation sensor is the first tick queued;
            // otherwise started stays false, no tick runs and the getters keep returning NaN and
            // -1.
            if ((hasRotationVector || hasOrientation)) {
                sensorHandler.sendEmptyMessage(SENSOR_START);
                started = true;
            }
            // With the %.1b format each boolean prints as its first letter, t or f.
            Logger.e("Sen", String.format(Locale.ENGLISH, "has:%.1b,%.1b,%.1b,%.1b,%.1b|rg:%.1b,%.1b,%.1b,%.1b,%.1b", hasRotationVector, hasOrientation, hasGyro, hasMagnetic, hasGravity, registeredRotationVector, registeredOrientation, registeredGyro, registeredMagnetic, registeredGravity));
        }
    }

    /**
     * Pending ticks are removed before SENSOR_STOP is queued, so no tick is left queued ahead of
     * the stop message; the fields are also reset right away on the caller's thread.
     */
    public void stop() {
        if (started) {
            started = false;
            reset();
            if (sensorHandler != null) {
                sensorHandler.removeCallbacksAndMessages(null);
                sensorHandler.sendEmptyMessage(SENSOR_STOP);
                sensorHandler = null;
            }
            try {
                SensorManagerWrapper.unregisterListener(Sensor.TYPE_ROTATION_VECTOR, sensorCallback);
                SensorManagerWrapper.unregisterListener(Sensor.TYPE_ORIENTATION, sensorCallback);
                SensorManagerWrapper.unregisterListener(Sensor.TYPE_GYROSCOPE, sensorCallback);
                SensorManagerWrapper.unregisterListener(Sensor.TYPE_MAGNETIC_FIELD, sensorCallback);
                SensorManagerWrapper.unregisterListener(Sensor.TYPE_GRAVITY, sensorCallback);
            } catch (Throwable th) {
                logError(TAG, "Orientation_Direction", th);
            }
            if (notifyHandler != null) {
                notifyHandler.removeCallbacksAndMessages(null);
                notifyHandler = null;
            }
            HandlerThreads.quitHandlerThread("tx_sensor_thread");
        }
    }

    private static void logError(String str, String str2, Throwable th) {
        ErrorLogger.log(str, str2, th);
    }

    /**
     * Returns the live array, not a copy; the sensor thread overwrites it on each tick that has a
     * rotation matrix.
     */
    public float[] getOrientationAngles() {
        return orientationAngles;
    }

    /**
     * True when the most recent azimuth came from the orientation sensor reading rather than from
     * a rotation matrix.
     */
    public boolean isOrientationSensorUsed() {
        return orientationSensorUsed;
    }

    /**
     * Runs on the looper given to start(). It reads azimuth and accuracy when the message is
     * handled, not when it was sent, so every queued notification delivers the latest values.
     */
    public class DirectionNotifier extends Handler {
        public DirectionNotifier(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            switch (message.what) {
                case SENSOR_NOTICE_DIRECTION:
                    synchronized (directionListeners) {
                        List list = directionListeners;
                        if (list != null && list.size() > 0) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                ((TencentDirectionListener) it.next()).onDirectionChange(azimuth, accuracy);
                            }
                            return;
                        }
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Holds the per-tick computation on the tx_sensor_thread looper. Its arrays and smoothing
     * state are touched only from handleMessage, so they are used by that single thread.
     */
    public class SensorHandler extends Handler {
        /**
         * Set each tick from buildRotationMatrix(). When true, rotationMatrix holds this tick's rotation.
         */
        private boolean useVectorRotation = false;
        private float[] rotationMatrix = new float[16];
        private float[] rotationScratch = new float[16];
        private float[] remappedMatrix = new float[16];
        private float[] defaultGeomagnetic = new float[]{0.5f, 0.5f, 0.5f};
        /**
         * Smoothed squares of the gravity components; a value of zero means that axis has not been
         * seeded yet.
         */
        private double smoothedX = 0d;
        private double smoothedY = 0d;
        private double smoothedZ = 0d;
        private final Matrix2 gyroMatrix = new Matrix2(3, 3);
        private final Matrix2 accelVector = new Matrix2(3, 1);
        private final Matrix2 fusedVector = new Matrix2(3, 1);
        /**
         * Receives the vertical component of the rotated gyroscope reading with a millisecond
         * timestamp; getIntegral(), negated and turned into degrees, becomes gyroAzimuth.
         */
        private TrapezoidIntegrator directionFilter = new TrapezoidIntegrator(0d);

        public SensorHandler(Looper looper) {
            super(looper);
        }

        // Low-pass filters the squared gravity components; true when gravity lies mostly
        // along the device's x or y axis, i.e. the device is held upright.
        private boolean isDeviceUpright(SensorEvent sensorEvent) {
            if (sensorEvent == null) {
                return false;
            }
            double xSquared = sensorEvent.values[0] * sensorEvent.values[0];
            double ySquared = sensorEvent.values[1] * sensorEvent.values[1];
            double zSquared = sensorEvent.values[2] * sensorEvent.values[2];
            // The first sample seeds each average directly; later ones blend 0.9 old with 0.1 new,
            // e.g. smoothedX 10 and a new x² of 20 give 11.
            if (smoothedX != 0d) {
                xSquared = (smoothedX * 0.9d) + (xSquared * 0.1d);
            }
            smoothedX = xSquared;
            if (smoothedY != 0d) {
                ySquared = (smoothedY * 0.9d) + (ySquared * 0.1d);
            }
            smoothedY = ySquared;
            if (smoothedZ != 0d) {
                zSquared = (zSquared * 0.1d) + (smoothedZ * 0.9d);
            }
            smoothedZ = zSquared;
            // The limit 25 is 5 squared. Upright in portrait, gravity (0, 9.8, 0) gives x²+z² = 0,
            // below 25, so true; lying flat, (0, 0, 9.8) puts about 96 into both sums, so false.
            return xSquared + zSquared < 25.0d || ySquared + zSquared < 25.0d;
        }

        /**
         * Prefers the rotation vector and falls back to gravity plus magnetic field only if there
         * is no rotation vector event or it threw. Because rotationMatrix has 16 entries, both
         * calls fill it in 4x4 row-major form. Returns false when neither source worked.
         */
        private boolean buildRotationMatrix() {
            boolean success = false;
            // Takes each volatile field once, so the sensor callback replacing an event
            // mid-computation cannot mix two events of one type.
            SensorEvent rotationVectorEvent = OrientationProvider.this.rotationVectorEvent;
            SensorEvent gravityEvent = OrientationProvider.this.gravityEvent;
            SensorEvent magneticEvent = OrientationProvider.this.magneticEvent;
            if (rotationVectorEvent != null) {
                try {
                    SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVectorEvent.values);
                    success = true;
                } catch (Throwable th) {
                    reportError(TAG, "sensorevent", th);
                }
            }
            if (!success && gravityEvent != null && magneticEvent != null) {
                try {
                    SensorManager.getRotationMatrix(rotationMatrix, null, gravityEvent.values, magneticEvent.values);
                    success = true;
                } catch (Throwable th) {
                    reportError(TAG, "sensorevent 2", th);
                }
            }
            return success;
        }

        private boolean updateAzimuthFromRotation() {
            // Runs every tick, even without a rotation matrix, so the gravity smoothing keeps
            // updating.
            OrientationProvider.this.remapped = isDeviceUpright(gravityEvent);
            if (remapped) {
                try {
                    // Remapping with AXIS_X and AXIS_Z measures heading along the device's Z axis
                    // instead of its Y axis, which fits a device held upright.
                    SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedMatrix);
                } catch (Throwable th) {
                    reportError(TAG, "remap error ", th);
                }
            }
            SensorEvent rotationVectorEvent = OrientationProvider.this.rotationVectorEvent;
            SensorEvent magneticEvent = OrientationProvider.this.magneticEvent;
            if (this.useVectorRotation) {
                try {
                    SensorManager.getOrientation(OrientationProvider.this.remapped ? remappedMatrix : rotationMatrix, OrientationProvider.this.orientationAngles);
                    // getOrientation returns azimuth in radians within -π..π; for example -π/2
                    // gives -90, which is shifted to 270, so results fall within 0..360.
                    double f = OrientationProvider.this.orientationAngles[0] * 180.0d / Math.PI;
                    if (f < 0.0d) {
                        f += 360.0d;
                    }
                    azimuth = f;
                    // Accuracy comes from the rotation vector, else from the magnetic field, else
                    // it is a fixed 1.
                    if (rotationVectorEvent != null) {
                        accuracy = rotationVectorEvent.accuracy;
                    } else if (magneticEvent != null) {
                        accuracy = magneticEvent.accuracy;
                    } else {
                        accuracy = 1;
                    }
                    // Clears the flag that updateAzimuthFromOrientationSensor() sets.
                    OrientationProvider.this.orientationSensorUsed = false;
                    notifyDirectionChange();
                    return true;
                } catch (Exception e) {
                    reportError(TAG, "sensorevent", e);
                }
            }
            // False when this tick built no matrix or getOrientation threw, which makes the caller
            // fall back to the orientation sensor.
            return false;
        }

        /**
         * Does nothing until both a gyroscope and a gravity event have arrived.
         */
        private void updateGyroAzimuth() {
            SensorEvent gyroEvent = OrientationProvider.this.gyroEvent;
            SensorEvent gravityEvent = OrientationProvider.this.gravityEvent;
            if (!(gyroEvent == null || gravityEvent == null)) {
                if (useVectorRotation) {
                    // Indices 0-2, 4-6 and 8-10 form the upper-left 3x3 block of the 4x4 row-major
                    // matrix; 3, 7, 11 and the last row are skipped.
                    gyroMatrix.set(0, 0, rotationMatrix[0]);
                    gyroMatrix.set(0, 1, rotationMatrix[1]);
                    gyroMatrix.set(0, 2, rotationMatrix[2]);
                    gyroMatrix.set(1, 0, rotationMatrix[4]);
                    gyroMatrix.set(1, 1, rotationMatrix[5]);
                    gyroMatrix.set(1, 2, rotationMatrix[6]);
                    gyroMatrix.set(2, 0, rotationMatrix[8]);
                    gyroMatrix.set(2, 1, rotationMatrix[9]);
                    gyroMatrix.set(2, 2, rotationMatrix[10]);
                } else {
                    // Without a rotation matrix, the tilt comes from gravity alone, measured
                    // against the fixed defaultGeomagnetic vector.
                    SensorManager.getRotationMatrix(rotationScratch, null, gravityEvent.values, defaultGeomagnetic);
                    gyroMatrix.set(0, 0, rotationScratch[0]);
                    gyroMatrix.set(0, 1, rotationScratch[1]);
                    gyroMatrix.set(0, 2, rotationScratch[2]);
                    gyroMatrix.set(1, 0, rotationScratch[4]);
                    gyroMatrix.set(1, 1, rotationScratch[5]);
                    gyroMatrix.set(1, 2, rotationScratch[6]);
                    gyroMatrix.set(2, 0, rotationScratch[8]);
                    gyroMatrix.set(2, 1, rotationScratch[9]);
                    gyroMatrix.set(2, 2, rotationScratch[10]);
                }
                accelVector.set(0, 0, gyroEvent.values[0]);
                accelVector.set(1, 0, gyroEvent.values[1]);
                accelVector.set(2, 0, gyroEvent.values[2]);
                // Since the rotation matrix maps device axes to world axes, the third row of
                // fusedVector is the turn rate about the world's vertical axis.
                MatrixMath.multiply(fusedVector, gyroMatrix, accelVector);
                directionFilter.accumulate((float) fusedVector.get(2, 0), System.currentTimeMillis());
                // Example: an integral of 0.5 becomes -28.6 degrees. Unlike azimuth, this value is
                // not wrapped into 0..360.
                gyroAzimuth = Math.toDegrees(-directionFilter.getIntegral());
                gyroAccuracy = gyroEvent.accuracy;
                // Gyro listeners are called synchronously on the sensor thread while it holds the
                // list's monitor, so add or remove calls from other threads wait until the loop
                // ends.
                synchronized (gyroListeners) {
                    List list = gyroListeners;
                    if (list != null && list.size() > 0) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            ((TencentDirectionListener) it.next()).onDirectionChange(gyroAzimuth, gyroAccuracy);
                        }
                    }
                }
            }
        }

        /**
         * Only queues a message; notifyHandler is null after stop(), so a late tick notifies no
         * one.
         */
        private void notifyDirectionChange() {
            Handler handler = OrientationProvider.this.notifyHandler;
            if (handler != null) {
                handler.sendEmptyMessage(SENSOR_NOTICE_DIRECTION);
            }
        }

        private boolean updateAzimuthFromOrientationSensor() {
            SensorEvent sensorEvent = orientationEvent;
            if (sensorEvent == null) {
                return false;
            }
            // values[0] is already in degrees; any negative value is shifted by 360, just as in
            // the rotation path.
            double f = sensorEvent.values[0];
            if (f < 0.0d) {
                f += 360.0d;
            }
            azimuth = f;
            accuracy = sensorEvent.accuracy;
            // Marks that azimuth came from the orientation sensor rather than a rotation matrix.
            // updateAzimuthFromRotation() clears this flag again.
            OrientationProvider.this.orientationSensorUsed = true;
            notifyDirectionChange();
            return true;
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            switch (message.what) {
                case SENSOR_START:
                    // recompute every 40 ms until stopped
                    removeMessages(SENSOR_START);
                    sendEmptyMessageDelayed(SENSOR_START, 40);
                    try {
                        // buildRotationMatrix() must run before updateAzimuthFromRotation() and
                        // updateGyroAzimuth(). Both read rotationMatrix and useVectorRotation,
                        // which buildRotationMatrix() refreshes.
                        useVectorRotation = buildRotationMatrix();
                        // The orientation sensor is used only when the rotation path produced no
                        // azimuth on this tick.
                        if (!updateAzimuthFromRotation()) {
                            updateAzimuthFromOrientationSensor();
                        }
                    } catch (Throwable th) {
                        reportError(TAG, "calculate direction error", th);
                    }
                    // A separate try block lets the gyro step run even when the heading step
                    // threw; the next tick is already queued either way.
                    try {
                        updateGyroAzimuth();
                        return;
                    } catch (Throwable th) {
                        reportError(TAG, "calculate gyro error", th);
                        return;
                    }
                case SENSOR_STOP: {
                    // Resets the fields on the sensor thread itself, after stop() has removed the
                    // pending ticks.
                    OrientationProvider.this.reset();
                    return;
                }
                default:
                    return;
            }
        }
    }
}
