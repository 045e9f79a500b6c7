/*
 * Declares the Room data-access contract for passenger track points keyed by uuid: batch insert
 * with replace, delete by uuid or transId, and a load observed as a Flowable.
 */
package com.briletia.trackreport.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface TrackReportPassengerInfoDao {

    /**
     * With no ORDER BY or LIMIT, rows come back uncapped and in no guaranteed order.
     */
    @Query("SELECT * FROM TrackReportPassengerInfoEntity WHERE uuid == :uuid")
    Flowable<List<TrackReportPassengerInfoEntity>> loadTrackReportPassengerInfos(String uuid);

    @Query("DELETE FROM TrackReportPassengerInfoEntity" +
            " WHERE transId == :transId")
    void deleteTrackReportPassengerInfo(long transId);

    @Query("DELETE FROM TrackReportPassengerInfoEntity" +
            " WHERE uuid == :uuid")
    void deleteTrackReportPassengerInfos(String uuid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTrackReportPassengerInfos(List<TrackReportPassengerInfoEntity> gpsPointItems);

}
