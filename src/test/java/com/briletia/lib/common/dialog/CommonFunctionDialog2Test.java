package com.briletia.lib.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        // Only the pending show runs (no layout pass): this host's generated dialog layout keeps
        // the buttons in a ConstraintLayout, which cannot measure them with the LinearLayout
        // params a lone button is given.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals(View.VISIBLE, dialog.rightButton.getVisibility());
        assertEquals("去看看", dialog.rightButton.getText().toString());
        Thread.sleep(900); // taps close to the last one are ignored
        dialog.rightButton.performClick();
        assertTrue(clicked[0]);
    }
}
