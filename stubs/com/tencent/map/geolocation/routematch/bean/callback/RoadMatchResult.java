package com.tencent.map.geolocation.routematch.bean.callback;

/**
 * Stand-in for the Tencent route-match SDK's RoadMatchResult (the road the position was matched to).
 * A plain bean with only the members the app's code calls (c.t.m.location.MatchLocationData fills it
 * from the matcher's JSON; navix reads it).
 */
public class RoadMatchResult {
    private PosPoint matchPos;
    private int funcClass;
    private int roadKind;
    private int roadKindConf;
    private float roadDir;
    private long linkId;
    private int matchedIndex;
    private boolean isUsedMatchedHead;
    private int roadMatchStatus;

    public PosPoint getMatchPos() {
        return matchPos;
    }

    public void setMatchPos(PosPoint matchPos) {
        this.matchPos = matchPos;
    }

    public int getFuncClass() {
        return funcClass;
    }

    public void setFuncClass(int funcClass) {
        this.funcClass = funcClass;
    }

    public int getRoadKind() {
        return roadKind;
    }

    public void setRoadKind(int roadKind) {
        this.roadKind = roadKind;
    }

    public void setRoadKindConf(int roadKindConf) {
        this.roadKindConf = roadKindConf;
    }

    public float getRoadDir() {
        return roadDir;
    }

    public void setRoadDir(float roadDir) {
        this.roadDir = roadDir;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public void setMatchedIndex(int matchedIndex) {
        this.matchedIndex = matchedIndex;
    }

    public void setIsUsedMatchedHead(boolean isUsedMatchedHead) {
        this.isUsedMatchedHead = isUsedMatchedHead;
    }

    public int getRoadMatchStatus() {
        return roadMatchStatus;
    }

    public void setRoadMatchStatus(int roadMatchStatus) {
        this.roadMatchStatus = roadMatchStatus;
    }
}
