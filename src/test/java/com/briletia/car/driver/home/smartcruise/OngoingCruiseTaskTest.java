package com.briletia.car.driver.home.smartcruise;

import app.di2.OnlineDriverHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.car.driver.home.entity.activity.AiOrderTaskEntity;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.driver.map.navi.GDSCTXNaviView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * When an online driver's home screen opens, the ongoing cruise task is asked of the server and reopened on
 * its task page, which navigates (AMap engine) from the phone's place to the task's target.
 */
@RunWith(RobolectricTestRunner.class)
public class OngoingCruiseTaskTest {

    @Rule
    public final OnlineDriverHost host = new OnlineDriverHost();

    @Test
    public void ongoingTaskOpensTaskPage() throws Exception {
        host.answer("/driver-grow-core/driver/entrust/onGoingCruiseTask", "{\"taskId\":\"task-5\",\"taskStatus\":1,\"taskType\":1,"
                + "\"targetCoordinate\":{\"lat\":30.5,\"lng\":114.3}}");
        HomeActivityNew home = host.openHome();
        Intent[] started = new Intent[1];
        OnlineDriverHost.idleUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null
                && AiOrderTaskActivity.class.getName().equals(started[0].getComponent().getClassName()));
        assertNotNull("task page not opened", started[0]);
        assertEquals(AiOrderTaskActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("task-5", ((AiOrderTaskEntity) started[0].getSerializableExtra(AiOrderTaskActivity.KEY_TASK)).getTaskId());

        // The task page plans the route to the target from the phone's GPS fix, about 5 km east of it.
        Application app = RuntimeEnvironment.getApplication();
        new PermissionInitializer().run();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        AiOrderTaskActivity page = Robolectric.buildActivity(AiOrderTaskActivity.class, started[0]).setup().get();
        AiOrderTaskFragment task = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiOrderTaskFragment) task = (AiOrderTaskFragment) f;
        }
        assertNotNull("no task page", task);
        assertTrue(String.valueOf(task.naviView), task.naviView instanceof GDSCTXNaviView);
        for (int i = 0; i < 250 && !task.naviRouteReady; i++) {
            OnlineDriverHost.reportGps(30.5, 114.25);
        }
        assertTrue("no route to the task", task.naviRouteReady);
        assertTrue(String.valueOf(task.baseDistance), task.baseDistance > 4000 && task.baseDistance < 6000);
    }
}
