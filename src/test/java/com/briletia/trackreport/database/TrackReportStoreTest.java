package com.briletia.trackreport.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import api.NetApi;
import app.api.BaseApplication;
import app.di2.OnlineDriverHost;
import app.location.TrackReportService;
import com.briletia.adriver.common.T3Application;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.locservice.ReportLocationService;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.trackreport.T3TrackReport;
import com.briletia.trackreport.common.DeviceType;
import com.melberen.common.ApplicationKt;
import com.melberen.network.NetProvider;


import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Track points are kept on the device until they are reported, then removed by transaction; an online
 * driver's moving phone reports its points over the socket, and over HTTP those it kept while the
 * socket was down.
 */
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

    @Test
    public void offlineDriverHeadingNorthKeepsEveryPoint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        TrackReportDataSource store = TrackReportDatabaseInjection.provideAddressDataSource(app);
        T3TrackReport report = new T3TrackReport();
        report.login("driver-1", "320100", "vin-north", DeviceType.PHONE);
        // The socket is down, so each sampled batch is kept on the device.
        report.updateCoordinate(31.2, 121.5, 0, 5f, System.currentTimeMillis(), T3TrackReport.LOC_TYPE_GPS, 1, 8);
        report.startDriver(1, 1);
        try {
            for (int i = 0; i < 50 && storedCount(store, "vin-north") < 1; i++) {
                Thread.sleep(100);
            }
            assertEquals(1, storedCount(store, "vin-north"));
            // Due north: only the latitude changes.
            report.updateCoordinate(31.3, 121.5, 0, 5f, System.currentTimeMillis(), T3TrackReport.LOC_TYPE_GPS, 1, 8);
            for (int i = 0; i < 50 && storedCount(store, "vin-north") < 2; i++) {
                Thread.sleep(100);
            }
            assertEquals(2, storedCount(store, "vin-north"));
        } finally {
            report.stopAll();
        }
    }

    private static int storedCount(TrackReportDataSource store, String vin) throws Exception {
        return offMainThread(() -> store.loadTrackReportDriverInfos(vin).blockingGet()).size();
    }

    @Test
    @Config(application = T3Application.class)
    public void movingPhonesFixesAreReportedOverTheSocketAndKeptPointsOverHttp() throws Exception {
        OnlineDriverHost host = new OnlineDriverHost();
        host.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // The server's dictionary: kept points are replayed every 30 s (its floor).
            DriverAppStrategy.INSTANCE.setConfig("{\"cruiseCacheTrackUploadRound\":{\"default\":\"30\"}}");
            host.openHome();
            // Online, the app starts its location report service; the system runs it.
            Intent report = null;
            for (int i = 0; i < 250 && report == null; i++) {
                Intent started = shadowOf(app).getNextStartedService();
                if (started != null && started.getComponent().getClassName().equals(ReportLocationService.class.getName())) {
                    report = started;
                }
                drive(1);
            }
            assertNotNull("no location report service", report);
            Robolectric.buildService(ReportLocationService.class, report).create().startCommand(0, 1);

            // The phone drives north; its GPS points go out over the socket, with the phone's raw fix.
            JSONObject point = null;
            for (int i = 0; i < 100 && point == null; i++) {
                drive(1);
                for (String frame; point == null && (frame = host.frames.poll()) != null; ) {
                    JSONObject data = new JSONObject(new JSONObject(frame).getString("data"));
                    if (frame.contains("DRIVER_LOCATION_UPLOAD") && data.getString("payload").contains("originLoc")) {
                        point = new JSONArray(data.getString("payload")).getJSONObject(0);
                    }
                }
            }
            assertNotNull("no track point with the raw fix over the socket", point);
            assertEquals(point.toString(), 0, point.getInt("locType"));
            assertTrue(point.toString(), point.getDouble("latitude") > 30.5);

            // The socket goes down: the points are kept, and the replay reports them over HTTP.
            host.socketRefused = true;
            host.socket.close(1001, null);
            String upload = null;
            for (int i = 0; i < 500 && upload == null; i++) {
                drive(1);
                for (RecordedRequest r; (r = host.server.takeRequest(1, TimeUnit.MILLISECONDS)) != null; ) {
                    String body = r.getBody().readUtf8();
                    if (r.getPath().endsWith("/reportVehicleTrack") && body.contains("\"latitude\":30.5")) upload = body;
                }
            }
            assertNotNull("no replay of the kept points", upload);
            assertTrue(upload, upload.contains("\"vin\":\"vin-1\"") && upload.contains("\"locType\":0"));
        } finally {
            host.stop();
        }
    }

    @Test
    @Config(application = T3Application.class)
    public void serviceRestartedWithoutItsIntentReportsFixes() throws Exception {
        OnlineDriverHost host = new OnlineDriverHost();
        host.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            host.openHome();
            // The system restarts the sticky service after killing it, with no intent.
            Robolectric.buildService(ReportLocationService.class).create().get().onStartCommand(null, 0, 1);

            String frame = null;
            for (int i = 0; i < 100 && frame == null; i++) {
                drive(1);
                for (String f; frame == null && (f = host.frames.poll()) != null; ) {
                    if (f.contains("DRIVER_LOCATION_UPLOAD") && f.contains("originLoc")) frame = f;
                }
            }
            assertNotNull("no track point over the socket", frame);
        } finally {
            host.stop();
        }
    }

    /** An offline driver's phone is reported within the period the server sets for offline reports. */
    @Test
    @Config(application = T3Application.class)
    public void offlineDriverIsReportedWithinTheOfflinePeriod() throws Exception {
        OnlineDriverHost host = new OnlineDriverHost();
        host.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            host.openHome();
            // The driver goes off work; the server's dictionary asks for offline reports all day.
            DriverAppStrategy.INSTANCE.setConfig("{\"enableOfflineTrackReport\":{\"default\":\"true\"},"
                    + "\"offlineTrackReportDuration\":{\"default\":\"00:00-23:59\"}}");
            BaseApplication.setOnlineStatus(OnLineStatus.WAIT_ONLINE);
            TrackReportService.INSTANCE.reconfigure();
            boolean offlineReport = false;
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                offlineReport |= started.getComponent().getClassName().equals(ReportLocationService.class.getName())
                        && started.getBooleanExtra("KEY_ONLY_RT_REPORT", false);
            }
            assertTrue("no offline location report within its period", offlineReport);
        } finally {
            host.stop();
        }
    }

    /** The phone's GPS reports a fix every 100 ms, moving north at 10 m/s, while the clock runs. */
    private static void drive(int steps) throws InterruptedException {
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < steps; i++) {
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(30.51 + SystemClock.elapsedRealtime() / 1000.0 * 0.00009);
            here.setLongitude(114.25);
            here.setAccuracy(5);
            here.setSpeed(10);
            here.setTime(System.currentTimeMillis());
            // As a real fix, it carries when it was taken (the location SDK drops stale ones).
            here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(here);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
