// Stand-in for the Tencent navigation SDK's NavigatorTTSPlayer (not served): the app's voice for guidance text.
package com.tencent.navix.api.tts;

import com.tencent.navix.api.model.NavTTSInfo;

public interface NavigatorTTSPlayer {
    boolean broadcast(NavTTSInfo info);

    void setMuted(boolean muted);
}
