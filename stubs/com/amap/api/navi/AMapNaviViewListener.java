// Stand-in for the AMap navigation SDK's AMapNaviViewListener (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// a listener of the navigation: its calls the app implements.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    boolean onNaviBackClick();
    void onLockMap(boolean enabled);
    void onMapTypeChanged(int value);
    void onNaviCancel();
    void onNaviMapMode(int value);
    void onNaviSetting();
    void onNaviTurnClick();
    void onNaviViewLoaded();
    void onNaviViewShowMode(int value);
    void onNextRoadClick();
    void onScanViewButtonClick();
}
