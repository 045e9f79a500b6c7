/*
 * Storage contract for buffered passenger and driver track points. It inserts and deletes lists of
 * each kind and deletes driver points by a single id. It loads each kind by a string key, as an
 * RxJava Single for drivers and a Flowable for passengers.
 */
package com.briletia.trackreport.database;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface TrackReportDataSource {
    void deleteTrackReportDriverInfos(List<TrackReportDriverInfoEntity> list);

    void deleteTrackReportPassengerInfos(List<TrackReportPassengerInfoEntity> infoEntities);

    void insertTrackReportDriverInfos(List<TrackReportDriverInfoEntity> list);

    void insertTrackReportPassengerInfos(List<TrackReportPassengerInfoEntity> list);

    Single<List<TrackReportDriverInfoEntity>> loadTrackReportDriverInfos(String trandId);

    Flowable<List<TrackReportPassengerInfoEntity>> loadTrackReportPassengerInfos(String trandId);

    void deleteTrackReportDriverInfos(String trandId);
}
