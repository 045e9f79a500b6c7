package com.t3.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.t3.webview.callback.IClickEventListener;
import com.t3.webview.entity.NativeMethodObject;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The right toolbar button of a full-screen web dialog goes to the dialog's click listener. */
@RunWith(RobolectricTestRunner.class)
public class WebDialogFragmentRightButtonTest {

    @Test
    public void rightButtonReachesTheDialogsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built as WebFragment builds it for a page asking for a full-screen web view.
        NativeMethodObject page = new NativeMethodObject.Builder().bulid();
        page.setStatusBarStatus(ViewManager.StatusBarStatus.TOP);
        page.setWebUrl("http://127.0.0.1:8080/h5/full.html");
        AtomicInteger rightClicks = new AtomicInteger();
        WebDialogFragment dialog = WebDialogFragment.newInstance(page).setClickEventListener(new IClickEventListener() {
            @Override
            public boolean backPressed() {
                return false;
            }

            @Override
            public boolean rightMenuClicked() {
                rightClicks.incrementAndGet();
                return true;
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "WebDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(R.id.ll_right).performClick();

        assertEquals(1, rightClicks.get());
    }
}
