/*
 * Process-wide entry point that wires GPS input, walking-motion detection and several optional
 * positioning engines together. start brings up the GPS source, the background service and the
 * walk sensors; motion callbacks from the walk sensors then start or stop the dead-reckoning,
 * navigation-DR and shadow-matching engines, each behind its own feature flag. Each accepted GPS
 * location is fanned out to the GPS source and to whichever DR engines the flags allow. Location
 * and DR-point listeners are forwarded to the engines that emit them, and stop shuts everything
 * down in roughly reverse order.
 */
package c.t.m.location;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Handler;

import com.tencent.map.geolocation.TencentNaviDirectionListener;

import java.util.ArrayList;

public class LocationEngine2 {
    private final Context appContext;
    private final DeadReckoning drEngine;
    private final DeadReckoningFacade naviSource;
    private final BackgroundService backgroundService;
    private final GpsSource gpsSource;
    private final StatusChecker statusChecker;
    /**
     * Feature flags are read on every callback, not cached, so a changed flag takes effect at the
     * next motion event.
     */
    private final WalkDrSource.WalkListener walkCallback = new WalkDrSource.WalkListener() {
        @Override
        public void onMotionUpdate(int motionState, ArrayList<NaviLinePoint> steps) {
            boolean gpsCb = FeatureFlags.getInstance().isEnabled("enable_satellite_callback");

            // State 1 only requests satellite callbacks and starts no engine. Every other state
            // starts GPS; states other than 4 also start the DR engines with the given steps.
            if (motionState == 1) {
                if (gpsCb) {
                    backgroundService.requestSatelliteCallback();
                }
            } else {
                gpsSource.start();

                if (motionState != 4) {
                    if (FeatureFlags.getInstance().isEnabled("enable_walk_cycle_simple_dr")) {
                        // start runs before setNaviLine because setNaviLine posts to the handler
                        // that start creates; a repeated start only logs.
                        drEngine.start();
                        drEngine.setNaviLine(steps, motionState);
                    }
                    if (FeatureFlags.getInstance().isEnabled("enable_wb_navi_dr")) {
                        int code = naviSource.start();
                        naviSource.sendNaviLine(motionState, steps);
                        Logger.debug(getTag(), "start dr code = " + code);
                    }
                }

                if (FeatureFlags.getInstance().isEnabled("enable_shadow_matching")) {
                    int code = statusChecker.start(appContext);
                    Logger.debug(getTag(), "shadow matching started! code = " + code);
                }
            }
        }

        @Override
        public void onStepUpdate(int motion, ArrayList<NaviLinePoint> steps) {
            if (FeatureFlags.getInstance().isEnabled("enable_walk_cycle_simple_dr")) {
                // The line is replaced with the given steps, but the type is forced to
                // DrConstants.WALK_TYPE whatever motion is passed in.
                drEngine.setNaviLine(steps, DrConstants.WALK_TYPE);
            }
        }

        @Override
        public void onMotionStop() {
            gpsSource.stop();
            if (FeatureFlags.getInstance().isEnabled("enable_walk_cycle_simple_dr")) {
                drEngine.stop();
            }
            if (FeatureFlags.getInstance().isEnabled("enable_wb_navi_dr")) {
                naviSource.stop();
            }
            statusChecker.shutdown();
        }

        @Override
        public void onMotionState(int state) {
            if (FeatureFlags.getInstance().isEnabled("enable_walk_cycle_simple_dr")) {
                drEngine.setNaviType(state);
            }
        }
    };
    private static final String logTag = "oe";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LocationEngine2 instance;
    private final WalkDrSource walkSensors;

    /**
     * Keeps the application context, but the DR engine and background service receive the caller's
     * context.
     */
    private LocationEngine2(Context ctx) {
        appContext = ctx.getApplicationContext();
        gpsSource = GpsSource.getInstance(ctx);
        drEngine = new DeadReckoning(ctx);
        walkSensors = new WalkDrSource();
        naviSource = DeadReckoningFacade.getInstance(ctx);
        statusChecker = StatusChecker.getInstance();
        backgroundService = new BackgroundService(ctx);
    }

    /**
     * A null context always throws, even when an instance already exists. Later calls return the
     * first instance and ignore their context.
     */
    public static LocationEngine2 getInstance(Context ctx) {
        if (ctx == null) {
            throw new NullPointerException("context is null");
        }
        if (instance == null) {
            synchronized (LocationEngine2.class) {
                if (instance == null)
                    instance = new LocationEngine2(ctx);
            }
        }
        return instance;
    }

    public void removeDirectionListener(TencentNaviDirectionListener listener) {
        gpsSource.removeListener(listener);
    }

    /**
     * Null or invalid locations are dropped before any engine sees them. Accepted ones go first to
     * the GPS source, then, as a GpsFix, to the simple DR engine, and then to the navigation-DR
     * engine, each only if its flag is on.
     */
    public void onGpsLocation(Location loc) {
        if (loc == null) return;
        if (! DistanceUtil.isValidLocation(loc)) {
            Logger.info(logTag, "invalid gps, reject");
            return;
        }
        gpsSource.onLocation(loc);

        if (FeatureFlags.getInstance().isEnabled("enable_walk_cycle_simple_dr")) {
            drEngine.onGpsPoint(new GpsFix(loc));
        }
        if (FeatureFlags.getInstance().isEnabled("enable_wb_navi_dr")) {
            naviSource.onLocationChanged(loc);
        }
    }

    public void removeLocationListener(final LocationEngine2.LocationListener listener) {
        drEngine.removeListener(listener);
    }

    public boolean isDrActive() {
        return drEngine.isActive();
    }

    public boolean isNaviActive() {
        return naviSource.isRunning();
    }

    /**
     * Only clears the navigation-DR listener; the engine itself keeps running until stop or
     * onMotionStop.
     */
    public void stopNaviDr() {
        naviSource.clearListener();
    }

    public static String getTag() {
        return logTag;
    }

    public void start(Handler sensorHandler) {
        gpsSource.startup(sensorHandler);
        // The background service is only used on API 26 and above, and stop applies the same
        // check.
        if (Build.VERSION.SDK_INT >= 26) {
            backgroundService.start();
        }
        walkSensors.start();
        // The callback is registered after the walk sensors start, so motion events arriving
        // between the two calls are not delivered to it.
        walkSensors.addListener(walkCallback);
    }

    public void stop() {
        if (Build.VERSION.SDK_INT >= 26) {
            backgroundService.stop();
        }
        gpsSource.shutdown();
        drEngine.stop();

        walkSensors.removeListener(walkCallback);
        walkSensors.stop();

        // The navigation engine is stopped only if it reports running; the DR engine's stop checks
        // its own started flag.
        if (naviSource.isRunning()) {
            naviSource.stop();
        }
        statusChecker.shutdown();
    }

    public void addDirectionListener(TencentNaviDirectionListener listener) {
        gpsSource.addListener(listener);
    }

    public void addDrPointListener(DrPointListener drListener) {
        naviSource.setListener(drListener);
    }

    public void addLocationListener(LocationEngine2.LocationListener listener) {
        drEngine.addListener(listener);
    }

    public interface LocationListener {
        void onLocation(Location loc);
    }

    public interface DrPointListener {
        void onDrPoint(DrPosition pos);
    }
}
