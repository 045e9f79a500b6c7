// Stand-in for the Tencent IM SDK's V2TIMOfflinePushManager: keeps the push channel the app hands over
// (an empty token turns offline push off); there is no push service here to deliver through it.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private volatile V2TIMOfflinePushConfig config;

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        this.config = config;
        V2TIMManager.post(callback::onSuccess);
    }
}
