package com.tencent.pangu.mapbiz.internal.drawable;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.tencent.pangu.mapbiz.api.resource.CameraDrawDescriptor;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map-business speed-test camera bubble, drawn for maps of different densities. */
@RunWith(RobolectricTestRunner.class)
public class DrawCameraTaskTest {

    private static Bitmap speedTestCamera(float density) {
        CameraDrawDescriptor descriptor = new CameraDrawDescriptor() {
            {
                mapScreenDensity = density;
                bubbleDirection = 0;
            }
        };
        CameraDrawDescriptor.Camera camera = new CameraDrawDescriptor.Camera();
        camera.type = 9;
        camera.limit_speed = 60;
        descriptor.cameras.add(camera);
        ArrayList<Object> drawn = DrawCameraTask.drawRouteCameraForSpeedTestType(descriptor);
        return (Bitmap) drawn.get(0);
    }

    @Test
    public void aFractionalDensityDrawsTheBubbleLargerThanTheWholeDensityBelowIt() {
        DrawCameraTask.init(RuntimeEnvironment.getApplication());
        Bitmap atTwo = speedTestCamera(2f);
        Bitmap atTwoAndThreeQuarters = speedTestCamera(2.75f);
        // The paddings and backgrounds follow the map's density: 2.75 is not drawn as 2.
        assertTrue(atTwo.getWidth() + "x" + atTwo.getHeight() + " at 2, "
                        + atTwoAndThreeQuarters.getWidth() + "x" + atTwoAndThreeQuarters.getHeight() + " at 2.75",
                atTwoAndThreeQuarters.getWidth() > atTwo.getWidth()
                        && atTwoAndThreeQuarters.getHeight() > atTwo.getHeight());
    }
}
