package com.tencent.map.fusionlocation;

/**
 * Stand-in for the Tencent fusion-location SDK's LocationSignal (one location fix handed to the fusion engine).
 * A plain bean: only the getters the app's c.t.m.location classes call; the SDK's engine
 * fills the real one, so here every value stays at its default.
 */
public class LocationSignal {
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
    private int gpsAvailable;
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
    private int motion;
    private double mainConfidence;
    private double quality;
    private int inOut;
    private int isEncrypted;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getDirection() {
        return direction;
    }

    public float getDeltaAngle() {
        return deltaAngle;
    }

    public float getDeltaSpeed() {
        return deltaSpeed;
    }

    public float getSpeed() {
        return speed;
    }

    public int getType() {
        return type;
    }

    public int getGpsAvailable() {
        return gpsAvailable;
    }

    public int getSatelliteNum() {
        return satelliteNum;
    }

    public int getSourceForRoute() {
        return sourceForRoute;
    }

    public float getHdop() {
        return hdop;
    }

    public float getVdop() {
        return vdop;
    }

    public float getPdop() {
        return pdop;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public long getTickTime() {
        return tickTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getMotion() {
        return motion;
    }

    public double getMainConfidence() {
        return mainConfidence;
    }

    public double getQuality() {
        return quality;
    }

    public int getInOut() {
        return inOut;
    }

    public int getIsEncrypted() {
        return isEncrypted;
    }
}
