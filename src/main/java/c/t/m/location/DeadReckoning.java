/*
 * Runs a dead-reckoning session along a navigation line. GPS fixes, native updates and a
 * one-second tick are all posted to a DrHandler on the "wb_impl_thread" looper, which keeps a
 * short GPS history and decides when reckoning begins and ends. When GPS has been quiet for over
 * three seconds, the last fix is snapped to the line and handed to wbn; while running, each tick
 * polls wbn.gp and may pass the result to listeners as a Location. The line, match segments and
 * origin are shared with caller threads under lock, and start must precede the other calls.
 */
package c.t.m.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.tencentmap.lbssdk.service.wbn;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

public class DeadReckoning {
    /**
     * Listeners receive each emitted Location on the handler thread; add, remove and notify also
     * synchronize on this set, so a removal waits for a notification in progress to finish.
     */
    private final CopyOnWriteArraySet<LocationEngine2.LocationListener> listeners = new CopyOnWriteArraySet<LocationEngine2.LocationListener>();
    private DrHandler handler;
    private static final String logTag = "oh";
    /**
     * True from a successful startDr until stopDr or reset; while true, each tick polls the native
     * result instead of trying to start.
     */
    private boolean drRunning = false;
    private NativeBridge nativeBridge;
    /**
     * Gates startDr: a failed match or an invalid native result sets it false, and it only becomes
     * true again once a GPS fix younger than three seconds is in the history (or on reset). This
     * stops a failed start from being retried on every tick with the same old fix.
     */
    private boolean ready = true;
    private int naviType;
    private ArrayList<NaviLinePoint> naviLine;
    private boolean started = false;
    /**
     * Segments built from naviLine on the plane around naviOrigin; matchToLine and
     * distanceToNaviLine read them, and setNaviLine and reset replace them under lock.
     */
    private ArrayList<LineMatcher.LineSegment> matchLines = new ArrayList<LineMatcher.LineSegment>();
    /**
     * Latitude and longitude of the first navigation point, used as the origin of the plane that
     * the segments and matched points are transformed into.
     */
    private double[] naviOrigin = new double[2];
    /**
     * Guards naviLine, naviType, matchLines and naviOrigin, which setNaviLine and reset write from
     * the caller's thread while the handler thread reads them.
     */
    private final byte[] lock = new byte[0];
    private SensorCollector sensorCollector = new SensorCollector();
    /**
     * Only onDrUpdate acts: it hands the event to the handler thread as DR_EVENT so that all calls
     * into wbn from this class's updates stay on one thread.
     */
    private DrDataListener nativeListener = new DrDataListener() {
        @Override
        public void onDrUpdate(final DataEvent res) {
            MessageSender.send(handler, DrHandler.DR_EVENT, 0, 0, res);
        }

        @Override
        public void onDrEnd(DataEvent res) {}

        @Override
        public void onDrBegin(DataEvent res) {
        }
    };

    /**
     * Serializes all session work on one looper thread: GPS fixes go into gpsHistory, native
     * events and navigation lines are passed on, and TICK_MSG drives updateDr once a second.
     * gpsHistory is only touched here, so it needs no lock.
     */
    public class DrHandler extends Handler {
        public static final int STOP_MSG = 6000;
        public static final int TICK_MSG = 6001;
        public static final int GPS_EVENT = 6002;
        public static final int DR_EVENT = 6003;
        public static final int NAVI_CHANGE = 6004;
        private LocationHistory gpsHistory = new LocationHistory();

        public DrHandler(Looper looper) {
            super(looper);
        }

