/*
 * Connects a sensor provider and a fusion provider to two listener lists, and moves their results
 * onto one background thread, tx_pdr. startup checks for four sensors, creates the thread and two
 * handlers on its looper, and wires the providers together; startIndoorPdr then starts both
 * providers. PDR fixes and status changes go through PdrHandler to the GpsCallback list. Fused
 * network locations and fusion results go through NlpHandler to the DataListener list. shutdown
 * stops the providers before quitting the thread, and the volatile started flag decides whether
 * incoming fixes are posted at all.
 */
package c.t.m.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

public class PdrManagerImpl implements ArLocationListener, DataListener {
    private Context context;
    private PdrHandler pdrHandler;
    /**
     * Set only at the end of a successful startup and cleared at shutdown; volatile so threads
     * that deliver callbacks see the change.
     */
    private volatile boolean started = false;
    private HandlerThread handlerThread;

    /**
     * Receives NlpHandler's 1104 broadcasts; startProviders adds both providers here, so they get
     * each fusion and network result.
     */
    private CopyOnWriteArrayList<DataListener> mArLocationListener;
    /**
     * Receives fixes, motion mode and status from PdrHandler on tx_pdr; the copy-on-write lists
     * let handlers iterate while other threads add or remove entries.
     */
    private CopyOnWriteArrayList<GpsCallback> listeners;


    private PdrSensorProvider sensorProvider = null;
    /**
     * Shares the tx_pdr looper with pdrHandler, so transfer messages and PDR messages are handled
     * one at a time in queue order.
     */
    private NlpHandler transferHandler;
    private PdrFusionProvider fusionProvider = null;


    /**
     * Both providers are built here, so stopProviders and stopIndoorPdr use them without null
     * checks; the thread and handlers exist only between startup and shutdown.
     */
    public PdrManagerImpl(Context context){
        this.context = context;

        // Looper.prepare throws if the thread already has a looper, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        listeners = new CopyOnWriteArrayList<GpsCallback>();
        mArLocationListener = new CopyOnWriteArrayList<>();
        fusionProvider = new PdrFusionProvider(context);
        sensorProvider = new PdrSensorProvider(context);


    }

    @Override
    public void onPdrLocationChanged(PdrResult pdrLocation) {
        // Drops fixes before startup finishes and after shutdown; only PdrLocation results are
        // forwarded, and any other PdrResult is ignored.
        if (pdrLocation != null && started) {
            if(pdrLocation instanceof PdrLocation) {
                if (Logger.isDebug()) {
                    Logger.debug("#GRIND#PdrManagerImpl", "timetick! " + System.currentTimeMillis() + " pdr location changed");
                }
                // pdrHandler is null outside a started session; message 1003 hands the fix to
                // PdrHandler on tx_pdr.
                if (pdrHandler != null) {
                    Message msg = pdrHandler.obtainMessage(1003);
                    msg.obj = pdrLocation;
                    MessageSender.sendMessage(pdrHandler, msg);
                }
            }
        }
    }

    public ArLocationListener getPdrManager() {
        return this;
    }

