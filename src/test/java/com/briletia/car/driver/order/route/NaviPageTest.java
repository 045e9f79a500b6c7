package com.briletia.car.driver.order.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.driver.map.navi.GDNaviView;

import app.di2.OnlineDriverHost;
import app.deeplink.OuterLinkRouter;
import app.dorratra.DorraTraDialogFragment;
import app.navigation.Poi2;
import map.navi2.DistanceFormatter;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A navigation link opens the navigation page with the link's destination, scene and poi; the page plans the
 * route from the phone's location with them and navigates on the AMap engine, reporting the start to the server
 * with the scene, and shows the route's remaining distance and time and the next turn's distance; closing it
 * stops the navigation, which is reported too.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviPageTest {

    @Rule
    public final OnlineDriverHost host = new OnlineDriverHost();

    @Test
    public void naviLinkOpensNavigationToItsDestination() throws Exception {
        Application app = allowLocation();
        // Two destinations, each with its scene (5 pick-up, 6 transport) and poi: each page plans with them
        // and shows its own route's distance and time.
        for (String[] dest : new String[][]{{"30.6", "114.31", "5", "P1"}, {"30.52", "114.26", "6", "P2"}}) {
            naviTo(app, dest[0], dest[1], dest[2], dest[3]);
        }
    }

    /** A navigation link whose scene is left blank opens the page to its destination, with scene 0. */
    @Test
    public void naviLinkWithBlankSceneOpensNavigation() throws Exception {
        Application app = allowLocation();
        assertTrue(OuterLinkRouter.INSTANCE.routeUri(Uri.parse("fleetdriver://app/naviPage?destLat=30.6&destLng=114.31&naviScene=&poiId=P1")));
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no navigation page", started);
        assertEquals(NaviActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("driveNaviScene", -1));
    }

    /** A recommended area pushed to the online driver opens navigation to it with scene 3, its id the session. */
    @Test
    public void recommendedAreaNavigatesWithItsSceneAndSession() throws Exception {
        Application app = allowLocation();
        HomeActivityNew home = host.openHome();
        // The recommendation comes in the push itself.
        host.send("m-9", "PUSH", "{\"opCode\":7116,\"recommendPoints\":[{\"id\":\"area-9\",\"name\":\"Station\","
                + "\"lat\":30.6,\"lng\":114.31,\"rate\":35}]}");
        DorraTraDialogFragment[] shown = new DorraTraDialogFragment[1];
        OnlineDriverHost.idleUntil(() -> (shown[0] = (DorraTraDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("DispatchDialog")) != null && shown[0].getDialog() != null
                && shown[0].getDialog().findViewById(R.id.btn_navi) != null);
        shown[0].getDialog().findViewById(R.id.btn_navi).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), started.getComponent().getClassName());
        String start = plan(started, "30.6", "114.31").first;
        assertTrue(start, start.contains("\"sceneId\":3") && start.contains("\"sessionId\":\"area-9\""));
    }

    /** A driver who lets the app use the location only while it is in use: the page still plans from the phone's fix. */
    @Test
    public void naviLinkPlansFromTheFixWithForegroundLocationOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PermissionInitializer().run();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        naviTo(app, "30.6", "114.31", "5", "P1");
    }

    /** The driver lets the app use the phone's location. */
    private static Application allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        new PermissionInitializer().run();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        return app;
    }

    private void naviTo(Application app, String lat, String lng, String scene, String poi) throws Exception {
        assertTrue(OuterLinkRouter.INSTANCE.routeUri(Uri.parse("fleetdriver://app/naviPage?destLat=" + lat + "&destLng=" + lng
                + "&naviScene=" + scene + "&poiId=" + poi)));

        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(NaviActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Double.parseDouble(lat), started.getDoubleExtra("naviEndPointLat", 0), 1e-9);
        assertEquals(Double.parseDouble(lng), started.getDoubleExtra("naviEndPointLng", 0), 1e-9);

        Pair<String, ActivityController<NaviActivity>> planned = plan(started, lat, lng);
        String start = planned.first;
        ActivityController<NaviActivity> page = planned.second;
        NaviActivity navi = page.get();
        assertTrue(start, start.contains("\"sceneId\":" + scene));
        Field dest = navi.naviEngine.getClass().getDeclaredField("destPoint");
        dest.setAccessible(true);
        assertEquals(poi, ((Poi2) dest.get(navi.naviEngine)).getPoiId());

        // Navigating, the page shows its info with the route's remaining distance (km) and time (minutes),
        // and the distance to the next turn: the whole first leg.
        GDNaviView view = (GDNaviView) navi.naviView;
        for (int i = 0; i < 250 && view.infoGroup.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, view.infoGroup.getVisibility());
        AMapNaviPath route = AMapNavi.getInstance(app).getNaviPath();
        assertEquals(String.format("%.1f", route.getAllLength() / 1000f), view.navigateInfoView.distanceTipText.getText().toString());
        assertEquals(String.valueOf(route.getAllTime() / 60), view.navigateInfoView.minuteText.getText().toString());
        assertEquals(DistanceFormatter.formatDistanceChinese(route.getSteps().get(0).getLength()),
                view.navigateInfoView.naviDesText.getText().toString());

        // Leaving the page stops the navigation; the stop is reported.
        page.pause().stop().destroy();
        String stop = report();
        assertNotNull("navigation stop not reported", stop);
        assertTrue(stop, stop.contains("\"eventType\":2"));
    }

    /**
     * The page opens on the AMap navigation view and plans from the phone's GPS fix; the route done,
     * navigation starts and the start goes to the server with the destination.
     */
    private Pair<String, ActivityController<NaviActivity>> plan(Intent started, String lat, String lng) throws Exception {
        ActivityController<NaviActivity> page = Robolectric.buildActivity(NaviActivity.class, started).setup();
        NaviActivity navi = page.get();
        assertTrue(String.valueOf(navi.naviView), navi.naviView instanceof GDNaviView);
        String start = report();
        assertNotNull("navigation start not reported", start);
        assertTrue(start, start.contains("\"eventType\":1") && start.contains(lat) && start.contains(lng));
        return new Pair<>(start, page);
    }

    /** The next navigation event the app sends to the server (navigation/up), while the page runs. */
    private String report() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            idle();
            for (RecordedRequest r; (r = host.server.takeRequest(0, TimeUnit.MILLISECONDS)) != null; ) {
                if (r.getPath().endsWith("/navigation/up")) return r.getBody().readUtf8();
            }
        }
        return null;
    }

    /** Lets the main looper and the clock run; the phone's GPS reports its position meanwhile. */
    private static void idle() throws InterruptedException {
        OnlineDriverHost.reportGps(30.5, 114.25);
    }
}
