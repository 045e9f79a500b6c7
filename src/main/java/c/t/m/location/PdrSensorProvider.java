/*
 * Collects raw motion-sensor samples and turns them into periodic reports and per-step reports.
 * onStart registers the sensors on a dedicated thread and starts two message loops. Message 2001
 * every 40 ms takes a snapshot of the latest samples, rotates them into the world frame,
 * integrates turn rate and linear acceleration, smooths heading and feeds the step tracker.
 * Message 2003 every 500 ms dispatches a regular StateVector. Steps from the tracker come back as
 * 2002 to be filled in and dispatched. The latest fusion result, received as a DataListener, sets
 * the motion mode and decides whether step detection runs.
 */
package c.t.m.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Array;
import java.util.Arrays;

public class PdrSensorProvider extends LifecycleComponent2 implements SensorEventListener,FloorListener, DataListener {
    /**
     * Static switch read in updateOrientation: when false, the step tracker is fed only while the
     * last fusion result's motion mode is 2.
     */
    public static volatile boolean sensorsEnabled = true;
    /**
     * Each field holds the latest event's values array as delivered; all are nulled by
     * resetSamples, and resample waits until every one is set again.
     */
    private volatile float[] accelValues;
    private volatile float[] gravityValues;
    private volatile float[] magneticValues;
    private volatile float[] rotationVectorValues;
    private volatile float[] gyroValues ;
    private volatile float[] pressureValues;
    private volatile float[] linearAccValues;
    private boolean accelRegistered ;
    private boolean gravityRegistered ;
    private boolean magneticRegistered ;
    private boolean rotationRegistered ;
    private boolean gyroRegistered ;

    private boolean pressureRegistered = false;

    private boolean linearAccRegistered = false;
    /**
     * Wall-clock ms of the last accelerometer event. resample and reportRegular skip their work
     * once it is 1000 ms or more old; the reset value 0 keeps them idle until a sample arrives.
     */
    private volatile long accelTime;

    private SensorManager sensorManager;
    private HandlerThread sensorThread;
    private SensorHandler sensorHandler;
    /**
     * Becomes a float[7][3] in onStart. Rows 0 to 6 hold gravity, magnetic field, rotation vector,
     * accelerometer, gyroscope, pressure (first slot only) and linear acceleration.
     */
    private float[][] rotationMatrices;
    /**
     * Static, and set to the pressure registration result of the latest onStart.
     */
    public static boolean pressureReady = false;

    private AbstractFloorAlgo altitudeListener = null;

    /**
     * Latest fusion result. Its time limits step detection, and any result older than 2500 ms
     * counts as motion mode 0.
     */
    private PdrFusionResult lastLocation;

    /**
     * Azimuth in degrees in [0, 360), written on the sensor thread.
     */
    private volatile double heading;

