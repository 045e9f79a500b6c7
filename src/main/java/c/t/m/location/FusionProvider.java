/*
 * Joins several positioning sources and forwards their output to the CryptoHub host through
 * dispatch. The sources are a settings-driven location engine, a PDR engine, a fused provider, AR
 * sensor data and a VDR manager. start wires them in a fixed order: PDR if allowed, sensor
 * registration, then the engine and VDR when GPS is enabled, then fused-provider listeners.
 * destroy takes them down again. Fixes arrive through callbacks (onFixReceived, onVdrLocation,
 * onDrPoint, onWbLocation and the engine listener) and leave as TimedLocation or CacheLocation.
 * Shared state includes the static vdrActive flag, the last network fix used as a template, and
 * the VDR status and timestamps that decide whether dead-reckoned output is used.
 */
package c.t.m.location;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.TencentNaviDirectionListener;

import java.util.Date;
import java.util.Locale;

public class FusionProvider implements DrDataListener, GpsCallback, LocationEngine2.DrPointListener, LocationEngine2.LocationListener, VdrListener {
    /**
     * Static, so every instance shares it. Only onVdrLocation sets it true, when all VDR
     * conditions hold. stopVdr, startVdr, a VDR status other than 2, and any rejected VDR sample
     * set it back to false.
     */
    public static volatile boolean vdrActive = false;

    /**
     * Set from the PDR engine's provider only when PDR starts. Until then onArData and
     * transferNetworkLocation skip it.
     */
    private ArLocationListener dataListener;

    /**
     * Latest AR sample, written on the sensor callback and cleared by unregisterSensors.
     * getFreshArData ignores it once it is older than 10 s.
     */
    private volatile DataEvent latestArData;
    /**
     * Template for non-GPS fixes in onFixReceived. While it is null those fixes are dropped.
     */
    private CacheLocation lastNetworkLocation;

    @NonNull
    private final CryptoHub host;
    private Handler handler;
    private SettingsConfig locationEngine;
    private LocationEngine pdrEngine;
    private LocationEngine2 fusedProvider;
    private NativeBridge sensorManager;
    private VdrManager vdrManager;
    /**
     * Last status from onVdrStatus, reset to -1 by startVdr. isVdrConditionMet requires 2, and
     * evaluator reporting requires 1 or 2.
     */
    private int vdrStatus;
    /**
     * Time of the last VDR sample accepted, used to reject repeats with the same time.
     */
    private long lastVdrTime;
    /**
     * Time of the last VDR fix actually dispatched. hasRecentFix counts it as a fix for 1000 ms.
     */
    private long lastDrFixTime;
    private boolean pdrRequestAllowed;
    /**
     * 0 means PDR start has not been tried since the last reset. After a try it holds the engine's
     * listener count, and any nonzero value blocks further tries until resetPdrState.
     */
    private int pdrStartResult = 0;
    private boolean pdrStarted = false;
    private volatile boolean usingPdr = false;
    private int networkLocationType;
    private long fusionStartTime = 0;
    private long lastGnssUploadTime = 0;
    /**
     * Receives engine locations. It dispatches them unless a DR mode has taken over, and feeds
     * every one to the fused provider.
     */
    private SettingsConfig.Listener measureListener = new SettingsConfig.Listener() {
        @Override
        public void onLocation(@NonNull TimedLocation location) {
            boolean useWalkDr = FeatureFlags.getInstance().isEnabled("use_walk_cycle_simple_dr");
            // Dispatch is suppressed when "use_wb_navi_dr" is on and the fused provider is in navi
            // mode, or when its DR is active and "use_walk_cycle_simple_dr" is on.
            if (!FeatureFlags.getInstance().isEnabled("use_wb_navi_dr") || !FusionProvider.getFusedProvider(FusionProvider.this).isNaviActive()) {
                if (!FusionProvider.getFusedProvider(FusionProvider.this).isDrActive() || !useWalkDr) {
                    FusionProvider.getHost(FusionProvider.this).dispatch(location);
                }
            }
            // Runs whether or not the location was dispatched, so the fused provider keeps
            // receiving positions.
            FusionProvider.this.feedNetworkLocation(location.location);
        }
    };
    /**
     * Default window in ms after the last good GPS time during which VDR output may be used.
     * startVdr overwrites it from a feature flag.
     */
    private long maxVdrTimeout = 120000;
    /**
     * Stamped in onVdrStatus when the status moves from 1 to 2. It stays 0 until then, which keeps
     * VDR output off.
     */
    private long lastGoodGpsTime = 0;
    /**
     * Wall-clock time of the last throttled "V" log line. 0 forces the next line out.
     */
    private long lastVdrLogTime = 0;
    /**
     * Starts true so PDR stays off until start passes a non-daemon flag.
     */
    private volatile boolean daemonMode = true;

