/*
 * Gives each shown MyNaviListener callback an empty body, so a subclass can register with AMapNavi
 * and override only the events it needs. ForbidParkingAreaManager in this package extends it and
 * calls super first in each of its overrides, so it depends on these bodies doing nothing.
 * Overloaded callbacks, such as the two OnUpdateTrafficFacility forms and the two showLaneInfo
 * forms, are separate interface methods, and each has its own empty override.
 */
package navi.forbidparking;

import com.amap.api.navi.MyNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviCongestionInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;

/**
 * Not abstract and without state, so it can also be used directly as a listener that ignores every
 * event.
 */
public class NaviEventAdapter implements MyNaviListener {
    /**
     * Overriding only one of the two OnUpdateTrafficFacility forms leaves the other one ignored.
     */
    @Override // com.amap.api.navi.MyNaviListener
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void hideCross() {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void hideLaneInfo() {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void hideModeCross() {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void notifyParallelRoad(int i) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onArriveDestination() {
    }

    /**
     * ForbidParkingAreaManager overrides this to mark a way-point arrival; its super call lands
     * here and has no effect.
     */
    @Override // com.amap.api.navi.MyNaviListener
    public void onArrivedWayPoint(int i) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onCalculateRouteFailure(int i) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    /**
     * The end of emulated navigation reaches ForbidParkingAreaManager through its override of this
     * stub, where it resets the request state.
     */
    @Override // com.amap.api.navi.MyNaviListener
    public void onEndEmulatorNavi() {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onGetNavigationText(int i, String text) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onGetNavigationText(String text) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onGpsOpenStatus(boolean open) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onGpsSignalWeak(boolean weak) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onInitNaviFailure() {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onInitNaviSuccess() {
    }

    /**
     * Both InnerNaviInfo forms are ignored; in this package only onNaviInfoUpdate drives
     * forbidden-parking requests.
     */
    @Override // com.amap.api.navi.MyNaviListener
    public void onInnerNaviInfoUpdate(InnerNaviInfo innerNaviInfo) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] innerNaviInfos) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    /**
     * ForbidParkingAreaManager calls this before its own null check, so an empty body is needed
     * here to accept a null update.
     */
    @Override // com.amap.api.navi.MyNaviListener
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onPlayRing(int i) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onReCalculateRouteForYaw() {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onSelectRouteId(int i) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
    }

    /**
     * The subclass overrides this without adding anything, so a navigation start changes no state.
     */
    @Override // com.amap.api.navi.MyNaviListener
    public void onStartNavi(int i) {
    }

    /**
     * Stop events reach the subclass through this stub, where it clears the in-flight flag and the
     * retry count.
     */
    @Override // com.amap.api.navi.MyNaviListener
    public void onStopNavi() {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onSuggestChangePath(long pathId, long otherPathId, int i, String text) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onTrafficStatusUpdate() {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onUpdateGpsSignalStrength(int i) {
    }

    /**
     * Path changes reach the subclass here and reset its way-point, in-flight and retry state.
     */
    @Override // com.amap.api.navi.MyNaviListener
    public void onUpdateNaviPath() {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void onUpdateTmcStatus(NaviCongestionInfo naviCongestionInfo) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
    }

    /**
     * Both byte arrays are received and ignored here, as are the lane infos.
     */
    @Override // com.amap.api.navi.MyNaviListener
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] laneData, byte[] laneData2) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void updateBackupPath(NaviPath[] naviPaths) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    @Override // com.amap.api.navi.MyNaviListener
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo2, int i) {
    }
}
