// Stand-in for the AMap navigation SDK's MyNaviListener (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// a listener of the navigation: its calls the app implements.
package com.amap.api.navi;

import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviCongestionInfo;
import com.amap.api.navi.model.NaviPath;

public interface MyNaviListener extends AMapNaviListener {
    void onInnerNaviInfoUpdate(InnerNaviInfo innerNaviInfo);
    void onInnerNaviInfoUpdate(InnerNaviInfo[] innerNaviInfos);
    void onSelectRouteId(int value);
    void onStopNavi();
    void onSuggestChangePath(long value, long value2, int value3, String string);
    void onUpdateGpsSignalStrength(int value);
    void onUpdateNaviPath();
    void onUpdateTmcStatus(NaviCongestionInfo naviCongestionInfo);
    void updateBackupPath(NaviPath[] naviPaths);
}
