/*
 * Handles the driving-only engine callbacks. Each one converts its JC structure with
 * NavDataConverter and dispatches the result to NavigatorDriveObserver instances in the hub's
 * public group. Enlarged-map events and lane-guide hiding also go to internal listeners. Shared
 * session, reroute, TTS and log handling comes from AbstractNavListener, and this class supplies
 * the driving-route form of onRerouteSucceed. Raw engine messages are forwarded by reflection to
 * observers registered under NavigatorRawObserver. The class keeps no state of its own, and all
 * routing goes through the context hub.
 */
package com.tencent.navix.core.jni;

import android.graphics.Bitmap;

import com.qq.taf.jce.JceStruct;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorDriveObserver;
import com.tencent.navix.api.observer.PublicObserver;
import com.tencent.navix.core.NavObserverHub;
import com.tencent.navix.core.common.NavDataConverter;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCLaneInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavCameraInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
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
import com.tencent.navix.core.lane.LaneBitmapFactory;
import com.tencent.navix.core.lane.LaneUpdateListener;
import com.tencent.navix.core.util.NavLog;
import com.tencent.navix.ext.NavigatorRawObserver;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 驾车导航回调适配器
 */
public class DriveNavAdapter extends AbstractNavListener implements DriveNavCallback {
    public DriveNavAdapter(NavObserverHub context) {
        super(context);
    }

    @Override
    public void onDriveNavDataInfo(JCDriveNavDataInfo jcNavDataInfo) {
        // One engine update yields two dispatches built from the same input: the location dispatch
        // is issued first, then the full drive data.
        final NavLocationInfo locationInfo = NavDataConverter.toLocationInfo(jcNavDataInfo);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                overlay -> overlay.onNavLocationInfoUpdate(locationInfo));