    public PdrSensorProvider(Context context) {
        super(context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public String getTag() {
        return "#GRIND#PdrSensorProvider";
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        int type = sensorEvent.sensor.getType();
        switch (type) {
            case Sensor.TYPE_ACCELEROMETER:
                this.accelValues = sensorEvent.values;
                this.accelTime = System.currentTimeMillis();
                break;
            case Sensor.TYPE_GRAVITY:
                this.gravityValues = sensorEvent.values;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                this.magneticValues = sensorEvent.values;
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                this.rotationVectorValues = sensorEvent.values;
                break;
            case Sensor.TYPE_GYROSCOPE:
                this.gyroValues = sensorEvent.values;
                break;
            // Pressure also goes straight to the floor algorithm with wall-clock ms, the event's
            // own timestamp and the first value.
            case Sensor.TYPE_PRESSURE:
                this.pressureValues = sensorEvent.values;
                if(altitudeListener != null) {
                    altitudeListener.onPressureEvent(System.currentTimeMillis(), sensorEvent.timestamp, sensorEvent.values[0]);
                }
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                this.linearAccValues = sensorEvent.values;
                break;
            default:
                break;
        }
    }

    /**
     * Nulls every sample, including the snapshot rows, so resample stays idle until onStart
     * rebuilds rotationMatrices and each sensor reports again.
     */
    private void resetSamples() {
        this.rotationMatrices = null;
        accelValues = null;
        magneticValues = null;
        gyroValues = null;
        gravityValues = null;
        rotationVectorValues = null;
        pressureValues = null;
        linearAccValues = null;
        accelTime = 0;
    }

    @Override
    public void onPdrLocationChanged(PdrResult l) {
        // Other result types are ignored, so only fusion results change the motion mode and
        // freshness checks.
        if (l instanceof PdrFusionResult) {
            PdrFusionResult fusion = (PdrFusionResult) l;
            this.lastLocation = fusion;
        }
    }

    @Override
    public void onStart() {
        if(sensorManager == null){
            return;
        }
        // Array.newInstance(Float.TYPE, 7, 3) yields a zeroed float[7][3] with one row per sensor.
        this.rotationMatrices = ((float[][]) Array.newInstance(Float.TYPE, 7, 3));
        // Seeds a fusion result stamped now with motion mode 0, so the 2500 ms freshness checks
        // pass for the first 2.5 s even if no fusion result arrives.
        this.lastLocation = new PdrFusionResult(System.currentTimeMillis(), 0, 1.0d, 0, 1.0d);
        this.sensorThread = new HandlerThread("pdr_sensor_thread");
        this.sensorThread.start();
        this.sensorHandler = new SensorHandler(sensorThread.getLooper());
        // A 40000 µs (40 ms) period with events delivered on sensorHandler's thread, so
        // onSensorChanged and all processing share one thread. Type ids 1, 9, 2, 11, 4 and 6 are
        // Android's accelerometer, gravity, magnetic field, rotation vector, gyroscope and
        // pressure.
        this.accelRegistered = sensorManager.registerListener(this, sensorManager.getDefaultSensor(1), 40000, sensorHandler);
        this.linearAccRegistered = sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), 40000, sensorHandler);
        this.gravityRegistered = sensorManager.registerListener(this, sensorManager.getDefaultSensor(9), 40000, sensorHandler);
        this.magneticRegistered = sensorManager.registerListener(this, sensorManager.getDefaultSensor(2), 40000, sensorHandler);
        this.rotationRegistered = sensorManager.registerListener(this, sensorManager.getDefaultSensor(11), 40000, sensorHandler);
        this.gyroRegistered = sensorManager.registerListener(this, sensorManager.getDefaultSensor(4), 40000, sensorHandler);
        // Pressure uses the constant 3, SENSOR_DELAY_NORMAL, rather than a period in microseconds.
        this.pressureRegistered = sensorManager.registerListener(this, sensorManager.getDefaultSensor(6), 3, sensorHandler);
        pressureReady = this.pressureRegistered;
        Logger.debug("#GRIND#PdrSensorProvider", "sensor register info (acc, gra, mag, rot, gyr, pre, linacc): " + MathUtils.boolToInt(this.accelRegistered) + "," + MathUtils.boolToInt(this.gravityRegistered) + "," + MathUtils.boolToInt(this.magneticRegistered) + "," + MathUtils.boolToInt(this.rotationRegistered) + "," + MathUtils.boolToInt(this.gyroRegistered) + "," + MathUtils.boolToInt(this.pressureRegistered) + "," +MathUtils.boolToInt(this.linearAccRegistered));
        // Zero arrays stand in for a missing barometer or linear-acceleration sensor, so the
        // all-present check in resample can still pass; updateOrientation ignores them when the
        // sensor is unregistered.
        if (!this.pressureRegistered) {
            this.pressureValues = new float[3];
        }
        if (!this.linearAccRegistered) {
            this.linearAccValues = new float[3];
        }
        // Both loops start only if all five core sensors registered; otherwise nothing is
        // processed or reported. The first resample runs after 200 ms and the first regular report
        // after 500 ms.
        if (this.accelRegistered && this.gravityRegistered && this.magneticRegistered && this.rotationRegistered && this.gyroRegistered) {
            this.sensorHandler.sendEmptyMessageDelayed(2001, 200);
            this.sensorHandler.sendEmptyMessageDelayed(2003, 500);
        }
        // Only with a barometer; floor changes come back through onFloorChange.
        if (this.pressureRegistered) {
            this.altitudeListener = new HyfiFloorAlgo();
            this.altitudeListener.start();
            this.altitudeListener.setListener(this);
        }
    }

