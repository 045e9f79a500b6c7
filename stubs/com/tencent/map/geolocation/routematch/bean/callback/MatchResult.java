package com.tencent.map.geolocation.routematch.bean.callback;

/**
 * Stand-in for the Tencent route-match SDK's MatchResult (the match against one route).
 * A plain bean with only the members the app's code calls (c.t.m.location.MatchLocationData fills it
 * from the matcher's JSON; navix reads it).
 */
public class MatchResult {
    private int matchIndex;
    private String routeId;
    private String busSubUid;
    private int subType;
    private PosPoint matchPos;
    private int sceneStatus;
    private int smartType;
    private int smartStatus;
    private int destinationSubtype;
    private String yawInfo;
    private int yawType;
    private int outwayDuringTime;

    public void setMatchIndex(int matchIndex) {
        this.matchIndex = matchIndex;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setBusSubUid(String busSubUid) {
        this.busSubUid = busSubUid;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setMatchPos(PosPoint matchPos) {
        this.matchPos = matchPos;
    }

    public void setSceneStatus(int sceneStatus) {
        this.sceneStatus = sceneStatus;
    }

    public void setSmartType(int smartType) {
        this.smartType = smartType;
    }

    public void setSmartStatus(int smartStatus) {
        this.smartStatus = smartStatus;
    }

    public void setDestinationSubtype(int destinationSubtype) {
        this.destinationSubtype = destinationSubtype;
    }

    public void setYawInfo(String yawInfo) {
        this.yawInfo = yawInfo;
    }

    public void setYawType(int yawType) {
        this.yawType = yawType;
    }

    public void setOutwayDuringTime(int outwayDuringTime) {
        this.outwayDuringTime = outwayDuringTime;
    }
}
