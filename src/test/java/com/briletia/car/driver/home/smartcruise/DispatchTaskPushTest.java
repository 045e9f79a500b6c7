package com.briletia.car.driver.home.smartcruise;

import app.di2.OnlineDriverHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import com.briletia.car.driver.home.old.HomeActivityNew;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An AI cruise task pushed over the socket to an online driver shows its task on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskPushTest {

    @Rule
    public final OnlineDriverHost host = new OnlineDriverHost();

    @Test
    public void pushedCruiseTaskShowsItsDialog() throws Exception {
        HomeActivityNew home = host.openHome();
        host.send("m-3", "PUSH", "{\"opCode\":7108,\"report\":\"cruise\",\"content\":"
                + "\"{\\\"type\\\":1,\\\"taskId\\\":\\\"task-7\\\",\\\"targetCoordinate\\\":{\\\"lat\\\":30.5,\\\"lng\\\":114.3}}\"}");
        Fragment[] shown = new Fragment[1];
        OnlineDriverHost.idleUntil(() -> (shown[0] = home.getSupportFragmentManager()
                .findFragmentByTag(AiOrderTaskDetailDialogFragment.TAG)) != null);
        assertNotNull("no cruise task dialog", shown[0]);
        assertEquals("task-7", ((AiOrderTaskDetailDialogFragment) shown[0]).taskEntity.getTaskId());
    }
}
