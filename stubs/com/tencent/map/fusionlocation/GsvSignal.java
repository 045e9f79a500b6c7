package com.tencent.map.fusionlocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent fusion-location SDK's GsvSignal (one GSV satellite report).
 * A plain bean: only the getters the app's c.t.m.location classes call; the SDK fills the real
 * one, so here the satellite list is empty and the other values stay at their defaults.
 */
public class GsvSignal {
    private int gnssType;
    private List<GsvSignalSatelliteInfo> satelliteInfos = new ArrayList<>();
    private long tickTime;

    public int getGnssType() {
        return gnssType;
    }

    public List<GsvSignalSatelliteInfo> getSatelliteInfos() {
        return satelliteInfos;
    }

    public long getTickTime() {
        return tickTime;
    }
}
