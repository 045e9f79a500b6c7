package com.briletia.driver.face.verify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.util.Base64;

import com.briletia.adriver.startup.SdkInitializer;
import com.briletia.idl.face.platform.ui.bafacedetector.FaceLivenessActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/**
 * J31: the start-up chain's SDK step sets the face SDK up; a face verification (as the go-online check asks for it)
 * opens the liveness page on the front camera, and the frame the camera gives comes back as the result's face image.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTest {

    @Test
    public void frameOfTheFrontCameraComesBackAsTheFaceImage() throws Exception {
        new SdkInitializer().run();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        List<FaceVerifyResult> results = new ArrayList<>();
        FaceVerifySdk.INSTANCE.startFaceVerify(home, results::add);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertNotNull("not initialised: the page was not opened", page);
        assertEquals(FaceLivenessActivity.class.getName(), page.getComponent().getClassName());
        FaceLivenessActivity liveness = Robolectric.buildActivity(FaceLivenessActivity.class, page).setup().get();

        byte[] frame = new byte[640 * 480 * 3 / 2];
        frame[0] = 42;
        shadowOf(liveness.getCamera()).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0).getSuccess());
        assertArrayEquals(frame, Base64.decode(results.get(0).getMessage(), Base64.NO_WRAP));
        assertTrue(liveness.isFinishing());
    }
}