    @Override
    public void onStop() {
        if(sensorManager == null){
            return;
        }
        if (altitudeListener!=null){
            altitudeListener.stop();
            altitudeListener.clearListener();

        }
        // After unregistering, the queued 2001 and 2003 loops are removed before 2004 is queued.
        // Dropping the handler and thread means the next onStart builds fresh ones, with fresh
        // processing state.
        sensorManager.unregisterListener(this);
        if (this.sensorHandler != null) {
            this.sensorHandler.removeCallbacksAndMessages(null);
            this.sensorHandler.sendEmptyMessage(2004);
            this.sensorHandler = null;
        }
        if (this.sensorThread != null && this.sensorThread.isAlive()) {
            this.sensorThread.quit();
            this.sensorThread = null;
        }
    }

    @Override
    public void start(Handler handler) {
        // resetSamples runs before super.start, so anything onStart sets during start survives,
        // such as the placeholder arrays for missing sensors.
        resetSamples();
        super.start(handler);
    }

    @Override
    public void onFloorChange(FloorChangeEvent e) {
        // Floor changes are only logged.
        Logger.debug("#GRIND#PdrSensorProvider", "detect a floor switch:" + e.toString());
    }


    /**
     * Owns all processing state. resample creates it when fresh data first arrives; it is used
     * only on the sensor thread, and a new instance per onStart begins from scratch.
     */
    public class SensorHandler extends Handler implements StateListener {
        /**
         * Length 16 makes getRotationMatrixFromVector fill a 4x4 row-major matrix;
         * updateOrientation copies out its upper-left 3x3.
         */
        private float[] rotationVector = new float[16] ;
        private float[] orientation = new float[3];
        private boolean initialized = false;
        /**
         * Reused for every regular report; reportStep copies each step into it.
         */
        private StateVector reportBuffer = new StateVector(0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d);
        private Matrix3 rotationMatrix,gyroMatrix, accelMatrix, linearAccMatrix, magneticMatrix;
        private Matrix3 worldGyro,worldAccel,worldLinearAcc;
        private SlidingWindowScorer gravityScorer;
        private double roll, pitch = 0d, yaw = 0d;
        /**
         * stateVector holds the eight features passed to the step tracker on each sample.
         */
        private double[] scratch, stateVector,lastStateVector;
        private PedestrianTracker stepFilter;
        private HeightBuffer resampler;
        private DistanceIntegrator xFilter, yFilter;
        private TrapezoidIntegrator yawRateFilter;
        private MovingAverageFilter altitudeFilter;
        private AngleSmoother headingFilter;

        public SensorHandler(Looper looper) {
            super(looper);
        }

        private void handleSensorMessage(Message msg) {
            switch (msg.what) {
                case 2001:
                    // Removing before rescheduling leaves exactly one 2001 pending. Rescheduling
                    // before resample means a throw, caught in handleMessage, does not stop the 40
                    // ms loop; 2003 works the same way.
                    removeMessages(2001);
                    sendEmptyMessageDelayed(2001, 40);
                    resample();
                    break;
                case 2002:
                    reportStep((StateVector) msg.obj);
                    break;
                case 2003:
                    removeMessages(2003);
                    sendEmptyMessageDelayed(2003, 500);
                    reportRegular();
                    break;
                case 2004:
                    // Sent by onStop, so the samples are nulled on this thread after the other
                    // messages are cleared.
                    resetSamples();
                    break;
                default:
                    break;
            }
        }

