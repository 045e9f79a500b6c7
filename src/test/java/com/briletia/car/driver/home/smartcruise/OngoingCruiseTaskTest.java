package com.briletia.car.driver.home.smartcruise;

import app.di2.OnlineDriverHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briletia.car.driver.home.entity.activity.AiOrderTaskEntity;
import com.briletia.car.driver.home.old.HomeActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24: when an online driver's home screen opens, the ongoing cruise task is asked of the server and reopened on its task page. */
@RunWith(RobolectricTestRunner.class)
public class OngoingCruiseTaskTest {

    private final OnlineDriverHost host = new OnlineDriverHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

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
    }
}
