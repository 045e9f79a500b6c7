/*
 * Caches the most recently loaded barricade grid and floor grid, so repeated lookups for the same
 * building and floor skip reading files. It also decides when a building's data should be
 * downloaded: downloadIfNewBuilding remembers the last requested building id under a lock and
 * hands new ids to DownloadManager. On failure it clears the id again so a later call can retry.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class IndoorDataManager {
    private static final String TAG = "mf";
    private BarricadeGrid barricadeGrid = null;
    private FloorGrid floorGrid = null;
    /**
     * Last building id a download was started for. It is kept after codes 0 and 1, so the same
     * building is not fetched again, and reset to null on any other code.
     */
    private volatile String buildingId;
    private static volatile IndoorDataManager instance = null;
    private Lock lock = new ReentrantLock();

    public interface ResultListener {
        void onResult(int code, String message, Bundle bundle);
    }

    private IndoorDataManager() {
    }

    public static IndoorDataManager getInstance() {
        if (instance == null) {
            synchronized (IndoorDataManager.class) {
                if (instance == null) {
                    instance = new IndoorDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reloads only when the cached grid is null or its building or floor differ. A failed load
     * stores null, so the next call tries the file again.
     */
    @Nullable
    public BarricadeGrid getBarricadeGrid(File parentDir, String buildingId, String floorId) {
        BarricadeGrid barricadeGrid = this.barricadeGrid;
        if (barricadeGrid == null || !barricadeGrid.getBuildingId().equals(buildingId) || !this.barricadeGrid.getFloorId().equals(floorId)) {
            Logger.debug(TAG, "timetick! " + System.currentTimeMillis() + " init load indoor boundary grid");
            this.barricadeGrid = IndoorDataStore.loadBarricadeGrid(parentDir, buildingId, floorId);
            Logger.debug(TAG, "timetick! " + System.currentTimeMillis() + " init load indoor boundary grid finished");
        }
        return this.barricadeGrid;
    }

    /**
     * Same caching rule as getBarricadeGrid, keyed on building id alone.
     */
    @Nullable
    public FloorGrid getFloorGrid(File parentDir, String buildingId) {
        FloorGrid floorGrid = this.floorGrid;
        if (floorGrid == null || !floorGrid.getBuildingId().equals(buildingId)) {
            this.floorGrid = IndoorDataStore.loadFloorGrid(parentDir, buildingId);
        }
        return this.floorGrid;
    }

    public boolean downloadIfNewBuilding(final Context context, final String buildingId, final ResultListener listener) {
        if (buildingId == null || buildingId.equals("")) {
            return false;
        }
        // The check and the assignment happen under one lock, so two callers with the same new id
        // cannot both start a download.
        this.lock.lock();
        try {
            if (this.buildingId != null && this.buildingId.equals(buildingId)) {
                return false;
            }
            this.buildingId = buildingId;
        } catch (Exception e) {
            Logger.error(TAG, "download err", e);
        } finally {
            this.lock.unlock();
        }
        Logger.debug(TAG, "new building id, download indoor road data");
        Logger.record("UDL", "dl," + buildingId);
        return DownloadManager.getInstance().startDownload(context, buildingId, new DownloadManager.DownloadListener() {
            @Override
            public void onResult(int errCode, String errMsg, DownloadManager.DownloadResult result) {
                Logger.debug(IndoorDataManager.TAG, "download code = " + errCode + " message = " + errMsg);
                // Failures, including code 4 when another download is already running, forget the
                // id so the next call for this building retries.
                if (errCode != 0 && errCode != 1) {
                    IndoorDataManager.this.lock.lock();
                    IndoorDataManager.this.buildingId = null;
                    IndoorDataManager.this.lock.unlock();
                }
                ResultListener resultListener = listener;
                if (resultListener != null) {
                    resultListener.onResult(errCode, errMsg, null);
                    Logger.record("UDL", "dl,code=" + errCode);
                }
            }
        });
    }
}
