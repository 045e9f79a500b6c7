/*
 * Drives the on-map overlay shown during car navigation. It inflates its layout, wires the child
 * widgets to click and action handlers, and stays hidden until navigation starts. Navigation
 * events arrive through an observer that onViewBound registers on the main looper. They update the
 * lane image, traffic bar, parallel-road buttons, toasts and day/night styling. Mode and follow
 * changes come from the injected layer root and switch the button groups and the enlarged map. A
 * global layout listener turns the panel heights into visible map padding. The cached mode,
 * follow, traffic and TTS flags are replayed onto the map each time navigation starts.
 */
package com.tencent.navix.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.config.LayerSharedOptions;
import com.tencent.navix.core.enlarged.model.EnlargedMapConfig;
import com.tencent.navix.core.enlarged.model.EnlargedMapShowInfo;
import com.tencent.navix.core.mapbiz.MapBizHelper;
import com.tencent.navix.core.util.BitmapUtil;
import com.tencent.navix.core.util.DimenUtil;
import com.tencent.navix.core.util.NightThemeResolver;
import com.tencent.navix.core.view.EnlargedAwareLayer;
import com.tencent.navix.core.view.MapLayerView;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.NavUIComponent;
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi;
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.ViewMarginConfig;
import com.tencent.navix.ui.component.NavTrafficBar;
import com.tencent.navix.ui.internal.ComponentEnabler;
import com.tencent.navix.ui.internal.DayNightStatusListener;
import com.tencent.navix.ui.internal.NavBottomView;
import com.tencent.navix.ui.internal.NavContinueNavView;
import com.tencent.navix.ui.internal.NavDataInfoListener;
import com.tencent.navix.ui.internal.NavEnlargedInfoView;
import com.tencent.navix.ui.internal.NavInfoView;
import com.tencent.navix.ui.internal.NavModeListener;
import com.tencent.navix.ui.internal.NavPreviewButtonView;
import com.tencent.navix.ui.internal.NavRerouteButtonView;
import com.tencent.navix.ui.internal.NavRestAreaView;
import com.tencent.navix.ui.internal.NavRoadLimitView;
import com.tencent.navix.ui.internal.NavRouteRouteExplainView;
import com.tencent.navix.ui.internal.NavSeekZoomController;
import com.tencent.navix.ui.internal.NavSettingView;
import com.tencent.navix.ui.internal.NavSpeedView;
import com.tencent.navix.ui.internal.NavTrafficButtonView;
import com.tencent.navix.ui.internal.NavTtsButtonView;
import com.tencent.navix.ui.internal.UIComponentIdMapper;
import com.tencent.navix.ui.internal.toast.ToastManager;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts both as the bound drive-navigation view and as an EnlargedAwareLayer. The enlarged-map show
 * and hide requests arrive through the on*EnlargedMap methods at the end of the class.
 */