    /**
     * Only builds the engine wrapper and fetches the shared engines. Nothing runs until start.
     */
    public FusionProvider(@NonNull CryptoHub host) {
        this.host = host;
        this.locationEngine = new SettingsConfig(host);
        this.pdrEngine = LocationEngine.getInstance(host.context);
        this.fusedProvider = LocationEngine2.getInstance(host.context);
    }

    /**
     * Decides usingPdr. In daemon mode PDR is never tried. Otherwise it tries at most once per
     * reset, and only while pdrRequestAllowed and the "start_pdr" flag are both true.
     */
    private void startPdrIfAllowed() {
        if (this.daemonMode) {
            Logger.info("TxFusionProvider", "current thread is daemon,use init gps");
            this.usingPdr = false;
        } else if (!this.pdrStarted) {
            int result = this.pdrStartResult;
            if (result == 0) {
                boolean useCcPdr = FeatureFlags.getInstance().isEnabled("start_pdr");
                Logger.info("TxFusionProvider", "pdr set: request allow [" + this.pdrRequestAllowed + "],cc [" + useCcPdr + "]");
                if (!this.pdrRequestAllowed || !useCcPdr) {
                    Logger.info("TxFusionProvider", "set pdr close, so use init gps,network use previous");
                    this.usingPdr = false;
                    Logger.error("FUS", "set pdr close.");
                    return;
                }
                Logger.info("TxFusionProvider", "start pdr");
                // A listener count of 0 counts as success. Any other count is stored in
                // pdrStartResult, which stops later calls from retrying.
                int listenerCount = this.pdrEngine.getListenerCount();
                this.pdrStartResult = listenerCount;
                if (listenerCount == 0) {
                    // The engine's provider becomes the target for AR info and network locations
                    // once PDR runs.
                    this.dataListener = this.pdrEngine.getProvider();
                    this.pdrEngine.addListener(this);
                    this.pdrStarted = true;
                    this.usingPdr = true;
                    Logger.info("TxFusionProvider", "start pdr success. version: " + LocationEngine.getVersion());
                } else {
                    this.usingPdr = false;
                    Logger.info("TxFusionProvider", "start pdr failed : " + this.pdrStartResult);
                }
                Logger.error("FUS", "pdr:[" + this.pdrStartResult + "," + LocationEngine.getVersion() + "]");
            }
        }
    }

    /**
     * Gets the NativeBridge lazily on first use and registers this object for AR data callbacks.
     */
    private void registerSensors() {
        if (this.sensorManager == null) {
            this.sensorManager = NativeBridge.getInstance(this.host.context);
        }
        this.sensorManager.register(this);
    }

    /**
     * Acts only if PDR was started. It does not clear pdrStartResult, so a new attempt also needs
     * resetPdrState.
     */
    private void stopPdr() {
        if (this.pdrStarted) {
            this.pdrStarted = false;
            Logger.info("TxFusionProvider", "stop pdr.");
            this.pdrEngine.removeListener(this);
            this.pdrEngine.refresh();
        }
    }

    /**
     * Does nothing if sensors were never registered. Clearing latestArData makes getFreshArData
     * return null afterwards.
     */
    private void unregisterSensors() {
        NativeBridge nativeBridge = this.sensorManager;
        if (nativeBridge != null) {
            nativeBridge.unregister(this);
            this.latestArData = null;
        }
    }

    /**
     * Stops and drops the manager only when it is running. Evaluator, vdrActive and lastDrFixTime
     * are reset either way, so hasRecentFix then depends on GPS alone.
     */
    private void stopVdr() {
        VdrManager vdrManager = this.vdrManager;
        if (vdrManager != null && vdrManager.isRunning()) {
            Logger.error("V", "stop vdr.");
            this.vdrManager.stop(this);
            this.vdrManager = null;
        }
        EvaluatorManager.getInstance().reset();
        vdrActive = false;
        this.lastDrFixTime = 0L;
    }

    @Override
    public void onStatusChanged(int state) {
    }

    @Override
    public void onError(int errorCode) {
    }

    private boolean isVdrConditionMet() {
        // Both DrConstants statuses must be 1 and the VDR status must be 2.
        boolean valid = DrConstants.statusA == 1 && DrConstants.statusB == 1 && this.vdrStatus == 2;
        return valid;
    }

