// The liveness view listener of the app's face SDK wrapper.
package facesdk;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import face.model.FaceTrackInfo;

public interface LivenessViewListener {
    void onStart();

    void onStop();

    void onImageCaptured(FaceTrackInfo faceTrackInfo);

    void onActionChanged(LivenessTypeEnum actionType);
}
