package com.tencent.map.fusionlocation;

/**
 * Stand-in for the Tencent fusion-location SDK's HDMatchInfoSignal (one HD-map lane match).
 * A plain bean: only the members the app's c.t.m.location classes call; the SDK fills the real
 * one, so here every value stays at its default.
 */
public class HDMatchInfoSignal {
    private long timeStamp;
    private long laneGroupID;
    private long laneID;
    private CmLevelCoord cmLevelCoord = new CmLevelCoord();
    private float matchedCourse;
    private int laneMatchedIndex;

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getLaneGroupID() {
        return laneGroupID;
    }

    public long getLaneID() {
        return laneID;
    }

    public CmLevelCoord getCmLevelCoord() {
        return cmLevelCoord;
    }

    public float getMatchedCourse() {
        return matchedCourse;
    }

    public int getLaneMatchedIndex() {
        return laneMatchedIndex;
    }

    /** A matched position: latitude, longitude and altitude. */
    public static class CmLevelCoord {
        public double lat;
        public double lon;
        public double alt;
    }
}
