// The detection module of the app's face SDK wrapper. The face engine does not run here (its SDK is
// a stand-in): the first frame given while enabled counts as the face, and comes back as the result's
// image (base64); the server the app sends it to decides whether it matches.
package facesdk;

import android.graphics.Rect;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusNewEnum;

import java.util.HashMap;

import face.model.KeyValue;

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
        LivenessCompletionCallback done = callback;
        if (enabled && done != null && imageData != null) {
            callback = null;
            HashMap<String, KeyValue> images = frameImage(imageData);
            done.onLivenessCompletion(FaceStatusNewEnum.OK, null, images, images);
        }
    }

    /** The frame as the only image, under a key whose third part is its quality score. */
    static HashMap<String, KeyValue> frameImage(byte[] frame) {
        KeyValue image = new KeyValue();
        image.setKey(Base64.encodeToString(frame, Base64.NO_WRAP));
        HashMap<String, KeyValue> images = new HashMap<>();
        images.put("frame_0_1.0", image);
        return images;
    }

    public void reset() {
        callback = null;
        enabled = false;
    }
}
