/*
 * Declares the Room data-access contract for stored driver track points: rows are inserted in
 * batches with replace-on-conflict, read back newest first per vin, and deleted either by vin or
 * by transId.
 */
package com.briletia.trackreport.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface TrackReportDriverInfoDao {

    /**
     * Sorting by locatetime descending happens before the limit, so at most the 3600 latest points
     * for a vin are returned.
     */
    @Query("SELECT * FROM TrackReportDriverInfoEntity" +
            " WHERE vin == :vin" +
            " ORDER BY locatetime DESC LIMIT 3600")
    Single<List<TrackReportDriverInfoEntity>> loadTrackReportDriverInfo(String vin);

    @Query("DELETE FROM TrackReportDriverInfoEntity" +
            " WHERE transId == :transId")
    void deleteTrackReportDriverInfo(long transId);

    @Query("DELETE FROM TrackReportDriverInfoEntity" +
            " WHERE vin == :vin")
    void deleteTrackReportDriverInfos(String vin);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTrackReportDriverInfos(List<TrackReportDriverInfoEntity> gpsPointItems);

}
