/*
 * Feeds the latest accelerometer, gyroscope, magnetometer and rotation-vector samples, along with
 * reference fixes, navigation lines and data frames, to a native engine on a named handler thread.
 * Once per second it turns the engine's result array into a DrPosition for the listener. start()
 * registers the handler with the four sensors and with NativeBridge, then posts 4004, which begins
 * a 40 ms sample loop (4001) and a 1 s polling loop (4003). stop() unregisters, drops queued
 * messages and posts 4002 to tear down. The handler reaches the controller only through a weak
 * reference and the static accessors, reading started, lastLocation and listener.
 */
package c.t.m.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.tencent.tencentmap.lbssdk.service.TencentDrNativeProxy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DeadReckoningController {
    private static final String TAG = "oj";
    /**
     * Created anew by every start() call that is not already running, and set to null by stop().
     * Sensor callbacks, NativeBridge frames and all internal messages arrive through it.
     */
    private DeadReckoningHandler handler;
    private LocationEngine2.DrPointListener listener;
    /**
     * Most recent fix given to onLocationChanged. The 4003 poll dispatches nothing while it is
     * null, and its age decides whether a fresh native result is adopted. stop() clears it.
     */
    private Location lastLocation;
    private SensorManager sensorManager;
    private NativeBridge sensorRegistry;
    private boolean started = false;
    /**
     * True only when all four default sensors exist and construction threw nothing. start()
     * returns -1 when it is false.
     */
    private boolean available = true;

    /**
     * Handles messages on the handler thread's looper, while sensor events may arrive on another
     * thread, so writes to sensorEvents take its lock. Every access to the controller checks the
     * weak reference first, so a collected controller just stops dispatching.
     */
    public static class DeadReckoningHandler extends Handler implements SensorEventListener, DrDataListener {
        private WeakReference<DeadReckoningController> controllerRef;
        /**
         * Holds only the latest event per sensor type constant, replaced on each callback.
         */
        private final SparseArray<SensorEvent> sensorEvents = new SparseArray<SensorEvent>();
        private float[] rotationMatrix = new float[16];
        private float[] orientation = new float[16];
        /**
         * Last native result that passed isValidResult. It is re-sent on every poll until
         * replaced, and cleared by 4002.
         */
        private double[] lastResult = null;

        public DeadReckoningHandler(Looper looper, DeadReckoningController controller) {
            super(looper);
            controllerRef = new WeakReference<DeadReckoningController>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            double[] tmp;
            switch (msg.what) {
                // The sample loop starts at once, and the first poll follows one second later.
                case 4004: { // start the native engine and the polling loops
                    TencentDrNativeProxy.s();
                    MessageUtil.sendEmptyMessageSafely(this, 4001);
                    MessageUtil.sendEmptyMessageDelayedSafely(this, 4003, 1000L);
                    break;
                }
                case 4001: // feed the latest sensor samples to native every 40 ms
                    // Removing before rescheduling keeps exactly one pending 4001, so a duplicate
                    // 4001 cannot double the rate. The reschedule comes before the checks, so the
                    // loop keeps running while samples are missing or the controller is not yet
                    // started; only 4002 or stop's queue removal ends it.
                    removeMessages(4001);
                    sendEmptyMessageDelayed(4001, 40);
                    SensorEvent accelerometer = sensorEvents.get(Sensor.TYPE_ACCELEROMETER);
                    SensorEvent gyroscope = sensorEvents.get(Sensor.TYPE_GYROSCOPE);
                    SensorEvent magnetic = sensorEvents.get(Sensor.TYPE_MAGNETIC_FIELD);
                    SensorEvent rotationVector = sensorEvents.get(Sensor.TYPE_ROTATION_VECTOR);
                    // Angles from OrientationProvider are passed in place of the rotation vector's
                    // own values; only its timestamp is used.
                    float[] orient = OrientationProvider.getInstance().getOrientationAngles();
                    // Nothing is sent until each of the four types has reported at least once
                    // since the last clear. The started flag is checked on every tick, so ticks
                    // that run before start() sets it send nothing.
                    if (accelerometer != null && gyroscope != null && magnetic != null && rotationVector != null) {
                        if (null == controllerRef || null == controllerRef.get() ||
                                !DeadReckoningController.isStarted(controllerRef.get())) {
                            break;
                        }
                        TencentDrNativeProxy.a(accelerometer.timestamp, accelerometer.values[0], accelerometer.values[1], accelerometer.values[2],
                                gyroscope.timestamp, gyroscope.values[0], gyroscope.values[1], gyroscope.values[2],
                                magnetic.timestamp, magnetic.values[0], magnetic.values[1], magnetic.values[2],
                                rotationVector.timestamp, orient[0], orient[1], orient[2]);
                    }
                    break;
                case 4003: { // fetch the native position once per second
                    // The native result is fetched on every tick but dispatched only while the
                    // controller is alive and holds a fix.
                    tmp = TencentDrNativeProxy.gp();
                    if (null != controllerRef && null != controllerRef.get() &&
                            null != DeadReckoningController.getLocation(controllerRef.get())) {
                        // Example: for a fix taken 45 s ago with the flag off, 45000 > 30000, so
                        // the fresh array is ignored and the previous lastResult is re-sent.
                        // Otherwise a valid array first replaces lastResult.
                        if (shouldUseDrFallback()) {
                            dispatchResult(lastResult);
                        } else {
                            if (isValidResult(tmp)) {
                                lastResult = tmp;
                            }
                            dispatchResult(lastResult);
                        }
                    }
                    // The reschedule does not depend on dispatch, so polling continues until 4002
                    // runs or stop() empties the queue.
                    sendEmptyMessageDelayed(4003, 1000);
                    break;
                }
                case 4002: // shut down the native engine and the thread
                    // Clears the samples and lastResult and removes every queued message,
                    // including both loops, before quitting the named thread. A later start()
                    // obtains a thread by the same name.
                    TencentDrNativeProxy.e();
                    clearSensorEvents();
                    removeCallbacksAndMessages(null);
                    ThreadManager.quitHandlerThread("tc_pdr_thread");
                    break;
                case 4005: { // pass a reference location to native
                    Location lastLocation = null;
                    if (msg.obj != null) {
                        lastLocation = (Location) msg.obj;
                    }
                    if (null != lastLocation) {
                        // Both times go from milliseconds to fractional seconds; for example, 1500
                        // ms becomes 1.5.
                        double curTime = System.currentTimeMillis() / 1000.0; // second
                        double gpsTime = lastLocation.getTime() / 1000.0; // get time second
                        double latitude = lastLocation.getLatitude();
                        double longitude = lastLocation.getLongitude();
                        // 9999 is substituted for each optional field the Location lacks.
                        double altitude = lastLocation.hasAltitude() ? lastLocation.getAltitude() : 9999;
                        double accuracy = lastLocation.hasAccuracy() ? lastLocation.getAccuracy() : 9999;
                        double speed = lastLocation.hasSpeed() ? lastLocation.getSpeed() : 9999;
                        double bearing = lastLocation.hasBearing() ? lastLocation.getBearing() : 9999;
                        TencentDrNativeProxy.sg(curTime, gpsTime, latitude, longitude, altitude, accuracy, speed, bearing);
                    }
                    break;
                }
                case 4006: { // pass a navigation line to native
                    ArrayList pointsList = null;
                    if (msg.obj != null) {
                        pointsList = (ArrayList) msg.obj;
                    }
                    if (pointsList != null) {
                        int lineType = msg.arg1;
                        // The points are flattened, in list order, into an n×2 array of x and y;
                        // arg1 carries the line type. An empty list still sends a zero-row array.
                        double[][] poiPoints = new double[pointsList.size()][2];
                        for (int i = 0; i < pointsList.size(); i++) {
                            poiPoints[i][0] = ((NaviLinePoint) pointsList.get(i)).getX();
                            poiPoints[i][1] = ((NaviLinePoint) pointsList.get(i)).getY();
                        }
                        Logger.debug(TAG, "send navi line to native: " + pointsList.size() + " type:" + lineType);
                        TencentDrNativeProxy.sr(poiPoints, lineType);
                    }
                    break;
                }
                case 4007: // pass a data frame to native
                    DataEvent dataEvent = null;
                    if (msg.obj != null) {
                        dataEvent = (DataEvent) msg.obj;
                    }
                    if (null != dataEvent) {
                        TencentDrNativeProxy.ss(dataEvent.getType(), dataEvent.getValues());
                    }
                    break;
                default:
                    break;

            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            synchronized (this.sensorEvents) {
                // The event's own timestamp is overwritten with wall-clock milliseconds before it
                // is stored, so 4001 passes timestamps in that unit.
                event.timestamp = System.currentTimeMillis();
                this.sensorEvents.put(event.sensor.getType(), event);
            }
        }

        /**
         * Called only after 4003 has confirmed the fix is non-null. When the use_wb_long_time_dr
         * flag is true, the 30 s limit never applies.
         */
        private boolean shouldUseDrFallback() {
            Location location = DeadReckoningController.getLocation(controllerRef.get());
            boolean isLongTimeDr = FeatureFlags.getInstance().getBoolean("use_wb_long_time_dr");
            return System.currentTimeMillis() - location.getTime() > 30000 && !isLongTimeDr;
        }

        private void dispatchResult(double[] result) {
            // A null array, or one shorter than seven, is ignored, e.g. before any valid result
            // exists. Index 0 is cast to long, indexes 1 and 2 are the values range-checked as
            // latitude and longitude, and index 4 is not passed on.
            if (null == result || result.length < 7) {
                return;
            }
            if (null != controllerRef && null != controllerRef.get() &&
                    null != DeadReckoningController.getListener(controllerRef.get())) {
                DeadReckoningController.getListener(controllerRef.get()).onDrPoint(
                        new DrPosition(result[1], result[2], (long) result[0], result[3], result[5], result[6]));
            }
        }

        /**
         * Both bounds are open and zero is excluded for each coordinate; for example, (0.0, 116.3)
         * is rejected because its latitude is zero.
         */
        private boolean isValidResult(double[] result) {
            if (result == null) {
                return false;
            }
            double latitude = result[1];
            double longitude = result[2];
            return latitude > -90 && latitude < 90 && longitude > -180 && longitude < 180
                    && latitude != 0 && longitude != 0;
        }

        /**
         * After this, 4001 sends nothing until all four sensor types report again.
         */
        private void clearSensorEvents() {
            synchronized (this.sensorEvents) {
                this.sensorEvents.clear();
            }
            lastResult = null;
        }


        @Override
        public void onSensorStart(DataEvent event) {
        }

        @Override
        public void onSensorStop(DataEvent event) {
        }

        /**
         * Posts the frame as 4007, so the native call happens on the handler thread. Start and
         * stop notifications are ignored.
         */
        @Override
        public void onSensorFrame(DataEvent event) {
            MessageUtil.sendMessageWithObject(this, 4007, 0, 0, event);
        }
    }

    public DeadReckoningController(Context context) {
        // Any Throwable during setup, including from NativeBridge or the log setup, leaves
        // available false.
        try {
            this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorRegistry = NativeBridge.getInstance(context);
            if (sensorManager == null) {
                available = false;
            } else {
                Sensor rotationVector = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
                Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                Sensor gyroscope = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                Sensor magnetic = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                if (rotationVector != null && accelerometer != null && gyroscope != null && magnetic != null) {
                    available = true;
                } else {
                    available = false;
                }
                // The native log path is the base directory's pbdr subfolder plus pdr_nlog_ and
                // the current local time formatted as yyyyMMdd_HHmmss.
                if (LogConfig2.enabled) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
                    File logDir = DeadReckoningController.ensureSubDir(DirProvider.getBaseDir(context, null), "pbdr");
                    String filePath = logDir.getAbsolutePath() + "/" + "pdr_nlog_" + dateFormat.format(new Date());
                    TencentDrNativeProxy.g(filePath, true);
                }
            }
        } catch (Throwable e) {
            available = false;
        }
    }

    /**
     * 10000 is the sampling period in microseconds (10 ms). The method returns true only if all
     * four registrations succeed; a missing default sensor yields false, and an exception such as
     * a null manager is caught as false.
     */
    private boolean registerSensors() {
        try {
            boolean ok1 = this.sensorManager.registerListener(handler,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), 10000);
            boolean ok2 = this.sensorManager.registerListener(handler,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 10000);
            boolean ok3 = this.sensorManager.registerListener(handler,
                    sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), 10000);
            boolean ok4 = this.sensorManager.registerListener(handler,
                    sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), 10000);
            return ok1 && ok2 && ok3 && ok4;
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isRunning() {
        return this.started;
    }

    public void setListener(LocationEngine2.DrPointListener value) {
        this.listener = value;
    }

    /**
     * Registration is tried before the availability check, so -3 takes precedence over -1. On
     * success, 4004 is posted before the NativeBridge listener is added and before started is set.
     */
    public int start() {
        if (started) {
            return -2; // already running
        } else {
            HandlerThread handlerThread = ThreadManager.getHandlerThread("tc_pdr_thread");
            handler = new DeadReckoningHandler(handlerThread.getLooper(), this);
            if (!registerSensors()) {
                if (this.sensorManager != null) {
                    // Undoes whichever of the four registrations did succeed.
                    this.sensorManager.unregisterListener(handler);
                }
                return -3; // sensor registration failed
            } else if (!available) {
                return -1; // required sensors missing
            } else {
                MessageUtil.sendEmptyMessageSafely(handler, 4004);
                sensorRegistry.registerListener(handler);
                started = true;
                return 0;
            }
        }
    }

    /**
     * Does nothing unless started. Queued messages are removed before 4002 is posted, so shutdown
     * runs next on the handler thread rather than after pending ticks.
     */
    public void stop() {
        if (!started) {
            return;
        }
        this.lastLocation = null;
        sensorRegistry.unregisterListener(handler);
        this.sensorManager.unregisterListener(handler);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(4002);
            handler = null;
        }
        started = false;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * The mkdirs results are not checked; the child File is returned whether or not it now exists.
     */
    public static File ensureSubDir(File parent, String subDir) {
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File result = new File(parent, subDir);
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }

    /**
     * The fix is stored even when not running, but it is forwarded as 4005 only while running.
     */
    public void onLocationChanged(Location location) {
        this.lastLocation = location;
        if (isRunning()) {
            Message message = this.handler.obtainMessage();
            message.what = 4005;
            message.obj = location;
            MessageUtil.sendMessageSafely(this.handler, message);
        }
    }

    /**
     * Dropped silently when not running. The list itself is posted and is read later on the
     * handler thread.
     */
    public void sendNaviLine(int type, ArrayList<NaviLinePoint> points) {
        if (isRunning()) {
            Message message = this.handler.obtainMessage();
            message.what = 4006;
            message.obj = points;
            message.arg1 = type;
            MessageUtil.sendMessageSafely(this.handler, message);
        }
    }

    /**
     * These static accessors let the nested handler read the controller's private state through
     * its weak reference.
     */
    public static boolean isStarted(DeadReckoningController controller) {
        return controller.started;
    }

    public static Location getLocation(DeadReckoningController controller) {
        return controller.lastLocation;
    }

    public static LocationEngine2.DrPointListener getListener(DeadReckoningController controller) {
        return controller.listener;
    }

    public static String getTag() {
        return TAG;
    }
}
