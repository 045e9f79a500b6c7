package com.briletia.driver.map.location;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.api.BaseApplication;

import com.amap.api.fence.GeoFenceClient;
import com.briletia.car.driver.mapbiz.MapBizInitializer;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

import java.lang.reflect.Field;

import map.location.FenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's geofence manager (the AMap fence client): disabling it pauses the fences, enabling it runs them again.
 */
@RunWith(RobolectricTestRunner.class)
public class FenceClientTest {

    @Test
    public void disablePausesTheFencesAndEnableRunsThemAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        new MapBizInitializer().initialize();

        FenceManager fences = T3MapFactory.createLocator(app);
        Field field = GDFenceClient.class.getDeclaredField("geoFenceClient");
        field.setAccessible(true);
        GeoFenceClient client = (GeoFenceClient) field.get(fences);

        fences.disable();
        assertTrue(client.isPause());
        fences.enable();
        assertFalse(client.isPause());
    }
}
