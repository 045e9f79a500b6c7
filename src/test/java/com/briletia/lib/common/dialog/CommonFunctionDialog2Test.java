package com.briletia.lib.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A right button given a title and a click listener but no jump URL shows, and a tap runs the listener. */
@RunWith(RobolectricTestRunner.class)
public class CommonFunctionDialog2Test {

    @Test
    public void rightButtonWithoutJumpUrlRunsItsListener() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] clicked = new boolean[1];
        CommonFunctionDialog2 dialog = new CommonFunctionDialog2.CommonDialogBuilder(activity)
                .setRightTitle("去看看")
                .setRightClickListener(() -> clicked[0] = true)
                .build();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The layout pass measures the lone button with the LinearLayout params the dialog gives it.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, dialog.rightButton.getVisibility());
        assertEquals("去看看", dialog.rightButton.getText().toString());
        Thread.sleep(900); // taps close to the last one are ignored
        dialog.rightButton.performClick();
        assertTrue(clicked[0]);
    }
}
