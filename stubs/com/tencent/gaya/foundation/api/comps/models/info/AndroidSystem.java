// Stand-in for the Tencent map foundation SDK (gaya models API, not served): facts about the Android system; here only the network type.
package com.tencent.gaya.foundation.api.comps.models.info;

public final class AndroidSystem {
    private AndroidSystem() {
    }

    public enum NetworkType {
        NET_UNKNOWN,
        NET_NONE,
        NET_WIFI,
        NET_2G,
        NET_3G,
        NET_4G,
        NET_5G
    }
}
