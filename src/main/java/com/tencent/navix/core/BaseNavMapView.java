/*
 * Draws a non-motorized navigation route on a map and keeps the camera and user location in step
 * with navigation location updates. An observer registered when a navigator is bound receives
 * start, stop, reroute and location events. Start and reroute draw the main route line and
 * distance markers. Each valid location update moves the current fix into the previous one, erases
 * the passed part of the line, dispatches the snapped location and moves the camera for the active
 * mode. Overlays and the pending erase task are shared state that are cleared together, and
 * resetState returns everything to the state before the first fix.
 */
package com.tencent.navix.core;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.gaya.foundation.api.interfaces.Removable;
import com.tencent.navix.api.model.NavLocation;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavNonMotorMilestone;
import com.tencent.navix.api.model.NavNonMotorRoute;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRouteLocation;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.util.DimenUtil;
import com.tencent.navix.core.util.NavLog;
import com.tencent.navix.internal.EmptyNonMotorObserver;
import com.tencent.navix.internal.NavigatorWithNonMotor;
import com.tencent.navix.publish.R;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses choose the navigator type. Navigation callbacks reach this state through an observer
 * registered with the main looper, the same looper mainHandler posts erase steps to.
 */
abstract class BaseNavMapView<T extends NavigatorWithNonMotor> extends NavigatorMapView<T> {

    /**
     * Runs SmoothMoveTask steps on the main thread; cancel removes pending posts from it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The animated flag is not used. Switching goes through setNavMode, which also clears
     * animating while followed.
     */
    @Override
    public void applyNavMode(final NavMode mode, final boolean animated) {
        setNavMode(mode);
    }

    /**
     * Empty here. Subclasses override it to rebuild their route plan, and the start-navigation
     * callback calls it with false.
     */
    @Override
    public void updateFollowState(boolean isRemainingOverview) {
    }


    /**
     * Route of the main route data; set on start or reroute, null after reset.
     */
    private NavNonMotorRoute route;
    /**
     * Becomes non-null only from the second valid fix on, and both the line erase and the smooth
     * move wait for it.
     */
    private NavRouteLocation prevLocation;         // 上一个导航位置
    private NavRouteLocation currentLocation; // 下一个导航位置

