/*
 * Collects headings from three inputs and republishes them to TencentNaviDirectionListener
 * callbacks on the looper given to startup. OrientationProvider feeds sensor headings
 * (onDirectionChange) and gyro-listener headings (compassListener) into a NaviDirectionEngine,
 * onLocation feeds GPS fixes, and the engine calls back onNaviDirection with its chosen heading.
 * Each result is checked by shouldDispatch against the last one sent, packed into a Message (6001
 * sensor, 6002 GPS, 6003 navi) and unpacked by DispatchHandler, which fans it out to the listener
 * set. startup must run before anything is delivered, because every dispatch is dropped while the
 * handler is null.
 */
package c.t.m.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.TencentDirectionListener;
import com.tencent.map.geolocation.TencentNaviDirectionListener;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class GpsSource implements DrDataListener, NaviDirectionEngine.NaviDirectionListener, PoseDetector.PoseListener, TencentDirectionListener {
    private static final String TAG = "kg";
    private static volatile GpsSource instance;
    private boolean started = false;
    /**
     * Set to null when checkArSupport returns nonzero; start and stop then skip it.
     */
    private NativeBridge navProvider;
    @NonNull
    private PoseDetector locator;
    @NonNull
    private NaviDirectionEngine engine;
    /**
     * These three hold the last values sent to the handler; shouldDispatch compares each new
     * reading against them to suppress near-duplicates.
     */
    private DirectionResult lastSensorDirection = new DirectionResult();
    private DirectionResult lastGpsDirection = new DirectionResult();
    private NaviDirectionResult lastNaviDirection = new NaviDirectionResult();
    private DispatchHandler handler;
    /**
     * Copy-on-write so the handler thread can iterate while listeners are added or removed;
     * registration also locks this instance, like the dispatch handlers do.
     */
    private Set<TencentNaviDirectionListener> listeners = new CopyOnWriteArraySet();
    /**
     * Routes gyro-listener readings into the engine's raw direction, which starts the engine's 40
     * ms fusion loop; these readings are not dispatched to listeners directly.
     */
    private TencentDirectionListener compassListener = new TencentDirectionListener() {
        @Override
        public void onDirectionChange(double value, int acc) {
            engine.updateRawDirection(value, acc);
        }
    };
    private OrientationProvider directionSource = OrientationProvider.getInstance();

    private GpsSource(Context ctx) {
        this.navProvider = NativeBridge.getInstance(ctx);
        this.locator = new PoseDetector(ctx);
        this.engine = new NaviDirectionEngine();
        // A nonzero result disables the native provider for this instance, and since the singleton
        // is built once, for the rest of the process.
        int r = NativeBridge.checkArSupport(ctx);
        if (r != 0) {
            Logger.debug(TAG, "not support Ar");
            this.navProvider = null;
        }

    }

    /**
     * Fresh invalid snapshots mean the first reading after a restart is compared against the
     * sentinel values rather than the previous session's last heading.
     */
    private void resetState() {
        this.lastSensorDirection = new DirectionResult();
        this.lastGpsDirection = new DirectionResult();
        this.lastNaviDirection = new NaviDirectionResult();
    }

    @Override
    public void onAttach(MotionResult state) {
    }

    @Override
    public void onDetach(MotionResult state) {
    }

    /**
     * Returns null before start and after stop, so callers must null-check; the same holds for the
     * navi and GPS getters.
     */
    public DirectionResult getSensorDirection() {
        return this.started ? this.engine.getSensorDirection() : null;
    }

    public int getLocatorStatus() {
        return this.locator.getPort();
    }

    public boolean isStarted() {
        return this.started;
    }

    public NaviDirectionResult getNaviDirection() {
        return this.started ? this.engine.getNaviDirection() : null;
    }

    public DirectionResult getGpsDirection() {
        return this.started ? this.engine.getGpsDirection() : null;
    }

    /**
     * Returns false if already started, so repeated calls register this object as a listener only
     * once. Engine start creates the handler thread that onLocation, postUpdate and the engine
     * callbacks depend on.
     */
    public boolean start() {
        if (!this.started) {
            Logger.debug(TAG, "nav start");
            NativeBridge navProvider = this.navProvider;
            if (navProvider != null) {
                navProvider.start();
                navProvider.addListener(this);
            }

            this.locator.start();
            this.locator.addListener(this);
            this.engine.start();
            this.engine.addListener(this);
            this.started = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Mirror of start; resetState runs before the engine stops, so later dispatches compare
     * against invalid snapshots.
     */
    public boolean stop() {
        if (this.started) {
            Logger.debug(TAG, "nav stop");
            NativeBridge navProvider = this.navProvider;
            if (navProvider != null) {
                navProvider.removeListener(this);
            }

            this.resetState();
            this.locator.removeListener(this);
            this.locator.stop();
            this.engine.removeListener(this);
            this.engine.stop();
            this.started = false;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDirectionChange(double value, int acc) {
        // Stores the reading first so the engine getter returns it, then dispatches that same
        // engine-held object.
        this.engine.updateSensorDirection(value, acc);
        this.dispatchSensorDirection(this.engine.getSensorDirection());
    }

    public int getSensorAccuracy() {
        return this.engine.getSensorAccuracy();
    }

    /**
     * Only the Context of the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static GpsSource getInstance(Context ctx) {
        if (instance == null) {
            synchronized (GpsSource.class) {
                if (instance == null) {
                    instance = new GpsSource(ctx);
                }
            }
        }

        return instance;
    }

    /**
     * Unregisters from OrientationProvider first so no new readings arrive, then stops and drops
     * pending messages; startup is needed again before dispatching resumes.
     */
    public void shutdown() {
        Logger.debug(TAG, "Navi direction shutdown");
        this.directionSource.removeGyroListener(this.compassListener);
        this.directionSource.removeDirectionListener(this);
        this.stop();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
            this.handler = null;
        }

    }

    @Override
    public void onCalibrator(MotionResult calibrator) {
        this.engine.setCalibrator(calibrator);
    }

    /**
     * Only the looper of the given handler is reused, so listener callbacks run on that thread. A
     * null argument throws inside the try and is logged, leaving the handler null.
     */
    public void startup(Handler handler) {
        try {
            Logger.debug(TAG, "Navi direction startup");
            this.handler = new DispatchHandler(handler.getLooper());
            this.directionSource.addDirectionListener(this);
            this.directionSource.addGyroListener(this.compassListener);
        } catch (Throwable e) {
            Logger.error(TAG, "start navi direction error", e);
        }

    }

    public synchronized void addListener(TencentNaviDirectionListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }

    }

    /**
     * Passing null clears every listener instead of doing nothing.
     */
    public synchronized void removeListener(TencentNaviDirectionListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        } else {
            this.listeners.clear();
        }

    }

    @Override
    public void onPortChanged(int port) {
        this.engine.setSourceType(port);
    }

    @Override
    public void onNaviDirection(NaviDirectionResult result) {
        this.dispatchNaviDirection(result);
    }

    /**
     * Null locations are ignored; otherwise the fix updates the engine's GPS bearing and
     * recent-location buffer before dispatch.
     */
    public void onLocation(Location location) {
        if (location != null) {
            this.engine.updateLocation(location);
            this.dispatchGpsBearing(this.engine.getGpsDirection());
        }
    }

    private void dispatchGpsBearing(DirectionResult lastDirection) {
        Handler handler = this.handler;
        // GPS bearings must also pass isValid, unlike the sensor and navi paths, which rely on
        // shouldDispatch alone.
        if (lastDirection.isValid() && handler != null && this.shouldDispatch(lastDirection, this.lastGpsDirection)) {
            Message msg = handler.obtainMessage();
            msg.what = 6002;
            Bundle b = new Bundle();
            b.putDouble("gps_bearing", lastDirection.bearing);
            b.putInt("gps_acc", lastDirection.accuracy);
            msg.setData(b);
            handler.sendMessage(msg);

            try {
                // Cloning after sending keeps a snapshot independent of the engine object, which
                // later updates change in place.
                this.lastGpsDirection = (DirectionResult) lastDirection.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }
    }

    private void dispatchNaviDirection(NaviDirectionResult lastDirection) {
        Handler handler = this.handler;
        if (handler != null && this.shouldDispatch(lastDirection, this.lastNaviDirection)) {
            Message msg = handler.obtainMessage();
            msg.what = 6003;
            Bundle b = new Bundle();
            b.putDouble("navi_direction", lastDirection.bearing);
            b.putInt("navi_acc", lastDirection.accuracy);
            b.putString("navi_provider", lastDirection.provider);
            msg.setData(b);
            handler.sendMessage(msg);

            try {
                this.lastNaviDirection = (NaviDirectionResult) lastDirection.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }
    }

    private void dispatchSensorDirection(DirectionResult lastDirection) {
        Handler handler = this.handler;
        if (handler != null && this.shouldDispatch(lastDirection, this.lastSensorDirection)) {
            Message msg = handler.obtainMessage();
            msg.what = 6001;
            Bundle b = new Bundle();
            b.putDouble("sensor_direction", lastDirection.bearing);
            b.putInt("sensor_acc", lastDirection.accuracy);
            msg.setData(b);
            handler.sendMessage(msg);
            // Asks the engine to recompute the navi direction at once instead of waiting for its
            // 500 ms tick.
            this.engine.postUpdate();

            try {
                this.lastSensorDirection = (DirectionResult) lastDirection.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends when the navi provider changed, when angleDiff reports more than 3 degrees, or when
     * accuracy changed. Example: old 100 degrees acc 3, new 102 acc 3 differs by 2 and is
     * suppressed; new 104 acc 3, or new 102 acc 2, is sent.
     */
    private boolean shouldDispatch(DirectionResult last, DirectionResult old) {
        boolean should = true;
        if (last instanceof NaviDirectionResult && old instanceof NaviDirectionResult) {
            String a = ((NaviDirectionResult) last).provider;
            String b = ((NaviDirectionResult) old).provider;
            // A null provider on either side skips this shortcut and falls through to the angle
            // and accuracy test.
            if (a != null && b != null && !a.equals(b)) {
                return true;
            }
        }

        if (!(Math.abs(GeoStats.angleDiff(last.bearing, old.bearing)) > 3.0D) && last.accuracy == old.accuracy) {
            should = false;
        }

        return should;
    }

    /**
     * Runs on the looper passed to startup and turns each Bundle back into listener calls.
     */
    public class DispatchHandler extends Handler {
        public DispatchHandler(Looper looper) {
            super(looper);
        }

        private void dispatchNaviDirectionMessage(@NonNull Message msg) {
            Bundle data = msg.getData();
            double bearing = data.getDouble("navi_direction");
            int acc = data.getInt("navi_acc");
            String provider = data.getString("navi_provider");
            // Locks the outer instance, the same monitor addListener and removeListener use, so
            // registration changes wait until the fan-out finishes.
            synchronized (GpsSource.this) {
                Set listeners = GpsSource.this.listeners;
                if (listeners != null && listeners.size() > 0) {
                    if (Logger.isDebugEnabled()) {
                        Logger.debug(GpsSource.TAG, String.format(Locale.ENGLISH, "DIR_NAV|%.2f,%d,%d", bearing, acc, listeners.size()));
                    }

                    // The snapshot is updated again here, but only when listeners exist; otherwise
                    // the clone taken at dispatch time remains.
                    GpsSource.this.lastNaviDirection.setWithProvider(bearing, acc, provider);
                    Iterator itr = listeners.iterator();

                    while (itr.hasNext()) {
                        TencentNaviDirectionListener listener = (TencentNaviDirectionListener) itr.next();
                        listener.onNaviDirectionChange(bearing, acc, provider);
                    }
                }

            }
        }

        private void dispatchGpsMessage(@NonNull Message msg) {
            Bundle data = msg.getData();
            double bearing = data.getDouble("gps_bearing");
            int acc = data.getInt("gps_acc");
            synchronized (GpsSource.this) {
                Set itr = GpsSource.this.listeners;
                if (itr != null && itr.size() > 0) {
                    if (Logger.isDebugEnabled()) {
                        Logger.debug(GpsSource.TAG, String.format(Locale.ENGLISH, "DIR_GPS|%.2f,%d,%d", bearing, acc, itr.size()));
                    }

                    GpsSource.this.lastGpsDirection.set(bearing, acc);
                    Iterator iterator = itr.iterator();

                    while (iterator.hasNext()) {
                        TencentNaviDirectionListener listener = (TencentNaviDirectionListener) iterator.next();
                        listener.onGpsBearingChange(bearing, acc);
                    }
                }

            }
        }

        private void dispatchSensorMessage(@NonNull Message msg) {
            Bundle data = msg.getData();
            double bearing = data.getDouble("sensor_direction");
            int acc = data.getInt("sensor_acc");
            synchronized (GpsSource.this) {
                Set itr = GpsSource.this.listeners;
                if (itr != null && itr.size() > 0) {
                    if (Logger.isDebugEnabled()) {
                        Logger.debug(GpsSource.TAG, String.format(Locale.ENGLISH, "DIR_SEN|%.2f,%d,%d", bearing, acc, itr.size()));
                    }

                    GpsSource.this.lastSensorDirection.set(bearing, acc);
                    Iterator iterator = itr.iterator();

                    while (iterator.hasNext()) {
                        TencentNaviDirectionListener listener = (TencentNaviDirectionListener) iterator.next();
                        listener.onSensorDirectionChange(bearing, acc);
                    }
                }

            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Codes match those set by the three dispatch methods; any other code is ignored.
            if (msg.what == 6001) {
                this.dispatchSensorMessage(msg);
            } else if (msg.what == 6002) {
                this.dispatchGpsMessage(msg);
            } else if (msg.what == 6003) {
                this.dispatchNaviDirectionMessage(msg);
            }

        }
    }
}
