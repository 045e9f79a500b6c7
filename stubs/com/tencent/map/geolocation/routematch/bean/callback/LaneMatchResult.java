package com.tencent.map.geolocation.routematch.bean.callback;

import java.util.List;

/**
 * Stand-in for the Tencent route-match SDK's LaneMatchResult (the lane-level match).
 * A plain bean with only the members the app's code calls (c.t.m.location.MatchLocationData fills it
 * from the matcher's JSON; navix reads it).
 */
public class LaneMatchResult {
    private long timestamp;
    private int workMode;
    private int curLaneNum;
    private float curLaneNumConf;
    private int totalLaneCnt;
    private float totalLaneCntConf;
    private List<LocLane> locLane;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public void setCurLaneNum(int curLaneNum) {
        this.curLaneNum = curLaneNum;
    }

    public void setCurLaneNumConf(float curLaneNumConf) {
        this.curLaneNumConf = curLaneNumConf;
    }

    public void setTotalLaneCnt(int totalLaneCnt) {
        this.totalLaneCnt = totalLaneCnt;
    }

    public void setTotalLaneCntConf(float totalLaneCntConf) {
        this.totalLaneCntConf = totalLaneCntConf;
    }

    public void setLocLane(List<LocLane> locLane) {
        this.locLane = locLane;
    }
}
