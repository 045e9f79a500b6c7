package com.briletia.driver.face.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.briletia.adriver.startup.SdkInitializer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J31: the start-up chain's SDK step sets the face SDK up; its licence check stays in force (no licence
 * is here), so the set-up reports the refusal and a face verification opens no liveness page.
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
}