        private void updateOrientation() {
            // Requires every sample array to be non-null, which resample checks. Copying into
            // fixed rows makes the rest of this pass use one consistent set of values.
            System.arraycopy(gravityValues, 0, rotationMatrices[0], 0, 3);
            System.arraycopy(magneticValues, 0, rotationMatrices[1], 0, 3);
            System.arraycopy(rotationVectorValues, 0, rotationMatrices[2], 0, 3);
            System.arraycopy(accelValues, 0, rotationMatrices[3], 0, 3);
            System.arraycopy(gyroValues, 0, rotationMatrices[4], 0, 3);
            System.arraycopy(pressureValues, 0, rotationMatrices[5], 0, 1);
            System.arraycopy(linearAccValues, 0, rotationMatrices[6], 0, 3);
            // The averaged pressure becomes an altitude against standard sea-level pressure,
            // 1013.25 hPa; with the zero placeholder this branch is skipped.
            if(pressureRegistered){
                altitudeFilter.push(rotationMatrices[5]);
                float pressure = (float) altitudeFilter.getAverages()[0];
                float altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE,pressure);
                PressureHolder.setPressure(altitude);
            }
            Arrays.fill(this.rotationVector, 0.0F);
            Arrays.fill(this.orientation, 0.0F);
            Arrays.fill(this.scratch, 0.0D);
            // Entries 0 to 2, 4 to 6 and 8 to 10 form the 3x3 rotation taking device-frame vectors
            // to the world frame (x east, y north, z up).
            SensorManager.getRotationMatrixFromVector(this.rotationVector, rotationVectorValues);
            rotationMatrix.set(0, 0, this.rotationVector[0]);
            rotationMatrix.set(0, 1, this.rotationVector[1]);
            rotationMatrix.set(0, 2, this.rotationVector[2]);
            rotationMatrix.set(1, 0, this.rotationVector[4]);
            rotationMatrix.set(1, 1, this.rotationVector[5]);
            rotationMatrix.set(1, 2, this.rotationVector[6]);
            rotationMatrix.set(2, 0, this.rotationVector[8]);
            rotationMatrix.set(2, 1, this.rotationVector[9]);
            rotationMatrix.set(2, 2, this.rotationVector[10]);

            // Gyro, accelerometer and magnetic samples become 3x1 column vectors, so multiplying
            // by rotationMatrix rotates them into the world frame.
            gyroMatrix.set(0,0,rotationMatrices[4][0]);
            gyroMatrix.set(1,0,rotationMatrices[4][1]);
            gyroMatrix.set(2,0,rotationMatrices[4][2]);

            accelMatrix.set(0,0,rotationMatrices[3][0]);
            accelMatrix.set(1,0,rotationMatrices[3][1]);
            accelMatrix.set(2,0,rotationMatrices[3][2]);

            magneticMatrix.set(0,0,rotationMatrices[1][0]);
            magneticMatrix.set(1,0,rotationMatrices[1][1]);
            magneticMatrix.set(2,0,rotationMatrices[1][2]);

            // Entry (2,0) of worldGyro is the turn rate about the vertical axis, used below for
            // heading.
            worldGyro = rotationMatrix.multiply(gyroMatrix);
            worldAccel = rotationMatrix.multiply(accelMatrix);

            SensorManager.getOrientation(this.rotationVector, this.orientation);

            // Azimuth comes in radians in [-π, π]; for example -0.5 rad becomes -28.6° and then
            // 331.4°.
            if(this.orientation[0] < 0.0D) {
                PdrSensorProvider.this.heading = Math.toDegrees((double)this.orientation[0]) + 360.0D;
            } else {
                PdrSensorProvider.this.heading = Math.toDegrees((double)this.orientation[0]);
            }
            // yaw stays in radians and is what the smoother receives.
            yaw    =   this.orientation[0];

