// Stand-in for the Tencent navigation SDK's EnlargedMapListener (not served): the engine shows/hides a
// junction enlarged map.
package com.tencent.navix.core.enlarged;

import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.jni.NativeListener;

public interface EnlargedMapListener extends NativeListener {
    void onShowEnlargedMap(JCNavEnlargedMapInfo info);

    void onHideEnlargedMap(JCNavEnlargedMapInfo info);
}
