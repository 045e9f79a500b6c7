package com.briletia.adriver.module.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.adriver.module.authorize.verifying.VerifyingActivity;
import com.briletia.adriver.module.authorize.video.SelmeRiaActivity;
import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

import app.api.BaseApplication;
import app.deeplink.OuterLinkRouter;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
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

/**
 * The verify link opens identity authorization, which leads on to the video step (showing the code to read
 * aloud, from the server); the video recorded there is uploaded and verified with that code, and the verifying page
 * shows the server's result. (No camera here: the video arrives through the recording page's result.)
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyFlowTest {

    private final MockWebServer server = new MockWebServer();
    /** Request bodies by path. */
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private volatile String authAnswer = "{\"code\":200,\"msg\":\"ok\"}";

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.put(path, request.getBody().readUtf8());
                if (path.contains("simAuthControl/v1/validateData")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":\"3721\",\"msg\":\"ok\"}");
                } else if (path.contains("bond/getToken")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":\"upload-token\",\"msg\":\"ok\"}");
                } else if (path.contains("file/media/upload/private")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"uuid\":\"video-9\"},\"msg\":\"ok\"}");
                } else if (path.contains("file/url/video-9")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":\"http://127.0.0.1:8080/v/video-9.mp4\",\"msg\":\"ok\"}");
                } else if (path.contains("simAuthControl/v1/driverAuth")) {
                    return new MockResponse().setBody(authAnswer);
                }
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}");
            }
        });
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        new NetworkInitializer().run();
        new PermissionInitializer().run();
        // ARouter keeps the context of the first application of this JVM; start it on this test's one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void verifyLinkRecordsUploadsAndShowsTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(OuterLinkRouter.INSTANCE.routeUri(Uri.parse("fleetdriver://app/verify")));
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(VerifiedStartActivity.class.getName(), started.getComponent().getClassName());
        VerifiedStartActivity start = Robolectric.buildActivity(VerifiedStartActivity.class, started).setup().get();

        start.binding.tvVerify.performClick();
        Intent video = nextStarted(start);
        assertEquals(SelmeRiaActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(start.isFinishing());
        SelmeRiaActivity recording = Robolectric.buildActivity(SelmeRiaActivity.class, video).setup().get();
        for (int i = 0; i < 250 && !"3721".contentEquals(recording.binding.titleRead.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("3721", recording.binding.titleRead.getText().toString());

        // "去录制" opens the recording page (front camera, video); the driver records and confirms.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        recording.binding.goVideo.performClick();
        Intent camera = nextStarted(recording);
        assertEquals(CameraPreviewActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(CameraPreviewActivity.TYPE_TAKE_VIDEO, camera.getIntExtra("file_type", 0));
        assertTrue(camera.getBooleanExtra("front_camera", false));
        File recorded = new File(app.getCacheDir(), "vod_1.mp4");
        Files.write(recorded.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(recording).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("videoUrlKey", recorded.getPath()));

        Intent verifyingIntent = nextStarted(recording);
        assertEquals(VerifyingActivity.class.getName(), verifyingIntent.getComponent().getClassName());
        VerifyingActivity verifying = Robolectric.buildActivity(VerifyingActivity.class, verifyingIntent).setup().get();
        waitForResult(verifying);
        assertTrue(requests.keySet().toString(), requests.containsKey("/image/file/media/upload/private"));
        String auth = requests.get("/api/simAuthControl/v1/driverAuth");
        assertTrue(auth, auth.contains("\"validateData\":\"3721\"") && auth.contains("\"liveVideoId\":\"video-9\""));
        assertEquals("认证成功", verifying.binding.tvVerifiedResult.getText().toString());
    }

    @Test
    public void refusedVerificationShowsTheServersReason() throws Exception {
        authAnswer = "{\"code\":4201,\"msg\":\"朗读的验证码不一致\"}";
        Application app = RuntimeEnvironment.getApplication();
        File recorded = new File(app.getCacheDir(), "vod_2.mp4");
        Files.write(recorded.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Intent intent = new Intent(app, VerifyingActivity.class)
                .putExtra(VerifyingActivity.EXTRA_VIDEO_PATH, recorded.getPath())
                .putExtra(VerifyingActivity.EXTRA_VALIDATE_DATA, "3721");
        VerifyingActivity verifying = Robolectric.buildActivity(VerifyingActivity.class, intent).setup().get();
        waitForResult(verifying);
        assertEquals("认证失败", verifying.binding.tvVerifiedResult.getText().toString());
        assertEquals("朗读的验证码不一致", verifying.binding.tvFailedReason.getText().toString());
    }

    private static Intent nextStarted(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    private static void waitForResult(VerifyingActivity verifying) throws InterruptedException {
        for (int i = 0; i < 250 && verifying.binding.tvVerifiedResult.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
