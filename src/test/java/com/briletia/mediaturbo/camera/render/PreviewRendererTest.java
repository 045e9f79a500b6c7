package com.briletia.mediaturbo.camera.render;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import engine.CameraEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** Releasing the renderer releases the camera it previews from. */
@RunWith(RobolectricTestRunner.class)
public class PreviewRendererTest {

    @Test
    public void releaseClosesTheCamera() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        // The camera opened as the render thread opens it once a surface is set.
        CameraEngine.Companion.getInstance().setPreviewTexture(context, new SurfaceTexture(0));
        assertTrue(CameraEngine.Companion.getInstance().isInit());

        new PreviewRenderer(context).release();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("Java Render Thread".equals(thread.getName())) {
                thread.join(5000);
            }
        }
        assertFalse(CameraEngine.Companion.getInstance().isInit());
    }
}
