package com.tencent.map.fusionlocation;

/**
 * Stand-in for the Tencent fusion-location SDK's VisionSignal (one camera perception frame:
 * lane lines, semantic lanes, obstacles, lane change).
 * A plain bean: only the members the app's c.t.m.location classes call; the SDK fills the real
 * one, so here counts are 0 and the arrays empty.
 */
public class VisionSignal {
    private long timeStamp;
    private long utc;
    private int leftLaneNum;
    private float leftLaneNumQuality;
    private int leftLineCnt;
    private int rightLaneNum;
    private float rightLaneNumQuality;
    private int rightLineCnt;
    private int sematicLaneCnt;
    private LocLine[] leftLines = new LocLine[0];
    private LocLine[] rightLines = new LocLine[0];
    private SematicLane[] sematicLanes = new SematicLane[0];
    private ObstacleInfo[] obstacleInfos = new ObstacleInfo[0];
    private LaneChangeInfo laneChangeInfo;

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getUtc() {
        return utc;
    }

    public int getLeftLaneNum() {
        return leftLaneNum;
    }

    public float getLeftLaneNumQuality() {
        return leftLaneNumQuality;
    }

    public int getLeftLineCnt() {
        return leftLineCnt;
    }

    public int getRightLaneNum() {
        return rightLaneNum;
    }

    public float getRightLaneNumQuality() {
        return rightLaneNumQuality;
    }

    public int getRightLineCnt() {
        return rightLineCnt;
    }

    public int getSematicLaneCnt() {
        return sematicLaneCnt;
    }

    public LocLine[] getLeftLines() {
        return leftLines;
    }

    public LocLine[] getRightLines() {
        return rightLines;
    }

    public SematicLane[] getSematicLanes() {
        return sematicLanes;
    }

    public ObstacleInfo[] getObstacleInfos() {
        return obstacleInfos;
    }

    public LaneChangeInfo getLaneChangeInfo() {
        return laneChangeInfo;
    }

    /** One detected lane line; c holds its polynomial coefficients. */
    public static class LocLine {
        public float geometryQuality;
        public float typeQuality;
        public float width;
        public int type;
        public int color;
        public double[] c;
    }

    /** One semantic lane. */
    public static class SematicLane {
        public float probability;
        public int type;
        public int oritation;
        public float range;
    }

    /** One detected obstacle. */
    public static class ObstacleInfo {
        public int uid;
        public int type;
        public int status;
        public double yaw;
        public double[] dimensions;
        public double[] offsetVelocitys;
        public double[] offsetPositions;
        public double[] globalPositions;
        public float confidence;
        public int referencePoint;
    }

    /** A detected lane change. */
    public static class LaneChangeInfo {
        public float probability;
        public int laneChange;
    }
}