        final NavDriveDataInfo driveDataInfo = NavDataConverter.toDriveDataInfo(jcNavDataInfo);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                overlay -> overlay.onNavDataInfoUpdate(driveDataInfo));
    }

    @Override
    public void onWaypoint(JCNavWaypoint jcWaypoint) {
        // A waypoint arrival is reported as a converted NavWaypoint.
        final NavWaypoint waypoint = NavDataConverter.toWaypoint(jcWaypoint);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                overlay -> overlay.onArriveWaypoint(waypoint));
    }

    @Override
    public void onIdleSection(JCNavIdleSectionInfo jcNavIdleSectionInfo) {
        final NavIdleSectionInfo idleSectionInfo = NavDataConverter.toIdleSectionInfo(jcNavIdleSectionInfo);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                overlay -> overlay.onEnterIdleSection(idleSectionInfo));
    }

    @Override
    public void onRecommendRoute(JCRecommendRouteInfo jcRecommendRouteInfo) {
        final NavRecommendRouteInfo recommendRouteInfo = NavDataConverter.toRecommendRouteInfo(jcRecommendRouteInfo);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                overlay -> overlay.onRecommendRouteInfo(recommendRouteInfo));
    }

    @Override
    public void onParallelRoadStatus(JCParallelRoadStatus jcParallelRoadStatus) {
        final NavParallelRoadStatus parallelRoadStatus = NavDataConverter.toParallelRoadStatus(jcParallelRoadStatus);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                observer -> observer.onUpdateParallelRoad(parallelRoadStatus));
    }

    @Override
    public void onMainRouteChange(String routeID, int type) {
        // The route id and the change type are forwarded unchanged, with no conversion.
        final String rid = routeID;
        final int t = type;
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                observer -> observer.onMainRouteDidChange(rid, t));
    }

    @Override
    public void onAddAlternativeRoutes(List<JCDriveRoute> jcDriveRouteDates) {
        // Logs the list size before converting; a null list throws here, before any dispatch.
        NavLog.info("OnAddAlternativeRoutes : " + jcDriveRouteDates.size());

        // Raw List type: observers receive the converter's result as returned, without an element
        // type stated here.
        final List routeList = NavDataConverter.toDriveRouteList(jcDriveRouteDates);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                overlay -> overlay.onAddAlternativeRoutes(routeList));
    }

    @Override
    public void onDeleteAlternativeRoutes(final List<String> routeIDList) {
        // Route IDs are passed through without conversion, and every observer receives the same
        // list object.
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                observer -> observer.onDeleteAlternativeRoutes(routeIDList));
    }

    @Override
    public void onUpdateRouteTraffic(List<JCDriveNavRoute> jcDriveNavRoutes) {
        NavLog.info("OnUpdateRouteTraffic : " + jcDriveNavRoutes.size());

        // Logged and converted like the alternative routes above, but with the route-data
        // converter, so observers get updated traffic for the routes in the list.
        final List navRouteData = NavDataConverter.toDriveRouteDataList(jcDriveNavRoutes);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                observer -> observer.onUpdateRouteTraffic(navRouteData));
    }

    @Override
    public void onTollStation(JCTollStationInfo jcTollStationInfo) {
        final NavTollStationInfo tollStationInfo = NavDataConverter.toTollStationInfo(jcTollStationInfo);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                observer -> observer.onTollStationInfoUpdate(tollStationInfo));
    }

    @Override
    public void onTrafficJam(JCTrafficJamInfo jcTrafficJamInfo) {
        final NavTrafficJamInfo trafficJamInfo = NavDataConverter.toTrafficJamInfo(jcTrafficJamInfo);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                observer -> observer.onTrafficJamInfoUpdate(trafficJamInfo));
    }

    @Override
    public void clearTrafficJamInfo() {
        // Clearing is signalled by passing null through the same method that delivers new jam
        // info, so observers must accept null.
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                observer -> observer.onTrafficJamInfoUpdate(null));
    }

    @Override
    public void onRestriction(JCNavRestrictionInfo restrictionInfo) {

    }

    @Override
    public void onCameraInfo(List<JCNavCameraInfo> jccamerInfoList) {
        // The camera list is converted once and the same converted list reaches every observer.
        final List cameraInfoList = NavDataConverter.toNavCameraInfoList(jccamerInfoList);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                observer -> observer.onCameraInfoUpdate(cameraInfoList));
    }

    @Override
    public void onRawMessage(final RawMessageInfo msg) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // 通过反射回调扩展观察者
            final Class clazz = NavigatorRawObserver.class;
            // For each observer registered under NavigatorRawObserver, looks up onRawMessage(int,
            // byte[]) and invokes it with the message type and payload.
            Streams.Callback<PublicObserver> runnable = observer -> {
                try {
                    // The method is resolved on each call; a missing method, an access failure or
                    // an exception thrown inside the observer is printed and not rethrown, so it
                    // does not reach dispatch.
                    clazz.getMethod("onRawMessage", int.class, byte[].class).invoke(observer, msg.type_, msg.data_);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            };
            // Dispatches under the class object, and the callback treats each observer as a
            // PublicObserver because the call is made reflectively.
            context.getPublicObservers().dispatch(clazz, runnable);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRerouteInFence(final RouteSearchReason reason) {
        // A reroute inside a fence is reported with only the numeric reason value.
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                observer -> observer.onRerouteDidInFence(reason.value()));
    }

    @Override
    public void onRerouteSucceed(final RouteSearchReason reason, JceStruct newRoutePlan) {
        // Casts the generic JceStruct to JCDriverRoutePlan, so a plan of another type throws
        // ClassCastException before any observer is notified; success goes to
        // BaseNavigatorObserver, unlike most events in this class.
        final NavDriveRoutePlan plan = NavDataConverter.toDriveRoutePlan((JCDriverRoutePlan) newRoutePlan);
        context.getPublicObservers().dispatch(BaseNavigatorObserver.class,
                overlay -> overlay.onRerouteDidSucceed(reason.value(), plan));
    }

    @Override
    public void onShowEnlargedMap(final JCNavEnlargedMapInfo info) {
        // Public observers get the converted info first, then internal EnlargedMapListener
        // observers get the raw structure.
        final NavEnlargedMapInfo enlargedMapInfo = NavDataConverter.toEnlargedMapInfo(info);
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                overlay -> overlay.onShowEnlargedMap(enlargedMapInfo));
        context.getJniObservers().dispatch(EnlargedMapListener.class,
                listener -> listener.onShowEnlargedMap(info));

    }

    @Override
    public void onHideEnlargedMap(final JCNavEnlargedMapInfo info) {
        // Public observers get a hide call with no data; only internal listeners receive the info.
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class, NavigatorDriveObserver::onHideEnlargedMap);
        context.getJniObservers().dispatch(EnlargedMapListener.class,
                listener -> listener.onHideEnlargedMap(info));
    }

    @Override
    public void onWillShowLaneGuide(final JCLaneInfo info) {
        // Lane guidance with a null item list is dropped, so no bitmap is built and no observer is
        // told; a null info itself throws here.
        if (info.items_ == null) {
            return;
        }
        // The bitmap is built once and shared by all observers; the lane count is the item list
        // size, so three items give a count of 3.
        final Bitmap bitmap = LaneBitmapFactory.createLaneBitmap(info);

        // A new NavLaneInfo is created for each observer, and all of them wrap the same bitmap;
        // unlike hiding, showing does not notify internal LaneUpdateListener observers.
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class,
                observer -> observer.onWillShowLaneGuide(new NavLaneInfo(bitmap, info.items_.size())));
    }

    @Override
    public void onHideLaneGuide() {
        // Hiding notifies public observers first, then internal lane listeners.
        context.getPublicObservers().dispatch(NavigatorDriveObserver.class, NavigatorDriveObserver::onHideLaneGuide);
        context.getJniObservers().dispatch(LaneUpdateListener.class, LaneUpdateListener::onHideLaneGuide);
    }
}
