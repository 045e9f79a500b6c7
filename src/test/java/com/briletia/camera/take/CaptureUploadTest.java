package com.briletia.camera.take;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.camera.R;
import com.briletia.camera.capture.CaptureContants;
import com.briletia.camera.video.MyTakeVideoControlFragment;
import com.briletia.camera.video.TakeVideoActivity;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A document photo the camera saved is uploaded for recognition with its type, and the capture screen returns
 * its path. (No camera here: the photo arrives through the camera page's callback.)
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureUploadTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.init(app);
        new NetworkInitializer().run();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void savedPhotoIsUploadedAndReturned() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"ocrFlag\":false}}"));
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "id_card.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});

        Intent intent = new Intent(app, CaptureImageNewActivity.class)
                .putExtra("capture_type", 3)
                .putExtra("show_guide", true);
        CaptureImageNewActivity activity = Robolectric.buildActivity(CaptureImageNewActivity.class, intent).setup().get();
        activity.onSavePhotoFile(photo.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        activity.confirm();

        RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no upload", upload);
        assertTrue(upload.getPath(), upload.getPath().endsWith("/api/taxi/v1/get/uploadOcrInfo?imgUploadType=&imgTypeCode=3"));
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(photo.getPath(), shadowOf(activity).getResultIntent().getStringExtra(CaptureContants.CAPTURE_IMAGE_SAVE_FOLDERPATH));
    }

    /** The video screen rebuilt by the system (a rotation) keeps its controls, and their back button still closes it. */
    @Test
    public void videoScreenRebuiltBySystemStillCloses() {
        ActivityController<TakeVideoActivity> screen = Robolectric.buildActivity(TakeVideoActivity.class).setup();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TakeVideoActivity activity = screen.get();
        MyTakeVideoControlFragment controls = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyTakeVideoControlFragment) {
                assertTrue("controls shown twice", controls == null);
                controls = (MyTakeVideoControlFragment) fragment;
            }
        }
        assertNotNull("no video controls", controls);
        controls.requireView().findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
