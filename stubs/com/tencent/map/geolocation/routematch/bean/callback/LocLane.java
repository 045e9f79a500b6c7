package com.tencent.map.geolocation.routematch.bean.callback;

/**
 * Stand-in for the Tencent route-match SDK's LocLane (one lane of a lane-level match).
 * A plain bean with only the members the app's code calls (c.t.m.location.MatchLocationData fills it
 * from the matcher's JSON; navix reads it).
 */
public class LocLane {
    private float curLaneMatchConf;
    private int laneType;

    public void setCurLaneMatchConf(float curLaneMatchConf) {
        this.curLaneMatchConf = curLaneMatchConf;
    }

    public void setLaneType(int laneType) {
        this.laneType = laneType;
    }
}
