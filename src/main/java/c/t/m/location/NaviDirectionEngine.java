/*
 * Chooses a single navigation heading from sensor, GPS and fused estimates on its own handler
 * thread and reports it to NaviDirectionListener objects. Callers push readings through
 * updateSensorDirection, updateRawDirection and updateLocation. A self-rescheduling 500 ms tick
 * (5001) picks the heading by priority, runs the calibration check and notifies listeners. A 40 ms
 * tick (5002), begun when a raw reading arrives while the raw value is invalid, blends the picked
 * heading with the raw one through BearingFilter into fusedDirection. start must precede stop and
 * the calls that use the handler, and reset returns all state to invalid defaults.
 */
package c.t.m.location;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NaviDirectionEngine {
    private static final String TAG = "kf";
    /**
     * Holds at most the three newest fixes and is guarded by lock, because updateLocation and the
     * handler thread both touch it.
     */
    private LinkedList<Location> recentLocations = new LinkedList();
    /**
     * 8082 is the default; only 8081 makes isNaviMode true, which enables the fused heading and
     * the conflict check.
     */
    private int sourceType = 8082;
    private final byte[] lock = new byte[0];
    private DirectionHandler handler;
    private BearingFilter bearingFilter;
    private DirectionResult sensorDirection = new DirectionResult();
    private DirectionResult rawDirection = new DirectionResult();
    private DirectionResult gpsDirection = new DirectionResult();
    private DirectionResult fusedDirection = new DirectionResult();
    private NaviDirectionResult naviDirection = new NaviDirectionResult();
    private SensorHub sensorHub;
    private HandlerThread directionThread;
    private MotionResult calibrator;
    /**
     * Hysteresis counter for needCalibrate; calibrate sets the thresholds.
     */
    private int calibrateCount = 0;
    private boolean needCalibrate = false;
    private List<NaviDirectionListener> listeners = new CopyOnWriteArrayList();

    public NaviDirectionEngine() {
    }

    private void reset() {
        synchronized(this.lock) {
            this.recentLocations.clear();
        }

        this.bearingFilter = null;
        this.sourceType = 8082;
        this.calibrator = null;
        this.calibrateCount = 0;
        this.needCalibrate = false;
        this.sensorDirection = new DirectionResult();
        this.fusedDirection = new DirectionResult();
        this.rawDirection = new DirectionResult();
        this.gpsDirection = new DirectionResult();
        this.naviDirection = new NaviDirectionResult();
    }

    /**
     * Requires start to have run, since sensorHub is assigned only there. Removing callbacks ends
     * both self-rescheduling loops; the thread itself is released by name.
     */
    public void stop() {
        this.sensorHub.stop();
        this.reset();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages((Object)null);
            this.handler = null;
        }

        if (this.directionThread != null) {
            HandlerThreads.release("navi_direction_thread");
        }

    }

    /**
     * Forces an immediate 5001 tick; handleTick removes any queued one first, so this restarts the
     * 500 ms cadence instead of adding a second loop.
     */
    public void postUpdate() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(5001);
        }

    }

    public NaviDirectionResult getNaviDirection() {
        return this.naviDirection;
    }

    public DirectionResult getGpsDirection() {
        return this.gpsDirection;
    }

    public DirectionResult getSensorDirection() {
        return this.sensorDirection;
    }

    public int getSensorAccuracy() {
        return SensorHub.getInstance().getAccuracy();
    }

    /**
     * The first 5001 message starts the periodic tick; the 5002 loop waits for updateRawDirection.
     */
    public void start() {
        this.directionThread = HandlerThreads.obtain("navi_direction_thread");
        this.handler = new DirectionHandler(this.directionThread.getLooper());
        this.handler.sendEmptyMessage(5001);
        this.bearingFilter = new BearingFilter(0.995D);
        this.sensorHub = SensorHub.getInstance();
        this.sensorHub.start();
    }

    public void updateRawDirection(double value, int acc) {
        if (!this.rawDirection.isValid()) {
            // Only the transition from invalid sends 5002, so the 40 ms loop starts once; a
            // repeated 5002 would be collapsed by removeMessages anyway.
            MessageSender.send(this.handler, 5002);
        }

        this.rawDirection.set(value, acc);
    }

    public void updateLocation(@NonNull Location location) {
        synchronized(this.lock) {
            // Drops the oldest fix once three are held, so the motion checks see at most the last
            // three.
            if (this.recentLocations.size() >= 3) {
                this.recentLocations.poll();
            }

            this.recentLocations.add(location);
        }

        // Uses the fix's bearing directly, so a bearing of exactly 0 leaves the GPS direction
        // invalid.
        this.gpsDirection.set((double)location.getBearing(), this.getAccuracyLevel(location));
    }

    public void addListener(NaviDirectionListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }

    }

    public void removeListener(NaviDirectionListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }

    }

    /**
     * Example: accuracy 3 m at 1.2 m/s gives 3; accuracy 5 m at 2 m/s gives 2; accuracy 5 m at 1.2
     * m/s gives 1. Level 1 still passes isValid.
     */
    private int getAccuracyLevel(@NonNull Location location) {
        byte level = 1;
        if (location.getAccuracy() <= 4.0F && location.getSpeed() > 1.0F) {
            level = 3;
        } else if (location.getAccuracy() <= 6.0F && (double)location.getSpeed() > 1.5D) {
            level = 2;
        }

        return level;
    }

    public void setCalibrator(MotionResult calibrator) {
        this.calibrator = calibrator;
    }

    public void setSourceType(int type) {
        this.sourceType = type;
    }

    public void updateSensorDirection(double value, int acc) {
        this.sensorDirection.set(value, acc);
    }

    public class DirectionHandler extends Handler {
        public DirectionHandler(Looper looper) {
            super(looper);
        }

        /**
         * Each branch removes its pending message before rescheduling, so extra sends never create
         * parallel loops.
         */
        private void handleTick(@NonNull Message msg) {
            if (msg.what == 5001) {
                this.removeMessages(5001);
                this.sendEmptyMessageDelayed(5001, 500L);
                // True means no valid heading exists; calibration and notification are skipped,
                // but the tick stays scheduled.
                if (this.selectDirection()) {
                    return;
                }

                this.calibrate();
                if (NaviDirectionEngine.this.listeners.size() > 0) {
                    Iterator iterator = NaviDirectionEngine.this.listeners.iterator();

                    while(iterator.hasNext()) {
                        NaviDirectionListener listener = (NaviDirectionListener)iterator.next();
                        // Listeners receive the shared naviDirection object, not a copy, so later
                        // ticks change it in place.
                        listener.onNaviDirection(NaviDirectionEngine.this.naviDirection);
                    }
                }
            } else if (msg.what == 5002) {
                this.removeMessages(5002);
                this.sendEmptyMessageDelayed(5002, 40L);
                DirectionResult dir = this.pickDirection();
                if (dir.isValid()) {
                    this.applyDirection(dir);
                } else {
                    // With neither source valid, the filter and fused heading are cleared, which
                    // removes fused from selectDirection's choice until a valid reading returns.
                    NaviDirectionEngine.this.bearingFilter.reset();
                    NaviDirectionEngine.this.fusedDirection.reset();
                }
            }

        }

        /**
         * Priority is fused in navi mode, GPS while moving, sensor, then any valid GPS; fused and
         * moving-GPS each also need their config flag. Example: not in navi mode, moving, GPS flag
         * off, sensor invalid and GPS valid gives provider gps through the last branch.
         */
        private boolean selectDirection() {
            boolean isMoving = this.isMoving();
            DirectionResult gpsDirection = NaviDirectionEngine.this.gpsDirection;
            DirectionResult sensorDirection = NaviDirectionEngine.this.sensorDirection;
            DirectionResult fusedDirection = NaviDirectionEngine.this.fusedDirection;
            if (Logger.isDebugEnabled()) {
                Logger.debug(NaviDirectionEngine.TAG, "pose:" + NaviDirectionEngine.this.sourceType + ",mov:" + isMoving + ",gps:" + gpsDirection.isValid());
            }

            boolean enableGpsDir = SdkConfig.getInstance().getBoolean("enable_nav_gps_direction");
            boolean enableFusedDir = SdkConfig.getInstance().getBoolean("enable_nav_fused_direction");
            if (this.isNaviMode() && fusedDirection.isValid() && enableFusedDir) {
                NaviDirectionEngine.this.naviDirection.setWithProvider(fusedDirection.bearing, fusedDirection.accuracy, "fused");
            } else if (isMoving && gpsDirection.isValid() && enableGpsDir) {
                NaviDirectionEngine.this.naviDirection.setWithProvider(gpsDirection.bearing, gpsDirection.accuracy, "gps");
            } else if (sensorDirection.isValid()) {
                NaviDirectionEngine.this.naviDirection.setWithProvider(sensorDirection.bearing, sensorDirection.accuracy, "sensor");
            } else {
                if (!gpsDirection.isValid()) {
                    Logger.debug(NaviDirectionEngine.TAG, "invalid navi direction calculate");
                    return true;
                }

                NaviDirectionEngine.this.naviDirection.setWithProvider(gpsDirection.bearing, gpsDirection.accuracy, "gps");
            }

            return false;
        }

        /**
         * Enters needCalibrate when the counter reaches 8 from ticks with sensor accuracy other
         * than 3 or a conflict, each good tick subtracting one; it leaves after a net 6
         * conflict-free ticks. At 500 ms per tick, eight straight bad ticks take about four
         * seconds.
         */
        private void calibrate() {
            if (!NaviDirectionEngine.this.needCalibrate) {
                if (NaviDirectionEngine.this.sensorDirection.accuracy != 3 || this.isDirectionConflict()) {
                    NaviDirectionEngine.this.calibrateCount++;
                } else if (NaviDirectionEngine.this.calibrateCount > 0) {
                    NaviDirectionEngine.this.calibrateCount--;
                }

                if (NaviDirectionEngine.this.calibrateCount >= 8) {
                    NaviDirectionEngine.this.needCalibrate = true;
                    NaviDirectionEngine.this.calibrateCount = 0;
                    Logger.debug(NaviDirectionEngine.TAG, "navi direction need calibrate");
                }
            } else {
                if (!this.isDirectionConflict()) {
                    ++NaviDirectionEngine.this.calibrateCount;
                } else if (NaviDirectionEngine.this.calibrateCount > 0) {
                    --NaviDirectionEngine.this.calibrateCount;
                }

                if (NaviDirectionEngine.this.calibrateCount >= 6) {
                    NaviDirectionEngine.this.needCalibrate = false;
                    NaviDirectionEngine.this.calibrateCount = 0;
                    Logger.debug(NaviDirectionEngine.TAG, "navi direction don't need calibrate");
                }
            }

            NaviDirectionResult naviDirection = NaviDirectionEngine.this.naviDirection;
            int accuracy = NaviDirectionEngine.this.getSensorAccuracy();
            // && binds tighter than ||, so this reads: (config on and hub accuracy is 1) or
            // (calibration needed and not moving).
            if (SdkConfig.getInstance().getBoolean("set_enable_mag_conf") && accuracy == 1 || NaviDirectionEngine.this.needCalibrate && !this.isMoving()) {
                // Accuracy -1 still passes isValid, so listeners get the heading marked as
                // unreliable instead of losing it.
                naviDirection.accuracy = -1;
            }

        }

        /**
         * With a nonzero activity type, type 1 at confidence 0.9 or more means not moving, and
         * other types fall to the loose speed test. Without a calibrator, or with type 0, the
         * strict test applies.
         */
        private boolean isMoving() {
            MotionResult calibrator = NaviDirectionEngine.this.calibrator;
            if (calibrator != null && calibrator.getActivityType() != 0) {
                return (calibrator.getActivityType() != 1 || calibrator.getConfidence() < 0.9D) && this.isMovingByLooseSpeed();
            } else {
                return this.isMovingByStrictSpeed();
            }
        }

        /**
         * Needs a full buffer of three fixes and at least two under 5 s old that are above 3 m/s,
         * above 1.5 m/s within 6 m, or above 1 m/s within 4 m. Example: two fresh fixes at 1.2 m/s
         * with 3 m accuracy qualify.
         */
        private boolean isMovingByStrictSpeed() {
            LinkedList locations = NaviDirectionEngine.this.recentLocations;
            if (locations.size() < 3) {
                return false;
            } else {
                int count = 0;
                synchronized (NaviDirectionEngine.this.lock) {
                    Iterator iterator = locations.iterator();

                    while (iterator.hasNext()) {
                        Location l = (Location) iterator.next();
                        if (System.currentTimeMillis() - l.getTime() < 5000L && (l.getSpeed() > 3.0F || l.getSpeed() > 1.5D && l.getAccuracy() <= 6.0F || l.getSpeed() > 1.0F && l.getAccuracy() <= 4.0F)) {
                            ++count;
                        }
                    }

                    return count >= 2;
                }
            }
        }

        /**
         * Same shape as the strict test but accepts above 0.8 m/s within 6 m, so slower movement
         * counts.
         */
        private boolean isMovingByLooseSpeed() {
            LinkedList locations = NaviDirectionEngine.this.recentLocations;
            if (locations.size() < 3) {
                return false;
            } else {
                int count = 0;
                synchronized (NaviDirectionEngine.this.lock) {
                    Iterator iterator = locations.iterator();

                    while (iterator.hasNext()) {
                        Location l = (Location) iterator.next();
                        if (System.currentTimeMillis() - l.getTime() < 5000L && (l.getSpeed() > 3.0F || l.getSpeed() > 0.8D && l.getAccuracy() <= 6.0F)) {
                            ++count;
                        }
                    }

                    return count >= 2;
                }
            }
        }

        private boolean isNaviMode() {
            return NaviDirectionEngine.this.sourceType == 8081;
        }

        /**
         * A conflict needs navi mode, movement, both headings valid, and more than 90 degrees
         * between them as angleDiff measures it.
         */
        private boolean isDirectionConflict() {
            return this.isNaviMode() && NaviDirectionEngine.this.sensorDirection.isValid() && this.isMoving() && NaviDirectionEngine.this.gpsDirection.isValid() && Math.abs(GeoStats.angleDiff(NaviDirectionEngine.this.sensorDirection.bearing, NaviDirectionEngine.this.gpsDirection.bearing)) > 90.0D;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                this.handleTick(msg);
            } catch (Exception e) {
                Logger.error(NaviDirectionEngine.TAG, "handle message error. ", e);
            }

        }

        /**
         * Bearings are passed in radians; navi mode uses the filter's plain update, other modes
         * weight it with 0.9. The result is raised by 360 until non-negative, so -30 becomes 330,
         * and stored with accuracy 3.
         */
        private void applyDirection(DirectionResult bearing) {
            double direction = Math.toRadians(bearing.bearing);
            double rawDirection = Math.toRadians(NaviDirectionEngine.this.rawDirection.bearing);
            if (this.isNaviMode()) {
                NaviDirectionEngine.this.bearingFilter.update(direction, rawDirection);
            } else {
                NaviDirectionEngine.this.bearingFilter.updateWithWeight(direction, rawDirection, 0.9D);
            }

            double angle;
            for (angle = Math.toDegrees(NaviDirectionEngine.this.bearingFilter.getAngle()); angle < 0.0D; angle += 360.0D) {
            }

            NaviDirectionEngine.this.fusedDirection.set(angle, 3);
        }

        /**
         * Returns one of the shared objects, not a copy, or a new invalid result when neither is
         * valid. GPS wins only while moving; otherwise a valid sensor reading is preferred.
         */
        private DirectionResult pickDirection() {
            DirectionResult direction = new DirectionResult();
            DirectionResult gps = NaviDirectionEngine.this.gpsDirection;
            DirectionResult sensor = NaviDirectionEngine.this.sensorDirection;
            if (!this.isMoving() || !gps.isValid()) {
                if (sensor.isValid()) {
                    direction = sensor;
                } else if (gps.isValid()) {
                    direction = gps;
                }
            } else {
                direction = gps;
            }

            return direction;
        }
    }

    /**
     * Called on the engine's handler thread from the 500 ms tick.
     */
    public interface NaviDirectionListener {
        void onNaviDirection(NaviDirectionResult result);
    }
}
