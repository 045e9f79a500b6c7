package com.tencent.map.geolocation.routematch.bean.callback;

/**
 * Stand-in for the Tencent route-match SDK's ExtraInfo (GPS, motion and indoor facts of a match).
 * A plain bean with only the members the app's code calls (c.t.m.location.MatchLocationData fills it
 * from the matcher's JSON; navix reads it).
 */
public class ExtraInfo {
    private int gpsStatus;
    private long gpsWeakLastTime;
    private int locationAvailable;
    private int motion;
    private double motionConfidence;
    private String buildingId;
    private String floorName;

    public void setGpsStatus(int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public void setGpsWeakLastTime(long gpsWeakLastTime) {
        this.gpsWeakLastTime = gpsWeakLastTime;
    }

    public void setLocationAvailable(int locationAvailable) {
        this.locationAvailable = locationAvailable;
    }

    public void setMotion(int motion) {
        this.motion = motion;
    }

    public void setMotionConfidence(double motionConfidence) {
        this.motionConfidence = motionConfidence;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
}
