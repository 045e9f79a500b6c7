package com.tencent.map.fusionlocation;

/**
 * Stand-in for the Tencent fusion-location SDK's RTKSignal (an RTK fix: a location signal plus its RTK status).
 * A plain bean: only the getters the app's c.t.m.location classes call; the SDK's engine
 * fills the real one, so here every value stays at its default.
 */
public class RTKSignal extends LocationSignal {
    private int rtkStatus;

    public int getRtkStatus() {
        return rtkStatus;
    }
}
