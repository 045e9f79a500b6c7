// Stand-in for the Tencent Beacon analytics SDK (tmsbeacon, shaded in the navigation SDK, not served): a reporting tunnel of another product (channel, version, app key).
package com.tencent.tmsbeacon.upload;

public class TunnelInfo {
    public final String channel;
    public final String version;
    public final String appKey;

    public TunnelInfo(String channel, String version, String appKey) {
        this.channel = channel;
        this.version = version;
        this.appKey = appKey;
    }
}
