package com.briletia.driver.flutter;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaFormat;
import android.os.Looper;

import app.dialog.PublicDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;
import com.melvono.fusion.container.FusionPageBuilder;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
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
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * The Flutter side's calls reach the app over the engine the app sets up: a page's preload
 * request goes out through the app's network and its data is answered back, and each plugin the
 * app registers answers its channel while a Flutter page shows (the network plugin with the app's
 * host and the logged-in driver's token).
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.init(app);
        BaseApplication.getBaseApp().getAppComponent().userRepository().saveToken("token-1");
        new NetworkInitializer().run();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void flutterCallsReachTheApp() throws Exception {
        BinaryMessenger dart = FlutterHost.start();
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"onlineMinutes\":480}}"));
        String data = "{\"host\":\"http://127.0.0.1:8080/\",\"gateway\":\"/driver-app-api\",\"url\":\"/api/driver/v1/board/today\","
                + "\"params\":{\"day\":\"2026-12-14\"}}";
        Object answer = FlutterHost.send(dart, "driverMethodChannelForPreload",
                new org.json.JSONObject().put("methodName", "preloadRequestNetwork").put("data", data));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/driver-app-api/api/driver/v1/board/today", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"day\":\"2026-12-14\""));
        assertTrue(String.valueOf(answer), String.valueOf(answer).replace(" ", "").contains("\"onlineMinutes\":480"));

        // A Flutter page in front: the engine's plugins act in its activity.
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(FlutterActivity.class, FusionPageBuilder.buildIntent(app, FlutterActivity.class, "minePage", null, false)).setup();
        assertEquals("http://127.0.0.1:8080/", ((Map<?, ?>) FlutterHost.call(dart, "t3_flu_network", "baseURL", null)).get("baseUrl"));
        assertEquals("token-1", ((Map<?, ?>) FlutterHost.call(dart, "t3_flu_network", "headers", null)).get("token"));
        assertNull(FlutterHost.call(dart, "t3_flu_network", "loadConfig", null));
        assertTrue(((String) FlutterHost.call(dart, "platform_permission", "getNotificationPermission", null)).matches("granted|denied"));
        Map<?, ?> share = (Map<?, ?>) FlutterHost.call(dart, "com.briletia.driver.share", "shareWeb",
                Map.of("medium", "wechatSession", "data", Map.of("linkURL", "http://127.0.0.1:8080/h5/invite")));
        assertEquals(2008, share.get("code"));
        Map<?, ?> face = (Map<?, ?>) FlutterHost.call(dart, "com.briletia.driver/face_detect/method", "init",
                Map.of("licenseID", "driver-face-android", "licensePath", "idl-license.face-android"));
        assertTrue(String.valueOf(face), face.containsKey("result"));
        assertTrue(String.valueOf(FlutterHost.call(dart, "t3_tracking_report", "postBaseUrl", null)).startsWith("http://127.0.0.1:8080"));
        Map<?, ?> saved = (Map<?, ?>) FlutterHost.call(dart, "platform_image_saver", "saveImageToLibrary", Map.of("imageBytes", new byte[] {1, 2, 3}));
        assertTrue(String.valueOf(saved), saved.containsKey("isSuccess"));
        assertEquals("error transcode_failed", FlutterHost.call(dart, "audio_codec", "audioTransCode",
                Map.of("inputPath", app.getCacheDir() + "/missing.wav", "outputPath", app.getCacheDir() + "/out.aac")));
        // ADTS headers cannot declare ELD, so an ELD transcode is refused rather than written behind LC headers.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        File pcm = new File(app.getCacheDir(), "trip.pcm");
        Files.write(pcm.toPath(), new byte[4096]);
        assertEquals("error transcode_failed", FlutterHost.call(dart, "audio_codec", "audioTransCode",
                Map.of("inputPath", pcm.getPath(), "outputPath", app.getCacheDir() + "/out.aac", "audioCodec", "aacEld")));

        // The dialog page answers a native dialog's button through the dialog plugin.
        boolean[] right = {false};
        new PublicDialog.Builder().setTitle("提示").setRightCallBack(() -> right[0] = true).build().show();
        Map<?, ?> dialogArgs = (Map<?, ?>) shadowOf(app).getNextStartedActivity().getSerializableExtra(FusionPageBuilder.EXTRA_ROUTE_ARGUMENTS);
        MethodChannel dialogPage = new MethodChannel(dart, "public_widget_dialog");
        dialogPage.invokeMethod("dialog_load_success", null);
        dialogPage.invokeMethod("callback_to_dialog", Map.of("callbackId", dialogArgs.get("callbackId"), "index", 1));
        assertTrue(right[0]);
    }
}
