// Stand-in for the face SDK wrapper's liveness view listener (not served).
package facesdk;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import face.model.FaceTrackInfo;

public interface LivenessViewListener {
    void onStart();

    void onStop();

    void onImageCaptured(FaceTrackInfo faceTrackInfo);

    void onActionChanged(LivenessTypeEnum actionType);
}
