// Stand-in for the com.camera.codec GL camera preview view (module in no file, not served). Plain:
// no camera is opened and nothing is drawn; it keeps the video encoder it is given and reports its
// own size as the video size.
package com.camera.codec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.camera.codec.record.MediaVideoEncoder;

public class CameraGLView extends View {
    private MediaVideoEncoder videoEncoder;

    public CameraGLView(Context context) {
        super(context);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Preview resumes here; there is no camera preview in this stand-in. */
    public void onResume() {
    }

    /** Releases the camera and GL resources; this stand-in holds none. */
    public void reslease() {
        videoEncoder = null;
    }

    public int getVideoWidth() {
        return getWidth();
    }

    public int getVideoHeight() {
        return getHeight();
    }

    /** Selects the back camera; there is no camera here. */
    public void setCameraIdBack() {
    }

    /** Switches between front and back camera; there is no camera here. */
    public void startSwitch() {
    }

    /** Frames would be fed to this encoder while it is set; this stand-in renders no frames. */
    public void setVideoEncoder(MediaVideoEncoder encoder) {
        videoEncoder = encoder;
    }
}
