// Stand-in for the Tencent navigation SDK's EnlargedAwareLayer (not served): a drive layer that shows the
// junction enlarged map and gets the map-business helper from the drive layer root (null when removed).
package com.tencent.navix.core.view;

import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.core.enlarged.model.EnlargedMapConfig;
import com.tencent.navix.core.enlarged.model.EnlargedMapShowInfo;
import com.tencent.navix.core.mapbiz.MapBizHelper;

public interface EnlargedAwareLayer extends InjectableViewLayer<NavigatorDrive> {
    void onMapBizApiInjected(MapBizHelper api);

    void onShowEnlargedMap(EnlargedMapShowInfo showInfo);

    void onShowEnlargedMap(EnlargedMapConfig config);

    void onHideEnlargedMap();
}