        /*
         * 初始化导航线，获得dr初始点，发送数据到引擎，设置drRunning
         * */
        private void startDr() {
            // Uses the newest fix even if it is old; startDr is only reached when that fix is
            // already stale, so it is the last known position before GPS went quiet.
            GpsFix last = gpsHistory.getLatestPoint();
            try {
                double[] match = null;
                synchronized (lock) {
                    // Without a navigation line or any fix there is nothing to match against;
                    // ready stays as it is, so the next tick tries again.
                    if (naviLine == null || naviLine.size() == 0 || last == null) {
                        Logger.info(logTag, "start DR failed");
                        return;
                    }

                    match = matchToLine(last);
                }

                if (match == null) {
                    Logger.info(logTag, "match failed.");
                    Logger.warn("WB", "MATCH FAILED");
                    // Blocks further attempts until a fresh fix arrives; otherwise every tick
                    // would retry the same stale fix.
                    ready = false;
                } else {
                    double distance = distanceToNaviLine(match);
                    Logger.info(logTag,
                            String.format(Locale.ENGLISH, "DR start. %.6f,%.6f,%.6f,%.6f,%.1f",
                                    last.getLatitude(), last.getLongitude(), match[0], match[1], distance));
                    // The line is re-sent before wbn.s so the native side has the current line
                    // when it receives the start point.
                    sendNaviLine(naviType, naviLine);
                    // Newest non-zero speed in the history, or 0 when every stored fix reports
                    // zero speed.
                    double ms = gpsHistory.getLastSpeed();
                    Logger.warn("WB",
                            String.format(Locale.ENGLISH, "DR start. %.6f,%.6f,%.6f,%.6f,%.1f",
                                    last.getLatitude(), last.getLongitude(), match[0], match[1], distance));
                    wbn.s(System.currentTimeMillis(), match[0], match[1], ms, distance, last.getLatitude(), last.getLongitude());
                    // start dr
                    drRunning = true;
                }
            } catch (Exception e) {
                Logger.error(logTag, "match error. ", e);
            }
        }

        private void resetHistory() {
            this.gpsHistory.clear();
        }

        /**
         * Ends the native session and clears drRunning but leaves ready alone; the caller decides
         * whether a restart is allowed.
         */
        private void stopDr() {
            wbn.e();
            drRunning = false;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Exceptions are logged and swallowed so one bad message cannot end the looper;
            // TICK_MSG reschedules itself before its work, so the tick chain survives a failure in
            // updateDr.
            try {
                dispatch(msg);
            } catch (Exception e) {
                Logger.error(logTag, "handle message err", e);
            }
        }

        private boolean isValidDr(double[] drResult) {
            // Only element 4 is checked; a zero there marks the native result as unusable.
            // emitLocation reads elements 0 to 3.
            return drResult[4] != 0;
        }

        /**
         * Copies the points into a latitude/longitude array under lock, because setNaviLine may
         * swap the list meanwhile; the call to wbn.sr is made outside the lock.
         */
        private void sendNaviLine(int type, ArrayList<NaviLinePoint> steps) {
            // send naviLine
            double[][] naviSteps;
            synchronized (lock) {
                naviSteps = new double[steps.size()][2];
                for (int i = 0; i < steps.size(); i++) {
                    naviSteps[i][0] = steps.get(i).getLatitude();
                    naviSteps[i][1] = steps.get(i).getLongitude();
                }
                Logger.info(logTag, "send navi line to native: " + steps.size() + " type:" + type);
            }
            wbn.sr(naviSteps, type);
        }

        /**
         * Per-tick state machine. When idle, a fix younger than 3 s re-arms ready, and a newest
         * fix older than 3 s with ready set starts DR. Example: the last fix is at t=0 and ticks
         * run each second; at t=4 s the fix is stale, so startDr runs. When running, an invalid
         * result stops DR and disarms; a fix younger than 3 s stops DR but leaves ready set, so DR
         * restarts once GPS goes quiet again.
         */
        private void updateDr() {
            if (!drRunning) {
                if (gpsHistory.hasFreshPoint()) {
                    ready = true;
                }
                if (gpsHistory.isStale() && ready) {
                    startDr();
                }
            } else {
                double[] drResult = wbn.gp();
                Logger.info(logTag, "dr point:" + Arrays.toString(drResult));
                if (!isValidDr(drResult)) {
                    ready = false;
                    stopDr();
                    Logger.warn("WB", "DR END. INNER");
                    Logger.info(logTag, "terminate DR. inner");
                } else {
                    if (gpsHistory.isLatestFresh()) {
                        stopDr();
                        Logger.warn("WB", "DR END. GPS");
                        Logger.info(logTag, "terminate DR. GPS recover");
                    } else {
                        if (FeatureFlags.getInstance().isEnabled("use_walk_cycle_simple_dr")) {
                            // notify listener
                            emitLocation(drResult);
                        }
                    }
                }
            }
        }

