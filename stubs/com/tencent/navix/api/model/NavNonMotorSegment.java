// Stand-in for the Tencent navigation SDK's NavNonMotorSegment (not served): a guidance segment of a walk/ride route, filled by the navigator.
package com.tencent.navix.api.model;

public class NavNonMotorSegment {
    public final String action;
    public final int from;
    public final int to;
    public final String roadName;
    public final int roadLength;
    public final String dir;
    public final String textInfo;
    public final int roadWidth;
    public final int endLight;
    public final int outAngle;
    public final int arSegWidth;
    public final int arFormWay;
    public final int arLanesE2s;
    public final int arLanesS2e;
    public final String buildingId;
    public final int clType;
    public final int maneuverType;
    public final String startFloorName;
    public final int startFloor;
    public final String endFloorName;
    public final int endFloor;

    public NavNonMotorSegment(String action, int from, int to, String roadName, int roadLength, String dir, String textInfo, int roadWidth, int endLight, int outAngle, int arSegWidth, int arFormWay, int arLanesE2s, int arLanesS2e, String buildingId, int clType, int maneuverType, String startFloorName, int startFloor, String endFloorName, int endFloor) {
        this.action = action;
        this.from = from;
        this.to = to;
        this.roadName = roadName;
        this.roadLength = roadLength;
        this.dir = dir;
        this.textInfo = textInfo;
        this.roadWidth = roadWidth;
        this.endLight = endLight;
        this.outAngle = outAngle;
        this.arSegWidth = arSegWidth;
        this.arFormWay = arFormWay;
        this.arLanesE2s = arLanesE2s;
        this.arLanesS2e = arLanesS2e;
        this.buildingId = buildingId;
        this.clType = clType;
        this.maneuverType = maneuverType;
        this.startFloorName = startFloorName;
        this.startFloor = startFloor;
        this.endFloorName = endFloorName;
        this.endFloor = endFloor;
    }
}
