// Stand-in for the face SDK wrapper's manager (not served). The face engine and its licence are not
// here: initialize always reports failure, and the modules never report a face.
package facesdk;

import android.content.Context;

import com.baidu.idl.face.platform.FaceConfig;

import faceinit.FaceInitListener;

public class FaceSdkManager {
    private static final FaceSdkManager INSTANCE = new FaceSdkManager();

    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSdkManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licensePath, FaceInitListener listener) {
        if (listener != null) {
            listener.onError(-1, "face SDK not available");
        }
    }

    public FaceConfig getConfig() {
        return faceConfig;
    }

    public void setConfig(FaceConfig config) {
        faceConfig = config == null ? new FaceConfig() : config;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public LivenessStrategyModule getLivenessStrategyModule(LivenessViewListener listener) {
        return new LivenessStrategyModule(listener);
    }

    public DetectStrategyModule getDetectStrategyModule() {
        return new DetectStrategyModule();
    }
}
