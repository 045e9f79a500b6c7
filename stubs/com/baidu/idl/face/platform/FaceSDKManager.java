// Stand-in for the Baidu face SDK's FaceSDKManager (SDK not served): keeps the config and starts at
// once. The face engine is not here (a plain stand-in: the liveness modules of the app's face SDK
// wrapper, package facesdk, hand a camera frame back as the result), so there is no engine licence
// to check; whether the face matches is for the server to decide.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        faceConfig = config == null ? new FaceConfig() : config;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (callback != null) {
            callback.b();
        }
    }
}
