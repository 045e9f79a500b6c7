// The manager of the app's face SDK wrapper: hands the licence and config on to the face SDK's
// FaceSDKManager and makes the detection modules.
package facesdk;

import android.content.Context;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;

import faceinit.FaceInitListener;

public class FaceSdkManager {
    private static final FaceSdkManager INSTANCE = new FaceSdkManager();

    public static FaceSdkManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licensePath, FaceInitListener listener) {
        FaceSDKManager.getInstance().initialize(context, licenseId, licensePath, new IInitCallback() {
            @Override
            public void b() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void a(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onError(errCode, errMsg);
                }
            }
        });
    }

    public FaceConfig getConfig() {
        return FaceSDKManager.getInstance().getFaceConfig();
    }

    public void setConfig(FaceConfig config) {
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    public FaceConfig getFaceConfig() {
        return getConfig();
    }

    public LivenessStrategyModule getLivenessStrategyModule(LivenessViewListener listener) {
        return new LivenessStrategyModule(listener);
    }

    public DetectStrategyModule getDetectStrategyModule() {
        return new DetectStrategyModule();
    }
}
