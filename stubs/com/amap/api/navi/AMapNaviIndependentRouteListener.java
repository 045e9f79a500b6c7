// Stand-in for the AMap navigation SDK's AMapNaviIndependentRouteListener (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// a listener of the navigation: its calls the app implements.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPathGroup;

public interface AMapNaviIndependentRouteListener {
    void onIndependentCalculateFail(AMapCalcRouteResult aMapCalcRouteResult);
    void onIndependentCalculateSuccess(AMapNaviPathGroup aMapNaviPathGroup);
}
