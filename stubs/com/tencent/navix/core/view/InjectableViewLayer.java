// Stand-in for the Tencent navigation SDK's InjectableViewLayer (not served): a layer that its layer root
// hands the navigation map and the root itself (null when the layer is removed).
package com.tencent.navix.core.view;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.layer.NavigatorLayer;
import com.tencent.navix.core.map.NavMapApi;

public interface InjectableViewLayer<T extends Navigator> extends NavigatorLayer<T> {
    void onMapApiInjected(NavMapApi mapApi);

    void onLayerRootInjected(MapLayerView<T> layerRoot);
}