    /**
     * Returns true only when the sensor service exists and has default accelerometer, gyroscope,
     * magnetometer and rotation-vector sensors; any exception counts as false.
     */
    private boolean checkSensors() {
        try {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sm == null) {
                return false;
            }
            Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor gyr = sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            Sensor mag = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            Sensor rov = sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (!ListUtils.allNonNull(acc, gyr, mag, rov)) {
                return false;
            }
            return true;
        } catch (Throwable localThrowable) {
            return false;
        }
    }
    /**
     * Result codes from doStartup: 0 started, 4 already started, 2 required sensors missing, 100
     * thread or provider setup threw.
     */
    public int startup() {
        int res = doStartup();
        Logger.info("#GRIND#PdrManagerImpl", "pdrManagerImpl startup : " + res);
        return res;
    }

    public void shutdown() {
        if (!started) {
            return;
        }
        // Runs while pdrHandler is still set, so stopIndoorPdr can still post its stop status
        // (1004, arg1 4).
        stopProviders();

        Logger.info("#GRIND#PdrManagerImpl", "pdr status: [shutdown]");
        ThreadUtils.quit(handlerThread, pdrHandler, 200L);
        // After this, onPdrLocationChanged and the stop path skip posting, and a later startup
        // builds a new thread.
        pdrHandler = null;
        handlerThread = null;
        started = false;
    }

    private int doStartup() {
        // A second call while running returns 4 and creates no second thread.
        if (started) {
            return 4;
        }
        if (!checkSensors()) {
            return 2;
        }
        try {
            handlerThread = new HandlerThread("tx_pdr");
            handlerThread.start();
            // Both handlers use the same looper, so every PDR and transfer message is handled in
            // turn on tx_pdr.
            pdrHandler = new PdrHandler(handlerThread.getLooper());
            transferHandler = new NlpHandler(handlerThread.getLooper());
            startProviders();
            Logger.info("#GRIND#PdrManagerImpl", "pdr status: [startup]");
        } catch (Throwable t) {
            // started stays false, so a later startup call tries again.
            return 100;
        }
        // Set last, so fixes that arrive during setup are still dropped.
        started = true;
        return 0;
    }

    /**
     * Wires the chain: the fusion provider reports to this manager, the sensor provider reports to
     * the fusion provider, and both providers get the NlpHandler broadcasts. Nothing is started
     * here; startIndoorPdr does that.
     */
    private void startProviders() {
        Logger.info("#GRIND#PdrManagerImpl", "provider start");
        if (fusionProvider != null && sensorProvider != null) {
            this.fusionProvider.addListener(this);
            sensorProvider.addListener(fusionProvider);
            addLocationListener(fusionProvider);
            addLocationListener(sensorProvider);
        } else {
            Logger.verbose("#GRIND#PdrManagerImpl", "mPdrFusionProvider or mSensorProvider is null");
        }
    }

    private void stopProviders() {
        this.fusionProvider.removeListener(this);
        sensorProvider.removeListener(fusionProvider);

        // A null argument clears every DataListener, including both providers.
        removeLocationListener(null);

        Logger.info("#GRIND#PdrManagerImpl", "NLP PDR Fusion Stop.");

        stopIndoorPdr();
    }

    public void startIndoorPdr() {
        // Returns early only when each provider is absent or already running; if either one still
        // needs starting, start is called on both.
        if(fusionProvider == null || fusionProvider.isRunning()){
            if(sensorProvider == null || sensorProvider.isStarted()){
                return;
            }
        }
        this.fusionProvider.start(pdrHandler);
        sensorProvider.start(pdrHandler);
        // Status 3 reaches each GpsCallback as onStatusChanged(3); stopIndoorPdr sends 4.
        if (pdrHandler != null) {
            Message msg = pdrHandler.obtainMessage(1004);
            msg.arg1 = 3;
            MessageSender.sendMessage(pdrHandler, msg);
        }
        Logger.info("#GRIND#PdrManagerImpl", "start indoor pdr");
        Logger.record("PDR", "start");
    }

    public void stopIndoorPdr() {
        // Acts if either provider is active. Clearing transferHandler drops queued network and
        // fusion results, so none reach listeners after the stop.
        if(fusionProvider.isRunning() || sensorProvider.isStarted()){
            Logger.info("#GRIND#PdrManagerImpl", "stop indoor pdr");
            Logger.record("PDR", "stop");
            sensorProvider.stop();
            fusionProvider.stop();
            if (pdrHandler != null) {
                Message msg = pdrHandler.obtainMessage(1004);
                msg.arg1 = 4;
                MessageSender.sendMessage(pdrHandler, msg);
            }
            if(transferHandler != null) {
                transferHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void addLocationListener(DataListener listener) {
        // Ignores null and entries already present, so a listener is notified at most once per
        // broadcast.
        if (listener != null && !mArLocationListener.contains(listener)) {
            mArLocationListener.add(listener);
        }
    }

    /**
     * Called on tx_pdr from NlpHandler; every DataListener gets the same result object.
     */
    public void notifyListeners(PdrResult location) {
        for (DataListener el : mArLocationListener) {
            el.onPdrLocationChanged(location);
        }
    }

    @Override
    public void onArDataInfo(PdrFusionResult pdrFusionResult) {
        // Reposts the result as 1104 rather than notifying inline, so DataListeners always run on
        // tx_pdr.
        MessageSender.obtainAndSend(transferHandler, 1104, 0, 0, pdrFusionResult);
    }

    public void addListener(GpsCallback listener) {
        if (listener == null) {
            return;
        }
        // A duplicate is ignored, so each callback receives each fix once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLocationListener(DataListener listener) {
        // A null argument removes all entries rather than none.
        if (listener != null) {
            mArLocationListener.remove(listener);
        } else {
            mArLocationListener.clear();
        }
    }

    public void removeListener(GpsCallback listener) {
        if (listener == null) {
            // Null clears all callbacks, the same convention as removeLocationListener.
            listeners.clear();
        } else {
            listeners.remove(listener);
        }
    }

    /**
     * Runs on tx_pdr. For each callback, onFixReceived comes before onMotionModeChanged, which
     * gets the fix's "motion_mode" extra; 1004 passes the status from arg1.
     */
    public class PdrHandler extends Handler {
        private PdrHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1003:
                    PdrLocation pdrLocation = (PdrLocation) msg.obj;
                    if (pdrLocation != null) {
                        for (GpsCallback callback : listeners) {
                            callback.onFixReceived(pdrLocation);
                            callback.onMotionModeChanged(pdrLocation.getExtras().getInt("motion_mode"));
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("#GRIND#PdrManagerImpl", "onPdrLocationChange listener size: " + listeners.size());
                        }
                    }
                    break;
                case 1004:
                    int status =  msg.arg1;
                    for (GpsCallback callback : listeners) {
                        callback.onStatusChanged(status);
                    }
                    if (Logger.isDebug()) {
                        Logger.debug("#GRIND#PdrManagerImpl", "onPdrStatusUpdate: " + status);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFusedLocation(Location location, int mode) {
        // Null locations are dropped; the mode travels in arg1 and is wrapped with the location on
        // tx_pdr.
        if (location == null) {
            Logger.debug("#GRIND#PdrManagerImpl", "NLP transfer location is null");
            return;
        }
        if (transferHandler != null) {
            Message msg = transferHandler.obtainMessage(1103);
            msg.obj = location;
            msg.arg1 = mode;
            MessageSender.sendMessage(transferHandler, msg);
        } else {
            Logger.debug("#GRIND#PdrManagerImpl", "transferHandler is null");
        }

    }

    /**
     * 1103 wraps a fused location as NlpDataInfo and passes it to onArDataInfo, so it reaches
     * DataListeners one queue turn later as a 1104. The 1104 branch casts obj to PdrFusionResult,
     * so only that type may be posted with this code.
     */
    public class NlpHandler extends Handler{

        public NlpHandler(Looper lp) {
            super(lp);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1103:
                    if (Logger.isDebug()) {
                        Logger.debug("#GRIND#PdrManagerImpl", "timetick! " + System.currentTimeMillis() + " nlp location changed ");
                    }
                    Location mlocation = (Location) msg.obj;
                    int mode = msg.arg1;
                    NlpDataInfo nlpDataInfo = new NlpDataInfo(mlocation, mode);
                    if(Logger.isDebug()){
                        Logger.debug("#GRIND#PdrManagerImpl", "notify nlpDataInfo:"+ nlpDataInfo.toString());
                    }
                    onArDataInfo(nlpDataInfo);
                    break;
                case 1104:
                    PdrFusionResult info = (PdrFusionResult) msg.obj;
                    notifyListeners(info);
                    break;
            }
        }
    }

}
