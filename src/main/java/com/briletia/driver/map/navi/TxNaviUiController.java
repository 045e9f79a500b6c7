/*
 * Bridges the NavX drive navigator to a TXNaviView by subclassing SimpleNavigatorDriveObserver.
 * bind() joins the navigator, layer root and layer view, installs a TTS player that forwards text
 * to naviView.speakText, and starts in overview mode. release() removes the same registrations.
 * Navigator callbacks are turned into naviView calls for the traffic bar, lane guide, GPS quality,
 * parallel-road buttons and live nav data; most other callbacks only log. A main-looper
 * NavModeHandler carries the delayed MSG_AUTO_OVERVIEW message, which returns the map to
 * navigation mode, and bind, applyNavModeIndex(2) and resetAutoOverviewTimer each restart it.
 */
package com.briletia.driver.map.navi;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import app.map.convert.NavConverter;

import app.navigation.RouteProgress;
import app.navigation.TrafficStatus;

import map.navi2.Logger2;
import map.navi2.PreferenceHelper;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteTrafficItem;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.ui.NavigatorLayerViewDrive;
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 腾讯导航UI模式控制器类
 */
public class TxNaviUiController extends SimpleNavigatorDriveObserver {
    public static final String LOG_TAG = "<TM>TXNaviUIController";
    /**
     * When handled, this message calls applyNavModeIndex(0), switching to navigation mode rather
     * than into overview.
     */
    public static final int MSG_AUTO_OVERVIEW = 7001;

    /**
     * This is the target of viewCallback registration. bind adds the callback to this reference
     * and release removes it from this reference.
     */
    public NavigatorLayerViewDrive layerView;
    public final NavigatorLayerRootDrive layerRoot;
    public final TXNaviView naviView;
    public NavModeHandler handler;

    public Context context;

    /**
     * This selects what applyNavModeIndex(0) applies: 0 gives MODE_3D_TOWARDS_UP, and any other
     * value gives MODE_2D_TOWARDS_NORTH.
     */
    public int mapMode = 0; // 0:三维 1: 二维
    /**
     * This gates arming the timer in bind and in applyNavModeIndex(2), but resetAutoOverviewTimer
     * arms it regardless.
     */
    public boolean autoOverviewEnabled = true;
    /**
     * This is the controller's own delay in milliseconds, separate from
     * NaviViewOptions.autoOverviewDelayMs, whose default is 5000.
     */
    public long autoOverviewDelayMs = 4000;

    public TxNaviUiController(Context context,
                              NavigatorLayerRootDrive layerRoot, NavigatorLayerViewDrive layerView,
                              TXNaviView naviView) {
        // The application context is kept instead of the passed one, because the controller uses
        // it on every NavixSdk lookup for as long as it lives.
        this.context = context.getApplicationContext();
        this.naviView = naviView;
        this.layerRoot = layerRoot;
        this.layerView = layerView;
        this.handler = new NavModeHandler(this);
    }

    /**
     * bind adds this to NaviEngineManager and release removes it. A route calculation failure
     * shows the recalculate button and a success hides it again.
     */
    public CalcRouteCallback routeCalcCallback = new CalcRouteCallback() {
        @Override
        public void onCalcRouteSucceeded(@NonNull RouteProgress routeProgress) {
            Logger2.info(LOG_TAG, "onCalculateRouteSuccess");
            naviView.hideRecalcButton();
        }

        @Override
        public void onCalcRouteFailed(@NonNull RouteProgress routeProgress) {
            Logger2.info(LOG_TAG, "onCalculateRouteFailure");
            naviView.showRecalcButton();
        }
    };

