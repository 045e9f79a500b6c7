/*
 * Turns GPS status, location, NMEA, raw GNSS measurement, event and navigation inputs into
 * pipe-separated text records and posts them to the status collector's handler. Each record starts
 * with the device id, the device tag, a record type and a timestamp. start() builds a
 * HandlerThread whose looper is shared by the worker EventHandler, the GpsQuality dispatcher and
 * the optional ViaductBridge. The send methods queue messages on that thread, and
 * EventHandler.process routes them by code to the private log methods. shutdown() stops the thread
 * and the collector, and start() can run again afterwards; every record is dropped while
 * outputHandler is null.
 */
package c.t.m.location;

import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

public class GpsEvaluator {
    /**
     * Written by setPendingDeltas on the caller's thread, then read and zeroed by logLocation on
     * the worker thread, hence volatile; each pair goes into at most one location record.
     */
    private volatile double pendingLatitude;
    private volatile double pendingLongitude;
    public final boolean enabled;
    /**
     * Taken from the status collector in start(), and only when the is_coll_gps_status flag is on.
     */
    private Handler outputHandler;
    private long lastStatusTime = 0L;
    /**
     * Set by logGpsStatus: -1000 when no usable snapshot was built, -200 when building the record
     * threw.
     */
    private int errorCode = -1000;
    private CryptoHub config;
    private HandlerThread evaluateThread;
    /**
     * Makes start() and shutdown() idempotent: a second call of either does nothing.
     */
    private boolean started;
    private GpsStatusCollector statusCollector = null;

    private EventHandler workerHandler;
    private GpsQuality dispatcher;
    private ViaductBridge viaductClient;

    /**
     * Bounded to 20 navigation samples; recordNavSample drops the oldest when it is full, and
     * onNaviInfo clears it after building an upload record.
     */
    private LinkedBlockingDeque<NaveSample> navSamples;

    /**
     * Nothing runs until start(); the pending deltas start at zero.
     */
    public GpsEvaluator(CryptoHub config) {
        this.enabled = false;
        this.started = false;
        this.pendingLatitude = 0.0D;
        this.pendingLongitude = 0.0D;
        this.navSamples = new LinkedBlockingDeque<>(20);
        this.config = config;
        this.started = false;
    }

    /**
     * -8 means no bridge exists: before start(), with the enable_viaduct flag off, or after
     * shutdown().
     */
    public int getViaductStatus() {
        return viaductClient != null ? viaductClient.getStatus() : -8;
    }

    /**
     * Returns -1.0 when no bridge exists.
     */
    public double getScore() {
        return viaductClient != null ? viaductClient.getScore() : -1.0D;
    }

    /**
     * Posts code 10017 straight to the collector's handler rather than to the worker thread.
     */
    public void sendFlushRequest() {
        if (outputHandler != null) {
            Message msg = outputHandler.obtainMessage(10017);
            MessageSender.send(outputHandler, msg);
        }
    }

    /**
     * The send methods do nothing before start() and after shutdown(), when workerHandler is
     * null.
     */
    public void sendWhatMessage(int what) {
        if (workerHandler != null) {
            Message msg = workerHandler.obtainMessage();
            msg.what = what;
            MessageSender.send(workerHandler, msg);
        }
    }

    /**
     * process uses arg1 only for code 10004, where it must be 1. It reads the bundle only for
     * 10001 (s_time) and 10004 (keygpsoritime).
     */
    public void sendMessage(int what, Object obj, int arg1, Bundle bundle) {
        if (workerHandler != null) {
            Message msg = workerHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            msg.obj = obj;
            msg.setData(bundle);
            MessageSender.send(workerHandler, msg);
        }
    }

    public void sendObjectMessage(int what, Object obj) {
        if (workerHandler != null) {
            Message msg = workerHandler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            MessageSender.send(workerHandler, msg);
        }
    }

    /**
     * Suited to code 10001, whose GpsStatus is logged only when the bundle holds s_time.
     */
    public void sendMessageWithBundle(int what, Object obj, Bundle bundle) {
        if (workerHandler != null) {
            Message msg = this.workerHandler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            msg.setData(bundle);
            MessageSender.send(workerHandler, msg);
        }
    }

