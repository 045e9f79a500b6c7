package com.briletia.adriver.module.attendance.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.ApplicationKt;

import java.util.Arrays;

import order.ui.PhotoSelectionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tapping an example photo opens the multi-image preview on all examples, at the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class MultiImagePreviewTest {

    @Test
    public void examplePhotoOpensPreviewAtTappedImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        // ARouter keeps the application of the first test that started it; it is started again
        // with this test's application, so the pages it opens start from here.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);

        PhotoSelectionAdapter photos = new PhotoSelectionAdapter(app, 3,
                Arrays.asList("http://127.0.0.1:8080/image/demo1.png", "http://127.0.0.1:8080/image/demo2.png"), picture -> { });
        photos.onDemoClick(1, new View(app));

        Intent preview = nextStarted(app);
        assertEquals(MultiImageWithDotActivity.class.getName(), preview.getComponent().getClassName());
        MultiImageWithDotActivity activity = Robolectric.buildActivity(MultiImageWithDotActivity.class, preview).setup().get();
        assertEquals(2, activity.binding.imagePager.getAdapter().getCount());
        assertEquals(1, activity.binding.imagePager.getCurrentItem());
        assertEquals(2, activity.dots.size());
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 150 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

}
