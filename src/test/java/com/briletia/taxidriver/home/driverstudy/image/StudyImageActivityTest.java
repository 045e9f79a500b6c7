package com.briletia.taxidriver.home.driverstudy.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The study image opened by URL from the application context starts in a task of its own. */
@RunWith(RobolectricTestRunner.class)
public class StudyImageActivityTest {

    @Test
    public void urlOpenedFromTheApplicationStartsInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        StudyImageActivity.Companion.startWithUrl(app, "https://example.com/study.png");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StudyImageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