    /**
     * The first call only stamps the time. Later calls upload with argument 3 once more than 10000
     * ms have passed. For example, with a first call at t=0, a call at 10000 does nothing and a
     * call at 10001 uploads.
     */
    public void uploadGnssMeasure() {
        if (GeoMath.gnssMeasureEnabled) {
            long currentTime = System.currentTimeMillis();
            if (this.lastGnssUploadTime == 0) {
                this.lastGnssUploadTime = currentTime;
            }
            if (currentTime - this.lastGnssUploadTime > 10000) {
                Logger.info("TxFusionProvider", "upload gnss measure,because time is > 10s");
                this.locationEngine.uploadMeasure(3);
                this.lastGnssUploadTime = currentTime;
            }
        }
    }

    public boolean isRecentArFix() {
        // The window is 120000 ms on API 28 and above, otherwise 80000 ms. With fusionStartTime
        // still 0 the difference is the whole epoch time, so the result is false until
        // setFusionStartTime is called.
        long timeoutMs = Build.VERSION.SDK_INT >= 28 ? 120000L : 80000L;
        return System.currentTimeMillis() - this.fusionStartTime < timeoutMs;
    }

    /**
     * Clearing both fields lets the next startPdrIfAllowed try PDR again.
     */
    public void resetPdrState() {
        this.pdrStarted = false;
        this.pdrStartResult = 0;
    }

    public void pauseDrEngine() {
        this.pdrEngine.stop();
    }

    public void resumeDrEngine() {
        this.pdrEngine.start();
    }

    public boolean isEngineReady() {
        return this.locationEngine.isStarted();
    }

    public boolean hasGpsFix() {
        return this.locationEngine.isGpsFixed();
    }

    /**
     * True if the engine reports a GPS fix, or if the last dispatched VDR fix's time is under 1000
     * ms behind the wall clock. For example, a fix at 5000 checked at 5800 counts.
     */
    public boolean hasRecentFix() {
        long now = System.currentTimeMillis();
        boolean gpsFixed = this.locationEngine.isGpsFixed();
        boolean drFixed = now - this.lastDrFixTime < 1000;
        return gpsFixed || drFixed;
    }

    public Location getLastLocation() {
        return this.locationEngine.getLastLocation();
    }

    public boolean isUsingPdr() {
        return this.usingPdr;
    }

    /**
     * Returns null when no sample exists or the sample's own time is more than 10000 ms old.
     */
    public DataEvent getFreshArData() {
        DataEvent data = this.latestArData;
        if (data == null) {
            return null;
        }
        if (System.currentTimeMillis() - data.getTime() > 10000) {
            return null;
        }
        return data;
    }

    /**
     * Foreground restarts VDR only between start and destroy, while handler is set and VDR is not
     * running. Background stops VDR. Other states change nothing.
     */
    public void onAppStateChanged() {
        AppStateTracker.State state = AppStateTracker.getState();
        if (state == AppStateTracker.State.FOREGROUND) {
            if (this.handler != null) {
                VdrManager vdrManager = this.vdrManager;
                if (vdrManager == null || !vdrManager.isRunning()) {
                    startVdr(this.handler.getLooper());
                }
            }
        } else if (state == AppStateTracker.State.BACKGROUND) {
            stopVdr();
        }
    }

    @Override
    public void onArDataStart(DataEvent data) {
    }

    @Override
    public void onArDataStop(DataEvent data) {
    }

    /**
     * Static accessors that let the anonymous listener reach private fields.
     */
    public static LocationEngine2 getFusedProvider(FusionProvider provider) {
        return provider.fusedProvider;
    }

    public static CryptoHub getHost(FusionProvider provider) {
        return provider.host;
    }

    /**
     * handler and daemonMode are set first because startPdrIfAllowed reads daemonMode and
     * onAppStateChanged reads handler. With gpsEnabled false the engine and VDR are not started,
     * but the fused provider still is.
     */
    public void start(Handler handler, Handler textHandler, boolean isDaemon, boolean gpsEnabled, boolean vdrEnabled) {
        this.handler = handler;
        this.daemonMode = isDaemon;
        startPdrIfAllowed();
        registerSensors();
        if (gpsEnabled) {
            // The engine is initialised before VDR starts and before the measure listener is
            // attached.
            startEngine(handler, textHandler, isDaemon, vdrEnabled);
            startVdr(handler.getLooper());
            this.locationEngine.addListener(this.measureListener);
        } else {
            Logger.info("TxFusionProvider", "TencentRequest is setted to not use gps");
        }
        if (ObjectUtils.isNotNull(this.fusedProvider)) {
            LocationEngine2 fusedProvider = this.fusedProvider;
            fusedProvider.start(textHandler);
            this.fusedProvider.addLocationListener(this);
            this.fusedProvider.addDrPointListener(this);
        }
    }

