/*
 * Wraps OfflineDbHelper access to four tables: recent fixes stored as "lat,lng" with createTime,
 * cell-keyed block info, block ids, and an older cache table. Block info found by cell key is
 * parsed into a low-confidence network CacheLocation. Downloaded block info and ids are stored in
 * bulk. trimCache deletes by age, one day at a time, while the database stays above a size
 * threshold.
 */
package c.t.m.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.info.TxIdWrapper;
import com.tencent.map.geolocation.offline.TxBlockIDDao;
import com.tencent.map.geolocation.offline.TxBlockInfoDao;
import com.tencent.map.geolocation.offline.TxCacheLocationDao;

import java.util.ArrayList;
import java.util.List;

public class OfflineLocationController {

    public OfflineLocationController(Context context) {
        OfflineDbHelper.init(context);
    }

    /**
     * The window is the 86,400,000 ms (24 h) before referenceTime, exclusive, with the newest
     * first.
     */
    public List<TxCacheLocationDao> queryRecentCache(long referenceTime) {
        long startTime = referenceTime - 86400000L;
        return OfflineDbHelper
                .query("tencent_location_cache_new", null, TxCacheLocationDao.class, "createTime > ?",
                        new String[]{String.valueOf(startTime)},
                        null, null, "createTime DESC");
    }

    /**
     * Reads every row to take the newest; returns null when the table is empty.
     */
    public Pair<Double, Double> getLatestCachedLocation() {
        List<TxCacheLocationDao> cacheSet = OfflineDbHelper
                .query("tencent_location_cache_new", null, TxCacheLocationDao.class, null, null, null, null,
                        "createTime DESC");
        if (cacheSet.size() > 0) {
            TxCacheLocationDao latest = cacheSet.get(0);
            String[] coords = latest.getLocation().split(",");
            return new Pair(Double.valueOf(coords[0]), Double.valueOf(coords[1]));
        }
        return null;
    }

