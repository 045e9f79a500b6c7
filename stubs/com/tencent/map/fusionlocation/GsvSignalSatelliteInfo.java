package com.tencent.map.fusionlocation;

/**
 * Stand-in for the Tencent fusion-location SDK's GsvSignalSatelliteInfo (one satellite of a GSV report).
 * A plain bean: only the getters the app's c.t.m.location classes call; the SDK's engine
 * fills the real one, so here every value stays at its default.
 */
public class GsvSignalSatelliteInfo {
    private int prn;
    private float azimuth;
    private float elevation;
    private float snrL1;
    private int constellationType;

    public int getPrn() {
        return prn;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getElevation() {
        return elevation;
    }

    public float getSnrL1() {
        return snrL1;
    }

    public int getConstellationType() {
        return constellationType;
    }
}