            this.gravityScorer.push(rotationMatrices[0]);
            // Integrates the vertical turn rate over wall-clock ms. The integral is negated
            // because azimuth grows clockwise, while positive rotation about the up axis is
            // counter-clockwise.
            yawRateFilter.accumulate((float)worldGyro.get(2,0),System.currentTimeMillis());
            if(headingFilter != null){
                headingFilter.smoothAngle(yaw,-yawRateFilter.getIntegral());
            }
            if(Logger.isDebug()){
                Logger.verbose("#GRIND#PdrSensorProvider", "fileredHeading: " + yaw + "," + worldGyro.get(2,0) + "," +   -yawRateFilter.getIntegral()+ "," + headingFilter.getAngle());
            }
            // World-frame x and y linear acceleration is integrated into distances; timestamps
            // here are ms times 1,000,000, which is nanoseconds, unlike the ms given to
            // yawRateFilter.
            if(PdrSensorProvider.this.linearAccRegistered){
                linearAccMatrix.set(0, 0, rotationMatrices[6][0]);
                linearAccMatrix.set(1, 0, rotationMatrices[6][1]);
                linearAccMatrix.set(2, 0, rotationMatrices[6][2]);
                worldLinearAcc = rotationMatrix.multiply(linearAccMatrix);
                xFilter.accumulate((float)worldLinearAcc.get(0,0),System.currentTimeMillis()*1000000L);
                yFilter.accumulate((float)worldLinearAcc.get(1,0),System.currentTimeMillis()*1000000L);
            }

            // Feeds the tracker only while the last fusion result is under 2500 ms old, and only
            // if sensorsEnabled is set or that result's motion mode is 2. For example, a result
            // 3000 ms old stops step detection either way.
            if (System.currentTimeMillis() - lastLocation.getTime() < 2500 && (lastLocation.getMotionMode() == 2 || sensorsEnabled)) {
                // Magnitude of the raw device-frame accelerometer sample, with gravity included.
                double accMagnitude = GeoStats.norm(rotationMatrices[3]);
                this.stateVector[0] =  worldAccel.get(0,0); //acc-x
                this.stateVector[1] =  worldAccel.get(1,0); //acc-y
                this.stateVector[2] = accMagnitude; //acc magnitude
                this.stateVector[3] = worldGyro.get(0,0); //gyro-x
                this.stateVector[4] = worldGyro.get(1,0); //gyro-y
                // Slot 5 holds the accumulated turn angle, the same value as the regular report's
                // gyro angle, not an instantaneous rate.
                this.stateVector[5] = -yawRateFilter.getIntegral(); //gyro-z
                this.stateVector[6] = headingFilter!=null?headingFilter.getAngle():0.0d;
                this.stateVector[7] = this.gravityScorer.score();
                this.stepFilter.onSample(this.stateVector, System.currentTimeMillis());
            }

        }

        @Override
        public void handleMessage(Message msg) {
            // Any throwable is logged and swallowed, so a bad message does not end the sensor
            // thread's loop.
            try {
                handleSensorMessage(msg);
            } catch (Throwable throwable) {
                Logger.error("#GRIND#PdrSensorProvider", Thread.currentThread().getName() + " error.", throwable);
            }
        }

        private void resample() {
            // Works only if an accelerometer event arrived within the last second; otherwise it
            // resets the height buffer and does nothing more.
            if (System.currentTimeMillis() - accelTime < 1000) {
                // All processing objects are built together the first time; if any checked one is
                // null, they are all rebuilt, which also resets every filter and integrator.
                if (!ListUtils.allNonNull(this.rotationMatrix, gyroMatrix, accelMatrix, linearAccMatrix,magneticMatrix,this.scratch, this.stateVector,this.lastStateVector, this.gravityScorer, this.yawRateFilter, this.stepFilter)) {
                    this.rotationMatrix = new Matrix3(3, 3);
                    gyroMatrix = new Matrix3(3,1);
                    accelMatrix = new Matrix3(3,1);
                    linearAccMatrix = new Matrix3(3,1);
                    magneticMatrix = new Matrix3(3,1);
                    this.scratch = new double[6];
                    this.stateVector = new double[8];
                    this.lastStateVector = new double[8];
                    this.gravityScorer = new SlidingWindowScorer(50, 3);
                    this.altitudeFilter = new MovingAverageFilter(25,3);
                    this.yawRateFilter = new TrapezoidIntegrator(0.0d);
                    this.resampler = new HeightBuffer();
                    this.xFilter   = new DistanceIntegrator(0.0d);
                    this.yFilter   = new DistanceIntegrator(0.0d);
                    this.stepFilter = new PedestrianTracker(50, 0.3d);
                    this.stepFilter.setListener(this);
                    this.headingFilter = new AngleSmoother(0.999);

                }
                // only process once every sensor has delivered a sample
                if (ListUtils.allNonNull(rotationMatrices, gravityValues, accelValues, gyroValues, magneticValues, rotationVectorValues, pressureValues, linearAccValues)) {
                    // updateOrientation relies on the check above and copies each array without
                    // its own null checks.
                    updateOrientation();
                }
            } else {
                Logger.debug("#GRIND#PdrSensorProvider", "sensor info outdated, resample canceled");
                if (this.resampler != null) {
                    this.resampler.reset();
                }
            }
        }

