package com.tencent.map.geolocation.offline;

/**
 * Stand-in for the Tencent location SDK offline-table row TxBlockIDDao, which no published artifact
 * serves. Written from its callers in c/t/m/location (OfflineLocationController,
 * OfflineDownloadManager).
 */
public class TxBlockIDDao {
    public int _id;
    public String blockId;
    public long freshTime;

    public String getBlockId() {
        return blockId;
    }
}
