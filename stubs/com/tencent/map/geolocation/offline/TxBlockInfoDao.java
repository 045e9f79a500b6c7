package com.tencent.map.geolocation.offline;

/**
 * Stand-in for the Tencent location SDK offline-table row TxBlockInfoDao, which no published artifact
 * serves. Written from its callers in c/t/m/location (OfflineLocationController,
 * OfflineDownloadManager).
 */
public class TxBlockInfoDao {
    public int _id;
    public String cellKey;
    /** "lat,lng,accuracy". */
    public String location;
    public long freshTime;

    public String getLocation() {
        return location;
    }
}