        /**
         * Tracker callbacks are posted as 2002 instead of handled inline, so reportStep runs as a
         * separate message on this looper.
         */
        @Override
        public void onStateUpdate(StateVector state) {
            Message msg = obtainMessage(2002);
            msg.obj = state;
            MessageSender.sendMessage(this, msg);
        }

        private void reportRegular() {
            long o = System.currentTimeMillis();
            // Skipped when the accelerometer has been silent for a second or more, so no report
            // goes out with stale integrals.
            if (o - PdrSensorProvider.this.accelTime < 1000) {
                this.reportBuffer.setTimestamp(o);
                this.reportBuffer.setGyroAngle(-yawRateFilter.getIntegral());
                // Regular reports carry a fixed accuracy of 999, zero height change and step
                // length -1, since no step is involved.
                this.reportBuffer.setAccuracy(999.0);
                this.reportBuffer.setHeading(headingFilter.getAngle());
                if(Logger.isDebug()){
                    Logger.debug("#GRIND#PdrSensorProvider", "phone heading check: " + headingFilter.getAngle());
                }

                this.reportBuffer.setScore(this.gravityScorer.score());
                this.reportBuffer.setMotionState(this.gravityScorer.dominantAxis());
                this.reportBuffer.setDistanceX(xFilter.getIntegral());
                this.reportBuffer.setDistanceY(yFilter.getIntegral());
                this.reportBuffer.setHeightDelta(0.0);
                this.reportBuffer.setStepLength(-1.0);

                // For example, at now 10,000 with the last fusion time 7,000, the gap of 3,000
                // exceeds 2,500, so motion mode 0 is reported.
                if (o - PdrSensorProvider.this.lastLocation.getTime() > 2500) {
                    this.reportBuffer.setMotionMode(0);
                } else {
                    this.reportBuffer.setMotionMode(PdrSensorProvider.this.lastLocation.getMotionMode());
                }
                // Marks the buffer as a regular report; a step copied in by reportStep is
                // dispatched as the step object itself.
                this.reportBuffer.setRegular(true);
                if(Logger.isDebug()){
                    Logger.debug("#GRIND#PdrSensorProvider", "regular report:" + this.reportBuffer.toString());
                }
                dispatchData(this.reportBuffer);
            } else {
                Logger.debug("#GRIND#PdrSensorProvider", "sensor info outdated, regular report canceled.");
            }
        }

        /**
         * Adds the current gravity axis, integrated distances and motion mode to the tracker's
         * step, using the same 2500 ms rule as reportRegular, with height change fixed at 0.
         */
        private void reportStep(StateVector step) {
            if(Logger.isDebug()){
                Logger.debug("#GRIND#PdrSensorProvider", "step detector:" + step.toString());
            }
            step.setMotionState(this.gravityScorer.dominantAxis());
            step.setDistanceX(xFilter.getIntegral());
            step.setDistanceY(yFilter.getIntegral());

            step.setHeightDelta(0.0);
            if (System.currentTimeMillis() - lastLocation.getTime() > 2500) {
                step.setMotionMode(0);
            } else {
                step.setMotionMode(lastLocation.getMotionMode());
            }
            // reportBuffer keeps this step until the next regular report overwrites the fields it
            // sets; the step object itself is what gets dispatched.
            this.reportBuffer.copyFrom(step);
            dispatchData(step);
        }
    }


}
