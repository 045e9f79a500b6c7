package com.tencent.map.geolocation.offline;

/**
 * Stand-in for the Tencent location SDK offline-table row TxCacheLocationDao, which no published artifact
 * serves. Written from its callers in c/t/m/location (OfflineLocationController,
 * OfflineDownloadManager).
 */
public class TxCacheLocationDao {
    public int _id;
    public String location;
    public long createTime;

    public TxCacheLocationDao() {
    }

    /** location is "lat,lng". */
    public TxCacheLocationDao(String location, long createTime) {
        this.location = location;
        this.createTime = createTime;
    }

    public String getLocation() {
        return location;
    }
}
