/*
 * Collects fixes from the platform GPS provider, keeps the newest one for polling, and gathers
 * satellite statistics in static fields. start() checks location permission and that GPS is
 * enabled, registers locationListener and gpsStatusListener, and creates a fresh recentFixes
 * history; stop() unregisters both listeners. Each location update is coordinate-converted, stored
 * in lastLocation and marked undelivered, so getUndeliveredLocation() hands it out once. Each
 * satellite-status event adds the used-satellite count to fixCount, usedSatelliteSum and
 * recentFixes. All instances share these statistics, which getAverageUsedSatellites(),
 * getRecentAccuracy() and resetStats() read or clear.
 */
package app.location;

import app.common.Logger2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.t3_tracking_report.TrackingReporter;

import app.util.LocationHistory;

import java.util.List;

/**
 * 使用系统内置的 LocationManager.GPS_PROVIDER 采集定位
 */
public class LocationCollector {

    public static final String TAG = "GPSLocationClient";

    /**
     * Satellites whose signal-to-noise ratio is strictly above this value count as available in
     * the status log; the value does not affect the used-in-fix statistics.
     */
    public static final float SNR_THRESHOLD = 20.0F;
    /**
     * Null before start() and again after stop(); the satellite-status branch checks it, so events
     * that arrive after stop() are skipped.
     */
    public LocationManager locationManager;
    public Location lastLocation;
    /**
     * False while lastLocation has not yet been handed out by getUndeliveredLocation(); every new
     * fix resets it to false.
     */
    public boolean locationDelivered;

