package com.briletia.trackreport.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import api.NetApi;
import com.briletia.trackreport.T3TrackReport;
import com.briletia.trackreport.common.DeviceType;
import com.melberen.common.ApplicationKt;
import com.melberen.network.NetProvider;


import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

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

    @Test
    public void driverPointsStayStoredWhenPartOfTheirUploadIsRefused() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(8080);
        try {
            Application app = RuntimeEnvironment.getApplication();
            ApplicationKt.install(app, false);
            NetProvider.Companion.init(new NetApi.Builder().setBaseUrl("http://127.0.0.1:8080/").build(), app);
            // One point a request, its transId sent whole: the first is accepted, the second refused.
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
            server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"busy\"}"));
            TrackReportDataSource store = TrackReportDatabaseInjection.provideAddressDataSource(app);
            TrackReportDriverInfoEntity first = new TrackReportDriverInfoEntity();
            first.vin = "vin-1";
            first.transId = 1700000000000123456L;
            TrackReportDriverInfoEntity second = new TrackReportDriverInfoEntity();
            second.vin = "vin-1";
            second.transId = 1700000000000123457L;
            offMainThread(() -> {
                store.insertTrackReportDriverInfos(Arrays.asList(first, second));
                return null;
            });
            T3TrackReport report = new T3TrackReport();
            report.login("driver-1", "320100", "vin-1", DeviceType.PHONE);
            report.setUploadTrackUrl("http://127.0.0.1:8080/track/upload", 90);
            Boolean[] result = new Boolean[1];
            report.letCachedTrackReport(1, (success, code) -> result[0] = success);

            RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull("no upload request", upload);
            String body = upload.getBody().readUtf8();
            assertTrue(body, body.contains("\"transId\":170000000000012345"));
            assertNotNull("no second upload request", server.takeRequest(5, TimeUnit.SECONDS));
            for (int i = 0; i < 250 && result[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(Boolean.FALSE, result[0]);
            Thread.sleep(300); // a delete would run on an io thread
            assertEquals(2, offMainThread(() -> store.loadTrackReportDriverInfos("vin-1").blockingGet()).size());
        } finally {
            server.shutdown();
        }
    }
}
