package com.briletia.driver.face.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import app.api.BaseApplication;
import app.di2.OnlineDriverHost;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.adriver.startup.SdkInitializer;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.driver.flutter.FlutterActivity;
import com.briletia.driver.flutter.FlutterHost;
import com.briletia.lib.route.IAppRouteService;
import com.melvono.fusion.container.FusionPageBuilder;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMessageCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start-up chain's SDK step sets the face SDK up; its licence check stays in force (no licence
 * is here), so the set-up reports the refusal and a face verification opens no liveness page.
 * Going online when the server asks for a face check opens the Flutter face page, and its
 * failed result keeps the driver offline.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTest {

    @Test
    public void licenceRefusalKeepsTheLivenessPageClosed() {
        new SdkInitializer().run();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        List<FaceVerifyResult> results = new ArrayList<>();
        FaceVerifySdk.INSTANCE.startFaceVerify(home, results::add);
        assertNull(shadowOf(home).getNextStartedActivity());

        List<String> errors = new ArrayList<>();
        FaceVerifySdk.INSTANCE.init(home, new FaceVerifyParam(), new FaceVerifySdk.FaceVerifyInitListener() {
            @Override public void onInitSuccess() { errors.add("started"); }
            @Override public void onInitError(int errCode, String errMsg) { errors.add(errMsg); }
        });
        assertEquals(List.of("face SDK licence refused"), errors);
        assertEquals(0, results.size());
    }

    @Test
    public void goOnlineFaceCheckOpensTheFacePageAndAFailedResultKeepsTheDriverOffline() throws Exception {
        OnlineDriverHost host = new OnlineDriverHost();
        host.start();
        host.answer("/api/driver/v4/work/queryWorkStatus", "{\"state\":1}");
        host.answer("/api/driver/v1/work/verify", "{\"isJumpFaceVerify\":false}");
        // The start-up's permission step, which the go-online check asks.
        new PermissionInitializer().run();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try {
            BinaryMessenger dart = FlutterHost.start();
            HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class).setup().visible().get();
            home.workPanelFragment.bottomFunctionViewHolder.workOnAnimLayout.performClick();
            Intent[] face = {null};
            OnlineDriverHost.idleUntil(() -> (face[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && "faceDetectPage".equals(face[0].getStringExtra(FusionPageBuilder.EXTRA_ROUTE_NAME)));
            assertNotNull("no face page", face[0]);
            assertEquals("faceDetectPage", face[0].getStringExtra(FusionPageBuilder.EXTRA_ROUTE_NAME));
            assertEquals("workOn", ((Map<?, ?>) face[0].getSerializableExtra(FusionPageBuilder.EXTRA_ROUTE_ARGUMENTS)).get("intentType"));

            // The face page sets the face SDK up, whose licence check refuses; it reports the failure.
            Robolectric.buildActivity(FlutterActivity.class, face[0]).setup();
            Map<?, ?> init = (Map<?, ?>) FlutterHost.call(dart, "com.briletia.driver/face_detect/method", "init",
                    Map.of("licenseID", "driver-face-android", "licensePath", "idl-license.face-android"));
            assertEquals(false, init.get("result"));
            new BasicMessageChannel<>(dart, "driverMethodChannelForPreload", JSONMessageCodec.INSTANCE).send(new JSONObject()
                    .put("methodName", "faceDetectResult").put("data", "{\"intentType\":\"workOn\",\"result\":\"fail\"}"));
            IAppRouteService faceService = ARouter.getInstance().navigation(IAppRouteService.class);
            OnlineDriverHost.idleUntil(() -> !faceService.isFaceDetecting());
            assertFalse(faceService.isFaceDetecting());
            assertFalse(BaseApplication.isOnline());
            for (RecordedRequest request; (request = host.server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
                assertFalse(request.getPath(), request.getPath().endsWith("/work/on"));
            }
        } finally {
            host.stop();
        }
    }
}
