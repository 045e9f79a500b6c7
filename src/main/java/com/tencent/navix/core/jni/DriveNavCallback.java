/*
 * Declares the driving-only engine callbacks on top of the shared NavEventListener set. It also
 * takes in the enlarged-map and lane-update listener methods, so one object can serve all three
 * roles. DriveNavAdapter implements it by converting each JC argument and dispatching the result
 * to observers. Most methods take one engine structure or a list of them; clearTrafficJamInfo
 * takes nothing and onMainRouteChange takes an id and a numeric type.
 */
package com.tencent.navix.core.jni;

import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCNavCameraInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavIdleSectionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavWaypoint;
import com.tencent.navix.core.common.jce.navcore.JCParallelRoadStatus;
import com.tencent.navix.core.common.jce.navcore.JCRecommendRouteInfo;
import com.tencent.navix.core.common.jce.navcore.JCTollStationInfo;
import com.tencent.navix.core.common.jce.navcore.JCTrafficJamInfo;
import com.tencent.navix.core.common.jce.navcore.RawMessageInfo;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;
import com.tencent.navix.core.enlarged.EnlargedMapListener;
import com.tencent.navix.core.lane.LaneUpdateListener;

import java.util.List;

public interface DriveNavCallback extends NavEventListener, EnlargedMapListener, LaneUpdateListener {
    void onDriveNavDataInfo(JCDriveNavDataInfo dataInfo);

    void onRestriction(JCNavRestrictionInfo restrictionInfo);

    void onIdleSection(JCNavIdleSectionInfo jcNavIdleSectionInfo);

    void onWaypoint(JCNavWaypoint jcNavWaypoint);

    void onParallelRoadStatus(JCParallelRoadStatus jcParallelRoadStatus);

    void onRecommendRoute(JCRecommendRouteInfo jcRecommendRouteInfo);

    void onTollStation(JCTollStationInfo jcTollStationInfo);

    void onTrafficJam(JCTrafficJamInfo jcTrafficJamInfo);

    /**
     * Signals that the current jam info no longer applies; DriveNavAdapter forwards this as a null
     * jam update.
     */
    void clearTrafficJamInfo();

    void onCameraInfo(List<JCNavCameraInfo> jccamerInfoList);

    /**
     * Carries a type and a byte payload that DriveNavAdapter hands to extension observers by
     * reflection.
     */
    void onRawMessage(RawMessageInfo msg);

    void onRerouteInFence(RouteSearchReason reason);

    void onMainRouteChange(String routeID, int type);

    void onAddAlternativeRoutes(List<JCDriveRoute> jcDriveRouteDates);

    /**
     * Takes route IDs rather than route structures, unlike the add method above.
     */
    void onDeleteAlternativeRoutes(List<String> routeIDList);

    void onUpdateRouteTraffic(List<JCDriveNavRoute> jcDriveNavRoutes);
}
