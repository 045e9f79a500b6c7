// Stand-in for the Tencent navigation SDK's EnlargedMapListener2 (not served): told when the junction
// enlarged map is to be shown (as a vector overlay or as a picture) or hidden.
package com.tencent.navix.core.enlarged;

import com.tencent.navix.core.enlarged.model.EnlargedMapConfig;
import com.tencent.navix.core.enlarged.model.EnlargedMapShowInfo;

public interface EnlargedMapListener2 {
    void onShowEnlargedMap(EnlargedMapShowInfo showInfo);

    void onShowEnlargedMap(EnlargedMapConfig config);

    void onHideEnlargedMap();
}