    /**
     * These counters are static, so all instances share them and they survive start()/stop(); only
     * resetStats() clears them.
     */
    public static int fixCount;
    public static int usedSatelliteSum;
    /**
     * Replaced by a new history on each start(), which drops records from an earlier run;
     * getRecentAccuracy() copes with it still being null.
     */
    public static LocationHistory<FixRecord> recentFixes;


    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            TrackingReporter.trackVerbose("APP_LIFE_ACTIVITY", String.format("打开%s", provider));
        }

        @Override
        public void onProviderDisabled(String provider) {
            TrackingReporter.trackVerbose("APP_LIFE_ACTIVITY", String.format("关闭%s", provider));
        }

        @Override
        public void onLocationChanged(Location pLocation) {
            if (pLocation != null) {
                // Marks the fix as new before storing it, so the next getUndeliveredLocation()
                // returns it.
                locationDelivered = false;
                // When conversion returns null the raw coordinates stay; otherwise the Location
                // object itself is overwritten, so lastLocation and the log both carry converted
                // values.
                T3LatLng t3LatLng = T3MapFactory.convertCoordinate(pLocation.getLatitude(), pLocation.getLongitude());
                if(t3LatLng!=null){
                    pLocation.setLatitude(t3LatLng.getLatitude());
                    pLocation.setLongitude(t3LatLng.getLongitude());
                }
                lastLocation = pLocation;
                int serachCount = 0;
                Bundle pLocationExtras = pLocation.getExtras();
                if (pLocationExtras != null) {
                    try {
                        // Bundle.getInt yields 0 when the key is absent, so fixes without that
                        // extra log 0 satellites; the count is used only for logging.
                        serachCount = pLocationExtras.getInt("satellites");
                    } catch (Exception pE) {
                        Logger2.warning(pE.getMessage());
                    }
                }
                // Longitude is printed before latitude.
                LogExtKt.log(TAG, String.format("location: [%f, %f], type:%s, accuracy:%f, bearing:%f, speed:%f, time:%d, satellites:%d", pLocation
                        .getLongitude(), pLocation.getLatitude(), pLocation.getProvider(), pLocation.getAccuracy(), pLocation
                        .getBearing(), pLocation.getSpeed(), pLocation.getTime(), serachCount));
            }
        }
    };

    public GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            switch (event) {
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    LogExtKt.log(TAG, "第一次定位");
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    if (null != locationManager) {
                        try {
                            int satelliteSum = 0;
                            int avaliableSatelliteSum = 0;
                            @SuppressWarnings("MissingPermission") GpsStatus gpsStatus = locationManager.getGpsStatus(null);

                            // One satellite can count toward both totals. For example, SNRs of 25,
                            // 18 and 30, with the first two used in the fix, give 2 available and
                            // 2 used.
                            for (GpsSatellite satellite : gpsStatus.getSatellites()) {
                                if (satellite.getSnr() > SNR_THRESHOLD) {
                                    avaliableSatelliteSum++;
                                }
                                if (satellite.usedInFix()) {
                                    satelliteSum++;
                                }
                            }

                            // Every status event counts as one sample, even when no satellite is
                            // used, so a 0 lowers the average.
                            fixCount++;
                            usedSatelliteSum += satelliteSum;
                            // The record is stamped with the current time, which
                            // getRecentAccuracy() needs for its 10-second window.
                            recentFixes.offer(new FixRecord(satelliteSum));

                            LogExtKt.log(TAG, String.format("搜索到可用卫星%d颗, 使用中%d颗", avaliableSatelliteSum, satelliteSum));
                        } catch (Exception pE) {
                            LogExtKt.log(TAG, pE.getMessage());
                        }
                    }
                    break;
                case GpsStatus.GPS_EVENT_STARTED:
                    LogExtKt.log(TAG, "定位启动");
                    break;
                case GpsStatus.GPS_EVENT_STOPPED:
                    LogExtKt.log(TAG, "定位结束");
                    break;
            }
        }
    };

    /**
     * 返回最新定位, 同一个定位只返回一次, 之后返回null<br>
     * 可以使用这个方法过滤历史数据
     */
    public Location getUndeliveredLocation() {
        Location pLocation;
        // Example: a fix arrives, the first call returns it, and a second call returns null until
        // onLocationChanged stores another. Before any fix it returns null but still sets the
        // flag.
        if (locationDelivered) {
            pLocation = null;
        } else {
            pLocation = lastLocation;
        }
        locationDelivered = true;
        return pLocation;
    }

    public static int getAverageUsedSatellites() {
        int count = fixCount;
        int sum = usedSatelliteSum;
        // Integer mean, truncated: samples of 7, 8 and 9 used satellites give 24 / 3 = 8. It
        // returns 0 before any sample.
        return (count > 0 && sum > 0) ? (sum / count) : 0;
    }

    public static int getRecentAccuracy() {
        int accuracy = -1;
        long nowMillis = System.currentTimeMillis();
        if (recentFixes != null) {
            for (FixRecord fixRecord : recentFixes) {
                // Returns the smallest used-satellite count among records younger than 10 s, or -1
                // if there are none. For example, records of 6 (3 s old), 4 (8 s old) and 2 (12 s
                // old) give 4.
                if (nowMillis - fixRecord.timeMillis < 10000L && (accuracy == -1 || fixRecord.satelliteCount < accuracy)) {
                    accuracy = fixRecord.satelliteCount;
                }
            }
        }
        return accuracy;
    }

    /**
     * Leaves recentFixes untouched, so getRecentAccuracy() still sees its records.
     */
    public static void resetStats() {
        fixCount = 0;
        usedSatelliteSum = 0;
    }

    public void start(Context pContext, long pInterval) {
        // Below Android 6.0 the runtime check is skipped. On later versions either fine or coarse
        // permission lets start() continue; with neither it returns without registering anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && pContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && pContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) pContext.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed, so a disabled GPS ends start() here with no listener
        // registered, though locationManager stays set.
        List<String> providers = locationManager.getProviders(true);
        if (!providers.contains(LocationManager.GPS_PROVIDER)) {
            return;
        }
        try {
            // The interval is at least 1000 ms and the minimum distance is 0, so updates are
            // driven by time alone.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, Math.max(1000L, pInterval), 0,
                    locationListener);
            // After the fixes are asked for: from Android 12 on, the GPS status throws for a target
            // SDK of 31 and above.
            locationManager.addGpsStatusListener(gpsStatusListener);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
        LogExtKt.log(TAG, "startLocation");
        // Created after registration, even when registration threw, so the history exists whenever
        // start() gets past the provider check.
        recentFixes = new LocationHistory<FixRecord>(10);
    }

    public void stop() {
        try {
            if (locationManager != null) {
                LocationManager manager = locationManager;
                // Nulling the manager stops satellite-status processing, so a second stop() only
                // logs, also where removing the GPS status listener throws (see start).
                locationManager = null;
                manager.removeUpdates(locationListener);
                manager.removeGpsStatusListener(gpsStatusListener);
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
        LogExtKt.log(TAG, "destroyLocation");
    }

    /**
     * Snapshot of one satellite-status event: the used-in-fix count and the wall-clock time when
     * the record was created.
     */
    public static class FixRecord {

        public long timeMillis;
        public int satelliteCount;

        public FixRecord(int pSatelliteCount) {
            satelliteCount = pSatelliteCount;
            timeMillis = System.currentTimeMillis();
        }
    }
}
