package com.t3.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A location request whose GPS gets no fix, as indoors. */
@RunWith(RobolectricTestRunner.class)
public class LocationExtTest {

    @Test
    public void aRequestWithoutAFixStopsItsUpdates() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        List<Object> answers = new ArrayList<>();
        LocationExt.Companion.getLocationOnce(answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, registered(manager));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, registered(manager));
        assertEquals(Collections.singletonList(null), answers);
    }

    private static long registered(LocationManager manager) {
        return shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).stream()
                .filter(l -> l instanceof LocationExt.LocationMonitor).count();
    }
}