        /**
         * Returns the planar distance, in the plane's units, from the point to its foot on the
         * segment that LineMatcher.findSegment picks.
         */
        private double distanceToNaviLine(double[] lola) {
            ArrayList<LineMatcher.LineSegment> segments = getMatchLines(DeadReckoning.this);
            // The segments lie on the plane around naviOrigin, so the point goes onto it too; the
            // distance is the one from the point to its projection on the nearest segment.
            double[] xy = new double[2];
            CoordTransform.transform(xy, lola[0], lola[1], naviOrigin[0], naviOrigin[1], 0.0);
            int segIdx = LineMatcher.findSegment(segments, xy[0], xy[1]);
            LineMatcher.LineSegment seg = segments.get(segIdx);
            NaviLinePoint p = seg.getPoint(seg.project(xy[0], xy[1]));
            return Math.hypot(xy[0] - p.getX(), xy[1] - p.getY());
        }

        /**
         * Reads the native result as time in seconds at [0], latitude at [1], longitude at [2] and
         * bearing at [3]. Accuracy, altitude and speed are fixed constants, not measured values.
         */
        private void emitLocation(double[] filtered) {
            // 构造loc
            Location out = new Location(LocationManager.GPS_PROVIDER);
            // The cast truncates before scaling, so 12.9 s becomes 12000 ms and any fraction of a
            // second is lost.
            out.setTime(((long) filtered[0]) * 1000);
            out.setAccuracy(50.50f);
            out.setAltitude(50.50);
            out.setSpeed(1.05f);
            out.setLatitude(filtered[1]);
            out.setLongitude(filtered[2]);
            out.setBearing((float) filtered[3]);
            handleLocation(DeadReckoning.this, out);
        }

        public double[] matchToLine(@NonNull GpsFix gpsPos) {
            // Reads matchLines and naviOrigin, so callers must hold lock, as startDr does. The fix
            // goes onto the plane around naviOrigin for matching (the double[] transform), and the
            // matched point comes back to latitude and longitude (the NaviLinePoint transform, its
            // inverse). The result is null when the fix lies more than 50 from that point.
            ArrayList<LineMatcher.LineSegment> segments = getMatchLines(DeadReckoning.this);
            double distThreshold = 50;

            double[] ret = new double[2];
            CoordTransform.transform(ret, gpsPos.getLatitude(), gpsPos.getLongitude(),
                    naviOrigin[0], naviOrigin[1], 0.0);
            LineMatcher.MatchResult matchResult2 = LineMatcher.matchPoint(
                                            segments, ret[0], ret[1], -1, 100.0, 100.0);
            // The match result's index picks the segment and its offset the point along it; these
            // are plane coordinates until the transform below.
            NaviLinePoint match = segments.get(matchResult2.index).getPoint(matchResult2.offset);
            NaviLinePoint convertPoint = new NaviLinePoint();
            CoordTransform.transform(convertPoint, match.getLatitude(), match.getLongitude(),
                    naviOrigin[0], naviOrigin[1], 0.0);

            double dist = GeoMath.distance(gpsPos.getLatitude(), gpsPos.getLongitude(),
                    convertPoint.getLatitude(), convertPoint.getLongitude());
            Logger.info(logTag, "match dist " + dist);
            double[] ret2;
            if (dist > distThreshold) {
                ret2 = null;
            } else {
                ret2 = new double[]{
                        convertPoint.getLatitude(),
                        convertPoint.getLongitude()
                };
            }
            return ret2;
        }

