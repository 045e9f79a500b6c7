/*
 * Receives requests to show lane guidance for a given lane info, or to hide it.
 */
package com.tencent.navix.core.lane;

import com.tencent.navix.core.common.jce.navcore.JCLaneInfo;
import com.tencent.navix.core.jni.NativeListener;

public interface LaneUpdateListener extends NativeListener {
    void onWillShowLaneGuide(JCLaneInfo jCLaneInfo);

    void onHideLaneGuide();
}