    /**
     * No-op before the first start(); the dispatcher is kept after shutdown(), so later calls
     * still reach it.
     */
    public void forwardToDispatcher(int what, int arg1, int arg2, Object obj) {
        if (dispatcher != null) {
            dispatcher.sendMessage(what, arg1, arg2, obj);
        }
    }

    /**
     * Calls the bridge directly on the caller's thread, not through the worker queue.
     */
    public void forwardToViaduct(int what, int arg1, int arg2, Object obj) {
        if (viaductClient != null) {
            viaductClient.handleEvent(what, arg1, arg2, obj);
        }
    }

    /**
     * Prefers the configured device id and falls back to DeviceIdUtil when that id is empty or
     * equals the fixed literal. Returns "" when config has no device info, so most callers test
     * for empty before building a record.
     */
    private String getDeviceId() {
        String did = "";
        if (config.getDeviceInfo() != null) {
            did = config.getDeviceInfo().getDeviceId();
            if (TextUtils.isEmpty(did) || did.equals("0123456789ABCDEF")) {
                did = DeviceIdUtil.getDeviceId();
            }
        }
        return did;
    }

    /**
     * Produces "id|tag|P|date|event|" from texts such as "gps is enabled"; any exception is logged
     * and swallowed.
     */
    private void logEvent(String event) {
        try {
            String record = getDeviceId();
            if (TextUtils.isEmpty(record)) {
                return;
            }

            // kk prints hours 1–24, so midnight appears as 24.
            record = record + "|" + config.getDeviceInfo().getDeviceTag()
                    + "|" + "P" + "|"
                    + DateFormat.format("yyyy-MM-dd kk:mm:ss", System.currentTimeMillis())
                    + "|" + event + "|";
            if (outputHandler != null) {
                Message msg = outputHandler.obtainMessage(10013);
                msg.obj = record;
                MessageSender.send(outputHandler, msg);
            }
        } catch (Throwable t) {
            Logger.error("TxGpsEvaluate", "", t);
        }

    }

    /**
     * logGpsStatus uses only this record's sourceName, as the snapshot label.
     */
    public GpsSignInfo buildDefaultRecord() {
        return new GpsSignInfo(System.currentTimeMillis(), "-1000", -1000);
    }

    public void setFixTime(long fixTime) {}

