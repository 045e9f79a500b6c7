/*
 * Runs a navigation screen. It inflates the info panel, bottom action bar, overview button,
 * intersection zoom view, lane view and traffic bar, and feeds them the navigation data that
 * arrives through the BaseNaviView callbacks. attachMapView must first hand in a map view and
 * obtain the shared AMapNavi instance. Then startNavi stores the options, turns on real-time
 * traffic and builds a NaviUIController for drawing on the map. Show mode, direction mode and zoom
 * changes are passed to that controller, and with auto night mode on, a time broadcast keeps the
 * map type in step with day and night. destroyNavi undoes the map settings and releases the
 * controller.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.maplib.R;
import com.briletia.car.driver.navi.utils.DayNightUtil;
import com.briletia.car.driver.navi.utils.TimeBroadcastReceiver;

import java.util.List;

public class LandVehicleNaviView extends ConstraintLayout implements View.OnClickListener, BaseNaviView,
        AMap.OnCameraChangeListener, TimeBroadcastReceiver.OnTimeChangeCallBack {

    /**
     * Supplied by attachMapView and cleared by destroyNavi; updateMapType and onLayout check it
     * for null before use.
     */
    private TextureMapView mapView;
    private NaviInfoView naviInfoView;
    private NaviActionBar naviActionBar;
    private OverviewButtonView overviewButton;
    private ZoomInIntersectionView zoomInIntersectionView;
    private DriveWayView driveWayView;
    private TrafficProgressBar trafficProgressBar;
    /**
     * Null until attachMapView runs; it stays null if AMapNavi.getInstance throws.
     */
    private AMapNavi aMapNavi;
    /**
     * Created in startNavi and released in destroyNavi; the methods that forward to it expect
     * startNavi to have run.
     */
    private NaviUIController naviUIController;

    /**
     * Set by startNavi; getZoom, setZoom, refreshMapStyle and updateMapType read it, so they
     * expect startNavi to have been called first.
     */
    private NaviViewOptions naviViewOptions;
    /**
     * Last map size seen in onLayout, starting at 0 by 0.
     */
    private int mapViewWidth = 0;
    private int mapViewHeight = 0;

    /**
     * 视角模式，取值0或1
     */
    private int directionMode = 0;


    public LandVehicleNaviView(Context context) {
        super(context);
        this.init(context);
    }

    public LandVehicleNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }


    private void init(Context context) {
        initViews(context);
    }


    private void initViews(Context context) {
        inflate(context, R.layout.view_amap_navi, this);

        naviInfoView = (NaviInfoView) findViewById(R.id.navi_info_view);

        naviActionBar = (NaviActionBar) findViewById(R.id.navi_action_bar);

        overviewButton = (OverviewButtonView) findViewById(R.id.overview_button_view);

        zoomInIntersectionView = (ZoomInIntersectionView) findViewById(R.id.zoomin_intersection_view);

        driveWayView = (DriveWayView) findViewById(R.id.drive_way_view);

        trafficProgressBar = (TrafficProgressBar) findViewById(R.id.traffic_progress_bar);
        // Fixed colours for each traffic state of the progress bar, applied once after inflation.
        trafficProgressBar.setUnknownTrafficColor(Color.parseColor("#0091FF"));
        trafficProgressBar.setSmoothTrafficColor(Color.parseColor("#00BA1F"));
        trafficProgressBar.setSlowTrafficColor(Color.parseColor("#FFBA00"));
        trafficProgressBar.setJamTrafficColor(Color.parseColor("#F31D20"));
        trafficProgressBar.setVeryJamTrafficColor(Color.parseColor("#A8090B"));
        // Gives the action bar a back reference, so its clicks can call setShowMode and
        // onExitClicked on this view.
        naviActionBar.setHostNaviView(this);

        // Clicks on the overview button come to onClick here.
        overviewButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onCalculateRouteFailure(int naviErrorCode) {

    }


    @Override
    public void attachMapView(TextureMapView attchMapView) {
        this.mapView = attchMapView;
        try {
            // getInstance can throw AMapException; the catch below only prints it, which leaves
            // aMapNavi null.
            aMapNavi = AMapNavi.getInstance(getContext().getApplicationContext());
            aMapNavi.setUseInnerVoice(true);

            // 设置模拟速度
            aMapNavi.setEmulatorNaviSpeed(120);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMarkerClick(Marker marker) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo startCameraInfo, AMapNaviCameraInfo endCameraInfo, int status) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onMapTouch(MotionEvent motionEvent) {

    }

    /**
     * 更新交通进度条
     */
    @Override
    public void updateTrafficStatus(int allLength, int retainDistance, List<AMapTrafficStatus> trafficStatuses) {
        trafficProgressBar.updateTrafficStatus(allLength, retainDistance, trafficStatuses);
    }

    @Override
    public int getDirectionMode() {
        return directionMode;
    }

    @Override
    public NaviViewOptions getNaviViewOptions() {
        return naviViewOptions;
    }

    @Override
    public float getZoom() {
        // Reads the stored zoom, which NaviViewOptions keeps within 14 to 18.
        return naviViewOptions.getZoom();
    }

    @Override
    public void hideCross() {
        zoomInIntersectionView.setVisibility(View.GONE);
    }

    @Override
    public void hideLaneInfo() {
        driveWayView.setVisibility(GONE);
    }

    /**
     * 更新导航信息
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        naviInfoView.updateNaviInfo(naviInfo);
        naviActionBar.updateNaviInfo(naviInfo);
        // The total length comes from the current path and the remaining distance from this
        // update; the traffic statuses are fetched with the arguments 0 and 0.
        updateTrafficStatus(aMapNavi.getNaviPath().getAllLength(), naviInfo.getPathRetainDistance(), aMapNavi.getTrafficStatuses(0, 0));
    }

    /**
     * 开启导航的入口，
     */
    public void startNavi(NaviViewOptions options) {
        // A null argument falls back to the defaults, for example zoom 18, tilt 35 and auto night
        // mode on.
        if (options == null) {
            naviViewOptions = new NaviViewOptions();
        } else {
            naviViewOptions = options;
        }


        // 打开实时交通
        mapView.getMap().setTrafficEnabled(true);
        aMapNavi.getNaviSetting().setCameraInfoUpdateEnabled(true);
        aMapNavi.getNaviSetting().setTrafficInfoUpdateEnabled(true);

        // The controller must exist before refreshViews, because updateNaviUi calls its
        // setCenterPoint; overlays are set up only after the center point and map style have been
        // applied.
        naviUIController = new NaviUIController(getContext(), mapView, this);

        refreshViews();
        naviUIController.initOverlays();
    }


    /**
     * 本方法，主要是设置界面
     */
    public void refreshViews() {
        updateNaviUi();
        refreshMapStyle();
    }



    public void onExitClicked() {

    }

    /**
     * 客户端销毁的时候做清理操作
     */
    public void destroyNavi() {
        // Stops the time callbacks that refreshMapStyle may have registered.
        TimeBroadcastReceiver.getInstance().unregister(getContext(), this);
        // Puts the shared map back to the normal type with traffic off, undoing what startNavi and
        // updateMapType set.
        mapView.getMap().setMapType(AMap.MAP_TYPE_NORMAL);
        mapView.getMap().setTrafficEnabled(false);
        // After this, updateMapType and onLayout skip their work because of their null checks.
        mapView = null;

        naviUIController.release();
        naviUIController = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only a real zoom change is stored and passed to the controller; setZoom clamps, so a
        // camera zoom of 19 is stored as 18.
        float lastZoom = getZoom();

        if (lastZoom != cameraPosition.zoom) {
            setZoom(cameraPosition.zoom);
            naviUIController.onCameraZoom(cameraPosition);
        }
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Any non-zero current mode, including 1, goes back to 0; mode 1 is never chosen here.
        if (v.getId() == R.id.overview_button_view) {
            // 在显示模式0与2之间切换
            if (naviUIController.getShowMode() != 0) {
                setShowMode(0);
            } else {
                setShowMode(2);
            }
        }
        // The click is sent to analytics tracking after it is handled, for every view that reaches
        // this listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 屏幕大小会变的情况
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Does nothing if no map view is attached or destroyNavi has run. The stored size is updated,
        // but updateNaviUi runs on every layout whether or not the size changed.
        if (mapView == null) {
            return;
        }
        int mapWidth = mapView.getWidth();
        int mapHeight = mapView.getHeight();
        if (mapViewWidth != mapWidth || mapViewHeight != mapHeight) {
            mapViewWidth = mapWidth;
            mapViewHeight = mapHeight;
        }
        updateNaviUi();
    }

    /**
     * 显示模式变化时更新操作栏和全览按钮
     */
    @Override
    public void onNaviViewShowMode(int naviViewShowMode) {
        // Any mode other than 0 collapses the action bar to its continue-navigation text, and the
        // overview button is checked only in mode 2. For example, mode 1 shows continue navigation
        // with the button unchecked.
        naviActionBar.setContinueNaviVisible(naviViewShowMode != 0);
        overviewButton.setChecked(naviViewShowMode == 2);
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void updateGpsStatus(int status) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    /**
     * 昼夜模式的界面属性设置
     * @param isDark
     */
    public void processNightMode(boolean isDark) {
        overviewButton.processNightMode(isDark);
    }

    public void updateNaviUi() {
        // Repositions the center point through the controller, so startNavi must have created it.
        naviUIController.setCenterPoint();
    }

    @Override
    public void onTimeChanged() {
        // Called by TimeBroadcastReceiver while this view is registered; it re-evaluates day or
        // night.
        updateMapType();
    }

    public void refreshMapStyle() {
        updateMapType();
        // Registering only when auto night mode is on means later time changes re-run
        // updateMapType; otherwise any earlier registration is dropped.
        if (naviViewOptions.isAutoNightMode()) {
            TimeBroadcastReceiver.getInstance().register(getContext(), this);
        } else {
            TimeBroadcastReceiver.getInstance().unregister(getContext(), this);
        }
    }

    @Override
    public void setDirectionMode(int directionMode) {
        // Values other than 0 and 1 are ignored, and the controller is told only when the mode
        // actually changes.
        if (directionMode != 0 && directionMode != 1) {
            return;
        }

        if (this.directionMode != directionMode) {
            this.directionMode = directionMode;
            naviUIController.setDirectionMode(directionMode);
        }
    }

    @Override
    public void setShowMode(int naviViewShowMode) {
        // Accepts 0, 1 or 2. Unlike setDirectionMode, it forwards to the controller even when the
        // mode is unchanged.
        if (naviViewShowMode != 0
                && naviViewShowMode != 1
                && naviViewShowMode != 2) {
            return;
        }

        naviUIController.setShowMode(naviViewShowMode);
    }

    @Override
    public void setZoom(float zoom) {
        // Stored through NaviViewOptions, which clamps the value to the range 14 to 18.
        naviViewOptions.setZoom(zoom);
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        // The view is made visible before its bitmap is set; hideCross only hides it again.
        zoomInIntersectionView.setVisibility(View.VISIBLE);
        zoomInIntersectionView.setIntersectionBitMap(aMapNaviCross);
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        driveWayView.setVisibility(View.VISIBLE);
        driveWayView.setLaneInfo(aMapLaneInfo);
    }

    public void updateMapType() {
        if (mapView != null && mapView.getMap() != null) {
            int mapType = mapView.getMap().getMapType();

            if (naviViewOptions.isAutoNightMode()) {
                // When DayNightUtil.isNight() is true, the night map type is chosen; otherwise
                // the navi type. Each branch changes the type and the button theme only when the
                // current type differs, so repeated calls do nothing.
                if (DayNightUtil.isNight()) {
                    if (mapType != AMap.MAP_TYPE_NIGHT) {
                        mapView.getMap().setMapType(AMap.MAP_TYPE_NIGHT);
                        processNightMode(true);
                    }
                } else {
                    if (mapType != AMap.MAP_TYPE_NAVI) {
                        mapView.getMap().setMapType(AMap.MAP_TYPE_NAVI);
                        processNightMode(false);
                    }
                }
            } else {
                // With auto night mode off, the navi map type is used whatever the time.
                if (mapType != AMap.MAP_TYPE_NAVI) {
                    mapView.getMap().setMapType(AMap.MAP_TYPE_NAVI);
                    processNightMode(false);
                }
            }
        }
    }
}
