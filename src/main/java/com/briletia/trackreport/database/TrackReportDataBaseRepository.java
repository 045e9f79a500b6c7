/*
 * Implements the track-report data source on top of two DAOs, one for passenger points and one for
 * driver points. Inserts and passenger deletes run synchronously on the caller's thread. Loads
 * hand back the DAO's reactive types unchanged. Both driver deletes are moved to the RxJava io
 * scheduler and started without waiting for them to finish.
 */
package com.briletia.trackreport.database;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TrackReportDataBaseRepository implements TrackReportDataSource {

    private final TrackReportPassengerInfoDao  mPassengerInfoDao;

    private final TrackReportDriverInfoDao mDriverInfoDao;

    public TrackReportDataBaseRepository( TrackReportPassengerInfoDao  passengerInfoDao, TrackReportDriverInfoDao driverInfoDao){
        mPassengerInfoDao = passengerInfoDao;
        mDriverInfoDao = driverInfoDao;
    }

    @Override
    public void deleteTrackReportDriverInfos(List<TrackReportDriverInfoEntity> driverlist) {
        // Emits the whole list once, then observeOn moves the per-entity deletes, keyed by
        // transId, onto an io thread. subscribe() starts the chain, and the method can return
        // before any row is gone.
        Flowable.just(driverlist)
                .observeOn(Schedulers.io())
                .map(new Function<List<TrackReportDriverInfoEntity>, Boolean>() {
                    @Override
                    public Boolean apply(List<TrackReportDriverInfoEntity> trackReportDriverInfoEntities) throws Exception {
                        for ( TrackReportDriverInfoEntity entity :trackReportDriverInfoEntities){
                            mDriverInfoDao.deleteTrackReportDriverInfo(entity.transId);
                        }
                        return true;
                    }
                })
                .subscribe();
    }

    @Override
    public void deleteTrackReportPassengerInfos(List<TrackReportPassengerInfoEntity> infoEntities) {
            // Deletes one row at a time on the calling thread, keyed by each entity's transId; a
            // null list does nothing.
            if (infoEntities != null){
                for (TrackReportPassengerInfoEntity entity:infoEntities){
                mPassengerInfoDao.deleteTrackReportPassengerInfo(entity.transId);
            }
        }
    }

    @Override
    public void insertTrackReportDriverInfos(List<TrackReportDriverInfoEntity> list) {
            // A null list is ignored; otherwise the whole list goes to the DAO in one call.
            if (list != null){
            mDriverInfoDao.insertTrackReportDriverInfos(list);
        }
    }

    @Override
    public void insertTrackReportPassengerInfos(List<TrackReportPassengerInfoEntity> list) {
        if (list != null){
            mPassengerInfoDao.insertTrackReportPassengerInfos(list);
        }
    }


    @Override
    public Single<List<TrackReportDriverInfoEntity>> loadTrackReportDriverInfos(String vin) {
        // Returns the DAO's Single unchanged, and no scheduler is applied here.
        return  mDriverInfoDao.loadTrackReportDriverInfo(vin);
    }

    @Override
    public Flowable<List<TrackReportPassengerInfoEntity>> loadTrackReportPassengerInfos(String vin) {
        return mPassengerInfoDao.loadTrackReportPassengerInfos(vin);
    }

    @Override
    public void deleteTrackReportDriverInfos(String trandId) {
        // Uses the same pattern as the list delete: the DAO call for this id runs on an io thread
        // and may finish after this method returns.
        Flowable.just(trandId)
                .observeOn(Schedulers.io())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String trandId) throws Exception {
                        mDriverInfoDao.deleteTrackReportDriverInfos(trandId);
                        return true;
                    }
                })
                .subscribe();
    }
}