    /**
     * Order matters here. The collector starts first so outputHandler exists before any record is
     * built. The thread starts before getLooper(), which waits for the looper. The dispatcher's
     * handler is bound before it is sent 10009. Feature flags are read on every start, so a change
     * takes effect at the next restart.
     */
    public void start() {
        if (!started) {
            Logger.debug("TxGpsEvaluate", "gps evaluate startup");

            if (FeatureFlags.getInstance().isEnabled("is_coll_gps_status")) {
                if (statusCollector == null) {
                    statusCollector = new GpsStatusCollector(this.config);
                }

                if (statusCollector != null) {
                    statusCollector.start();
                    outputHandler = statusCollector.getMessageHandler();
                }
            }

            evaluateThread = new HandlerThread("gpsEvaluate_thread");
            evaluateThread.start();
            // The worker handler, the dispatcher and the bridge share this looper, so their
            // messages run one at a time on gpsEvaluate_thread.
            workerHandler = new EventHandler(evaluateThread.getLooper());
            if (dispatcher == null) {
                dispatcher = new GpsQuality(config.context);
            }

            // Rebinding here lets a dispatcher kept from an earlier run use the new thread's
            // looper.
            dispatcher.initHandler(evaluateThread.getLooper());
            forwardToDispatcher(10009, 0, 0, null);
            // A bridge lives only until shutdown() nulls it, so each restart with the flag on
            // creates a new one.
            if (FeatureFlags.getInstance().isEnabled("enable_viaduct") && viaductClient == null) {
                viaductClient = new ViaductBridge(config);
            }

            if (viaductClient != null) {
                viaductClient.start(evaluateThread.getLooper());
            }

            started = true;
            Logger.debug("TxGpsEvaluate", "gps evaluate startup");
        }

    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Teardown runs roughly in reverse of start(). The bridge goes first, then the dispatcher is
     * sent 10010 and kept, then pending worker messages are dropped and the thread is quit.
     */
    public void shutdown() {
        if (started) {
            if (viaductClient != null) {
                viaductClient.shutdown();
                viaductClient = null;
            }

            forwardToDispatcher(10010, 0, 0, null);
            if (workerHandler != null) {
                // Clearing and nulling the handler turns the send methods into no-ops, so nothing
                // queued after this point runs.
                workerHandler.removeCallbacksAndMessages(null);
                workerHandler = null;
            }

            // A thread that has already died is left referenced; start() replaces it anyway.
            if (evaluateThread != null && evaluateThread.isAlive()) {
                evaluateThread.quit();
                evaluateThread = null;
            }
            // statusCollector is stopped but kept, so start() restarts the same instance.
            // outputHandler keeps its old reference until then.
            lastStatusTime = 0L;
            if (statusCollector != null) {
                statusCollector.stop();
            }
            started = false;
            Logger.debug("TxGpsEvaluate", "gps evaluate shutdown");
        }

    }

    /**
     * These static helpers let EventHandler reach the private methods; called from process, they
     * run on the worker thread.
     */
    public static void onLocation(GpsEvaluator evaluator, Location location, long gpsOriginTime) {
        evaluator.logLocation(location, gpsOriginTime);
    }

    public static void onNmeaString(GpsEvaluator evaluator, String nmea) {
        evaluator.logNmea(nmea);
    }

    public static void onGpsStatus(GpsEvaluator evaluator, GpsStatus status) {
        evaluator.logGpsStatus(status);
    }

    public static void onGnssMeasurements(GpsEvaluator evaluator, GnssMeasurementsEvent event) {
        evaluator.handleGnssMeasurements(event);
    }

    /**
     * The next location record rounds these to two decimals before they are zeroed.
     */
    public void setPendingDeltas(double latitude, double longitude) {
        pendingLatitude = latitude;
        pendingLongitude = longitude;
    }

    public static void onLogString(GpsEvaluator evaluator, String event) {
        evaluator.logEvent(event);
    }

    /**
     * Runs on the caller's thread, not the worker. Each string becomes a sample. When its distance
     * exceeds 20, the whole buffer of up to 20 samples is sent as one "X" record, with the samples
     * joined by ';', and the buffer is cleared. Malformed input is caught and logged. With an
     * empty device id the method returns before clearing, so the samples stay buffered.
     */
    public void onNaviInfo(String naviInfoStr) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("TxGpsEvaluate", "naveInfoStr: " + naviInfoStr);
        }

