/*
 * Turns one location fix into a flat record that toByteArray writes as UTF-8 JSON under bus type
 * 1. One constructor copies a LocationSignal field by field. The other derives the fields from a
 * CacheLocation: satellite availability, counts and dilution values come from the NmeaAnalysis
 * singleton, used satellites are counted from a platform GNSS status object, and the background
 * flag comes from the request. Fields that the chosen constructor does not set keep their initial
 * values, and those go into the JSON too. build returns null, so this type is only serialised.
 */
package c.t.m.location;

import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.os.Build;

import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentMotion;
import com.tencent.map.geolocation.databus.base.BaseBusData;
import com.tencent.map.geolocation.util.DateUtils;
import com.tencent.map.geolocation.util.NmeaAnalysis;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationSignalData extends BaseBusData {
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float originAcc;
    private float bearing;
    private float direction;
    private float deltaAngle;
    private float deltaSpeed;
    private float speed;
    private int type;
    /**
     * Starts at 1, so a record built from a null source reports the fix as available.
     */
    private int gpsAvailable = 1;
    private int satelliteNum;
    private int sourceForRoute;
    private float hdop;
    private float vdop;
    private float pdop;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private long tickTime;
    private long timestamp;
    private long callbackTime;
    private int motion;
    private double mainConfidence;
    private double quality = 0f;
    private int inOut;
    /**
     * Starts at 1 and can be changed after construction through setIsEncrypted.
     */
    private int isEncrypted = 1;
    private int backTriggerFlag = 0;
    /**
     * Stays null on the LocationSignal path and for a null CacheLocation; toByteArray then writes
     * an empty candidateLocs array.
     */
    private CandidateLoc[] candidateLocs;
    private int netLocType = 0;
    /**
     * Only the CacheLocation constructor overwrites these two, so records from the other path
     * serialise -12 and -1.
     */
    private int viaStatus = -12;
    private double viaStatusConf = -1f;

    public double getLongitude() {
        return longitude;
    }

    @Override
    public BaseBusData build(byte[] bytes) {
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("altitude", altitude);
            json.put("accuracy", accuracy);
            json.put("originAcc", originAcc);
            json.put("bearing", bearing);
            // org.json rejects NaN, so a NaN direction is written as 0. A NaN or infinite value in
            // any other numeric field makes put throw, and the method then returns the empty
            // array.
            json.put("direction", Double.isNaN(direction) ? 0 : direction);
            json.put("deltaAngle", deltaAngle);
            json.put("deltaSpeed", deltaSpeed);
            json.put("speed", speed);
            json.put("type", type);
            json.put("gpsAvailable", gpsAvailable);
            json.put("satelliteNum", satelliteNum);
            json.put("sourceForRoute", sourceForRoute);
            json.put("hdop", hdop);
            json.put("vdop", vdop);
            json.put("pdop", pdop);
            json.put("year", year);
            json.put("month", month);
            json.put("day", day);
            json.put("hour", hour);
            json.put("minute", minute);
            json.put("second", second);
            json.put("tickTime", tickTime);
            json.put("timestamp", timestamp);
            json.put("callbackTime", callbackTime);
            json.put("motion", motion);
            json.put("mainConfidence", mainConfidence);
            json.put("quality", quality);
            json.put("inOut", inOut);
            json.put("isEncrypted", isEncrypted);
            json.put("backTriggerFlag", backTriggerFlag);
            json.put("netLocType", netLocType);
            json.put("viaStatus",viaStatus);
            json.put("viaStatusConf",viaStatusConf);

            JSONArray array = new JSONArray();
            // A null candidate array still produces an empty JSON array, so the candidateLocs key
            // is always present.
            if (candidateLocs != null) {
                for (CandidateLoc candidateLoc : candidateLocs) {
                    JSONObject tmpStr = new JSONObject();
                    tmpStr.put("lat", candidateLoc.getLat());
                    tmpStr.put("lng", candidateLoc.getLng());
                    tmpStr.put("conf", candidateLoc.getConf());
                    tmpStr.put("cid", candidateLoc.getCid());
                    tmpStr.put("info", candidateLoc.getInfo());
                    array.put(tmpStr);
                }
            }
            json.put("candidateLocs", array);
            return json.toString().getBytes("UTF-8");
        } catch (Throwable t) {
            // Serialisation failures are logged and reported as the shared empty array, never
            // thrown.
            Logger.logError("LocationSignal", getType() + " toByteArray() error.", t);
        }
        return BaseBusData.EMPTY_BYTE_ARRAY;
    }

    public LocationSignalData(LocationSignal locationSignal) {
        // A null signal leaves every field at its initial value: gpsAvailable and isEncrypted at
        // 1, viaStatus -12, viaStatusConf -1, other numbers 0 and candidateLocs null.
        if (locationSignal != null) {
            latitude = locationSignal.getLatitude();
            longitude = locationSignal.getLongitude();
            altitude = locationSignal.getAltitude();
            accuracy = locationSignal.getAccuracy();
            bearing = locationSignal.getBearing();
            direction = locationSignal.getDirection();
            deltaAngle = locationSignal.getDeltaAngle();
            deltaSpeed = locationSignal.getDeltaSpeed();
            speed = locationSignal.getSpeed();
            type = locationSignal.getType();
            gpsAvailable = locationSignal.getGpsAvailable();
            satelliteNum = locationSignal.getSatelliteNum();
            sourceForRoute = locationSignal.getSourceForRoute();
            hdop = locationSignal.getHdop();
            vdop = locationSignal.getVdop();
            pdop = locationSignal.getPdop();
            year = locationSignal.getYear();
            month = locationSignal.getMonth();
            day = locationSignal.getDay();
            hour = locationSignal.getHour();
            minute = locationSignal.getMinute();
            second = locationSignal.getSecond();
            tickTime = locationSignal.getTickTime();
            timestamp = locationSignal.getTimestamp();
            // callbackTime is also taken from getTimestamp, so both JSON fields carry the same
            // value on this path.
            callbackTime = locationSignal.getTimestamp();
            motion = locationSignal.getMotion();
            mainConfidence = locationSignal.getMainConfidence();
            quality = locationSignal.getQuality();
            inOut = locationSignal.getInOut();
            isEncrypted = locationSignal.getIsEncrypted();
        }
    }

    public LocationSignalData(CacheLocation cacheLocation, Object status,TencentLocationRequest request) {
        // request is dereferenced only inside this branch, so it must be non-null whenever
        // cacheLocation is. status may be null, and then it counts as zero used satellites.
        if (cacheLocation != null) {

            // True when the getIsAvailable values of NMEA systems 0 to 3 add up to at least 1, for
            // example 0 + 1 + 0 + 0.
            boolean isAvailiable0 = NmeaAnalysis.getInstance()
                    .getSatelliteSystem(0)
                    .getIsAvailable() +
                    NmeaAnalysis.getInstance()
                            .getSatelliteSystem(1)
                            .getIsAvailable() +
                    NmeaAnalysis.getInstance()
                            .getSatelliteSystem(2)
                            .getIsAvailable() +
                    NmeaAnalysis.getInstance()
                            .getSatelliteSystem(3)
                            .getIsAvailable() >= 1;
            latitude = cacheLocation.getLatitude();
            longitude = cacheLocation.getLongitude();
            altitude = cacheLocation.getAltitude();
            accuracy = cacheLocation.getAccuracy();
            originAcc = cacheLocation.getOriginAccuracy();
            netLocType = cacheLocation.getNetLocType();
            bearing = cacheLocation.getBearing();
            direction = (float) cacheLocation.getDirection();
            deltaAngle = cacheLocation.getDeltaAngle();
            // m/s to km/h
            deltaSpeed = cacheLocation.getDeltaSpeed() * 3.6f;
            // Uses the same factor as deltaSpeed: 10 m/s becomes 36 km/h.
            speed = cacheLocation.getSpeed() * 3.6f;
            // Any provider other than network maps to 0; a null provider throws
            // NullPointerException here.
            type = cacheLocation.getProvider().equals("network") ? 1 : 0;
            // The arguments are, in order: the mock GPS flag, a non-release build, any NMEA system
            // available, the provider is not network, and at least four satellites were used in
            // the fix.
            gpsAvailable = computeGpsAvailable(cacheLocation.isMockGps() == 1, !ConfigFlags.isRelease, isAvailiable0, type == 0, getUsedSatelliteNum(status) >= 4);
            // Counts visible satellites from NMEA data, which can differ from the used-in-fix
            // count checked just above.
            satelliteNum = NmeaAnalysis.getInstance().getTotalVisibleSatelliteNum();
            sourceForRoute = providerCode(cacheLocation.getFusionProvider());
            // Picks one satellite system so that hdop, vdop and pdop below all come from the same
            // system.
            int temp = chooseNmeaSystem();
            hdop = NmeaAnalysis.getInstance().getSatelliteSystem(temp).getHdop();
            vdop = NmeaAnalysis.getInstance().getSatelliteSystem(temp).getVdop();
            pdop = NmeaAnalysis.getInstance().getSatelliteSystem(temp).getPdop();
            // All six date parts come from the fix time, while tickTime below is read from
            // DateUtils.getBootTime at construction rather than from the fix.
            year = DateUtils.getYear(cacheLocation.getTime());
            month = DateUtils.getMonth(cacheLocation.getTime());
            day = DateUtils.getDay(cacheLocation.getTime());
            hour = DateUtils.getHour(cacheLocation.getTime());
            minute = DateUtils.getMinute(cacheLocation.getTime());
            second = DateUtils.getSecond(cacheLocation.getTime());
            tickTime = DateUtils.getBootTime(TimeUnit.MILLISECONDS);
            timestamp = cacheLocation.getTime();
            callbackTime = cacheLocation.getCallbackTime();
            TencentMotion motion = cacheLocation.getMotion();
            // Without a motion object, motion and mainConfidence stay 0.
            if (motion != null) {
                this.motion = motion.getSubType();
                mainConfidence = motion.getSubConfidence();
            }
            quality = cacheLocation.getGpsQuality();
            inOut = cacheLocation.getInOutStatus();
            backTriggerFlag = request.ismBackgroundMode()?1:0;
            viaStatus = cacheLocation.getViaStatus();
            viaStatusConf = cacheLocation.getViaStatusConf();

            // The array is sized from the cached list. Each element must be a CandidateLoc or the
            // cast throws ClassCastException, and the array stores what copy() returns.
            candidateLocs = new CandidateLoc[cacheLocation.getCandidateLocs().size()];
            for(int i=0;i<cacheLocation.getCandidateLocs().size();i++){
                candidateLocs[i]=((CandidateLoc)cacheLocation.getCandidateLocs().get(i)).copy();
            }
        }
    }

    public void setIsEncrypted(int isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    /**
     * Counts satellites used in the fix. From API 24 the argument is read as GnssStatus by index;
     * below that it is read as GpsStatus by iterating its satellites. Null gives 0, and an object
     * of the other type fails the cast, is logged and also gives 0.
     */
    private int getUsedSatelliteNum(Object gnssStatusCompat) {
        if (gnssStatusCompat != null) {
            try {
                int idx = 0;
                if (Build.VERSION.SDK_INT >= 24) {
                    GnssStatus gnssStatus = (GnssStatus) gnssStatusCompat;
                    int satellites = 0;
                    while (idx < gnssStatus.getSatelliteCount()) {
                        if (gnssStatus.usedInFix(idx)) {
                            satellites++;
                        }
                        idx++;
                    }
                    return satellites;
                } else {
                    int satellites = 0;
                    for (GpsSatellite satellite : ((GpsStatus) gnssStatusCompat).getSatellites()) {
                        if (satellite.usedInFix()) {
                            satellites++;
                        }
                    }
                    return satellites;
                }
            } catch (Exception e) {
                Logger.logWarning("LocationSignal", "getUsedSatelliteNum error -> " + e.getMessage());
            }
        }
        return 0;
    }

    private int providerCode(String fusionProvider) {
        // Example: gps_dr gives 12, network 10, network_dr 11 and low_conf -1; any other string,
        // including null, gives 0.
        if ("gps_dr".equals(fusionProvider)) {
            return 12;
        }
        if ("network".equals(fusionProvider)) {
            return 10;
        }
        if ("network_dr".equals(fusionProvider)) {
            return 11;
        }
        if ("low_conf".equals(fusionProvider)) {
            return -1;
        }
        return 0;
    }

    // 0 only when none of the flags indicates a usable fix
    private int computeGpsAvailable(boolean mock, boolean dev, boolean availC, boolean availB, boolean satOk) {
        // Returns 0 only when mock and dev are both false, no NMEA system is available, and either
        // the provider is network or fewer than four satellites were used. Example: (false, false,
        // false, true, false) gives 0, while setting satOk to true, or any of the first three to
        // true, gives 1.
        return (!mock && !dev && (availC ? !availC : !availB || !satOk)) ? 0 : 1;
    }

    // first satellite system with a valid HDOP, in the order 0, 2, 3, 1
    private int chooseNmeaSystem() {
        if (NmeaAnalysis.getInstance().getSatelliteSystem(0).getHdop() > 0) {
            return 0;
        } else if (NmeaAnalysis.getInstance().getSatelliteSystem(2).getHdop() > 0) {
            return 2;
        } else if (NmeaAnalysis.getInstance().getSatelliteSystem(3).getHdop() > 0) {
            return 3;
        } else if (NmeaAnalysis.getInstance().getSatelliteSystem(1).getHdop() > 0) {
            return 1;
        } else {
            // When no system reports a positive HDOP, system 0 is used anyway, so its non-positive
            // values are copied.
            return 0;
        }
    }

    public double getLatitude() {
        return latitude;
    }
}