public class NavigatorLayerViewDrive extends NavigatorLayerView<NavigatorDrive>
        implements NavigatorLayerViewDriveApi, EnlargedAwareLayer {

    /**
     * Set by onViewBound and cleared by onViewUnBound. Every use below reads it under a null
     * check, so calls made while unbound do nothing.
     */
    public NavigatorDrive navigator;

    /**
     * Holds the latest non-null main route id from onNavDataInfoUpdate. A null id in an update
     * leaves the previous value in place.
     */
    private String mainRouteId = "";
    /**
     * Written only by navModeChangeCallback, so it reflects the last mode the layer root reported,
     * not the last one requested.
     */
    private NavMode currentNavMode = NavMode.MODE_3D_TOWARDS_UP;
    /**
     * Mirrors the follow state from navModeChangeCallback and is re-applied without change when
     * navigation starts.
     */
    private boolean currentFollowed = true;
    /**
     * Seeded from the layer shared options on injection and then updated only by
     * onMapTrafficChange. setTrafficEnable does not write it.
     */
    private boolean mapTrafficOn = true;
    /**
     * Changes only when a TTS player exists. Without one, setTtsEnableAndNotify returns before
     * touching it, so the TTS button toggle has no effect.
     */
    private boolean ttsEnable = true;
    // 放大地图是否要显示
    private boolean enlargedMapShouldShow = false;
    // 放大地图是否实际显示, 放大地图会存在一个加载显示过程
    private boolean enlargedMapIsShow = false;
    /**
     * Extra top margin for the top info group, taken from setViewMarginConfig. A value of zero or
     * below leaves the layout margin untouched.
     */
    private int topInfoGroupMarginTop = 0;

    private ConstraintLayout constraintLayout;
    private ViewGroup topInfoGroup;
    private NavInfoView infoView;
    private NavEnlargedInfoView enlargedInfoView;
    private NavRouteRouteExplainView explainView;
    private NavSpeedView speedView;
    private NavBottomView bottomView;
    private NavSettingView settingView;

    private ImageView laneView;
    private NavRoadLimitView roadLimitView;        // 限速

    private NavTrafficBar trafficColorBar;    // 路线颜色条

    private View noneFollowedGroup;                // 未跟随
    private View followedGroup;                // 跟随中

    private NavPreviewButtonView previewView;            // 预览
    private NavContinueNavView continueNavView;        // 回到跟车状态
    private NavRerouteButtonView rerouteButtonView;       // 重算
    private NavTrafficButtonView trafficButtonView;       // 路况
    private NavTtsButtonView ttsButtonView;           // 切换声音播报

    private NavRerouteButtonView rerouteExt1ButtonView; // 路线提示一
    private NavRerouteButtonView rerouteExt2ButtonView; // 路线提示二
    private NavRestAreaView restAreaView;         // 服务区
    private NavSeekZoomController zoomController;        // 缩放

    /**
     * Null until onLayerRootInjected runs. The mode, follow and traffic setters return early while
     * it is null.
     */
    private MapLayerView<NavigatorDrive> layerRoot;

    private MapBizHelper mapBizHelper;

    /**
     * Shows the GPS and reroute tips. It can be switched off through the TOAST_TIPS_VIEW entry of
     * UIComponentConfig.
     */
    private final ToastManager toastTipsManager = new ToastManager();

    /**
     * Default config until setNavMapVisionConfig replaces it. Its per-mode proportions position
     * the camera center, and its paddings feed onGlobalLayout.
     */
    private NavMapVisionConfig mapVisionConfig = NavMapVisionConfig.builder().build();
    private UIComponentConfig uiComponentConfig = UIComponentConfig.builder().build();
    /**
     * Last day/night status reported by the navigator. It is passed to every toast so the tip can
     * match the theme.
     */
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;

    /**
     * Listeners told when the enlarged map UI appears or disappears. Because this is a plain list,
     * adding the same callback twice notifies it twice.
     */
    private List<ViewCallback> viewCallbacks = new ArrayList<>();

    /**
     * All three constructors funnel into init, so every inflation path wires the same children.
     */
    public NavigatorLayerViewDrive(Context context) {
        super(context);
        init();
    }

    public NavigatorLayerViewDrive(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigatorLayerViewDrive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The inflated layout must contain every id looked up here, because the results are
     * dereferenced at once to attach listeners.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation, this);

        constraintLayout = findViewById(R.id.navix_ui_constraint_root);

        topInfoGroup = findViewById(R.id.navix_ui_top_info_group);
        registerView(topInfoGroup);

        infoView = findViewById(R.id.navix_ui_info);
        registerView(infoView);
        infoView.setOnClickListener(infoViewOnClick);

        enlargedInfoView = findViewById(R.id.navix_ui_enlarged);
        registerView(enlargedInfoView);
        enlargedInfoView.setVisibilityCallback(enlargedVisibilityCallback);

        explainView = findViewById(R.id.navix_ui_route_explain);
        registerView(explainView);
        explainView.setActionCallback(explainAction);

        bottomView = findViewById(R.id.navix_ui_bottom_view);
        registerView(bottomView);
        bottomView.setActionCallback(bottomAction);

        laneView = findViewById(R.id.navix_ui_guide_lane);
        registerView(laneView);

        speedView = findViewById(R.id.navix_ui_speed_view);
        registerView(speedView);

        trafficColorBar = findViewById(R.id.navix_ui_traffic_bar);
        registerView(trafficColorBar);

        roadLimitView = findViewById(R.id.navix_ui_road_limit);
        registerView(roadLimitView);

        followedGroup = findViewById(R.id.navix_ui_followed_group);
        registerView(followedGroup);
        noneFollowedGroup = findViewById(R.id.navix_ui_none_followed_group);
        registerView(noneFollowedGroup);

        continueNavView = findViewById(R.id.navix_ui_continue_nav);
        registerView(continueNavView);
        continueNavView.setOnClickListener(onClickListener);
        previewView = findViewById(R.id.navix_ui_preview);
        registerView(previewView);
        previewView.setOnClickListener(onClickListener);

        rerouteButtonView = findViewById(R.id.navix_ui_reroute);
        registerView(rerouteButtonView);
        rerouteButtonView.setOnClickListener(onClickListener);
        trafficButtonView = findViewById(R.id.navix_ui_traffic_switch);
        registerView(trafficButtonView);
        trafficButtonView.setOnClickListener(onClickListener);
        ttsButtonView = findViewById(R.id.navix_ui_tts_switch);
        registerView(ttsButtonView);
        ttsButtonView.setOnClickListener(onClickListener);

        rerouteExt1ButtonView = findViewById(R.id.navix_ui_reroute_ext_1);
        registerView(rerouteExt1ButtonView);
        rerouteExt2ButtonView = findViewById(R.id.navix_ui_reroute_ext_2);
        registerView(rerouteExt2ButtonView);

        restAreaView = findViewById(R.id.navix_ui_rest_area);
        registerView(restAreaView);
        zoomController = findViewById(R.id.navix_ui_zoom_controller);
        registerView(zoomController);
        zoomController.setOnZoomChangeListener(zoomChangeListener);

        settingView = findViewById(R.id.navix_ui_setting_view);
        registerView(settingView);
        settingView.setSettingCallback(settingListener);

        // Registered once per instance. The listener itself returns early until a navigator is
        // bound and the view has a size.
        setupResizeObserver();

        // The overlay stays hidden until onDidStartNavigationReal makes it visible.
        setVisibility(GONE);
    }

    /**
     * Switches the lane image between two placements, depending on whether the enlarged map is
     * both requested and actually visible. In that case it is bottom-aligned with the top info
     * group, centered, with no padding. Otherwise it sits 6dp below that group, with 84dp left and
     * 60dp right padding. All four anchors are cleared first so a TOP or BOTTOM link from the
     * other placement cannot linger. Cloning from the live layout keeps the constraints of every
     * other child.
     */
    private void applyGuidelineConstraint() {
        if (enlargedMapIsShow && enlargedMapShouldShow) {
            laneView.setPadding(0, 0, 0, 0);
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.clear(R.id.navix_ui_guide_lane, ConstraintSet.TOP);
            set.clear(R.id.navix_ui_guide_lane, ConstraintSet.BOTTOM);
            set.clear(R.id.navix_ui_guide_lane, ConstraintSet.START);
            set.clear(R.id.navix_ui_guide_lane, ConstraintSet.END);

            set.connect(R.id.navix_ui_guide_lane, ConstraintSet.BOTTOM,
                    R.id.navix_ui_top_info_group, ConstraintSet.BOTTOM);
            set.connect(R.id.navix_ui_guide_lane, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(R.id.navix_ui_guide_lane, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);

            set.applyTo(constraintLayout);
        } else {
            laneView.setPadding(DimenUtil.dpToPx(84.0F), 0, DimenUtil.dpToPx(60.0F), 0);
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.clear(R.id.navix_ui_guide_lane, ConstraintSet.TOP);
            set.clear(R.id.navix_ui_guide_lane, ConstraintSet.BOTTOM);
            set.clear(R.id.navix_ui_guide_lane, ConstraintSet.START);
            set.clear(R.id.navix_ui_guide_lane, ConstraintSet.END);

            set.connect(R.id.navix_ui_guide_lane, ConstraintSet.TOP,
                    R.id.navix_ui_top_info_group, ConstraintSet.BOTTOM,
                    DimenUtil.dpToPx(6.0F));
            set.connect(R.id.navix_ui_guide_lane, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START,
                    DimenUtil.dpToPx(0.0F));
            set.connect(R.id.navix_ui_guide_lane, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END,
                    DimenUtil.dpToPx(0.0F));

            set.applyTo(constraintLayout);
        }
    }

    /**
     * Pushes the cached mode, follow, traffic and TTS state onto the map and navigator, then
     * refreshes the route widgets. Listeners are dispatched last, so they see the finished UI.
     * Runs from the start-navigation callback and from onViewBound when the navigator is already
     * navigating.
     */
    private void onDidStartNavigationReal() {
        setVisibility(VISIBLE);

        setTrafficEnable(mapTrafficOn);

        // Uses animate=true here, unlike the user-triggered mode changes, which pass false.
        setNavMode(currentNavMode, true);

        if (navigator != null) {
            setTtsMode(navigator.getTTSMode());

            setDayNightMode(navigator.getNavDayNightMode());
        }

        setTtsEnableAndNotify(ttsEnable);

        setNavFollowed(currentFollowed, true);

        // Clears a weak-GPS indicator that may be left over from an earlier session.
        infoView.setGpsWeak(false);

        if (navigator != null) {
            NavDriveDataInfoEx info = navigator.getNavRouteDataInfo();

            if (info != null) {
                // Reset comes before update so segments from a previous route do not mix with the
                // new data.
                trafficColorBar.reset();
                trafficColorBar.updateNavDataInfo(info);

                NavDriveRoute route = info.getMainRoute();

                explainView.showRouteExplain(route);
            }
        }

        // Parallel-road hints from an earlier session are hidden until the next
        // onUpdateParallelRoad call decides them again.
        rerouteExt1ButtonView.setVisibility(GONE);
        rerouteExt2ButtonView.setVisibility(GONE);

        // Re-applies the current vision config so the camera center is posted for currentNavMode
        // now that the overlay is visible.
        setNavMapVisionConfig(mapVisionConfig);

        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onNavigationStartReal);
    }

    /**
     * Clears any enlarged-map request along with hiding the overlay, so a later start does not
     * begin with a stale enlarged state.
     */
    private void onDidStopNavigationReal() {
        setVisibility(GONE);

        onHideEnlargedMap();

        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onNavigationStopReal);
    }

    /**
     * Called when the shared options report a traffic change. Updates the cached flag and the
     * button state; the map layer itself is set elsewhere through setTrafficEnable.
     */
    private void onMapTrafficChange(boolean enable) {
        // With no map API, both the cached flag and the button keep their previous value.
        if (mapPrivateApi == null) {
            return;
        }

        mapTrafficOn = enable;

        trafficButtonView.setTrafficOn(mapTrafficOn);
    }

    /**
     * Writes the configured margin into the existing layout params object, so it applies on the
     * next layout pass. Called from setViewMarginConfig and whenever onGlobalLayout applies a new
     * size signature.
     */
    private void resetTopInfoGroupMargin() {
        if (topInfoGroupMarginTop <= 0) {
            return;
        }

        MarginLayoutParams p = (MarginLayoutParams) topInfoGroup.getLayoutParams();

        if (p != null) {
            p.topMargin = topInfoGroupMarginTop;
        }
    }

    /**
     * Sets the mode on the navigator and on the settings panel. Each target is null-checked
     * separately, so one can be updated without the other.
     */
    private void setDayNightMode(NavDayNightMode mode) {
        // 导航时设置日夜模式
        if (navigator != null) {
            navigator.setDayNightMode(mode);
        }

        // 更新导航设置面板的日夜模式状态
        if (settingView != null) {
            settingView.setDayNightMode(mode);
        }
    }

    /**
     * Delegates to the layer root, which reports the result back through navModeChangeCallback;
     * currentFollowed is only updated there.
     */
    private void setNavFollowed(boolean followed, boolean animate) {
        // layerRoot 尚未注入时不处理
        if (layerRoot == null) {
            return;
        }

        this.layerRoot.applyFollowed(followed, animate);
    }

    /**
     * As with follow state, currentNavMode changes only once the layer root calls back, not here.
     */
    private void setNavMode(NavMode mode, boolean animate) {
        // layerRoot 尚未注入时不处理
        if (layerRoot == null) {
            return;
        }

        this.layerRoot.applyNavMode(mode, animate);
    }

    /**
     * Reads the field once into a local, so the null check and the call use the same reference.
     */
    private void setTrafficEnable(boolean enable) {
        NavigatorLayerRoot layerRoot_l = this.layerRoot;

        if (layerRoot_l == null) {
            return;
        }

        layerRoot_l.setTrafficEnabled(enable);
    }

    /**
     * Both the navigator and its TTS player must exist; otherwise the flag, the mute state and the
     * button all keep their values. Enabled maps to muted=false on the player.
     */
    private void setTtsEnableAndNotify(boolean enable) {
        if (navigator == null) {
            return;
        }

        NavigatorTTSPlayer player = navigator.getTTSPlayer();
        if (player == null) {
            return;
        }

        ttsEnable = enable;

        player.setMuted(!ttsEnable);

        ttsButtonView.setTtsOn(ttsEnable);
    }

    private void setTtsMode(NavTTSMode mode) {
        if (navigator != null) {
            navigator.setTTSMode(mode);
        }
    }

    /**
     * The layout listener is attached to this view's tree observer, so it fires on every global
     * layout pass of the window.
     */
    private void setupResizeObserver() {
        ViewTreeObserver observer = getViewTreeObserver();

        observer.addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Shared by the preview, continue, reroute, traffic and TTS buttons, and branches on the
     * clicked view's id. The click is tracked for analytics whichever branch ran.
     */
    private final View.OnClickListener onClickListener = view -> {
        // 预览
        if (view.getId() == R.id.navix_ui_preview) {
            // Only MODE_OVERVIEW counts as preview here. A tap in MODE_REMAINING_OVERVIEW switches
            // to MODE_OVERVIEW rather than leaving preview.
            if (currentNavMode == NavMode.MODE_OVERVIEW) {
                // 退出预览, 回到偏好的导航模式
                NavMode mode = settingView.getPreferredNavMode();
                setNavMode(mode, false);
            } else {
                setNavMode(NavMode.MODE_OVERVIEW, false);
            }
        }

        // 回到跟随
        else if (view.getId() == R.id.navix_ui_continue_nav) {
            setNavFollowed(true, false);
        }

        // 切换路况
        else if (view.getId() == R.id.navix_ui_traffic_switch) {
            // Toggles relative to mapTrafficOn, so the result depends on the last value
            // onMapTrafficChange or injection recorded.
            setTrafficEnable(!mapTrafficOn);
        }

        // 切换声音播报
        else if (view.getId() == R.id.navix_ui_tts_switch) {
            setTtsEnableAndNotify(!ttsEnable);
        }

        // 重新算路
        else if (view.getId() == R.id.navix_ui_reroute) {
            NavigatorDrive naviapi = navigator;
            if (naviapi != null) {
                // A refresh-type reroute request with no extra fields set.
                NavRerouteReqParam param = NavRerouteReqParam.newBuilder(NavRerouteReqParam.RefreshParamBuilder.class)
                        .build();
                naviapi.reroute(param);
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    /**
     * Only TRAFFIC_ENABLE is handled; any other attribute reported by the shared options is
     * ignored.
     */
    private final LayerSharedOptions.ConfigChangeListener switchConfigChangeObserver = (attr, enable) -> {
        switch (attr) {
            case TRAFFIC_ENABLE:
                onMapTrafficChange(enable);
                break;
        }
    };


    /**
     * 状态监听
     */
    private final NavigatorLayerRoot.NavModeChangeCallback navModeChangeCallback = new NavigatorLayerRoot.NavModeChangeCallback() {

        // Caches the mode and follow state on the calling thread right away, but defers every view
        // change to the UI thread with post.
        @Override
        public void onNavModeChange(NavMode mode, boolean followed) {
            currentNavMode = mode;
            currentFollowed = followed;

            // 回到UI主线程
            post(() -> {
                applyModeChange(mode, followed);
            });
        }

        // Applies a reported mode change to the camera, the follow button groups and the enlarged
        // map. The proportions map needs an entry for every mode the layer root can report,
        // because its first and second values are read without a check.
        private void applyModeChange(NavMode navMode, boolean followed) {
            if (mapPrivateApi == null) {
                return;
            }

            // 记录导航模式信息
            mapPrivateApi.setCameraCenterProportion(mapVisionConfig.getProportions().get(navMode).first,
                    mapVisionConfig.getProportions().get(navMode).second,
                    true);

            // 跟随/未跟随 切换
            if (followed) {
                noneFollowedGroup.setVisibility(GONE);
                followedGroup.setVisibility(VISIBLE);
            } else {
                noneFollowedGroup.setVisibility(VISIBLE);
                followedGroup.setVisibility(GONE);
            }

            // 处理放大地图
            if (navMode == NavMode.MODE_OVERVIEW || navMode == NavMode.MODE_REMAINING_OVERVIEW) {
                // 预览模式中, 关闭大地图
                if (enlargedMapShouldShow) {
                    enlargedInfoView.hideEnlargedMap();
                }
            } else {
                // 非预览模式中, 跟随时显示大地图
                if (followed) {
                    if (enlargedMapShouldShow) {
                        enlargedInfoView.showEnlargedMap();
                    }
                } else {
                    if (enlargedMapShouldShow) {
                        enlargedInfoView.hideEnlargedMap();
                    }
                }
            }

            // 通知
            for (NavModeListener listener : navModeObservers) {
                listener.onNavModeChange(navMode, followed);
            }
        }
    };


    /**
     * 导航监听
     */
    private final SimpleNavigatorDriveObserver simpleCarNavigatorObserver = new SimpleNavigatorDriveObserver() {
        // Clears only the bitmap; the lane view's visibility is not changed here.
        @Override
        public void onHideLaneGuide() {
            super.onHideLaneGuide();
            laneView.setImageBitmap(null);
        }

        // Rounds the lane bitmap with a 16dp radius and shows it. If the lane view is visible, its
        // placement is re-applied. laneInfo must be non-null because it is dereferenced for
        // logging before any check.
        @Override
        public void onWillShowLaneGuide(NavLaneInfo laneInfo) {
            super.onWillShowLaneGuide(laneInfo);

            Log.d("navlog", "onWillShowLaneGuide " + laneInfo.getNum());

            float corner = DimenUtil.dpToPx(16.0F);
            // Eight equal values fill every radius slot, so all corners get the same 16dp
            // rounding.
            float[] cornerLradii = new float[]{corner, corner, corner, corner, corner, corner, corner, corner};

            // 圆角
            Bitmap laneBitmap = BitmapUtil.roundCorners(laneInfo.getGuideLaneBitmap(), cornerLradii);

            // 设置到UI
            laneView.setImageBitmap(laneBitmap);

            // Invisible lane views skip the constraint work; the placement is redone whenever the
            // enlarged map or component config changes while the lane view is visible.
            if (laneView.getVisibility() == VISIBLE) {
                applyGuidelineConstraint();
            }
        }

        @Override
        public void onUpdateRouteTraffic(List<NavDriveRouteData> routes) {
            super.onUpdateRouteTraffic(routes);
            trafficColorBar.updateRouteTraffic(routes);
        }

        @Override
        public void onNavDataInfoUpdate(NavDriveDataInfo info) {
            super.onNavDataInfoUpdate(info);

            // Only a non-null id replaces the stored main route id, while the whole info object is
            // still forwarded to listeners.
            if (info.getMainRouteId() != null) {
                mainRouteId = info.getMainRouteId();
            }

            navEventObservers.dispatch(NavDataInfoListener.class, listener -> {
                listener.onNavDataInfoUpdate(info);
            });
        }

        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            onDidStartNavigationReal();
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            onDidStopNavigationReal();
        }

        // Keeps the settings panel in step with TTS mode changes that the navigator reports,
        // including ones made elsewhere.
        @Override
        public void onTtsModeChange(NavTTSMode mode) {
            super.onTtsModeChange(mode);
            settingView.setTtsMode(mode);
        }

        // Caches the status for later toasts and sets the static night flag, which is visible to
        // all code that reads NightThemeResolver. It then restyles the map, notifies listeners and
        // swaps the continue button background. The flag is written before the map style call and
        // the drawable lookup run.
        @Override
        public void onDayNightStatusChange(NavDayNightStatus type) {
            super.onDayNightStatusChange(type);

            dayNightStatus = type;
            NightThemeResolver.nightModeEnabled = type == NavDayNightStatus.NIGHT;

            // 同步地图昼夜样式
            if (mapBizHelper != null) {
                mapBizHelper.setMapMode(NightThemeResolver.nightModeEnabled);
            }

            // 通知昼夜状态变化
            dayNightModeObservers.dispatch(DayNightStatusListener.class,
                    listener -> listener.onDayNightStatusChange(type));

            // 继续导航按钮
            continueNavView.setBackgroundResource(
                    NightThemeResolver.resolveNightDrawable(getContext(), R.drawable.navix_ui_bg_white_r22));
        }

        // Each of the two hint buttons is shown when its hint type value is above zero, and hidden
        // with its listener removed otherwise. For example, a first type of 0 and a second of 2
        // leaves only the second button, whose tap reroutes with userHintType 2. Each listener
        // captures this status object, so a tap uses the hints from the last update.
        @Override
        public void onUpdateParallelRoad(NavParallelRoadStatus info) {
            super.onUpdateParallelRoad(info);

            if (info.getFirstHintType().asValue() > 0) {
                rerouteExt1ButtonView.setVisibility(VISIBLE);
                rerouteExt1ButtonView.setTurnType(info.getFirstHintType().asValue());
                rerouteExt1ButtonView.setOnClickListener(view -> {
                    rerouteFirstHint(info, view);
                });
            } else {
                rerouteExt1ButtonView.setVisibility(GONE);
                rerouteExt1ButtonView.setOnClickListener(null);
            }

            if (info.getSecHintType().asValue() > 0) {
                rerouteExt2ButtonView.setVisibility(VISIBLE);
                rerouteExt2ButtonView.setTurnType(info.getSecHintType().asValue());
                rerouteExt2ButtonView.setOnClickListener(view -> {
                    rerouteSecondHint(info, view);
                });
            } else {
                rerouteExt2ButtonView.setVisibility(GONE);
                rerouteExt2ButtonView.setOnClickListener(null);
            }
        }

        // Builds a parallel-road switch request carrying the first hint type from the captured
        // status. It does nothing when no navigator is bound at tap time.
        private void rerouteFirstHint(NavParallelRoadStatus info, View view) {
            NavigatorDrive nav = navigator;
            if (nav != null) {
                NavRerouteReqParam param =
                        NavRerouteReqParam.newBuilder(NavRerouteReqParam.SwitchParallelRoadParamBuilder.class)
                                .userHintType(info.getFirstHintType().asValue())
                                .build();
                nav.reroute(param);
            }
        }

        // Same as rerouteFirstHint but with the second hint type.
        private void rerouteSecondHint(NavParallelRoadStatus info, View view) {
            NavigatorDrive nav = navigator;
            if (nav != null) {
                NavRerouteReqParam param =
                        NavRerouteReqParam.newBuilder(NavRerouteReqParam.SwitchParallelRoadParamBuilder.class)
                                .userHintType(info.getSecHintType().asValue())
                                .build();
                nav.reroute(param);
            }
        }

        @Override
        public void onGPSStatusChanged(NavGpsStatusInfo info) {
            super.onGPSStatusChanged(info);
            // Only the two normal statuses clear the weak flag. Every other status, including any
            // not listed here, marks GPS weak and shows the weak-signal tip.
            if (info.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.LongTermGPSNormal
                    || info.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.ShortTermGPSNormal) {
                infoView.setGpsWeak(false);
                toastTipsManager.show(getContext(), 4, "手机GPS信号已恢复", dayNightStatus);
            } else {
                infoView.setGpsWeak(true);
                toastTipsManager.show(getContext(), 1, "手机GPS信号弱，位置更新可能不及时", dayNightStatus);
            }
        }

        @Override
        public void onMainRouteDidChange(String reqId, int reason) {
            super.onMainRouteDidChange(reqId, reason);

            // Only reason code 1 produces the route-switched tip; other reasons are ignored.
            if (reason == 1) {
                toastTipsManager.show(getContext(),
                        5, "已为您切换路线", dayNightStatus);
            }
        }

        @Override
        public void onRecommendRouteInfo(NavRecommendRouteInfo routeInfo) {
            super.onRecommendRouteInfo(routeInfo);
            bottomView.showRecommendRoute(routeInfo);
        }

        @Override
        public void onRerouteDidSucceed(int reason, NavDriveRoutePlan newRoute) {
            super.onRerouteDidSucceed(reason, newRoute);

            // Only reason code 3 shows the refreshed tip, the same code that gates the failure tip
            // below.
            if (reason == 3) {
                toastTipsManager.show(getContext(),
                        6, "已为您刷新路线", dayNightStatus);
            }
        }

        @Override
        public void onRerouteDidFail(int reason, NavError error) {
            super.onRerouteDidFail(reason, error);

            // Failures with any other reason code pass silently.
            if (reason == 3) {
                toastTipsManager.show(getContext(),
                        7, "网络不畅，请稍后重试", dayNightStatus);
            }
        }
    };

    /**
     * Treats the value as a delta on the current zoom level. For example, a camera at 15 and a
     * delta of -1 gives zoomTo(14). Nothing moves when the map API or camera position is missing.
     */
    private final NavSeekZoomController.ZoomListener zoomChangeListener = zoom -> {
        if (mapPrivateApi == null) {
            return;
        }


        // 缩放
        CameraPosition pos = mapPrivateApi.getCameraPosition();

        if (pos != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(pos.zoom + zoom);

            mapPrivateApi.moveCamera(cameraUpdate);
        }
    };

    /**
     * Tapping a route explanation shows its marker, drops follow mode so the map can stay off the
     * car, and opens the detail in the bottom panel.
     */
    private final NavRouteRouteExplainView.ActionCallback explainAction = new NavRouteRouteExplainView.ActionCallback() {
        @Override
        public void onExplainClicked(NavRouteRouteExplainView.ExplainInfo expInfo) {
            explainView.showExplainMarker();

            if (layerRoot != null) {
                layerRoot.setFollowed(false);
            }

            bottomView.showRouteExplain(expInfo);
        }
    };

    /**
     * Bottom panel actions forward to the settings panel or the navigator. Navigator calls are
     * skipped while unbound.
     */
    private final NavBottomView.BottomActionListener bottomAction = new NavBottomView.BottomActionListener() {
        @Override
        public void onOpenSettings() {
            settingView.setVisibility(VISIBLE);
        }

        @Override
        public void onStopNavigation() {
            if (navigator != null) {
                navigator.stopNavigation();
            }
        }

        @Override
        public void onMainRouteSelected(String routeId) {
            if (navigator != null) {
                navigator.setMainRoute(routeId);
            }
        }
    };

    /**
     * Settings panel choices reuse the same setters as the buttons, with mode changes applied
     * without animation.
     */
    private final NavSettingView.SettingCallback settingListener = new NavSettingView.SettingCallback() {
        @Override
        public void onCloseClicked() {
            settingView.setVisibility(GONE);
        }

        @Override
        public void onNavModeSelected(NavMode type) {
            setNavMode(type, false);
        }

        @Override
        public void onDayNightModeSelected(NavDayNightMode mode) {
            setDayNightMode(mode);
        }

        @Override
        public void onTtsModeSelected(NavTTSMode mode) {
            setTtsMode(mode);
        }
    };

    /**
     * Last applied width, height and padding combination. It starts empty, so the first valid
     * layout pass always applies.
     */
    private String sizeSignature = "";

    /**
     * Recomputes the visible map area on each layout pass and pushes it to the map helper and map
     * API only when it changed. In portrait, the top padding adds the top group height, plus the
     * lane image height when no enlarged map is requested; the bottom adds the bottom panel
     * height. Landscape uses the config paddings alone. For example, w 1080, h 2200, config
     * 20/30/10/10, top group 300, bottom 200, lane 120: top 440, bottom 230, rect
     * (10,440,1070,1970).
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (navigator == null) {
                return;
            }

            int w = NavigatorLayerViewDrive.this.getWidth();
            int h = NavigatorLayerViewDrive.this.getHeight();

            // Skips passes before the view is measured, which also keeps an empty-size signature
            // from being stored.
            if (w <= 0 || h <= 0) {
                return;
            }

            int ori = getResources().getConfiguration().orientation;

            int mapTop = mapVisionConfig.getTopPadding();
            int mapBottom = mapVisionConfig.getBottomPadding();
            int mapLeft = mapVisionConfig.getLeftPadding();
            int mapRight = mapVisionConfig.getRightPadding();

            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                int topInfoGroupHeight = topInfoGroup.getHeight();
                mapTop = mapVisionConfig.getTopPadding() + topInfoGroupHeight;

                int bottomHeight = bottomView.getHeight();
                mapBottom = mapVisionConfig.getBottomPadding() + bottomHeight;

                if (!enlargedMapShouldShow) {
                    mapTop += laneView.getHeight();
                }
            }

            String newSizeSign = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%d", w, h,
                    mapTop, mapBottom, mapLeft, mapRight);

            // 尺寸与边距未变化时不重复设置
            if (sizeSignature.equals(newSizeSign)) {
                return;
            }

            sizeSignature = newSizeSign;

            Log.d("navlog", "navlog onGlobalLayout " + mapTop + " | " + mapBottom + " of " + h + " | " + w);

            if (mapBizHelper != null) {
                mapBizHelper.setVisibleRect(new RectF(mapLeft, mapTop, w - mapRight, h - mapBottom));
            }

            if (mapPrivateApi != null) {
                mapPrivateApi.setVisiblePadding(mapLeft, mapTop, mapRight, mapBottom);
            }

            resetTopInfoGroupMargin();
        }
    };

    /**
     * A tap on the guidance panel asks the navigator to repeat the last voice prompt.
     */
    private final View.OnClickListener infoViewOnClick = view -> {
        // 点击可以重播
        if (navigator != null) {
            navigator.repeatTTS();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    /**
     * Tapping the enlarged map closes it through the same path as closeEnlargedMap.
     */
    private final View.OnClickListener enlargedMapOnClick = view -> {
        onHideEnlargedMap();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    /**
     * Receives the enlarged view's actual visibility, which can trail the request. It hides the
     * guidance panel while the map is up. enlargedMapIsShow is stored before
     * applyGuidelineConstraint runs because that method reads it. On show, view callbacks get the
     * car's rect within the enlarged view.
     */
    private final NavEnlargedInfoView.VisibilityListener enlargedVisibilityCallback = new NavEnlargedInfoView.VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean visible, Rect carRectOnView) {
            if (visible) {
                infoView.setVisibility(INVISIBLE);
            } else {
                infoView.setVisibility(VISIBLE);
            }

            enlargedMapIsShow = visible;

            if (laneView.getVisibility() == VISIBLE) {
                applyGuidelineConstraint();
            }

            for (ViewCallback callback : viewCallbacks) {
                if (visible) {
                    callback.onEnlargedMapUIShow(carRectOnView);
                } else {
                    callback.onEnlargedMapUIHide();
                }
            }
        }
    };

    /**
     * Moves the mode callback and the options listener from the old root to the new one only when
     * the instance changes, so injecting the same root again does not register twice. Passing null
     * unregisters from the old root and leaves the view without a root.
     */
    @Override
    public void onLayerRootInjected(MapLayerView<NavigatorDrive> layerRoot) {

        if (this.layerRoot != layerRoot) {
            if (this.layerRoot != null) {
                this.layerRoot.removeNavModeChangeCallback(navModeChangeCallback);

                // 去掉监听
                this.layerRoot.getLayerSharedOptions().removeConfigChangeListener(switchConfigChangeObserver);
            }

            if (layerRoot != null) {
                layerRoot.addNavModeChangeCallback(navModeChangeCallback);

                LayerSharedOptions layerSharedOptions = layerRoot.getLayerSharedOptions();

                // 开启监听
                layerSharedOptions.addConfigChangeListener(switchConfigChangeObserver);

                // The traffic flag is seeded from the new root's options instead of keeping the
                // previous value.
                mapTrafficOn = layerSharedOptions.isTrafficEnabled();
            }
        }

        this.layerRoot = layerRoot;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Drops the navigator after unregistering the observer, so later callbacks and button taps
     * find it null. Listeners are notified even when nothing was bound.
     */
    @Override
    public void onViewUnBound() {
        Log.d("navlog", "onViewUnBound ");

        if (navigator != null) {
            navigator.unregisterObserver(simpleCarNavigatorObserver);
            navigator = null;
        }

        // notify
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onViewUnBound);
    }

    /**
     * A null config is ignored. Extra points go to the overview bounds only when the map helper
     * exists. The camera center is posted and uses currentNavMode at run time. requestLayout then
     * starts a new layout pass, where onGlobalLayout applies the config's paddings if the
     * signature differs.
     */
    @Override
    public void setNavMapVisionConfig(NavMapVisionConfig config) {
        if (config == null) {
            return;
        }

        this.mapVisionConfig = config;

        if (config.getExtraPoints() != null) {
            if (mapBizHelper != null) {
                mapBizHelper.setOverviewBounds(config.getExtraPoints());
            }
        }

        post(() -> {
            if (mapPrivateApi == null) {
                return;
            }

            // 设置 camera center 位置
            mapPrivateApi.setCameraCenterProportion(mapVisionConfig.getProportions().get(currentNavMode).first,
                    mapVisionConfig.getProportions().get(currentNavMode).second,
                    true);

            // 触发重新布局
            requestLayout();
        });
    }

    /**
     * Maps each component to a view id. A positive id must belong to a ComponentEnabler, otherwise
     * a RuntimeException is thrown partway through the loop. Unmapped components are ignored
     * except TOAST_TIPS_VIEW, which toggles the toast manager. The lane placement is re-applied
     * afterwards if the lane view is visible.
     */
    @Override
    public void setUIComponentConfig(UIComponentConfig config) {
        uiComponentConfig = config;

        for (UIComponentConfig.UIComponent com : config.getConfig().keySet()) {

            int viewId = UIComponentIdMapper.toViewId(com);

            boolean enable = config.getConfig().get(com);

            if (viewId > 0) {
                View view = findViewById(viewId);

                if (view instanceof ComponentEnabler) {
                    ((ComponentEnabler) view).enable(enable);
                } else {
                    throw new RuntimeException("setComponentVisible " + viewId + " NOT implemented");
                }
            } else {
                if (com == UIComponentConfig.UIComponent.TOAST_TIPS_VIEW) {
                    toastTipsManager.setEnabled(enable);
                }
            }
        }

        if (laneView.getVisibility() == VISIBLE) {
            applyGuidelineConstraint();
        }
    }

    @Override
    public NavMapVisionConfig getNavMapVisionConfig() {
        return mapVisionConfig;
    }

    @Override
    public UIComponentConfig getUIComponentConfig() {
        return uiComponentConfig;
    }

    /**
     * Stores the extra top margin and applies it at once. onGlobalLayout re-applies it whenever
     * the size signature changes.
     */
    @Override
    public void setViewMarginConfig(ViewMarginConfig viewMargin) {
        topInfoGroupMarginTop = viewMargin.getExtraMarginTop();

        resetTopInfoGroupMargin();
    }

    /**
     * Returns the traffic bar when the requested type is NavTrafficBar or one of its subclasses,
     * and null for any other component type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends NavUIComponent> T getUIComponent(Class<T> clazzType) {
        if (NavTrafficBar.class.isAssignableFrom(clazzType)) {
            return (T) trafficColorBar;
        }

        return null;
    }

    @Override
    public void addViewCallback(ViewCallback viewCallback) {
        viewCallbacks.add(viewCallback);
    }

    @Override
    public void removeViewCallback(ViewCallback viewCallback) {
        viewCallbacks.remove(viewCallback);
    }

    @Override
    public void setEnlargedMapUIConfig(EnlargedMapUIConfig config) {
        enlargedInfoView.setMapUIConfig(config);
    }

    @Override
    public EnlargedMapUIConfig getEnlargedMapUIConfig() {
        return enlargedInfoView.getEnlargedMapUIConfig();
    }

    /**
     * Reports the actual visibility from the enlarged view's callback, not whether a show was
     * requested.
     */
    @Override
    public boolean isEnlargedMapUIShowing() {
        return enlargedMapIsShow;
    }

    @Override
    public void closeEnlargedMap() {
        onHideEnlargedMap();
    }

    /**
     * Registers the observer on the main looper, so navigation callbacks touch views on the UI
     * thread. If the navigator is already navigating, start handling runs at once rather than
     * waiting for onDidStartNavigation.
     */
    @Override
    public void onViewBound(NavigatorDrive navigator) {
        Log.d("navlog", "onViewBound ");

        this.navigator = navigator;

        if (navigator != null) {
            navigator.registerObserver(simpleCarNavigatorObserver, Looper.getMainLooper());

            if (navigator.isNavigating()) {
                onDidStartNavigationReal();
            }
        }

        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onViewBound);
    }

    @Override
    public void onMapBizApiInjected(MapBizHelper api) {
        mapBizHelper = api;
    }

    /**
     * Requests are ignored in both overview modes, leaving enlargedMapShouldShow false. Otherwise
     * the request is recorded and the guidance panel hidden. A tap on the enlarged view will close
     * it.
     */
    @Override
    public void onShowEnlargedMap(EnlargedMapConfig config) {

        // 进入到预览状态, 无法显示大地图
        if (currentNavMode == NavMode.MODE_OVERVIEW ||
                currentNavMode == NavMode.MODE_REMAINING_OVERVIEW) {
            return;
        }

        enlargedMapShouldShow = true;

        infoView.setVisibility(INVISIBLE);

        enlargedInfoView.showEnlargedImage(config);

        enlargedInfoView.setOnClickListener(enlargedMapOnClick);
    }

    /**
     * Same gating as the config variant, with the two overview modes checked one at a time; this
     * one passes show info to the enlarged view instead of an image config.
     */
    @Override
    public void onShowEnlargedMap(EnlargedMapShowInfo showInfo) {

        // 进入到预览状态, 无法显示大地图
        if (currentNavMode == NavMode.MODE_OVERVIEW) {
            return;
        }

        if (currentNavMode == NavMode.MODE_REMAINING_OVERVIEW) {
            return;
        }

        enlargedMapShouldShow = true;

        infoView.setVisibility(INVISIBLE);

        enlargedInfoView.showEnlargedInfo(showInfo);

        enlargedInfoView.setOnClickListener(enlargedMapOnClick);
    }

    /**
     * Clears the request flag, restores the guidance panel and removes the tap handler.
     * enlargedMapIsShow is only changed through the enlarged view's visibility callback.
     */
    @Override
    public void onHideEnlargedMap() {
        enlargedMapShouldShow = false;

        infoView.setVisibility(VISIBLE);

        enlargedInfoView.resetEnlargedState();

        enlargedInfoView.setOnClickListener(null);
    }
}
