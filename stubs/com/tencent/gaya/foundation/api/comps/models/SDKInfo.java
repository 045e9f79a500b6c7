// Stand-in for the Tencent map foundation SDK (gaya models API, not served): the info component and its options (build info, identity, platform, extra data).
package com.tencent.gaya.foundation.api.comps.models;

import android.os.Bundle;

import com.tencent.gaya.foundation.api.comps.models.info.InfoSDK;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.annotation.SDKComp;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.ReflectTool;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

@SDKComp
public interface SDKInfo extends Component, InfoSDK {

    interface Options extends IKVOptions {
        enum Attribute {
            VERSION_NAME,
            VERSION_CODE,
            BUILD_TYPE,
            FLAVOR,
            EXTRA_DATA,
            API_KEY,
            API_KEY2,
            APP_ID,
            APP_ID2,
            USE_ID,
            PLATFORM,
            REPO
        }

        Options buildInfo(String versionName, int versionCode, String buildType, String flavor);

        Options extraData(Bundle extraData);

        Options identify(String apiKey, String apiKey2, String appId, String appId2, String userId);

        Options platform(String platform);

        Options repoVersion(String version);
    }

    final class Companion {
        private Companion() {
        }

        public static Options newOptions() {
            return (Options) ReflectTool.newInstance(
                    ReflectTool.findClass("com.tencent.gaya.foundation.internal.SdkInfoOptions", SDKInfo.class.getClassLoader()));
        }
    }

    float getDeviceDensity();

    Bundle getExtra();

    LocationRegion.LocationRegionChangedListener getLocationRegionChangedListener();

    boolean isSupportDUID();

    void setDuidCallback(Streams.Callback<String> callback);
}
