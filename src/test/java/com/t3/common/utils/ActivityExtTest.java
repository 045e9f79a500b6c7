package com.t3.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Finishing every activity runs the app-exit listeners once, when the last one is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class ActivityExtTest {

    @Test
    public void finishAllActivityRunsExitListenersOnce() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(ActivityExt.INSTANCE.getLifecycleCallbacks());
        int[] exits = {0};
        ActivityExt.INSTANCE.registerAppExitListener(() -> exits[0]++);
        List<ActivityController<Activity>> open = new ArrayList<>();
        for (int i = 0; i < 3; i++) open.add(Robolectric.buildActivity(Activity.class).setup());

        ActivityExt.INSTANCE.finishAllActivity();
        for (ActivityController<Activity> controller : open) controller.pause().stop().destroy();

        assertEquals(0, ActivityExt.INSTANCE.getActivityAliveCount());
        assertEquals(1, exits[0]);
    }
}
