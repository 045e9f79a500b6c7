/*
 * Copies an RTKSignal into a flat record and writes it as UTF-8 JSON under bus type 15. build
 * returns null, so this type is only serialised. The constructor sets each field when the signal
 * is non-null, and toByteArray writes every field under a key of the same name.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONObject;

public class RtkSignalData extends BaseBusData {
    private int rtkStatus;
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float direction;
    private float deltaAngle;
    private float deltaSpeed;
    private float speed;
    private int type;
    /**
     * These initial values, gpsAvailable and isEncrypted at 1 and the rest at 0, are what a null
     * signal leaves in place.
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
    private int isEncrypted = 1;

    @Override
    public BaseBusData build(byte[] bytes) {
        return null;
    }

    @Override
    public int getType() {
        return 15;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject json = new JSONObject();
        try {
            json.put("rtkStatus", rtkStatus);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("altitude", altitude);
            json.put("accuracy", accuracy);
            json.put("bearing", bearing);
            // org.json rejects NaN, so a NaN direction becomes 0. A NaN or infinite value
            // elsewhere makes put throw, and the method then returns the empty array.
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
            return json.toString().getBytes("UTF-8");
        } catch (Throwable t) {
            // Failures are logged under the LocationSignal tag with type 15 and reported as the
            // shared empty array, not thrown.
            Logger.logError("LocationSignal", getType() + " toByteArray() error.", t);
        }
        return BaseBusData.EMPTY_BYTE_ARRAY;
    }

    public RtkSignalData(RTKSignal signal) {
        // A null signal leaves all initial values in place rather than failing.
        if (signal != null) {
            rtkStatus = signal.getRtkStatus();
            latitude = signal.getLatitude();
            longitude = signal.getLongitude();
            altitude = signal.getAltitude();
            accuracy = signal.getAccuracy();
            bearing = signal.getBearing();
            direction = signal.getDirection();
            deltaAngle = signal.getDeltaAngle();
            deltaSpeed = signal.getDeltaSpeed();
            speed = signal.getSpeed();
            type = signal.getType();
            gpsAvailable = signal.getGpsAvailable();
            satelliteNum = signal.getSatelliteNum();
            sourceForRoute = signal.getSourceForRoute();
            hdop = signal.getHdop();
            vdop = signal.getVdop();
            pdop = signal.getPdop();
            year = signal.getYear();
            month = signal.getMonth();
            day = signal.getDay();
            hour = signal.getHour();
            minute = signal.getMinute();
            second = signal.getSecond();
            tickTime = signal.getTickTime();
            timestamp = signal.getTimestamp();
            // callbackTime comes from getTimestamp as well, so the two JSON fields carry the same
            // value.
            callbackTime = signal.getTimestamp();
            motion = signal.getMotion();
            mainConfidence = signal.getMainConfidence();
            quality = signal.getQuality();
            inOut = signal.getInOut();
            isEncrypted = signal.getIsEncrypted();
        }
    }
}