    /**
     * This undoes each registration made in bind. The last step drops every pending handler
     * message, so a queued MSG_AUTO_OVERVIEW cannot switch the mode after release.
     */
    public void release() {
        NaviEngineManager.INSTANCE.removeCallback(routeCalcCallback);
        NavixSdk.Companion.getInstance(context).getNavigator().unbindView(layerRoot);
        NavixSdk.Companion.getInstance(context).getNavigator().unregisterObserver(this);
        NavixSdk.Companion.getInstance(context).getNavigator().setTTSPlayer(null);
        layerRoot.removeNavModeChangeCallback(navModeCallback);
        layerView.removeViewCallback(viewCallback);
        layerRoot.removeActionCallback(actionCallback);
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取导航状态
     *
     * @return 导航状态，0: 导航; 1: 2D 北朝上; 2: 全览
     */
    public int getNavModeType() {
        // Both overview modes map to 2 and 2D north-up maps to 1. Every other mode, including 3D
        // heading-up, yields 0.
        if (layerRoot.getNavMode() == NavMode.MODE_OVERVIEW ||
                layerRoot.getNavMode() == NavMode.MODE_REMAINING_OVERVIEW) {
            return 2;
        } else if (layerRoot.getNavMode() == NavMode.MODE_2D_TOWARDS_NORTH) {
            return 1;
        }
        return 0;
    }

    /**
     * 当前是否处于导航中
     * @return true:正在导航中，false: 离开导航
     */
    public boolean isNavigating(){
        return NavixSdk.Companion.getInstance(context).getNavigator().isNavigating();
    }


    /**
     * The handler is static and holds the controller only weakly, so a queued delayed message does
     * not keep a released controller alive. It runs on the main looper, so applyNavModeIndex is
     * called on the UI thread.
     */
    public static class NavModeHandler extends Handler {

        public WeakReference<TxNaviUiController> controllerRef = null;

        public NavModeHandler(TxNaviUiController controller) {
            super(Looper.getMainLooper());
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {

            TxNaviUiController controller = controllerRef.get();
            // If the controller has already been collected, the message is simply dropped.
            if (controller == null) return;
            switch (msg.what) {
                case MSG_AUTO_OVERVIEW: {
                    controller.applyNavModeIndex(0);
                }
            }
        }
    }

    /**
     * The event itself is not inspected; every call restarts the countdown. With the 4000 ms
     * default, touches at 0 s and 3 s make the switch happen at 7 s.
     */
    public void resetAutoOverviewTimer(MotionEvent event) {
        handler.removeMessages(MSG_AUTO_OVERVIEW);
        handler.sendEmptyMessageDelayed(MSG_AUTO_OVERVIEW, autoOverviewDelayMs);
    }

    /**
     * Only 0 (navigation) and 2 (overview) act; 1 or any other index leaves the mode unchanged.
     * Entering overview re-arms the timer, so the map returns to navigation after
     * autoOverviewDelayMs unless something restarts it.
     */
    public void applyNavModeIndex(int index) {
        if (layerRoot == null) return;
        switch (index) {
            case 0: // 导航
                layerRoot.setNavMode(mapMode == 0 ? NavMode.MODE_3D_TOWARDS_UP : NavMode.MODE_2D_TOWARDS_NORTH);
                break;
            case 2: // 全览
                layerRoot.setNavMode(NavMode.MODE_OVERVIEW);
                if (autoOverviewEnabled) {
                    // Removing before sending keeps at most one pending message, so repeated
                    // overview requests reset the delay instead of stacking switches.
                    handler.removeMessages(MSG_AUTO_OVERVIEW);
                    handler.sendEmptyMessageDelayed(MSG_AUTO_OVERVIEW, autoOverviewDelayMs);
                }
                break;
        }
    }

    /**
     * This translates every layer mode change into the view's mode constants, whether the user or
     * code caused it. 2D north-up becomes NAVIGATING, both overview modes become OVERVIEW, and
     * anything else becomes PREVIEW.
     */
    public NavigatorLayerRoot.NavModeChangeCallback navModeCallback = new NavigatorLayerRoot.NavModeChangeCallback() {
        @Override
        public void onNavModeChange(NavMode mode, boolean byUser) {
            Logger2.debug(LOG_TAG, "onNavModeChange:" + mode.name());
            if (mode == NavMode.MODE_2D_TOWARDS_NORTH) {
                naviView.updateOverviewMode(NaviView.VIEW_MODE_NAVIGATING);
            } else if (mode == NavMode.MODE_OVERVIEW ||
                    mode == NavMode.MODE_REMAINING_OVERVIEW) {
                naviView.updateOverviewMode(NaviView.VIEW_MODE_OVERVIEW);
            } else {
                naviView.updateOverviewMode(NaviView.VIEW_MODE_PREVIEW);
            }
        }
    };


    // 监听视图回调（地图放大视图等）
    public NavigatorLayerViewDriveApi.ViewCallback viewCallback = new NavigatorLayerViewDriveApi.ViewCallback() {
        @Override
        public void onEnlargedMapUIHide() {
            // When the enlarged junction map hides, the order navigation layout is shown again.
            // While it shows, the view only re-lays itself out.
            naviView.showOrderNaviLayout();
        }

        @Override
        public void onEnlargedMapUIShow(Rect rect) {
            naviView.refreshLayout();
        }
    };


    /**
     * This is the counterpart of release and must run once before it; each add here has a matching
     * remove there.
     */
    public void bind() {

        NaviEngineManager.INSTANCE.addCallback(routeCalcCallback);

        Navigator navigator = NavixSdk.Companion.getInstance(context).getNavigator();
        navigator.bindView(layerRoot);
        navigator.setTTSPlayer(new NavigatorTTSPlayer() {
            @Override
            public boolean broadcast(NavTTSInfo info) {

                if (info != null) {
                    // The TTS player speaks each non-null prompt through naviView, and broadcast
                    // returns true even when info is null.
                    naviView.speakText(info.getContent());
                }
                return true;
            }

            @Override
            public void setMuted(boolean b) {

            }
        });
        // bind always starts in full overview. With autoOverviewEnabled, the timer armed below
        // then switches to navigation mode after autoOverviewDelayMs.
        layerRoot.setNavMode(NavMode.MODE_OVERVIEW);

        navigator.registerObserver(this);
        layerRoot.addNavModeChangeCallback(navModeCallback);
        layerRoot.addActionCallback(actionCallback);
        layerView.addViewCallback(viewCallback);

        // The hasMessages check keeps a second bind, or a pending timer from applyNavModeIndex(2),
        // from queuing another switch.
        if (autoOverviewEnabled && !handler.hasMessages(MSG_AUTO_OVERVIEW)) {
            handler.sendEmptyMessageDelayed(MSG_AUTO_OVERVIEW, autoOverviewDelayMs);
        }
    }

    /**
     * 点击回调
     */
    public NavigatorLayerRootDrive.ActionCallback actionCallback = new NavigatorLayerRootDrive.ActionCallback() {
        @Override
        public void onRouteLineClick(String routerId) {
            Logger2.info(LOG_TAG, "onRouteLineClick, :" + routerId);
        }
    };


    /**
     * 切换平行路重新算路
     *
     * @param navParallelRoadHintTypePrimary 平行路提示类型
     */
    public void rerouteByHintType(int navParallelRoadHintTypePrimary) {
        // This asks the navigator to reroute onto the parallel road that the given hint type
        // indicates, using the switch-parallel-road request builder.
        NavixSdk.Companion.getInstance(context).getNavigator().reroute(
                NavRerouteReqParam.newBuilder(NavRerouteReqParam.SwitchParallelRoadParamBuilder.class)
                        .userHintType(navParallelRoadHintTypePrimary)
                        .build());
    }

    @Override
    public void onAddAlternativeRoutes(List<NavDriveRoute> list) {
        // Ids are joined with "、" after every element, so routes a and b log as "a、b、".
        StringBuilder sb = new StringBuilder();
        for (NavDriveRoute route : list) {
            sb.append(route.routeId).append("、");
        }
        Logger2.info(LOG_TAG, "添加备选路线，routesId: " + sb);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        super.onDayNightStatusChange(status);
        Logger2.info(LOG_TAG, "日夜间模式切换：" + status);
    }

    @Override
    public void onDeleteAlternativeRoutes(List<String> routerIds) {
        StringBuilder sb = new StringBuilder();
        for (String id : routerIds) {
            sb.append(id).append("、");
        }
        Logger2.info(LOG_TAG, "删除备选路线，routeIds: " + sb);
    }

    @Override
    public void onDidStartNavigation() {
        Logger2.info(LOG_TAG, "开始导航");

        // The traffic bar is filled from the current main route as soon as navigation starts, not
        // only when a traffic update arrives.
        NavDriveDataInfo info = NavixSdk.Companion.getInstance(context).getNavigator().getNavRouteDataInfo();
        if (info != null) {
            updateTrafficItems(info.getMainRouteData());
        }
    }

    @Override
    public void onGPSStatusChanged(NavGpsStatusInfo statusInfo) {
        super.onGPSStatusChanged(statusInfo);
        int status = statusInfo.changeStatus;
        Logger2.info(LOG_TAG, "GPS信号变化:" + status + ", " + statusInfo.tips);
        // Long-term and short-term normal statuses both report 1 (good); every other status
        // reports 2.
        if (status == NavGpsStatusInfo.ChangeStatus.LongTermGPSNormal.theValue ||
                status == NavGpsStatusInfo.ChangeStatus.ShortTermGPSNormal.theValue) {
            naviView.onGpsSignalChanged(1); // 1: good, 2: other
        } else {
            naviView.onGpsSignalChanged(2); // 1: good, 2: other
        }
    }

    @Override
    public void onHideLaneGuide() {
        super.onHideLaneGuide();
        naviView.hideDriveWayView();
    }

    @Override
    public void onMainRouteDidChange(String routeId, int reason) {
        Logger2.info(LOG_TAG, "主路线变更，routeId: " + routeId + "，reason: " + reason);
    }


    @Override
    public void onRecommendRouteInfo(NavRecommendRouteInfo recommendRouteInfo) {
        Logger2.info(LOG_TAG, "推荐路线信息: " + PreferenceHelper.getInstance(context).toJson(recommendRouteInfo));
    }

    @Override
    public void onRerouteDidFail(int routeId, NavError error) {
        Logger2.info(LOG_TAG, "重新算路失败，reason: " + routeId);
    }

    @Override
    public void onRerouteDidInFence(int result) {
        Logger2.info(LOG_TAG, "重新算路命中围栏，reason: " + result);
    }

    @Override
    public void onRerouteDidSucceed(int result, NavDriveRoutePlan plan) {
        Logger2.info(LOG_TAG, "重新算路成功，reason: " + result);
    }

    @Override
    public void onShowEnlargedMap(NavEnlargedMapInfo info) {
        super.onShowEnlargedMap(info);
    }

    @Override
    public void onStartRerouting(int result) {
        Logger2.info(LOG_TAG, "进入偏航态，reason: " + result);
    }

    @Override
    public void onTollStationInfoUpdate(NavTollStationInfo info) {
        super.onTollStationInfoUpdate(info);
        Logger2.info(LOG_TAG, "获取收费信息:" + info.toString());
    }

    @Override
    public void onTrafficJamInfoUpdate(NavTrafficJamInfo navTrafficJamInfo) {

    }

    @Override
    public void onUpdateParallelRoad(NavParallelRoadStatus status) {
        super.onUpdateParallelRoad(status);
        Logger2.debug(LOG_TAG, "onUpdateParallelRoadStatus: " +
                status.currentRoadType + ", " +
                status.firstHintType + ", " +
                status.secHintType);

        // The parallel-road status goes straight to the view, which decides which switch buttons
        // to show.
        naviView.updateParallelButtons(status);
    }

    @Override
    public void onUpdateRouteTraffic(List<NavDriveRouteData> list) {
        super.onUpdateRouteTraffic(list);
        NavDriveRouteData mainRouteData = null;
        // The first list element is treated as the main route. A null or empty list passes null,
        // which updateTrafficItems ignores, so the bar keeps its last state.
        if (list != null && list.size() > 0) {
            mainRouteData = list.get(0);
        }
        updateTrafficItems(mainRouteData);
    }

    @Override
    public void onWillShowLaneGuide(NavLaneInfo info) {
        super.onWillShowLaneGuide(info);
        // A recycled bitmap cannot be drawn, so the lane view is not shown for one.
        if (info.getGuideLaneBitmap().isRecycled()) return;
        naviView.showDriveWayView(info.getGuideLaneBitmap());
    }

    /**
     * 更新实时交通路况条
     */
    public final void updateTrafficItems(NavDriveRouteData navDriveRouteData) {
        if (navDriveRouteData != null) {
            ArrayList<TrafficStatus> kmTrafficItems = new ArrayList<>(navDriveRouteData.getTrafficItems().size());
            for (NavRouteTrafficItem item : navDriveRouteData.getTrafficItems()) {
                kmTrafficItems.add(NavConverter.toTrafficItem(item));
            }
            int totalDistance = navDriveRouteData.getRemainingDist() + navDriveRouteData.getPassedDistance();
            naviView.updateTrafficProgress(totalDistance, navDriveRouteData.getRemainingDist(), kmTrafficItems);
        }
    }

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo navDriveDataInfo) {
        super.onNavDataInfoUpdate(navDriveDataInfo);
        // Each navigation data update goes to the view unchanged after the superclass handling.
        naviView.onNaviInfoUpdate(navDriveDataInfo);
    }
}