        try {
            boolean record = recordNavSample(naviInfoStr);

            if (record) {
                String desc = getDeviceId();
                if (TextUtils.isEmpty(desc)) {
                    return;
                }

                StringBuilder sampleData = new StringBuilder();
                Iterator<NaveSample> it = navSamples.iterator();

                while (it.hasNext()) {
                    NaveSample sample = it.next();
                    sampleData.append(sample.toString());
                    sampleData.append(";");
                }


                String navString = desc + "|" + config.getDeviceInfo().getDeviceTag()
                        + "|" + "X" + "|"
                        + DateFormat.format("yyyy-MM-dd kk:mm:ss", System.currentTimeMillis())
                        + "|" + sampleData.toString() + "|";
                if (Logger.isDebugEnabled()) {
                    Logger.debug("TxGpsEvaluate", "navString: " + navString);
                }

                if (outputHandler != null) {
                    Message msg = outputHandler.obtainMessage(10013);
                    msg.obj = navString;
                    MessageSender.send(outputHandler, msg);
                }
                // Cleared even when outputHandler is null, so a dropped upload is not retried.
                navSamples.clear();
            }

        } catch (Throwable t) {
            Logger.error("TxGpsEvaluate", "", t);
        }

    }


    /**
     * Returns true only for exactly five fields whose position lies more than 20 from the snap
     * point by GeoMath.distance. A string with four fields stores nothing and returns false. A
     * non-numeric field throws up to onNaviInfo.
     */
    private boolean recordNavSample(String naviInfoStr) {
        boolean needUpload = false;
        // expected fields: lat,lng,locateSuccTime,snapLat,snapLng
        String[] splits = naviInfoStr.split(",");
        if (splits.length == 5) {
            double lat = Double.parseDouble(splits[0]);
            double lng = Double.parseDouble(splits[1]);
            long locSuccTime = Long.parseLong(splits[2]);
            double snapLat = Double.parseDouble(splits[3]);
            double snapLng = Double.parseDouble(splits[4]);


            double dist = GeoMath.distance(lat, lng, snapLat, snapLng);

            NaveSample sample = new NaveSample();
            sample.setLatitude(lat);
            sample.setLongitude(lng);
            sample.setTime(locSuccTime);
            sample.setSnapLatitude(snapLat);
            sample.setSnapLongitude(snapLng);
            sample.setDistance(dist);
            // offer fails when 20 samples are held; pop removes the oldest, at the head, before
            // the retry.
            if (!navSamples.offer(sample)) {
                navSamples.pop();
                navSamples.offer(sample);
            }
            if (Logger.isDebugEnabled()) {
                Logger.debug("TxGpsEvaluate", "setStatusData: dist = " + dist);
            }

            if (dist > 20.0D) {
                needUpload = true;
            }
        }
        return needUpload;
    }

    /**
     * Returns the value it stores; shutdown() resets it to 0.
     */
    public static long setLastStatusTime(GpsEvaluator evaluator, long time) {
        return evaluator.lastStatusTime = time;
    }

    /**
     * Builds a "D" record: id|tag|D|date| followed by the snapshot text, labelled with the default
     * record's source name.
     */
    private void logGpsStatus(GpsStatus status) {
        try {
            long now = System.currentTimeMillis();
            GpsSatelliteInfo satelliteInfo = buildStatusSnapshot(status, now);
            if (satelliteInfo != null && satelliteInfo.toString().length() != 0) {
                GpsSignInfo defaultRecord = buildDefaultRecord();
                satelliteInfo.setLabel(defaultRecord.sourceName);
                String deviceTag = config.getDeviceInfo().getDeviceTag();
                String record = getDeviceId();
                if (TextUtils.isEmpty(record)) {
                    return;
                }

                record = record + "|" + deviceTag
                        + "|" + "D" + "|"
                        + DateFormat.format("yyyy-MM-dd kk:mm:ss", System.currentTimeMillis())
                        + "|" + satelliteInfo.toString();
                Logger.debug("TxGpsEvaluate", record);
                if (outputHandler != null) {
                    Message msg = outputHandler.obtainMessage(10013);
                    msg.obj = record;
                    MessageSender.send(outputHandler, msg);
                }
            } else {
                Logger.debug("TxGpsEvaluate", "gpsStatusinfo not valid");
                this.errorCode = -1000;
            }
        } catch (Throwable t) {
            Logger.error("TxGpsEvaluate", "GPS", t);
            this.errorCode = -200;
        }

    }

    /**
     * Counts the satellites reported and those used in the position fix. The loop test visible <=
     * max runs before the increment, so with a max of 2 up to three satellites are read. Returns
     * null for a null status, for no used satellite, or on any exception.
     */
    private GpsSatelliteInfo buildStatusSnapshot(GpsStatus status, long recordTime) {
        if (status == null) {
            return null;
        } else {
            try {
                int effMaxSats = status.getMaxSatellites();
                Iterator<GpsSatellite> iterator = status.getSatellites().iterator();
                if (iterator == null) {
                    return null;
                }
                ArrayList<GpsSatellite> usedSatellites = new ArrayList<>();
                int visible = 0;
                int used = 0;
                while (iterator.hasNext() && visible <= effMaxSats) {
                    GpsSatellite satellite = iterator.next();
                    ++visible;

                    if (satellite.usedInFix()) {
                        ++used;
                        usedSatellites.add(satellite);
                    }
                }

                // used != 0 already implies a non-empty list, so a snapshot never holds zero used
                // satellites.
                if (visible != 0 && used != 0 && !usedSatellites.isEmpty()) {
                    return new GpsSatelliteInfo(usedSatellites, visible, used, effMaxSats, recordTime);
                } else {
                    return null;
                }
            } catch (Throwable t) {
                Logger.error("TxGpsEvaluate", "", t);
                return null;
            }
        }
    }


    /**
     * Builds an "L" record: id|tag|L|fix
     * date|lat,lng|alt,acc,bearing,speed,fixMillis|pendingLat,pendingLng|gpsOriginTime|, plus
     * gnms|info| when GeoMath.gnmsEnabled is set. Latitude and longitude keep six decimals, so
     * 39.90876543 becomes 39.908765; the other values keep two. Exceptions are only logged as
     * warnings.
     */
    private void logLocation(Location location, long gpsOriginTime) {
        try {
            double latitude = (double) Math.round(location.getLatitude() * 1000000.0D) / 1000000.0D;
            double longitude = (double) Math.round(location.getLongitude() * 1000000.0D) / 1000000.0D;
            String devId = this.getDeviceId();
            if (TextUtils.isEmpty(devId)) {
                return;
            }
            double accuracy = (double) Math.round(location.getAccuracy() * 100.0F) / 100.0D;
            double altitude = (double) Math.round(location.getAltitude() * 100.0D) / 100.0D;
            // Math.round on a float returns an int, so 3.14159 m/s becomes 314 and then 3.14.
            int speedRounded = Math.round(location.getSpeed() * 100.0F);
            int bearingRounded = Math.round(location.getBearing() * 100.0F);
            double speed = (double) speedRounded / 100.0D;
            double bearing = (double) bearingRounded / 100.0D;
            double pendingLat = (double) Math.round(pendingLatitude * 100.0D) / 100.0D;
            double pendingLng = (double) Math.round(pendingLongitude * 100.0D) / 100.0D;
            String deviceTag = config.getDeviceInfo().getDeviceTag();
            StringBuilder locString = new StringBuilder();
            char separator = '|';
            locString.append(devId);
            locString.append(separator);
            locString.append(deviceTag);
            locString.append(separator);
            locString.append('L');
            locString.append(separator);
            locString.append(DateFormat.format("yyyy-MM-dd kk:mm:ss", location.getTime()));
            locString.append(separator);
            locString.append(latitude);
            locString.append(',');
            locString.append(longitude);
            locString.append(separator);
            locString.append(altitude);
            locString.append(',');
            locString.append(accuracy);
            locString.append(',');
            locString.append(bearing);
            locString.append(',');
            locString.append(speed);
            locString.append(',');
            locString.append(location.getTime());
            locString.append(separator);
            locString.append(pendingLat + "," + pendingLng);
            locString.append(separator);
            locString.append(gpsOriginTime);
            locString.append(separator);
            if (GeoMath.gnmsEnabled) {
                locString.append("gnms");
                locString.append(separator);
                locString.append(DrConstants.gnmsInfo);
                locString.append(separator);
            }

            // Zeroed even when outputHandler is null, so the deltas are never reused by a later
            // location.
            pendingLongitude = 0.0D;
            pendingLatitude = 0.0D;
            if (outputHandler != null) {
                Message msg = outputHandler.obtainMessage(10013);
                msg.obj = locString.toString();
                MessageSender.send(outputHandler, msg);
            }
        } catch (Throwable t) {
            Logger.warn("TxGpsEvaluate", t.toString());
        }

    }

    /**
     * Sends the sentence, with line breaks removed, as code 10016, prefixed with
     * id|tag|label|yyyyMMdd_kkmmss,millis,GPS_N|. A sentence whose eighth comma field is exactly
     * "0" is only logged. One with fewer than eight fields throws, and the exception is caught.
     * Only a null device id stops it, so an empty id still yields a record.
     */
    private void logNmea(String nmea) {
        try {
            String label = ConfigKeys.getLabel();
            String record = getDeviceId();
            if (record == null) {
                return;
            }
            String deviceTag = config.getDeviceInfo().getDeviceTag();

            // \r\n is removed first and the second pass catches a lone \n; the contains checks
            // skip regex work for clean input.
            if (nmea.contains("\r\n")) {
                nmea = nmea.replaceAll("\r\n", "");
            }

            if (nmea.contains("\n")) {
                nmea = nmea.replaceAll("\n", "");
            }

            String[] fields = nmea.split(",");
            if (!"0".equals(fields[7])) {
                record = record + "|" + deviceTag
                        + "|" + label + "|"
                        + DateFormat.format("yyyyMMdd_kkmmss", System.currentTimeMillis())
                        + "," + System.currentTimeMillis()
                        + "," + "GPS_N" + "|" + nmea;
                if (outputHandler != null) {
                    Message msg = outputHandler.obtainMessage(10016);
                    msg.obj = record;
                    MessageSender.send(outputHandler, msg);
                }
            } else {
                Logger.debug("GPSnmea", "nmea gpgga is not parse to Location");
            }
        } catch (Throwable t) {
            Logger.error("TxGpsEvaluate", "", t);
        }

    }

    /**
     * Needs API 24. The record is id|tag|label|date,millis,GNSS_Mea|, then the clock text and ';',
     * then the measurement count, ';' and one ';'-terminated block per measurement. With no
     * measurements, only the clock text and one ';' follow.
     */
    private void handleGnssMeasurements(GnssMeasurementsEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && event != null) {
            String label = ConfigKeys.getLabel();
            String deviceId = getDeviceId();
            if (deviceId == null) {
                return;
            }
            String deviceTag = config.getDeviceInfo().getDeviceTag();
            CharSequence dateText = DateFormat.format("yyyyMMdd_kkmmss", System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            char separator = '|';
            sb.append(deviceId);
            sb.append(separator);
            sb.append(deviceTag);
            sb.append(separator);
            sb.append(label);
            sb.append(separator);
            sb.append(dateText);
            sb.append(',');
            sb.append(System.currentTimeMillis());
            sb.append(',');
            sb.append("GNSS_Mea");
            sb.append(separator);

            GnssClock clock = event.getClock();
            Collection<GnssMeasurement> measurements = event.getMeasurements();
            GnssMeasurement measurement;
            // Below API 26 every measurement uses this default gain text; from API 26 it becomes
            // "1,level" or "0,NaN".
            String gainControl = "0,0.0";
            sb.append(formatClock(clock, measurements));
            sb.append(';');
            if (!ListUtils.isEmpty(measurements)) {
                sb.append(measurements.size());
                sb.append(";");

                // The update clause runs after the body, so each measurement is formatted with the
                // gain text computed in its own pass.
                for (Iterator<GnssMeasurement> iterator = measurements.iterator(); iterator.hasNext(); sb.append(formatMeasurement(measurement, gainControl))) {
                    measurement = iterator.next();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        gainControl = String.format(Locale.ENGLISH, "%d,%.6f", measurement.hasAutomaticGainControlLevelDb() ? 1 : 0, measurement.hasAutomaticGainControlLevelDb() ? measurement.getAutomaticGainControlLevelDb() : Double.NaN);
                    }
                }
            }

            if (outputHandler != null) {
                Message msg = outputHandler.obtainMessage(10016);
                msg.obj = sb.toString();
                MessageSender.send(outputHandler, msg);
            }

        }
    }

    /**
     * Fills 24 format fields and ends with ';'. Each optional value is a 0/1 presence flag
     * followed by the value, or by NaN or -100 when it is absent. Locale.ENGLISH keeps '.' as the
     * decimal mark, so numbers never add commas that would shift fields. Returns "" below API 24.
     */
    private String formatMeasurement(GnssMeasurement measurement, String gainControl) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                String.format(Locale.ENGLISH, "%d,%d,%.6f,%.2f,%d,%d,%d,%d,%.6f,%.6f,%d,%.6f,%s,%d,%.6f,%d,%d,%d,%.6f,%d,%.6f,%d,%.6f,%s;"
                , measurement.getConstellationType(), measurement.getSvid(), measurement.getCn0DbHz(), measurement.getTimeOffsetNanos()
                , measurement.getMultipathIndicator(), measurement.getState(), measurement.getReceivedSvTimeNanos()
                , measurement.getReceivedSvTimeUncertaintyNanos(), measurement.getPseudorangeRateMetersPerSecond()
                , measurement.getPseudorangeRateUncertaintyMetersPerSecond(), measurement.getAccumulatedDeltaRangeState()
                , measurement.getAccumulatedDeltaRangeMeters(), measurement.getAccumulatedDeltaRangeUncertaintyMeters()
                , measurement.hasCarrierFrequencyHz() ? 1 : 0, measurement.hasCarrierFrequencyHz() ? measurement.getCarrierFrequencyHz() : Float.NaN
                , measurement.hasCarrierCycles() ? 1 : 0, measurement.hasCarrierCycles() ? measurement.getCarrierCycles() : -100L
                , measurement.hasCarrierPhase() ? 1 : 0, measurement.hasCarrierPhase() ? measurement.getCarrierPhase() : Double.NaN
                , measurement.hasCarrierPhaseUncertainty() ? 1 : 0, measurement.hasCarrierPhaseUncertainty() ? measurement.getCarrierPhaseUncertainty() : Double.NaN
                , measurement.hasSnrInDb() ? 1 : 0, measurement.hasSnrInDb() ? measurement.getSnrInDb() : Double.NaN, gainControl) : "";
    }

    /**
     * Prefixes "GnssClock," to 16 values: the time, then flag/value pairs for each optional clock
     * field, with the discontinuity count after the first pair. Absent values print as NaN or
     * -100. Returns "" below API 24.
     */
    private String formatClock(GnssClock clock, Collection<GnssMeasurement> measurements) {
        String clockString = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            clockString = String.format(Locale.ENGLISH,
                    "GnssClock,%d,%d,%.6f,%d,%d,%d,%d,%d,%d,%.6f,%d,%.6f,%d,%.6f,%d,%.6f",
                    clock.getTimeNanos(), clock.hasTimeUncertaintyNanos() ? 1 : 0, clock.hasTimeUncertaintyNanos() ?
                            clock.getTimeUncertaintyNanos() : Double.NaN, clock.getHardwareClockDiscontinuityCount()
                    , clock.hasLeapSecond() ? 1 : 0, clock.hasLeapSecond() ? clock.getLeapSecond() : -100,
                    clock.hasFullBiasNanos() ? 1 : 0, clock.hasFullBiasNanos() ? clock.getFullBiasNanos() : -100L,
                    clock.hasBiasNanos() ? 1 : 0, clock.hasBiasNanos() ? clock.getBiasNanos() : Double.NaN,
                    clock.hasBiasUncertaintyNanos() ? 1 : 0, clock.hasBiasUncertaintyNanos() ? clock.getBiasUncertaintyNanos() : Double.NaN
                    , clock.hasDriftNanosPerSecond() ? 1 : 0, clock.hasDriftNanosPerSecond() ? clock.getDriftNanosPerSecond() : Double.NaN,
                    clock.hasDriftUncertaintyNanosPerSecond() ? 1 : 0, clock.hasDriftUncertaintyNanosPerSecond() ?
                            clock.getDriftUncertaintyNanosPerSecond() : Double.NaN);
        }

        return clockString;
    }

    /**
     * Runs on gpsEvaluate_thread, and process catches every Throwable so one bad message cannot
     * end the looper; unknown codes are ignored.
     */
    public class EventHandler extends Handler {
        public EventHandler(Looper looper) {
            super(looper);
        }

        private void process(Message message) {
            try {
                BaseBundle data;
                long time;
                switch (message.what) {
                    // A status without s_time in its bundle is dropped; otherwise the time is
                    // stored before the status is logged.
                    case 10001:
                        data = message.getData();
                        time = -1L;
                        if (data != null) {
                            time = data.getLong("s_time", -1L);
                        }

                        if (time != -1L) {
                            GpsEvaluator.setLastStatusTime(GpsEvaluator.this, time);
                            GpsEvaluator.onGpsStatus(GpsEvaluator.this, (GpsStatus) message.obj);
                        }
                        break;
                    case 10002:
                        GpsEvaluator.onLogString(GpsEvaluator.this, "gps is enabled");
                        break;
                    case 10003:
                        GpsEvaluator.onLogString(GpsEvaluator.this, "gps is disabled");
                        break;
                    // Only arg1 == 1 is logged; gpsOriginTime defaults to 1 when the bundle lacks
                    // keygpsoritime.
                    case 10004:
                        Location location;
                        if (message.arg1 == 1) {
                            location = (Location) message.obj;
                            data = message.getData();
                            time = 0L;
                            if (data != null) {
                                time = data.getLong("keygpsoritime", 1L);
                            }

                            GpsEvaluator.onLocation(GpsEvaluator.this, location, time);
                        }
                        break;
                    case 10005:
                        String nmea = (String) message.obj;
                        GpsEvaluator.onNmeaString(GpsEvaluator.this, nmea);
                        break;
                    // The version check also guards the cast, since GnssMeasurementsEvent exists
                    // only from API 24.
                    case 10007:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            GnssMeasurementsEvent event = (GnssMeasurementsEvent) message.obj;
                            GpsEvaluator.onGnssMeasurements(GpsEvaluator.this, event);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Throwable t) {
                Logger.error("TxGpsEvaluate", "ERROR", t);
            }
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            process(message);
        }
    }
}
