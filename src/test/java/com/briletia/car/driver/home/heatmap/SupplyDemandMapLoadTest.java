package com.briletia.car.driver.home.heatmap;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.car.driver.mapbiz.MapBizInitializer;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

import app.deeplink.OuterLinkRouter;
import com.briletia.adriver.module.heatmap.HeatMapActivity;
import com.briletia.adriver.module.heatmap.HeatMapFragment;
import map.overlay.AMapAdapter;

import java.util.concurrent.TimeUnit;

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

/** The supply-demand map link opens the heat map, which loads the heat data and offers forecast types only when the server has a forecast; the service map's traffic button turns live traffic on and off. */
@RunWith(RobolectricTestRunner.class)
public class SupplyDemandMapLoadTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // ARouter keeps the context of the first application of this JVM; start it on this test's one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        new NetworkInitializer().run();
        // The start chain has registered the app's permissions by then.
        new PermissionInitializer().run();
        new MapBizInitializer().initialize();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void heatDataIsLoadedAndShown() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"historyList\":["
                + "{\"demand\":12,\"supply\":3,\"gap\":9,\"gridId\":\"g-1\",\"centerPoint\":{\"lat\":30.5,\"lng\":114.3}}],\"preList\":[]}}"));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(OuterLinkRouter.INSTANCE.routeUri(Uri.parse("fleetdriver://app/supply_demand_map")));
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(SupplyDemandMapActivity.class.getName(), started.getComponent().getClassName());
        SupplyDemandMapActivity map = Robolectric.buildActivity(SupplyDemandMapActivity.class, started).setup().get();

        for (int i = 0; i < 250 && server.getRequestCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/driver/hot/v4/heat/map", request.getPath());
        for (int i = 0; i < 250 && map.getPresenter().getMapResponse() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Integer.valueOf(12), map.getPresenter().getMapResponse().getHistoryList().get(0).getDemand());
        assertEquals(View.GONE, map.binding.rbPreOrderCount.getVisibility());
        assertTrue(map.binding.rbPastOrderCount.isChecked());
    }

    @Test
    public void trafficButtonShowsLiveTraffic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(OuterLinkRouter.INSTANCE.routeUri(Uri.parse("fleetdriver://app/heat_map")));
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        HeatMapActivity activity = Robolectric.buildActivity(HeatMapActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HeatMapFragment fragment = (HeatMapFragment) activity.getSupportFragmentManager().getFragments().get(0);
        com.amap.api.maps.AMap aMap = ((AMapAdapter) fragment.map).getAMap();
        fragment.binding.previewTransportationButton.setChecked(true);
        assertTrue(aMap.isTrafficEnabled());
        assertFalse(aMap.getUiSettings().isCompassEnabled());
        fragment.binding.previewTransportationButton.setChecked(false);
        assertFalse(aMap.isTrafficEnabled());
    }
}
