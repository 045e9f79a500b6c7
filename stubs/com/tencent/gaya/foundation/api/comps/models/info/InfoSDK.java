// Stand-in for the Tencent map foundation SDK (gaya models API, not served): what the SDK knows about the app, the device and itself.
package com.tencent.gaya.foundation.api.comps.models.info;

public interface InfoSDK {
    String getAppName();

    String getAppPackage();

    String getAppVersion();

    String getDeviceModel();

    int getSystemVersion();

    AndroidSystem.NetworkType getSystemNetType();

    String getPlatform();

    String getSdkApiKey();

    String getSdkVersion();

    String getSdkVersionCode();

    String getSdkFlavor();

    String getSdkBuildType();

    String getSdkDUID();

    String getSdkDUID(boolean realValue);

    String getSdkSUID();

    String getUserApiKey();

    String getUserApiKey2();

    String getUserAppID();

    String getUserAppID2();

    String getUserID();
}
