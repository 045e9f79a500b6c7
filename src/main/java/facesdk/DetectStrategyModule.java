// The detection module of the app's face SDK wrapper. The face engine does not run here (its SDK is
// a stand-in): frames are taken and dropped, and no callback ever reports a detected face.
package facesdk;

import android.graphics.Rect;

public class DetectStrategyModule {
    protected int previewDegree;
    protected boolean enabled;
    protected Rect srcRect;
    protected Rect cropRect;
    private LivenessCompletionCallback callback;

    public void setPreviewDegree(int degree) {
        previewDegree = degree;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDetectConfig(Rect srcRect, Rect cropRect, LivenessCompletionCallback callback) {
        this.srcRect = srcRect;
        this.cropRect = cropRect;
        this.callback = callback;
    }

    public void processFrame(byte[] imageData) {
    }

    public void reset() {
        callback = null;
        enabled = false;
    }
}