    public SettingsConfig getLocationEngine() {
        return this.locationEngine;
    }

    /**
     * Forwarded to the engine only while file logging is enabled. Otherwise the location is
     * ignored.
     */
    public void feedGpsLocation(Location gps) {
        if (LogConfig2.fileEnabled) {
            this.locationEngine.onLocationChanged(gps);
        }
    }

    public void removeNaviListener(TencentNaviDirectionListener listener) {
        LocationEngine2 locationEngine2 = this.fusedProvider;
        if (locationEngine2 != null) {
            locationEngine2.removeDirectionListener(listener);
        }
    }

    /**
     * Dropped unless the engine reports its source as ready.
     */
    public void feedSource(String src) {
        if (this.locationEngine.isSourceReady()) {
            this.locationEngine.feed(src);
        }
    }

    /**
     * Stores the sample, then fans it out to the in/out detector, motion detector, PDR listener,
     * source selector, evaluator and stats reporter.
     */
    @Override
    public void onArData(DataEvent data) {
        this.latestArData = data;
        InOutDetector.getInstance(this.host.context).offerSample(6, data);
        Bundle extras = data.getExtras();
        int legacySubType = data.getStepMode();
        double legacySubConf = data.getStepConfidence();
        // With extras present, the type and confidence come from "ar_no_gps_type" and
        // "ar_no_gps_conf", defaulting to 0, replacing the step values. Without extras they equal
        // the step mode and confidence.
        if (extras != null) {
            legacySubType = extras.getInt("ar_no_gps_type", 0);
            legacySubConf = extras.getDouble("ar_no_gps_conf", 0.0d);
            MotionDetector.getInstance().addSample(legacySubType, legacySubConf);
            Logger.info("TxFusionProvider", "AR update subType:" + legacySubType + ",subconf:" + legacySubConf);
        }
        if (this.dataListener != null) {
            // The PDR listener always gets the step values, never the extras values.
            PdrFusionResult result = new PdrFusionResult(data.getTime(), data.getMode(), data.getModeConfidence(), data.getStepMode(), data.getStepConfidence());
            Logger.info("TxFusionProvider", "transferArDataInfo,arDataInfo:" + result.toString());
            this.dataListener.onArDataInfo(result);
        }
        LocationSourceSelector.getInstance(this.host.context).setArInfo(data);
        long time = data.getTime();
        EvaluatorManager.getInstance().reportArData(time, data.getStepMode());
        long time2 = data.getTime();
        int mode = data.getStepMode();
        double modeConf = data.getStepConfidence();
        // Both the step values and the possibly replaced legacy values are reported. They coincide
        // when extras are absent.
        ArStatsReporter.report(time2, mode, modeConf, legacySubType, legacySubConf);
    }

    @Override
    public void onWbLocation(Location location) {
        // Dispatched as WBDR with a satellite count of 1.
        dispatchLocation(location, "WBDR", 1);
    }

    /**
     * Engine first, then fused provider, VDR, PDR and sensors. resetPdrState lets a later start
     * try PDR again, and nulling handler stops onAppStateChanged from restarting VDR.
     */
    public void destroy() {
        this.locationEngine.release();
        this.locationEngine.close();
        if (ObjectUtils.isNotNull(this.fusedProvider)) {
            this.fusedProvider.removeLocationListener(this);
            this.fusedProvider.stopNaviDr();
            this.fusedProvider.stop();
        }
        stopVdr();
        stopPdr();
        unregisterSensors();
        resetPdrState();
        this.handler = null;
    }

    /**
     * Works on a copy, so the caller's location is untouched. Coordinates come from the extras
     * keys "lat" and "lng", defaulting to 0, so a location with either value 0 or missing is not
     * forwarded.
     */
    public void feedNetworkLocation(Location location) {
        if (ObjectUtils.isNotNull(this.fusedProvider)) {
            Location copyLoc = new Location(location);
            Bundle extras = copyLoc.getExtras();
            copyLoc.setLatitude(extras.getDouble("lat", 0.0d));
            copyLoc.setLongitude(extras.getDouble("lng", 0.0d));
            if (copyLoc.getLatitude() != 0.0d && copyLoc.getLongitude() != 0.0d) {
                this.fusedProvider.onGpsLocation(copyLoc);
            }
        }
    }

