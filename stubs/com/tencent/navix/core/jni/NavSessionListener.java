// Stand-in for the Tencent navigation SDK's NavSessionListener (not served): start/stop/arrival of a
// navigation session, as the engine reports them.
package com.tencent.navix.core.jni;

import com.tencent.navix.core.common.jce.navcore.JCStartNavigationFailError;

public interface NavSessionListener extends NativeListener {
    void onWillArriveDestination();

    void onDidStartNavigation();

    void onDidStopNavigation();

    void onStartNavigationFail(String sessionId, JCStartNavigationFailError err);
}