    /**
     * True once a later fix drives the camera, so the 2D and 3D modes animate. False after a
     * reset, or after a mode change while followed, so the next camera call jumps with
     * moveToNavPosition.
     */
    private boolean   animating;
    /**
     * Null means no line is drawn. clearOverlays nulls it, and setupRouteLine builds a new line
     * only while it is null.
     */
    private Polyline  routeLine;
    private final EmptyNonMotorObserver navObserver = new EmptyNonMotorObserver() {

        @Override
        public void onRerouteDidSucceed(int index, NavNonMotorRoutePlan plan) {
            super.onRerouteDidSucceed(index, plan);
            // Resetting first sets firstLocate back to true and routeLine to null, so the check
            // below redraws whenever the new main route exists.
            resetState();
            if( navigator.getNavRouteDataInfo() == null)
                return;
           NavNonMotorRouteData routeData = navigator.getNavRouteDataInfo().getMainRouteData();
           if( routeData == null ) {
               return;
           }
            route = routeData.getMonMotorRoute();
            if (route != null && routeLine == null && firstLocate) {
                setupMapLayer(route);
            }
        }
        /**
         * 开始导航时清除覆盖物，并重新绘制主路线
         */
        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            // Only overlays are cleared, not the fix history. The line is therefore redrawn only
            // if no fix has been handled since the last reset.
            clearOverlays();
            if( navigator.getNavRouteDataInfo() != null) {
                NavNonMotorRouteData routeData = navigator.getNavRouteDataInfo().getMainRouteData();
                if( routeData != null ) {
                    route = routeData.getMonMotorRoute();
                    if (route != null && routeLine == null && firstLocate) {
                        setupMapLayer(route);
                    }
                }
            }
            // Runs after drawing, so subclasses rebuild their route plan from the same route data.
            updateFollowState(false);
        }
        /**
         * 结束导航后恢复到初始状态，清除覆盖物与位置信息。
         */
        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            resetState();
        }
        @Override
        public void onNavLocationInfoUpdate(NavLocationInfo locationInfo) {
            super.onNavLocationInfoUpdate(locationInfo);

            NavRouteLocation routeLocation =  locationInfo.getMainRouteLocation();

            // Invalid fixes are dropped before any state changes, so they neither shift
            // prevLocation nor move the camera.
            if (!routeLocation.isValid()){
                return;
            }

            NavLog.debug(LogEvent.Navigator, "onNavLocationInfoUpdate " +
                    " location:" + routeLocation.getAdsorbLocation().getLatLng().toString() + " phoneDir:" + routeLocation.getAdsorbLocation().getPhoneDirection());

            // 保存位置
            if( currentLocation != null )
                prevLocation = currentLocation;
            // On the first valid fix prevLocation stays null, so scheduleCameraMove skips erasing
            // until a second fix arrives.
            currentLocation =  routeLocation;
            // 更新画面
            updateCamera();


        }

    };
    /**
     * Each entry removes one map object, the route line or a milestone marker. clearOverlays runs
     * them all and empties the list.
     */
    private final List<Removable>                    overlays                   = new ArrayList<>();
    /**
     * Padding passed to newLatLngBoundsRect by both overview modes: 20 dp at each side, 180 dp at
     * the top, 120 dp at the bottom.
     */
    private int paddingTop = DimenUtil.dpToPx(180);
    private int paddingBottom = DimenUtil.dpToPx(120);
    private int paddingLeft = DimenUtil.dpToPx(20);
    private int paddingRight = DimenUtil.dpToPx(20);

    public BaseNavMapView(@NonNull Context context) {
        super(context);
        // Every constructor calls this, so the style exists before the view is bound.
        initLocationStyle();
    }

    private void initLocationStyle() {
        // The served map SDK (4.3.9.9) has no locator circle or locator animation settings:
        // .setEnableLocatorCircle(false) .setAnimation(true) .setDuration(1000)
        myLocationStyle = new MyLocationStyle()
                .myLocationType(1);

    }

    /**
     * 展示完整路线全览
     */
    private void fitRouteOverview() {
        if (route == null) {
            return;
        }

        List<LatLng> points = route.getRoutePoints();

        if (points == null || points.isEmpty()) {
            return;
        }

        // Bounds over every route point, fitted inside the padded screen rectangle.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(points);

        mapWrapper.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(),
                paddingLeft, paddingRight, paddingTop, paddingBottom));
    }


    /**
     * 展示剩余路线全览
     * Show remaining route overview
     */
    private void showRemainingOverview() {

        if (route == null || currentLocation == null) {
            return;
        }

        List<LatLng> routePoints = route.getRoutePoints();

        if (routePoints == null || routePoints.isEmpty()) {
            return;
        }

        // The remaining part starts at the snapped point index of the current fix. An index
        // outside the list leaves the camera unchanged.
        int index = currentLocation.getPointIdx();
        if (index < 0 || index >= routePoints.size()) {
            return;
        }

        // 构建从当前索引到最后一个点的范围
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // Example: with 100 points and index 40, points 40 through 99 are fitted, so the part
        // already passed drops out of the bounds.
        boundsBuilder.include(routePoints.subList(index, routePoints.size()));

        mapWrapper.moveCamera(
                CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(),
                        paddingLeft, paddingRight, paddingTop, paddingBottom));

    }

    /**
     * Reset navigation state
     */
    private void resetState() {
        // Clears overlays and the erase task, drops the route and both fixes, and sets
        // firstLocate. The next route event then redraws, and the next fix turns following back
        // on.
        clearOverlays();
        firstLocate = true;
        animating = false;
        route = null;
        prevLocation = null;
        currentLocation = null;

    }


    private void updateCamera() {
        // Erasing runs before the location is dispatched and the camera moves, using the fixes
        // just shifted.
        scheduleCameraMove();
        updateUserLocation();

        // The first fix turns following on, which applies the mode with animating false, so the
        // camera jumps. Later fixes animate, but only while followed.
        if (firstLocate) {
            setFollowed(true);
            setNavMode(navMode);

            firstLocate = false;
        } else {
            if (followed) {
                animating = true;
                applyCameraMode(navMode);
            }
        }

    }

    private void scheduleCameraMove() {
        // Needs a drawn line plus both a previous and a current fix, so nothing is erased on the
        // first fix or before drawing.
        if (route == null || routeLine == null || currentLocation == null || prevLocation == null) {
            return;
        }

        final CameraPosition cameraPosition = tencentMap.getCameraPosition();

        long duration;
        // Step interval by zoom: above 19 gives 33 ms, above 16 gives 67 ms, otherwise 1000 ms.
        // animateCamera treats 1000 ms as a single erase instead of stepping. Example: zoom 18
        // gives 67 ms.
        if (cameraPosition.zoom > 19) {
            duration = 33;
        } else if (cameraPosition.zoom > 16) {
            duration = 67;
        } else {
            duration = 1000;
        }

        animateCamera(duration);
    }

    private void setupMapLayer(NavNonMotorRoute route) {
        if (route == null) {
            return;
        }

        List<LatLng> routePoints = route.getRoutePoints();

        if (routePoints == null || routePoints.isEmpty()) {
            return;
        }

        LatLng startPoint = routePoints.get(0);
        // The route must hold at least two points here, since the first two give the starting
        // heading.
        LatLng secondPoint = routePoints.get(1);
        LatLng endPoint = routePoints.get(routePoints.size() - 1);

        float[] distanceResults = new float[2];

        // distanceBetween puts the distance in results[0] and the initial bearing from the first
        // to the second point in results[1]. Only the bearing is passed on.
        Location.distanceBetween(startPoint.latitude, startPoint.longitude,
                secondPoint.latitude, secondPoint.longitude, distanceResults);

        activateLocationSource(startPoint, distanceResults[1], endPoint);

        // The line is drawn before the milestone markers, and both register their removers in
        // overlays.
        setupRouteLine(routePoints);

        setupMilestones(route.getMilestones());

    }

    private void setupMilestones(List<NavNonMotorMilestone> milestones) {
        if (milestones == null) {
            return;
        }

        for (NavNonMotorMilestone milestone : milestones) {
            int milesDistance = milestone.getDistance();

            LatLng milesLatlng = milestone.getLatlon();

            String milesText = "";
            // Whole kilometres print without a decimal and others with one: 2000 gives "2km", 1500
            // gives "1.5km".
            if (milesDistance % 1000 == 0 ) {
                milesText = milesDistance / 1000 + "km";
            } else {
                milesText = new DecimalFormat("0.0").format(0.001 * milesDistance) + "km";
            }

            // Each marker is inflated from a layout and turned into a bitmap icon. It is anchored
            // at its bottom centre, and its info window is disabled.
            View markerView = LayoutInflater.from(getContext()).inflate(R.layout.navix_milestones_marker_layout, null);
            ((TextView) markerView.findViewById(R.id.tv_mil_distance)).setText(milesText);

            Marker marker = mapWrapper.addMarker(new MarkerOptions(milesLatlng)
                    .icon(BitmapDescriptorFactory.fromView(markerView))
                    .anchor(0.5f, 1.0f));
            marker.setInfoWindowEnable(false);

            // The stored remove call lets clearOverlays take the marker off the map.
            overlays.add(marker::remove);

        }
    }
    /**
     * Copies the snapped location into an Android Location and hands it to dispatchLocation.
     * Nothing happens before the first valid fix.
     */
    public void updateUserLocation() {
        if (currentLocation != null) {
            NavLocation originLocation = currentLocation.getAdsorbLocation();
            Location location = new Location("Provider:" + originLocation.getProvider());
            location.setLatitude(originLocation.getLatLng().latitude);
            location.setLongitude(originLocation.getLatLng().longitude);
            location.setAltitude(originLocation.getLatLng().altitude);
            location.setAccuracy(originLocation.getAccuracy());

            // A phone direction of -1 is treated as absent, and the travel direction becomes the
            // bearing instead.
            if(originLocation.getPhoneDirection() != -1 ){
                location.setBearing(originLocation.getPhoneDirection());
            }else{
                location.setBearing(originLocation.getDirection());
            }

            location.setSpeed(originLocation.getSpeed());
            location.setTime(originLocation.getTimestamp());

            dispatchLocation(location);
        }
    }


    /**
     * Removes the observer added in onViewBound before the base class unbinds.
     */
    @Override
    public void onViewUnBound() {
        ((NavigatorWithNonMotor)navigator).unregisterObserver(navObserver);
        super.onViewUnBound();
    }

    @Override
    public void setFollowed(boolean followed) {
        // Turning following on re-applies the current mode at once. Turning it off leaves the
        // camera where it is.
        super.setFollowed(followed);
        if (!followed) return;

        applyCameraMode(navMode);
    }

    @Override
    public void setNavMode(NavMode mode) {
        super.setNavMode(mode);
        // While followed, clearing animating makes the next 2D or 3D camera call jump instead of
        // animate.
        if (followed) {
            animating = false;
        }
    }

    /**
     * The last point the line was erased to. A move smaller than 0.00002 degrees from it in both
     * latitude and longitude is skipped.
     */
    private LatLng lastPoint;

    /**
     * At most one stepping task is held. animateCamera cancels the old task before making a new
     * one, and clearOverlays cancels it too.
     */
    private SmoothMoveTask moveTask;

    public void setupRouteLine(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }

        // The line is built once per drawing. A later call while the line exists only sets its
        // level again.
        if (routeLine == null) {
            PolylineOptions options = new PolylineOptions()
                    .addAll(points)
                    .arrow(true)   // 是否显示箭头
                    .arrowTexture(BitmapDescriptorFactory.fromAsset("tencentmap/navisdk/color_arrow_texture.png"))
                    .color(0xFF00CC66)
                    .eraseColor(0xFFC2CBD6)
                    .lineType(0)
                    .arrowSpacing(100);

            routeLine = mapWrapper.addPolyline(options);

            // Registering the remover ties the line's lifetime to clearOverlays, which also nulls
            // routeLine.
            overlays.add(routeLine::remove);
        }

        routeLine.setLevel(1);
    }

    /**
     *
     * Remove all overlays from map view
     */
    public void clearOverlays() {
        // Removes every registered overlay, then forgets the overlays and the line and stops any
        // pending erase steps.
        for (Removable overlay : overlays) {
            if (overlay != null) {
                overlay.remove();
            }
        }

        overlays.clear();

        routeLine = null;

        if (moveTask != null) {
            moveTask.cancel();
            moveTask = null;
        }
    }

    /**
     * True until the first valid fix after a reset is handled. Route events draw the line only
     * while it is true.
     */
    private boolean firstLocate = true;



    /**
     * 设置是否跟随地图移动
     *
     * @param followed Whether to follow the map movement
     */
    @Override
    public void applyFollowed(boolean followed,boolean recovery) {
      // The recovery flag is not used.
      setFollowed(followed);
    }



    /**
     * Moves the line's erase point from the previous fix toward the current one in linear steps,
     * reposting itself on mainHandler every duration ms.
     */
    public class SmoothMoveTask implements Runnable {

        private final long   startTime;
        private final long   duration;
        private final LatLng fromPoint;
        private final LatLng toPoint;
        /**
         * Checked at the start of each run, so a step already queued does nothing after cancel.
         */
        private       boolean cancelled = false;

        public SmoothMoveTask(long startTime, LatLng fromPoint, LatLng toPoint, long duration) {
            this.startTime = startTime;
            this.fromPoint = fromPoint;
            this.toPoint = toPoint;
            this.duration = duration;
        }

        public void cancel() {
            cancelled = true;

            mainHandler.removeCallbacks(this);
        }

        public void start() {
           // The first step runs on a later turn of the main loop, not inside the caller.
           mainHandler.post(this);
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }

            if (toPoint == null) {
                return;
            }

            // Without a previous fix there is nothing to interpolate from, so the line is erased
            // straight to the target.
            if (fromPoint == null) {
                trimRouteLine(toPoint);
                return;
            }

            final long now = System.currentTimeMillis();
            // Progress is elapsed time over 2000 ms. Outside 0 to 1 the step is skipped and not
            // reposted.
            final float rate = (now - startTime) / 2000f;

            if (rate > 1 || rate < 0) {
                return;
            }

            // Linear interpolation of latitude and longitude; at rate 0.5 the point lies halfway.
            final LatLng point = new LatLng(fromPoint.latitude + (toPoint.latitude - fromPoint.latitude) * rate,
                    fromPoint.longitude + (toPoint.longitude - fromPoint.longitude) * rate);

            trimRouteLine(point);

            // Stops once elapsed time plus one interval passes 1000 ms. Example with 67 ms: a step
            // at 940 ms draws at rate 0.47 and does not repost, since 940 + 67 > 1000.
            if (now - startTime + duration > 1000) {
                return;
            }

            mainHandler.postDelayed(this, duration);
        }

    }

    /**
     * Erases the drawn line up to the given location, measured from the previous fix's route point
     * index.
     */
    private void trimRouteLine(LatLng location) {
        if (route == null || routeLine == null || prevLocation == null) {
            return;
        }

        // Skip tiny movements
        if (lastPoint != null && location != null) {
            // Example: a move of 0.00001 in both latitude and longitude from lastPoint is ignored,
            // while 0.00003 in either one is drawn.
            if (Math.abs(
                    (location.latitude - lastPoint.latitude)) < 0.00002 && Math.abs((location.longitude - lastPoint.longitude)) < 0.00002) {
                return;
            }
        }
        lastPoint = location;

        // The previous fix's point index is the start of the erase. An index of -1 or below erases
        // nothing.
        int index = prevLocation.getPointIdx();

        List<LatLng> routePoints = routeLine.getPoints();
        if (routePoints == null || routePoints.isEmpty() || index <= -1) {
            return;
        }

        // The index must leave at least one point after it, so nothing is erased once the previous
        // fix is at the last point.
        if (location != null && index < routePoints.size() - 1) {
            routeLine.eraseTo(index, location);
        }
    }


    private void animateCamera(long duration) {
        if (moveTask != null) {
            moveTask.cancel();
        }

        // Short intervals step the erase point smoothly, while the 1000 ms case erases once to the
        // current fix.
        if (duration < 1000) {
            moveTask = new SmoothMoveTask(System.currentTimeMillis(),
                    prevLocation == null ? null : prevLocation.getAdsorbLocation().getLatLng(),
                    currentLocation.getAdsorbLocation().getLatLng(), duration);
            moveTask.start();
        } else {
            trimRouteLine(currentLocation.getAdsorbLocation().getLatLng());
        }
    }

    private void applyCameraMode(NavMode mode) {
        // Every mode, the overviews included, waits for a current fix.
        if ( currentLocation == null) {
            return;
        }

        NavLocation currLocation = currentLocation.getAdsorbLocation();

       // Example: a direction of 90 gives a map bearing of 270.
       float locAngel = 360 - currLocation.getDirection();
        LatLng locPos = currLocation.getLatLng();

        // 2D keeps north up with no tilt, and 3D rotates and tilts 40 degrees, both at zoom 18.
        // The two overview modes fit route bounds instead.
        switch (mode) {
            case MODE_OVERVIEW:
                fitRouteOverview();
                break;
            case MODE_2D_TOWARDS_NORTH:
                if (animating) {
                    mapWrapper.animateToNaviPosition(locPos,  0, 0, 18, false);
                } else {
                    CameraPosition cameraPosition = CameraPosition.builder()
                            .target(locPos)
                            .bearing(0)
                            .tilt(0)
                            .zoom(18)
                            .build();

                    mapWrapper.moveToNavPosition(CameraUpdateFactory.newCameraPosition(cameraPosition), locPos);
                }
                break;
            case MODE_3D_TOWARDS_UP:
                if (animating) {
                    mapWrapper.animateToNaviPosition(locPos, locAngel, 40, 18, true);
                } else {
                    CameraPosition cameraPosition = CameraPosition.builder()
                            .target(locPos)
                            .bearing(locAngel)
                            .tilt(40)
                            .zoom(18)
                            .build();
                    mapWrapper.moveToNavPosition(CameraUpdateFactory.newCameraPosition(cameraPosition), locPos);
                }
                break;
            case MODE_REMAINING_OVERVIEW:
                showRemainingOverview();
                break;
        }
    }

    public BaseNavMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLocationStyle();
    }
    public BaseNavMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLocationStyle();
    }

    @Override
    public void onViewBound(T navigator) {
        super.onViewBound(navigator);
        // Observer callbacks are tied to the main looper, the same looper mainHandler uses.
        navigator.registerObserver(navObserver,Looper.getMainLooper());
    }


}
