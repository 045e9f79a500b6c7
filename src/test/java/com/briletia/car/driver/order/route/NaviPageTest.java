package com.briletia.car.driver.order.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.car.driver.mapbiz.MapBizInitializer;
import com.briletia.driver.map.navi.GDNaviView;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

import app.api.BaseApplication;
import app.di2.OnlineDriverHost;
import app.deeplink.OuterLinkRouter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J12: a navigation link opens the navigation page with the link's destination and scene; the page plans the
 * route from the phone's location and navigates on the AMap engine, reporting the start to the server, and
 * shows the route's remaining distance and time; closing it stops the navigation, which is reported too.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviPageTest {

    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/navigation/up")) reports.add(request.getBody().readUtf8());
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":null}");
            }
        });
        server.start(8080);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void naviLinkOpensNavigationToItsDestination() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        // ARouter keeps the context of the first application of this JVM; start it on this test's one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        new NetworkInitializer().run();
        new PermissionInitializer().run();
        new MapBizInitializer().initialize();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        // Two destinations: each page shows its own route's distance and time.
        for (String[] dest : new String[][]{{"30.6", "114.31"}, {"30.52", "114.26"}}) {
            naviTo(app, dest[0], dest[1]);
        }
    }

    private void naviTo(Application app, String lat, String lng) throws Exception {
        assertTrue(OuterLinkRouter.INSTANCE.routeUri(Uri.parse("fleetdriver://app/naviPage?destLat=" + lat + "&destLng=" + lng + "&naviScene=2")));

        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(NaviActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Double.parseDouble(lat), started.getDoubleExtra("naviEndPointLat", 0), 1e-9);
        assertEquals(Double.parseDouble(lng), started.getDoubleExtra("naviEndPointLng", 0), 1e-9);
        assertEquals(2, started.getIntExtra("driveNaviScene", 0));

        // The page opens on the AMap navigation view and plans from the phone's GPS fix; the route done,
        // navigation starts and the start goes to the server with the destination.
        ActivityController<NaviActivity> page = Robolectric.buildActivity(NaviActivity.class, started).setup();
        NaviActivity navi = page.get();
        assertTrue(String.valueOf(navi.naviView), navi.naviView instanceof GDNaviView);
        String start = null;
        for (int i = 0; i < 250 && start == null; i++) {
            idle();
            start = reports.poll();
        }
        assertNotNull("navigation start not reported", start);
        assertTrue(start, start.contains("\"eventType\":1") && start.contains(lat) && start.contains(lng));

        // Navigating, the page shows its info with the route's remaining distance (km) and time (minutes).
        GDNaviView view = (GDNaviView) navi.naviView;
        for (int i = 0; i < 250 && view.infoGroup.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, view.infoGroup.getVisibility());
        AMapNaviPath route = AMapNavi.getInstance(app).getNaviPath();
        assertEquals(String.format("%.1f", route.getAllLength() / 1000f), view.navigateInfoView.distanceTipText.getText().toString());
        assertEquals(String.valueOf(route.getAllTime() / 60), view.navigateInfoView.minuteText.getText().toString());

        // Leaving the page stops the navigation; the stop is reported.
        page.pause().stop().destroy();
        String stop = null;
        for (int i = 0; i < 250 && stop == null; i++) {
            idle();
            stop = reports.poll();
        }
        assertNotNull("navigation stop not reported", stop);
        assertTrue(stop, stop.contains("\"eventType\":2"));
    }

    /** Lets the main looper and the clock run; the phone's GPS reports its position meanwhile. */
    private static void idle() throws InterruptedException {
        OnlineDriverHost.reportGps(30.5, 114.25);
    }
}