    private void startEngine(Handler handler, Handler textHandler, boolean isDaemon, boolean vdrEnabled) {
        this.locationEngine.init(handler, textHandler, isDaemon, vdrEnabled);
    }

    /**
     * VDR is stopped before the engine restarts and started again on the new handler's looper. The
     * handler field keeps the value given to start.
     */
    public void restartLocationEngine(Handler handler, Handler textHandler, boolean isDaemon) {
        stopVdr();
        SettingsConfig settingsConfig = this.locationEngine;
        if (settingsConfig != null) {
            settingsConfig.restart(handler, textHandler, isDaemon);
        }
        startVdr(handler.getLooper());
    }

    /**
     * Reference time that isRecentArFix measures against.
     */
    public void setFusionStartTime(long fusionStartTime) {
        this.fusionStartTime = fusionStartTime;
    }

    public void setSource(String src) {
        SettingsConfig settingsConfig = this.locationEngine;
        if (settingsConfig != null) {
            settingsConfig.setSource(src);
        }
    }

    /**
     * Needs both a PDR listener and a cached location; otherwise it only logs. Builds a "network"
     * Location with position, accuracy, time, bearing and speed, plus building id and floor when
     * the building id is non-empty.
     */
    public void transferNetworkLocation(CacheLocation cacheLocation, int flag, int locationType) {
        ArLocationListener arLocationListener = this.dataListener;
        if (arLocationListener != null && cacheLocation != null) {
            Location location = new Location("network");
            location.setLongitude(cacheLocation.getLongitude());
            location.setLatitude(cacheLocation.getLatitude());
            location.setAccuracy(cacheLocation.getAccuracy());
            location.setTime(cacheLocation.getTime());
            location.setBearing(cacheLocation.getBearing());
            location.setSpeed(cacheLocation.getSpeed());
            // A fresh Bundle guarantees getExtras is non-null for the building id branch.
            location.setExtras(new Bundle());
            if (!TextUtils.isEmpty(cacheLocation.getIndoorBuildingId())) {
                Bundle extras = location.getExtras();
                extras.putString("buildid", cacheLocation.getIndoorBuildingId());
                extras.putString("floor", cacheLocation.getIndoorBuildingFloor());
                location.setExtras(extras);
            }
            // Stored as the template that onFixReceived rebuilds non-GPS fixes from.
            setNetworkLocation(cacheLocation, flag);
            arLocationListener.onFusedLocation(location, locationType);
            return;
        }
        Logger.info("TxFusionProvider", "transferNetworklocation error");
    }

    public void addNaviListener(TencentNaviDirectionListener listener) {
        LocationEngine2 locationEngine2 = this.fusedProvider;
        if (locationEngine2 != null) {
            locationEngine2.addDirectionListener(listener);
        }
    }

    /**
     * flag is later applied as the type of rebuilt CacheLocations.
     */
    public void setNetworkLocation(CacheLocation cacheLocation, int flag) {
        this.lastNetworkLocation = cacheLocation;
        this.networkLocationType = flag;
    }

    public void setFlags(boolean useInitGps, boolean useNetwork) {
        this.locationEngine.setGpsEnabled(useInitGps);
        this.locationEngine.setNetEnabled(useNetwork);
    }

    public void setPdrRequestAllowed(boolean allowed) {
        this.pdrRequestAllowed = allowed;
    }

