package com.tencent.map.fusionlocation;

/**
 * Stand-in for the Tencent fusion-location SDK's ADFusionSignal (a fused ADAS position with lane data).
 * A plain bean: only the getters the app's c.t.m.location classes call; the SDK's engine
 * fills the real one, so here every value stays at its default.
 */
public class ADFusionSignal {
    private double latitude;
    private double longitude;
    private float[] altitude;
    private float speed;
    private int gpsAvailable;
    private float hdop;
    private float vdop;
    private long tickTime;
    private long timestamp;
    private int laneID;
    private int laneIndex;
    private int status;
    private double laneDisL;
    private double laneDisR;
    private int laneNum;
    private int laneCnt;
    private int pLaneline;
    private int chaneLane;
    private long laneMatchTime;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float[] getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public int getGpsAvailable() {
        return gpsAvailable;
    }

    public float getHdop() {
        return hdop;
    }

    public float getVdop() {
        return vdop;
    }

    public long getTickTime() {
        return tickTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLaneID() {
        return laneID;
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    public int getStatus() {
        return status;
    }

    public double getLaneDisL() {
        return laneDisL;
    }

    public double getLaneDisR() {
        return laneDisR;
    }

    public int getLaneNum() {
        return laneNum;
    }

    public int getLaneCnt() {
        return laneCnt;
    }

    public int getPLaneline() {
        return pLaneline;
    }

    public int getChaneLane() {
        return chaneLane;
    }

    public long getLaneMatchTime() {
        return laneMatchTime;
    }
}
