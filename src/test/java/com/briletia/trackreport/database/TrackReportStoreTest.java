package com.briletia.trackreport.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Track points are kept on the device until they are reported, then removed by transaction. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackReportStoreTest {

    private static TrackReportPassengerInfoEntity point(String uuid, long transId) {
        TrackReportPassengerInfoEntity entity = new TrackReportPassengerInfoEntity();
        entity.uuid = uuid;
        entity.transId = transId;
        entity.latitude = 31.2;
        entity.longitude = 121.5;
        return entity;
    }

    private static <T> T offMainThread(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void storedPointsAreLoadedByUuidAndRemovedByTransaction() throws Exception {
        TrackReportDataSource store = TrackReportDatabaseInjection.provideAddressDataSource(
                RuntimeEnvironment.getApplication());
        List<TrackReportPassengerInfoEntity> loaded = offMainThread(() -> {
            store.insertTrackReportPassengerInfos(Arrays.asList(point("u1", 1), point("u1", 2), point("u2", 3)));
            store.deleteTrackReportPassengerInfos(Arrays.asList(point("u1", 1)));
            return store.loadTrackReportPassengerInfos("u1").blockingFirst();
        });
        assertEquals(1, loaded.size());
        assertEquals(2, loaded.get(0).transId);
    }
}
