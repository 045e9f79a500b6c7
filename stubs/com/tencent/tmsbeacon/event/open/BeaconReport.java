// Stand-in for the Tencent Beacon analytics SDK (tmsbeacon, shaded in the navigation SDK, not served): the event reporter. There is no Beacon service here: it keeps its settings and drops
// the events.
package com.tencent.tmsbeacon.event.open;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BeaconReport {
    private static final BeaconReport sInstance = new BeaconReport();

    private final Map<String, String> additionalParams = new HashMap<>();
    private boolean started;

    public static BeaconReport getInstance() {
        return sInstance;
    }

    public void start(Context context, String appKey, BeaconConfig config) throws BeaconInitException {
        started = true;
    }

    public void report(BeaconEvent event) {
    }

    public void setCollectProcessInfo(boolean collect) {
    }

    public void setChannelID(String channelId) {
    }

    public void setAppVersion(String version) {
    }

    public void setUserID(String userId) {
    }

    public void setOstar(String ostar16, String ostar36) {
    }

    public void setAdditionalParams(Map<String, String> params) {
        if (params != null) {
            additionalParams.putAll(params);
        }
    }

    public void setLogAble(boolean logAble) {
    }
}
