/*
 * Drives the on-map overlay for non-motor (ride) navigation: it inflates its layout, stays GONE
 * until the bound navigator reports a start, and hides again on stop. User actions from the
 * preview, continue and settings controls become requests to the injected layerRoot, and layerRoot
 * answers through navModeChangeCallback. That callback moves the camera centre, swaps the followed
 * and non-followed button groups, and notifies navModeObservers. onLayerRootInjected must run
 * before mode or follow requests have any effect, and onViewBound must run before the reroute or
 * stop actions, which dereference navigator.
 */
package com.tencent.navix.ui;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.core.view.InjectableViewLayer;
import com.tencent.navix.core.view.MapLayerView;
import com.tencent.navix.internal.EmptyNonMotorObserver;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.NavigatorLayerViewApi;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.ViewMarginConfig;
import com.tencent.navix.ui.internal.ComponentEnabler;
import com.tencent.navix.ui.internal.NavBottomView;
import com.tencent.navix.ui.internal.NavContinueNavView;
import com.tencent.navix.ui.internal.NavDataInfoListener;
import com.tencent.navix.ui.internal.NavInfoView;
import com.tencent.navix.ui.internal.NavModeListener;
import com.tencent.navix.ui.internal.NavPreviewButtonView;
import com.tencent.navix.ui.internal.NavRerouteButtonView;
import com.tencent.navix.ui.internal.NavSeekZoomController;
import com.tencent.navix.ui.internal.NavSettingView;
import com.tencent.navix.ui.internal.NavSpeedView;
import com.tencent.navix.ui.internal.UIComponentIdMapper;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class NonMotorNavLayerView<T extends Navigator>
        extends NavigatorLayerView<T>
        implements InjectableViewLayer<T>, NavigatorLayerViewApi<T> {
    /**
     * Changed only in onLayerRootInjected; while null, setNavMode and setNavFollowed silently do
     * nothing.
     */
    private MapLayerView<T> layerRoot;
    /**
     * Set in onViewBound and cleared in onViewUnBound; the reroute click and the stop action both
     * call it without a null check.
     */
    private Navigator navigator;

    /**
     * Updated from the layerRoot callback. It is re-sent when navigation starts and is read by the
     * preview click to decide which way to toggle.
     */
    private NavMode currentNavMode = NavMode.MODE_3D_TOWARDS_UP;

    private NavMapVisionConfig mapVisionConfig = NavMapVisionConfig.builder().build();
    private UIComponentConfig uiComponentConfig = UIComponentConfig.builder().build();

    private NavInfoView navInfoView;
    private NavBottomView navBottomView;
    private NavSpeedView navSpeedView;

    private View followedGroup;
    private View noneFollowedGroup;
    private NavPreviewButtonView previewView;
    private NavRerouteButtonView rerouteButtonView;
    private NavSeekZoomController zoomController;
    private NavContinueNavView continueNavView;
    private NavSettingView settingView;

    private ViewGroup topInfoGroup;
    /**
     * Extra top margin from setViewMarginConfig; only positive values are written into the layout
     * params.
     */
    private int topInfoGroupMarginTop = 0;

    public NonMotorNavLayerView(Context context) {
        super(context);
        init();
    }

    public NonMotorNavLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NonMotorNavLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Children are inflated directly into this view, so every findViewById below looks up this
        // layout's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_non_motor, this);
        topInfoGroup = findViewById(R.id.navix_ui_top_info_group);
        registerView(topInfoGroup);
        navInfoView = findViewById(R.id.navix_ui_info);
        registerView(navInfoView);
        navBottomView = findViewById(R.id.navix_ui_bottom_view);
        registerView(navBottomView);
        navBottomView.setActionCallback(bottomAction);
        navSpeedView = findViewById(R.id.navix_ui_speed_view);
        registerView(navSpeedView);
        followedGroup = findViewById(R.id.navix_ui_followed_group);
        registerView(followedGroup);
        noneFollowedGroup = findViewById(R.id.navix_ui_none_followed_group);
        registerView(noneFollowedGroup);
        previewView = findViewById(R.id.navix_ui_preview);
        registerView(previewView);
        previewView.setOnClickListener(onClickListener);
        rerouteButtonView = findViewById(R.id.navix_ui_reroute);
        registerView(rerouteButtonView);
        rerouteButtonView.setOnClickListener(onClickListener);
        continueNavView = findViewById(R.id.navix_ui_continue_nav);
        registerView(continueNavView);
        continueNavView.setOnClickListener(onClickListener);
        zoomController = findViewById(R.id.navix_ui_zoom_controller);
        registerView(zoomController);
        zoomController.setOnZoomChangeListener(zoomChangeListener);
        settingView = findViewById(R.id.navix_ui_setting_view);
        registerView(settingView);
        settingView.setSettingCallback(settingListener);
        // Only nav-mode choice stays visible in the settings panel; settingListener takes no
        // action for day/night or TTS selections.
        settingView.setViewVisible(NavSettingView.VIEW_ID_DAY_NIGHT_MODE_GROUP, false);
        settingView.setViewVisible(NavSettingView.VIEW_ID_TTS_GROUP, false);
        // The layer remains hidden until onDidStartNavigation arrives from the navigator.
        setVisibility(GONE);
    }

    private void navigationStartAction() {
        setVisibility(VISIBLE);
        // Re-sending the remembered mode makes layerRoot fire its callback, so the camera and
        // button groups are set up again for the new session.
        setNavMode(currentNavMode);
    }

    private final View.OnClickListener onClickListener = v -> {
        if (v.getId() == R.id.navix_ui_preview) {
            // Leaving overview returns to the settings panel's preferred mode, not to the mode
            // active before overview; e.g. MODE_2D_TOWARDS_UP, then overview, then the preferred
            // mode.
            if (currentNavMode == NavMode.MODE_OVERVIEW) {
                setNavMode(settingView.getPreferredNavMode());
            } else {
                setNavMode(NavMode.MODE_OVERVIEW);
            }
        } else if (v.getId() == R.id.navix_ui_continue_nav) {
            setNavFollowed(true);
        } else if (v.getId() == R.id.navix_ui_reroute) {
            // Asks the navigator for a refresh-type reroute built with default builder values.
            navigator.reroute(NavRerouteReqParam.newBuilder(NavRerouteReqParam.RefreshParamBuilder.class).build());
        }

        // Every click is reported to the analytics click tracker, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    private void resetTopInfoGroupMargin() {
        if (topInfoGroupMarginTop > 0) {
            // The margin is written into the existing params object, so it shows on the next
            // layout pass.
            MarginLayoutParams layoutParams = (MarginLayoutParams) topInfoGroup.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = topInfoGroupMarginTop;
            }
        }
    }

    /**
     * Registered with the main looper in onViewBound, so these callbacks run on the thread that
     * may change views.
     */
    private class LayerSimpleNavigatorRideObserver extends EmptyNonMotorObserver {
        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            navigationStartAction();
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            setVisibility(GONE);
        }

        private void notifyNavDataInfo(NavNonMotorDataInfo info, NavDataInfoListener listener) {
            listener.onNavDataInfoUpdate(info);
        }

        @Override
        public void onNavDataInfoUpdate(NavNonMotorDataInfo info) {
            // Each data update fans out to every NavDataInfoListener held in navEventObservers.
            navEventObservers.dispatch(NavDataInfoListener.class, listener -> notifyNavDataInfo(info, listener));
        }
    }

    private final LayerSimpleNavigatorRideObserver simpleNavigatorRideObserver = new LayerSimpleNavigatorRideObserver();

    private final NavSettingView.SettingCallback settingListener = new NavSettingView.SettingCallback() {

        @Override
        public void onDayNightModeSelected(NavDayNightMode dayNightMode) {

        }

        @Override
        public void onTtsModeSelected(NavTTSMode ttsMode) {

        }

        @Override
        public void onNavModeSelected(NavMode navMode) {
            // A mode picked in settings goes through layerRoot like any other mode change, so the
            // view updates only when the callback returns.
            setNavMode(navMode);
        }

        @Override
        public void onCloseClicked() {
            // Closing just hides the panel; the selected mode has already been applied.
            settingView.setVisibility(GONE);
        }
    };

    private final NavBottomView.BottomActionListener bottomAction = new NavBottomView.BottomActionListener() {
        @Override
        public void onTextChanged(final String text) {
        }

        @Override
        public void onOpenSettings() {
            settingView.setVisibility(VISIBLE);
        }

        @Override
        public void onStopNavigation() {
            // The layer hides only when the observer later receives onDidStopNavigation.
            navigator.stopNavigation();
        }
    };

    private final NavigatorLayerRoot.NavModeChangeCallback navModeChangeCallback = new NavigatorLayerRoot.NavModeChangeCallback() {

        @Override
        public void onNavModeChange(final NavMode navMode, final boolean followedCar) {
            // The mode is stored at once while the view work is posted, so a click that runs
            // before the posted task already sees the new mode.
            currentNavMode = navMode;
            post(() -> {
                applyNavMode(navMode, followedCar);
            });
        }

        private void applyNavMode(final NavMode navMode, final boolean followedCar) {
            // Proportions are looked up per mode in mapVisionConfig, which needs an entry for each
            // mode that can arrive; the pair's first and second values are passed in that order.
            mapPrivateApi.setCameraCenterProportion(mapVisionConfig.getProportions().get(navMode).first,
                    mapVisionConfig.getProportions().get(navMode).second, true);
            // Exactly one of the two groups is visible at a time, chosen by whether the camera
            // follows the rider.
            if (followedCar) {
                noneFollowedGroup.setVisibility(GONE);
                followedGroup.setVisibility(VISIBLE);
            } else {
                noneFollowedGroup.setVisibility(VISIBLE);
                followedGroup.setVisibility(GONE);
            }
            // Listeners are told only after this view has updated its own camera and groups.
            for (NavModeListener observer : navModeObservers) {
                observer.onNavModeChange(navMode, followedCar);
            }
        }

    };

    /**
     * Before a root is injected this is a no-op, e.g. a continue click made at that point is lost.
     */
    private void setNavFollowed(final boolean followed) {
        if (layerRoot == null) {
            return;
        }
        layerRoot.setFollowed(followed);
    }

    private void setNavMode(NavMode navMode) {
        if (layerRoot == null) {
            return;
        }
        layerRoot.setNavMode(navMode);
    }

    /**
     * The slider value is a delta added to the current zoom, e.g. zoom 16 with -1.5 moves to 14.5;
     * nothing happens without a camera position.
     */
    private final NavSeekZoomController.ZoomListener zoomChangeListener = (float zoom) -> {
        if (mapPrivateApi == null) return;

        CameraPosition position = mapPrivateApi.getCameraPosition();
        if (position != null) {
            mapPrivateApi.moveCamera(CameraUpdateFactory.zoomTo(position.zoom + zoom));
        }
    };

    @Override
    public NavMapVisionConfig getNavMapVisionConfig() {
        return mapVisionConfig;
    }

    @Override
    public UIComponentConfig getUIComponentConfig() {
        return uiComponentConfig;
    }

    @Override
    public void onLayerRootInjected(MapLayerView<T> layerRoot) {
        // The callback moves only when the root actually changes, so injecting the same root twice
        // does not register it twice; injecting null detaches it from the old root.
        if (this.layerRoot != layerRoot) {
            if (this.layerRoot != null) {
                this.layerRoot.removeNavModeChangeCallback(navModeChangeCallback);
            }
            if (layerRoot != null) {
                layerRoot.addNavModeChangeCallback(navModeChangeCallback);
            }
        }
        this.layerRoot = layerRoot;
    }

    @Override
    public void onViewBound(T navigator) {
        this.navigator = navigator;
        this.navigator.registerObserver(simpleNavigatorRideObserver, Looper.getMainLooper());
    }

    @Override
    public void onViewUnBound() {
        // Must follow onViewBound; otherwise navigator is null here.
        this.navigator.unregisterObserver(simpleNavigatorRideObserver);
        this.navigator = null;
    }

    /**
     * 设置地图视域配置
     *
     * @param mapVisionConfig 配置项
     */
    @Override
    public void setNavMapVisionConfig(NavMapVisionConfig mapVisionConfig) {
        // Used only from the next mode callback on; the current camera centre is not recomputed.
        this.mapVisionConfig = mapVisionConfig;
    }

    @Override
    public void setUIComponentConfig(final UIComponentConfig config) {
        // The whole config is kept for the getter, but only components present in its map are
        // applied; ids that map to zero or less are skipped, and a found view that is not a
        // ComponentEnabler raises a RuntimeException.
        uiComponentConfig = config;
        for (UIComponentConfig.UIComponent component : config.getConfig().keySet()) {
            int viewId = UIComponentIdMapper.toViewId(component);
            if (viewId > 0) {
                View view = findViewById(viewId);
                if (view instanceof ComponentEnabler) {
                    ((ComponentEnabler) view).enable(config.getConfig().get(component));
                } else {
                    throw new RuntimeException("setComponentVisible " + viewId + " NOT implemented");
                }
            }
        }
    }

    @Override
    public void setViewMarginConfig(final ViewMarginConfig config) {
        // Stored first so that resetTopInfoGroupMargin reads the new value.
        topInfoGroupMarginTop = config.getExtraMarginTop();
        resetTopInfoGroupMargin();
    }
}
