/*
 * Evaluates GPS fix quality on a worker looper. Message 10008 carries a Location to evaluate, and
 * 10009 and 10010 both reset the strategy. When its flag is on, evaluation deflects the fix, feeds
 * the strategy, and logs time-window, altitude, speed-jitter and altitude-fix checks. At most
 * about every 5 s it also posts an altitude request on a separate thread, and a successful reply
 * stores the area altitude in the strategy. initHandler must be called before sendMessage.
 */
package c.t.m.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class GpsQuality {
    private GpsQualityStrategy qualityEvaluator;
    private Context context;
    private GpsQualityHandler workerHandler;
    private long lastAltRequestTime;
    private Handler altHandler;
    private String tag = "GpsQulity";

    public GpsQuality(Context context) {
        this.context = context;
        this.qualityEvaluator = new GpsQualityStrategy();
    }

    /**
     * Until this runs workerHandler is null, so sendMessage has no handler to use.
     */
    public void initHandler(Looper looper) {
        this.workerHandler = new GpsQualityHandler(looper);
    }

    public void sendMessage(int type, int bytes, int size, Object obj) {
        MessageSender.send(this.workerHandler, type, bytes, size, obj);
    }

    private GpsQualityStrategy getQualityEvaluator() {
        return this.qualityEvaluator;
    }

    /**
     * Runs on the looper it is given. Exceptions from processing are logged rather than thrown, so
     * the looper thread keeps running.
     */
    public class GpsQualityHandler extends Handler {
        public GpsQualityHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                processMessage(msg);
            } catch (Throwable t) {
                Logger.error(GpsQuality.this.tag, "", t);
            }
        }

        private void processMessage(Message msg) {
            switch (msg.what) {
                case 10008:
                    Logger.debug(GpsQuality.this.tag, "gps come");
                    // obj must be a Location. A null one is skipped.
                    Location srcLocation = (Location) msg.obj;
                    if (srcLocation == null) {
                        Logger.debug(GpsQuality.this.tag, "gps is null");
                        return;
                    }
                    evaluateGpsQuality(srcLocation);
                    return;
                case 10009:
                    Logger.debug(GpsQuality.this.tag, "gps qulity start");
                    // Start and stop both just reset the strategy.
                    resetQualityEvaluator();
                    return;
                case 10010:
                    Logger.debug(GpsQuality.this.tag, "gps qulity stop");
                    resetQualityEvaluator();
                    return;
                default:
                    return;
            }
        }

        private void resetQualityEvaluator() {
            GpsQualityStrategy eval = GpsQuality.this.getQualityEvaluator();
            if (eval != null) {
                eval.reset();
            }
        }

        /**
         * Changes the given Location's coordinates in place to the deflected values. Nothing
         * happens unless "enable_gps_qulity_eva" is on.
         */
        private void evaluateGpsQuality(Location gps) {
            if (!FeatureFlags.getInstance().isEnabled("enable_gps_qulity_eva")) {
                return;
            }
            // Final so the posted Runnable can read the coordinates.
            final double[] deflectLatLon = new double[2];
            // up to three attempts to get a non-zero deflected position
            for (int rty = 0; rty < 3; rty++) {
                // Cleared before each try so a zero result can be detected.
                Arrays.fill(deflectLatLon, 0.0d);
                GeoMath.applyDeflection(gps, deflectLatLon);
                if (Logger.isDebugEnabled()) {
                    Logger.debug(GpsQuality.this.tag, "deflected, " + rty + "," + deflectLatLon[0] + "," + deflectLatLon[1]);
                }
                // A zero in either coordinate counts as a failed deflection and triggers another
                // try.
                if (!BooleanUtil.isEqual(deflectLatLon[0], 0.0d) && !BooleanUtil.isEqual(deflectLatLon[1], 0.0d)) {
                    break;
                }
            }
            // After three failed tries it returns without touching the Location or the strategy.
            if (BooleanUtil.isEqual(deflectLatLon[0], 0.0d) || BooleanUtil.isEqual(deflectLatLon[1], 0.0d)) {
                return;
            }
            gps.setLatitude(deflectLatLon[0]);
            gps.setLongitude(deflectLatLon[1]);
            GpsQualityStrategy qualityStrategy = GpsQuality.this.getQualityEvaluator();
            qualityStrategy.addLocation(gps);
            // A size above 0 triggers the altitude, speed-jitter and altitude-fix checks, logged
            // as one comma-joined line.
            int twSize = qualityStrategy.checkTimeWindow();
            String score = "wcd," + twSize;
            ErrorLogger.log("gq", score);
            if (twSize > 0) {
                String score2 = qualityStrategy.checkAltitude(twSize) + "," + qualityStrategy.checkSpeedJitter(twSize) + "," + qualityStrategy.checkAltitudeFix(twSize);
                ErrorLogger.log("gq", score2);
            }
            // lastAltRequestTime starts at 0, so the first evaluated fix requests altitude. The
            // fix time is compared with the wall-clock time of the previous request.
            if (gps.getTime() - GpsQuality.this.lastAltRequestTime > 5000) {
                Logger.debug(GpsQuality.this.tag, "start request alt from server");
                // Stamped before the thread lookup, so if the thread is unavailable the next try
                // still waits.
                GpsQuality.this.lastAltRequestTime = System.currentTimeMillis();
                HandlerThread ht = HandlerThreads.obtainThread("th_loc_extra");
                if (ht != null) {
                    // Created once on the shared thread's looper and reused.
                    if (GpsQuality.this.altHandler == null) {
                        GpsQuality.this.altHandler = new Handler(ht.getLooper());
                    }
                    GpsQuality.this.altHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            GpsQualityHandler.this.postAltitudeRequest(deflectLatLon[0], deflectLatLon[1]);
                        }
                    });
                }
            }
        }

        /**
         * Posts the coordinates as JSON with keys "lat" and "lng". A reply updates the strategy
         * only when its "err" is 0; a missing "err" reads as -2 and is ignored.
         */
        private void postAltitudeRequest(double lat, double lng) {
            try {
                JSONObject jObject = new JSONObject();
                jObject.put("lat", lat);
                jObject.put("lng", lng);
                String postJson = jObject.toString();
                Logger.debug(GpsQuality.this.tag, "postJson," + postJson);
                HttpClient.post(RequestType.ALTITUDE, postJson.getBytes(), new HttpClient.Callback() {
                    @Override
                    public void onSuccessed(String results) {
                        try {
                            JSONObject resultObj = new JSONObject(results);
                            Logger.debug(GpsQuality.this.tag, "postJson," + resultObj.toString());
                            int err = resultObj.optInt("err", -2);
                            double height = resultObj.optDouble("height", 0.0d);
                            // height defaults to 0 and std to -1 when absent.
                            double std = resultObj.optDouble("std", -1.0d);
                            if (err == 0) {
                                GpsQualityStrategy strategy = GpsQuality.this.getQualityEvaluator();
                                if (strategy != null) {
                                    strategy.setAreaAltitude(System.currentTimeMillis(), height, std);
                                }
                            }
                        } catch (JSONException e) {
                            Logger.error(GpsQuality.this.tag, "", e);
                        }
                    }

                    @Override
                    public void onFailed(String err) {
                        // A failed request is only logged; the strategy keeps its previous area
                        // altitude.
                        Logger.debug(GpsQuality.this.tag, "request failed," + err);
                    }
                });
            } catch (Exception e) {
                Logger.error(GpsQuality.this.tag, "", e);
            }
        }
    }
}
