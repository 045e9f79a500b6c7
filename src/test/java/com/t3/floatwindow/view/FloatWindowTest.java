package com.t3.floatwindow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.t3.floatwindow.util.PermissionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A screen rebuilt while the overlay permission page is open does not open that page a second
 * time, and its restored request still hears the page's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    @Test
    public void rebuiltScreenDoesNotOpenThePermissionPageAgain() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FloatWindow.requestPermission(screen.get(), new PermissionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });
        screen.get().getSupportFragmentManager().executePendingTransactions();
        ShadowActivity.IntentForResult opened = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.intent.getAction());

        screen.recreate();
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());
        // The page's answer reaches the restored request, which then goes away.
        shadowOf(screen.get()).callOnActivityResult(opened.requestCode, Activity.RESULT_CANCELED, null);
        screen.get().getSupportFragmentManager().executePendingTransactions();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(FloatWindow.PermissionFragment.TAG));
    }
}