    /**
     * Converts an incoming fix into a "gps" Location and lets the engine accept or reject it.
     * Providers containing "gps" go out through dispatchLocation. Any other provider is merged
     * into the last network fix and dispatched as a CacheLocation.
     */
    @Override
    public void onFixReceived(LocationFix location) {
        if (location == null) {
            return;
        }
        Logger.error("FUS", String.format(Locale.ENGLISH, "out,%.6f,%.6f,%.2f,%.6f,%s", Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()), Float.valueOf(location.getAccuracy()), Double.valueOf(location.getExtras().getDouble("pdr_direction")), location.getExtras().getString("floor_id")));
        Location outputLocation = new Location("gps");
        outputLocation.setLongitude(location.getLongitude());
        outputLocation.setLatitude(location.getLatitude());
        outputLocation.setAltitude(location.getAltitude());
        outputLocation.setSpeed(location.getSpeed());
        outputLocation.setAccuracy(location.getAccuracy());
        outputLocation.setBearing(location.getBearing());
        outputLocation.setTime(location.getTimestamp());
        outputLocation.setExtras(location.getExtras());
        if (outputLocation.getExtras() != null) {
            // Speed accuracy and bearing accuracy are stored under the keys "acceleration" and
            // "angularrate".
            outputLocation.getExtras().putFloat("acceleration", location.getSpeedAccuracy());
            outputLocation.getExtras().putFloat("angularrate", location.getBearingAccuracy());
        }
        this.locationEngine.updateAccuracy(location.getSpeedAccuracy(), location.getBearingAccuracy());
        // A rejected fix is dropped without dispatch.
        if (!this.locationEngine.accept(outputLocation)) {
            return;
        }
        String msgSource = location.getProvider();
        // Substring match, so "fusion_gps" and "fusion_gps_nlp" both take this path. Names not
        // mapped in dispatchLocation come out as PDR.
        if (msgSource.contains("gps")) {
            this.locationEngine.recordGps(outputLocation);
            dispatchLocation(outputLocation, location.getProvider(), location.getSatelliteCount());
            return;
        }
        // Without a stored network fix a non-GPS fix is dropped.
        CacheLocation cacheLastLocation = this.lastNetworkLocation;
        if (cacheLastLocation != null) {
            // PDR output without GPS: rebuild the last network fix with the fused position
            outputLocation.setProvider("network");
            try {
                // The provider was set to "network" just above, so the source here resolves to
                // "network". The type comes from the stored network flag.
                CacheLocation newLocation = new CacheLocation.Builder().from(cacheLastLocation).setProvider(outputLocation.getProvider()).setSource("gps".equals(outputLocation.getProvider()) ? "gps" : "network").setBearingAccuracy(location.getBearingAccuracy()).setSpeedAccuracy(location.getSpeedAccuracy()).setType(this.networkLocationType).build();
                // The fused position replaces the template's position.
                newLocation.setLocation(outputLocation);
                newLocation.setFakeReason(AntiMockConfig.getFakeReason());
                String indoorId = cacheLastLocation.getIndoorBuildingId();
                String floor = cacheLastLocation.getIndoorBuildingFloor();
                int type = cacheLastLocation.getIndoorLocationType();
                Bundle bundle = outputLocation.getExtras();
                if (bundle != null) {
                    // The extras' "floor_id" overrides the template floor unless the key is
                    // missing and the default marker comes back.
                    String floorId = bundle.getString("floor_id", "default_floor_id");
                    if (!floorId.equals("default_floor_id")) {
                        floor = floorId;
                    }
                    // Steps and PDR direction are copied, as 0.0 when the keys are absent.
                    ExtraUtil.put(newLocation.getExtra(), "steps", Double.valueOf(bundle.getDouble("steps")), Double.class);
                    ExtraUtil.put(newLocation.getExtra(), "pdr_direction", Double.valueOf(bundle.getDouble("pdr_direction")), Double.class);
                }
                newLocation.setIndoor(indoorId, floor, type);
                this.host.dispatch(newLocation);
            } catch (Throwable e) {
                // Any failure while rebuilding dispatches CacheLocation.EMPTY instead.
                this.host.dispatch(CacheLocation.EMPTY);
            }
        }
    }

    /**
     * Maps the source name to a TimedLocation source: null gives NONE, "fusion_gps" and
     * "fusion_gps_nlp" give GPS, "VDR" and "WBDR" map to themselves, and any other name gives PDR.
     * The engine's GPS, network and select states are attached.
     */
    private void dispatchLocation(Location location, String source, int satellites) {
        TimedLocation.Source res = TimedLocation.Source.NONE;
        if (source != null) {
            if ("fusion_gps_nlp".equals(source) || "fusion_gps".equals(source)) {
                res = TimedLocation.Source.GPS;
            } else if ("VDR".equals(source)) {
                res = TimedLocation.Source.VDR;
            } else if ("WBDR".equals(source)) {
                res = TimedLocation.Source.WBDR;
            } else {
                res = TimedLocation.Source.PDR;
            }
        }
        TimedLocation result = new TimedLocation(location, location.getTime(), this.locationEngine.getGpsStateCode(), this.locationEngine.getNetStateCode(), this.locationEngine.getSelectState(), res, satellites);
        this.host.dispatch(result);
    }

    /**
     * Refused when "set_vdr_allow_start" is off, when CryptoHub mode is 1, or while the app is in
     * the background.
     */
    private void startVdr(Looper looper) {
        boolean localAllow = FeatureFlags.getInstance().isEnabled("set_vdr_allow_start");
        boolean local = CryptoHub.getInstance(AppContextHolder.getContext()).getMode() == 1;
        boolean enable = localAllow && !local;
        boolean isBackground = AppStateTracker.getState() == AppStateTracker.State.BACKGROUND;
        if (!enable || isBackground) {
            Logger.error("V", "start vdr deny. cc:" + localAllow + ",back:" + isBackground);
            return;
        }
        boolean enableVdrOffline = FeatureFlags.getInstance().isEnabled("upload_loc_core_offline_log");
        // Replaces the 120000 ms default with the flag value.
        this.maxVdrTimeout = FeatureFlags.getInstance().getLong("set_vdr_max_dr_time");
        // The status, timestamps and vdrActive are reset before the running check, so even an
        // "already running" refusal clears them.
        this.vdrStatus = -1;
        this.lastDrFixTime = 0L;
        this.lastVdrTime = 0L;
        vdrActive = false;
        // Persists the reset status (-1).
        KeyValueStore.put("set_cur_vdr_status", Integer.valueOf(this.vdrStatus));
        this.lastGoodGpsTime = 0L;
        this.lastVdrLogTime = 0L;
        this.vdrManager = VdrManager.getInstance(this.host.context);
        // The field still refers to the running instance after this return.
        if (this.vdrManager.isRunning()) {
            Logger.error("V", "start vdr deny. already running.");
            return;
        }
        // One-second interval with walk, step, debug and simulation disabled. Offline log upload
        // follows its own flag.
        VdrConfig config = new VdrConfig().setWalkEnabled(false).setDebug(false).setUploadLog(enableVdrOffline).setLogDir(LogConfig2.getLogDir()).setInterval(1000L).setStepEnabled(false).setSimulate(false);
        this.vdrManager.setConfig(config);
        int result = this.vdrManager.start(this, looper);
        Logger.error("V", "start:" + result + "," + VdrManager.getVersion());
        // The auto evaluator starts only when VDR start returned 0 and its flag is on.
        if (result == 0 && FeatureFlags.getInstance().isEnabled("set_vdr_allow_auto_evaluator")) {
            EvaluatorManager.getInstance().startAutoEvaluator();
        }
    }

    /**
     * Accepts only state 0 with a non-null location whose time differs from the last accepted one.
     * For example, right after startVdr lastGoodGpsTime is 0, so the time since good GPS exceeds
     * maxVdrTimeout and nothing is dispatched until the status moves from 1 to 2.
     */
    @Override
    public void onVdrLocation(Location vdrLocation, int stateCode) {
        try {
            if (stateCode == 0 && vdrLocation != null && vdrLocation.getTime() != this.lastVdrTime) {
                Location location = new Location(vdrLocation);
                long now = System.currentTimeMillis();
                boolean stabilityOk = isVdrConditionMet();
                boolean isAccurateGps = location.getAccuracy() <= 1000.0d && now - this.lastGoodGpsTime <= this.maxVdrTimeout;
                // VDR output is used only if the DR statuses hold, accuracy is at most 1000 and
                // good GPS is recent, the engine's last fix is at least 2000 ms old, and no
                // evaluation is running.
                vdrActive = stabilityOk && isAccurateGps && now - this.locationEngine.getLastFixTime() >= 2000 && !EvaluatorManager.getInstance().isEvaluating();
                if (vdrActive) {
                    dispatchLocation(location, "VDR", 1);
                    this.lastDrFixTime = location.getTime();
                }
                // Updated even when the fix was not dispatched, so a repeat of the same sample is
                // rejected.
                this.lastVdrTime = location.getTime();
                reportVdrLocation(now, location, stabilityOk, isAccurateGps);
                return;
            }
            // Reached for a nonzero state, a null location or a repeated time. All of these clear
            // vdrActive.
            vdrActive = false;
            Logger.info("TxFusionProvider", "onVdrLocationUpdates: same with pre vdr location.");
        } catch (Throwable t) {
        }
    }

    /**
     * Reports the fix to the evaluator when accuracy is at most 1000, good GPS is within a fixed
     * 120000 ms rather than maxVdrTimeout, and status is 1 or 2. It then writes a full info log
     * every call.
     */
    private void reportVdrLocation(long now, Location vdrLocation, boolean stabilityOk, boolean isAccurateGps) {
        if (vdrLocation.getAccuracy() <= 1000.0d && now - this.lastGoodGpsTime <= 120000) {
            int status = this.vdrStatus;
            if (status == 1 || status == 2) {
                EvaluatorManager.getInstance().reportFix(1, vdrLocation.getTime(), vdrLocation.getLatitude(), vdrLocation.getLongitude(), vdrLocation.getAltitude(), vdrLocation.getAccuracy(), vdrLocation.getSpeed(), vdrLocation.getBearing(), this.vdrStatus);
            }
        }
        String timeDate = TimeFormats.getFormat("yyyy-MM-dd kk:mm:ss").format(new Date(vdrLocation.getTime()));
        Locale locale = Locale.ENGLISH;
        String log = "onVdrLocationUpdates:" + timeDate + String.format(locale, ",%d,%.6f,%.6f,%.1f,%.1f,%.1f,%.2f,%s,s=[%d],%d-%d", Long.valueOf(vdrLocation.getTime()), Double.valueOf(vdrLocation.getLatitude()), Double.valueOf(vdrLocation.getLongitude()), Double.valueOf(vdrLocation.getAltitude()), Float.valueOf(vdrLocation.getAccuracy()), Float.valueOf(vdrLocation.getBearing()), Float.valueOf(vdrLocation.getSpeed()), vdrLocation.getProvider(), Integer.valueOf(this.vdrStatus), Integer.valueOf(BooleanUtil.boolToInt(stabilityOk)), Integer.valueOf(BooleanUtil.boolToInt(isAccurateGps)));
        Logger.info("TxFusionProvider", log);
        long lastLog = this.lastVdrLogTime;
        // throttle the "V" log to one line every 2 seconds
        if (lastLog == 0 || now - lastLog >= 2000) {
            int currentStatus = this.vdrStatus;
            if (currentStatus == 2) {
                String nmea = String.format(locale, "l,%.6f,%.6f,%.1f,%.1f,%.1f,%.2f,s=[%d],%d-%d", Double.valueOf(vdrLocation.getLatitude()), Double.valueOf(vdrLocation.getLongitude()), Double.valueOf(vdrLocation.getAltitude()), Float.valueOf(vdrLocation.getAccuracy()), Float.valueOf(vdrLocation.getBearing()), Float.valueOf(vdrLocation.getSpeed()), Integer.valueOf(this.vdrStatus), Integer.valueOf(BooleanUtil.boolToInt(stabilityOk)), Integer.valueOf(BooleanUtil.boolToInt(isAccurateGps)));
                Logger.error("V", nmea);
            } else {
                String nmea2 = String.format(locale, "s,s=[%d],%d-%d", Integer.valueOf(currentStatus), Integer.valueOf(BooleanUtil.boolToInt(stabilityOk)), Integer.valueOf(BooleanUtil.boolToInt(isAccurateGps)));
                Logger.error("V", nmea2);
            }
            // Stamped only when a "V" line was written.
            this.lastVdrLogTime = now;
        }
    }

    /**
     * Tracks VDR status changes and tells the host about each one.
     */
    @Override
    public void onVdrStatus(int status, String msg) {
        Logger.info("TxFusionProvider", "onVdrStatusUpdates:" + status + ", " + msg);
        long now = System.currentTimeMillis();
        // Only the move from 1 to 2 marks a good GPS time, which opens the maxVdrTimeout window
        // used by onVdrLocation.
        if (status == 2 && this.vdrStatus == 1) {
            this.lastGoodGpsTime = now;
        }
        if (status != 2) {
            vdrActive = false;
        }
        this.vdrStatus = status;
        // This key differs from the one startVdr writes.
        KeyValueStore.put("set_cur_vdr_status_for_eva", Integer.valueOf(status));
        EvaluatorManager.getInstance().reportVdrStatus(now, status);
        // Sent with no target handler: what 12999, arg1 12005, arg2 the status, and the message
        // text as obj.
        Message xMsg = Message.obtain((Handler) null, 12999, 12005, status, msg);
        this.host.dispatch(xMsg);
    }

    /**
     * Builds a "gps" Location from the DR point with a fixed altitude of 40.5. It is dispatched as
     * WBDR only when "use_wb_navi_dr" is on; otherwise it is discarded.
     */
    @Override
    public void onDrPoint(DrPosition drPoint) {
        Location location = new Location("gps");
        location.setTime(drPoint.timestamp);
        location.setAccuracy((float) drPoint.accuracy);
        location.setAltitude(40.5d);
        location.setSpeed((float) drPoint.speed);
        location.setLatitude(drPoint.latitude);
        location.setLongitude(drPoint.longitude);
        location.setBearing((float) drPoint.heading);
        if (FeatureFlags.getInstance().isEnabled("use_wb_navi_dr")) {
            dispatchLocation(location, "WBDR", 1);
        }
    }
}
