// Stand-in for the Tencent navigation SDK's NavRoadMatchResult (not served): the road a position was matched to.
package com.tencent.navix.api.model;

public class NavRoadMatchResult {
    private final NavPosPoint matchPos;
    private final int funcClass;
    private final int roadKind;
    private final float roadDir;
    private final int roadMatchStatus;

    public NavRoadMatchResult(NavPosPoint matchPos, int funcClass, int roadKind, float roadDir, int roadMatchStatus) {
        this.matchPos = matchPos;
        this.funcClass = funcClass;
        this.roadKind = roadKind;
        this.roadDir = roadDir;
        this.roadMatchStatus = roadMatchStatus;
    }
}