        /**
         * Message types: STOP_MSG ends the native session, clears the history and releases the
         * thread; GPS_EVENT stores a fix; DR_EVENT forwards native data; TICK_MSG runs updateDr;
         * NAVI_CHANGE forwards a new line.
         */
        public void dispatch(@NonNull Message msg) {
            switch (msg.what) {
                case STOP_MSG:
                    Logger.info(logTag, "handler reset");
                    wbn.e();
                    resetHistory();
                    // Runs last on this looper, after stop() has already dropped every other
                    // queued message.
                    HandlerThreads.release("wb_impl_thread");
                    break;
                case GPS_EVENT:
                    GpsFix gpsEvent = (GpsFix) msg.obj;
                    Logger.info(logTag, "gps update " + gpsEvent.toString());
                    gpsHistory.addPoint(gpsEvent);
                    break;
                case DR_EVENT:
                    DataEvent drEvent = (DataEvent) msg.obj;
                    wbn.ss(drEvent.getFirst(), drEvent.getSecond());
                    break;
                case TICK_MSG:
                    // Removing any pending tick first keeps exactly one tick queued, even if
                    // TICK_MSG was also sent from outside.
                    removeMessages(TICK_MSG);
                    // Rescheduled before updateDr runs, so an exception there cannot break the
                    // one-second cadence.
                    sendEmptyMessageDelayed(TICK_MSG, 1000);
                    updateDr();
                    break;
                case NAVI_CHANGE:
                    int type = msg.arg1;
                    // The list object posted by setNaviLine is read here without lock;
                    // sendNaviLine copies it under lock.
                    ArrayList<NaviLinePoint> steps = (ArrayList<NaviLinePoint>) msg.obj;
                    Logger.info(logTag, "send navi line " + steps.size());
                    sendNaviLine(type, steps);
            }
        }
    }

    /**
     * Builds a timestamped log path under StoragePaths.baseDir and creates its parent directories;
     * the file itself is not created here. The path and the logger go to wbn.g.
     */
    public DeadReckoning(Context appCtx) {
        this.nativeBridge = NativeBridge.getInstance(appCtx);
        String path = StoragePaths.baseDir + File.separator + "pdr_nlog_" + TimeFormats.getFormat("yyyyMMdd_HHmmss").format(new Date());
        File f = new File(path);
        if (!f.exists()) {
            f.getParentFile().mkdirs();
        }
        wbn.g(path, Logger.getLogger());
    }

    /**
     * The flags are cleared outside the lock; the navigation state is replaced with new objects
     * under it, so the handler thread never sees a half-cleared line.
     */
    public void reset() {
        drRunning = false;
        ready = true;
        synchronized (lock) {
            naviLine = null;
            naviType = 0;
            // New instances rather than clearing the old ones, so a list or array already handed
            // out is left untouched.
            matchLines = new ArrayList<LineMatcher.LineSegment>();
            naviOrigin = new double[2];
        }
        Logger.info(logTag, "reset");
    }

    public boolean isActive() {
        return drRunning;
    }

    /**
     * No-op unless started. Pending messages are dropped before STOP_MSG is queued, so the stop
     * handling runs next on the thread and no further tick follows.
     */
    public void stop() {
        if (!started) {
            Logger.info(logTag, "is not started");
            return;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            MessageSender.send(handler, DrHandler.STOP_MSG);
            // Cleared after queuing STOP_MSG; later posts from onGpsPoint or the native listener
            // target a null handler until start runs again.
            handler = null;
        }

        nativeBridge.unregisterListener(nativeListener);

        sensorCollector.stop();

        reset();

        Logger.info(logTag, "shutdown");
        started = false;
    }

    /**
     * No-op if already started. The DR handler and the sensor collector share one looper, so
     * sensor ticks and DR ticks never run at the same time. The first tick is queued immediately,
     * and the 1 s cycle follows from it.
     */
    public void start() {
        if (started) {
            Logger.info(logTag, "already started");
            return;
        }

        nativeBridge.registerListener(nativeListener);
        HandlerThread dthread = HandlerThreads.obtain("wb_impl_thread");
        this.handler = new DrHandler(dthread.getLooper());
        this.sensorCollector.start(dthread.getLooper());
        this.handler.sendEmptyMessage(DrHandler.TICK_MSG);
        Logger.info(logTag, "start up");
        started = true;
        wbn.sa(0, 0.0);
    }