    /**
     * Returns -1 for null, otherwise the helper's result; for example, 39.9 and 116.4 are stored
     * as "39.9,116.4".
     */
    public int insertLocation(TencentLocation location) {
        if (null == location) {
            return -1;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        TxCacheLocationDao trimmed = new
                TxCacheLocationDao(latitude + "," + longitude, location.getTime());
        return OfflineDbHelper.insert("tencent_location_cache_new", TxCacheLocationDao.class, trimmed);
    }

    /**
     * Selects only the _id column, oldest first.
     */
    public List<TxIdWrapper> queryIdWrappers(Class<TxIdWrapper> klass) {
        return OfflineDbHelper
                .query("tencent_location_cache_new", new String[]{"_id"}, klass, null, null, null, null,
                        "createTime ASC");
    }

    /**
     * Has the same effect as deleteCacheLocation.
     */
    public boolean deleteCacheRecord(int id) {
        return OfflineDbHelper.delete("tencent_location_cache_new", "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns null for an empty key or when no row matches. If several rows match, the first
     * returned is used.
     */
    public CacheLocation getCacheLocation(String cellInfo) {
        Logger.debug("OfflineController", "getCacheLocation cellKey: " + cellInfo);
        if (TextUtils.isEmpty(cellInfo)) {
            Logger.error("OFLN", "no cellKey -> fail");
            return null;
        }

        List<TxBlockInfoDao> blocks = OfflineDbHelper
                .query("tencent_location_block_info", null, TxBlockInfoDao.class, "cellKey = ?",
                        new String[]{cellInfo}, null,
                        null, null);
        if (blocks.size() > 0) {
            TxBlockInfoDao item = blocks.get(0);
            return parseLocation(item.getLocation());
        }
        Logger.error("OFLN", "no block -> fail");
        return null;
    }

    /**
     * Expects at least three comma fields, latitude, longitude and accuracy, and ignores any
     * extras; for example, "39.9,116.4,50" gives accuracy 50. It accepts latitude 0 through 90 and
     * longitude −180 through 180. Out-of-range values or fewer fields return null, and non-numeric
     * fields throw NumberFormatException to the caller. The CacheLocation is built first but
     * returned only after the Location is attached.
     */
    private static CacheLocation parseLocation(String location) {
        Logger.debug("OfflineController", "buildTxLocation locationStr: " + location);
        if (TextUtils.isEmpty(location)) {
            Logger.error("OFLN", "loc str emp -> fail");
            return null;
        }

        CacheLocation builder = new CacheLocation.Builder()
                .from((CacheLocation) null)
                .setStatus(0)
                .setProvider("network")
                .setConfidence("low_conf")
                .build();
        builder.setFakeReason(AntiMockConfig.getFakeReason());

        Location target = new Location("network");
        String[] coords = location.split(",");
        if (coords.length > 2) {
            double lat = Double.parseDouble(coords[0]);
            double lng = Double.parseDouble(coords[1]);
            float accuracy = Float.parseFloat(coords[2]);

            if (lat > 90 || lat < 0 || lng > 180 || lng < -180) {
                Logger.error("OFLN", "loc str detail illegal -> fail");
                return null;
            }

            GeoMath.attachCoordinates(target, new double[]{lat, lng});
            target.setLatitude(lat);
            target.setLongitude(lng);
            target.setAccuracy(accuracy);
            builder.setLocation(target);
            return builder;
        }
        Logger.error("OFLN", "loc str illegal -> fail");
        return null;
    }

    public boolean deleteCacheLocation(int id) {
        return OfflineDbHelper
                .delete("tencent_location_cache_new", "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Null or empty input returns -1 without touching the database.
     */
    public int insertBlockInfo(List<TxBlockInfoDao> blocks) {
        if (null == blocks || blocks.isEmpty()) {
            return -1;
        }
        Logger.debug("OfflineController", "insertBlockInfoData start");
        int result = OfflineDbHelper.insertAll("tencent_location_block_info", TxBlockInfoDao.class, blocks);
        Logger.debug("OfflineController", "insertBlockInfoData end");
        return result;
    }

    /**
     * Ids are returned in the order the query gives them.
     */
    public List<String> getBlockIds() {
        List<String> ids = new ArrayList();
        List<TxBlockIDDao> blockIds = OfflineDbHelper
                .query("tencent_location_block_id", null, TxBlockIDDao.class, null, null, null, null, null);
        for (TxBlockIDDao item : blockIds) {
            ids.add(item.getBlockId());
        }
        return ids;
    }

    /**
     * The default threshold is 50 × 1024 × 1024 = 52,428,800, and the configured value can only
     * raise it. The early return sits inside the try, so if reading or parsing the configured
     * value throws, trimming runs whatever the size.
     */
    public void trimCache(long timeoutMs) {
        long sizeThreshold = 50 * 1l * 1024l * 1024l;
        long currentSize = getCacheCount();

        try {
            sizeThreshold = Long
                    .parseLong((String) ConfigReader.getValue("LocationSDK", "offlineLocDbSize",
                            sizeThreshold + ""));
            sizeThreshold = Math.max(sizeThreshold, 50 * 1l * 1024l * 1024l);

            if (currentSize < sizeThreshold) {
                return;
            }
        } catch (Exception e) {
            // ignore
        }

        boolean hasTrimmed;
        // Each pass deletes rows older than now − timeoutMs from all four tables, then shrinks
        // timeoutMs by one day, so a 7-day start cuts at 7, 6, 5 days and so on.
        do {
            hasTrimmed = false;
            long now = System.currentTimeMillis();
            long cutoffTime = now - timeoutMs;
            OfflineDbHelper.delete("tencent_location_cache_new", "createTime < ?", new String[]{String.valueOf(cutoffTime)});
            OfflineDbHelper.delete("tencent_location_block_info", "freshTime < ?", new String[]{String.valueOf(cutoffTime)});

            // This checks freshTime against now, not the cutoff, so block rows newer than the
            // cutoff keep the loop going until the size drops below the threshold.
            List<TxBlockInfoDao> affected = OfflineDbHelper.query("tencent_location_block_info", null, TxBlockInfoDao.class, "freshTime < ?", new String[]{now + ""}, null, null, null);
            hasTrimmed = affected.size() > 0;

            OfflineDbHelper.delete("tencent_location_block_id", "freshTime < ?", new String[]{String.valueOf(cutoffTime)});
            OfflineDbHelper.delete("tencent_location_cache", "freshTime < ?", new String[]{String.valueOf(cutoffTime)});
            timeoutMs -= 86400000l;

            long count = getCacheCount();
            if (count < sizeThreshold) {
                hasTrimmed = false;
            }
        } while (hasTrimmed);
    }

    /**
     * Returns the helper's database size, not a row count; this is what trimCache compares against
     * its threshold.
     */
    public long getCacheCount() {
        return OfflineDbHelper.getDatabaseSize();
    }

    /**
     * Null or empty input returns -1 without touching the database.
     */
    public int insertBlockIds(List<TxBlockIDDao> ids) {
        if (null == ids || ids.isEmpty()) {
            return -1;
        }
        Logger.debug("OfflineController", "insertBlockIdData start");
        int result = OfflineDbHelper.insertAll("tencent_location_block_id", TxBlockIDDao.class, ids);
        Logger.debug("OfflineController", "insertBlockIdData end");
        return result;
    }
}
