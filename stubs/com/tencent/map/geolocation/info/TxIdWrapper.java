package com.tencent.map.geolocation.info;

/**
 * Stand-in for the Tencent location SDK's TxIdWrapper (a row id of the offline location table),
 * which no published artifact serves. Written from its caller c.t.m.location.LocationIdCache.
 */
public class TxIdWrapper {
    public int _id;

    public TxIdWrapper() {
    }

    public TxIdWrapper(int id) {
        this._id = id;
    }
}