    public void addListener(LocationEngine2.LocationListener listener) {
        synchronized (listeners) {
            // Null listeners are ignored; duplicates collapse because the set holds each listener
            // once.
            if (listener == null) return;
            listeners.add(listener);
        }
    }

    public void removeListener(LocationEngine2.LocationListener listener) {
        synchronized (listeners) {
            // A null argument removes every listener rather than none.
            if (listener != null) {
                listeners.remove(listener);
            } else {
                listeners.clear();
            }
        }
    }

    public void onGpsPoint(@NonNull GpsFix gpsPoint) {
        // Posted rather than stored directly, so gpsHistory is only ever changed on the handler
        // thread.
        MessageSender.send(handler, DrHandler.GPS_EVENT, 0, 0, gpsPoint);
    }

    /**
     * steps must hold at least one point: get(0) throws IndexOutOfBoundsException on an empty
     * list, and a null list throws NullPointerException. The first point becomes the plane origin,
     * and the segments are rebuilt from it under lock before the line is posted to the handler for
     * the native side.
     */
    public void setNaviLine(ArrayList<NaviLinePoint> steps, int naviType) {
        // 初始化matchLines naviOrigin naviLine
        synchronized (lock) {
            naviLine = steps;
            this.naviType = naviType;
            naviOrigin[0] = naviLine.get(0).getLatitude();
            naviOrigin[1] = naviLine.get(0).getLongitude();
            LineMatcher.buildLines(matchLines, naviLine, naviOrigin[0], naviOrigin[1], 2);
        }
        Logger.info(logTag, "naviLineChange " + steps.size() + " type: " + this.naviType);
        MessageSender.send(handler, DrHandler.NAVI_CHANGE, naviType, 0, steps);
    }

    public void setNaviType(int motionState) {
        // Written without lock, unlike setNaviLine; the new type is only sent to the native side
        // with the next navigation line.
        this.naviType = motionState;
    }

    /**
     * Static accessors give outside code and the inner handler direct access to private state; the
     * setters bypass the checks made by start, stop and updateDr.
     */
    public static DeadReckoning.DrHandler getHandler(DeadReckoning deadReckoning) {
        return deadReckoning.handler;
    }

    public static boolean setDrRunning(DeadReckoning deadReckoning, boolean drRunning) {
        return deadReckoning.drRunning = drRunning;
    }

    public static boolean isDrRunning(DeadReckoning deadReckoning) {
        return deadReckoning.drRunning;
    }

    public static boolean isReady(DeadReckoning deadReckoning) {
        return deadReckoning.ready;
    }

    public static String getTag() {
        return logTag;
    }

    public static int getNaviType(DeadReckoning deadReckoning) {
        return deadReckoning.naviType;
    }

    public static ArrayList getMatchLines(DeadReckoning deadReckoning) {
        return deadReckoning.matchLines;
    }

    public static double[] getNaviOrigin(DeadReckoning deadReckoning) {
        return deadReckoning.naviOrigin;
    }

    public static void handleLocation(DeadReckoning deadReckoning, Location location) {
        deadReckoning.notifyListeners(location);
    }

    public static byte[] getLock(DeadReckoning deadReckoning) {
        return deadReckoning.lock;
    }

    public static ArrayList getNaviLine(DeadReckoning deadReckoning) {
        return deadReckoning.naviLine;
    }

    public static boolean setReady(DeadReckoning deadReckoning, boolean ready) {
        return deadReckoning.ready = ready;
    }

    /**
     * Called on the handler thread from emitLocation; each listener's onLocation runs while the
     * set's monitor is held, so a slow listener delays add and remove calls.
     */
    private void notifyListeners(Location loc) {
        Logger.info(logTag, String.format(Locale.ENGLISH, "notifyListeners. %.6f,%.6f", loc.getLatitude(), loc.getLongitude()));
        synchronized (listeners) {
            for (LocationEngine2.LocationListener listener : listeners) {
                if (listener != null) {
                    listener.onLocation(loc);
                }
            }
        }
    }
}
