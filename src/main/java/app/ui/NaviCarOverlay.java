/*
 * Draws the vehicle during navigation as three AMap markers plus an optional straight line to the
 * destination, and moves the map camera while in follow mode. updatePosition creates the markers
 * on first use. On each fix in follow mode it moves the camera to the vehicle and pins the car and
 * arrow at a fixed screen pixel; otherwise it places them at the fix's geographic point. A hidden
 * ghost marker always holds the true position and rotation, and setFollowMode, centerOnCar,
 * recenterCamera and updateMarkerPixels read it to restore the car or recentre the camera.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.base.ae.gmap.GLMapState;
import com.briletia.driver.map.navi.GDCustomNaviView;
import com.briletia.driver.maplib.R;

import java.util.ArrayList;
import java.util.List;

import map.navi2.DensityUtil;

public class NaviCarOverlay {//实时导航中的小车覆盖物
    public Context context;
    public TextureMapView mapView;  //地图控件
    public GDCustomNaviView naviView;  //地图菜单配置
    public AMap map;   //地图对象
    /**
     * carMarker, ghostMarker and directionMarker are created together in updatePosition and
     * cleared together in removeMarkers; centerOnCar and recenterCamera check only ghostMarker and
     * then use carMarker as well.
     */
    public Marker carMarker;
    /**
     * Never shown; it keeps the geographic position and rotation even while the car marker is
     * pinned to screen pixels.
     */
    public Marker ghostMarker;
    public Marker directionMarker;
    public LatLng destination = null;  // 终点经纬度
    public Polyline routePolyline;
    /**
     * Reused two-point buffer, current position first and destination second, for updating the
     * polyline.
     */
    public List<LatLng> routePoints = new ArrayList<>(2);

    public Bitmap carBitmap;
    public Bitmap directionBitmap;
    public BitmapDescriptor directionIcon;   //导航时往前行驶的箭头
    public BitmapDescriptor carIcon;   //车辆图标

    /**
     * Last heading passed to updatePosition, in degrees.
     */
    public float bearing = 0.0f;   //小车运行角度
    /**
     * Replaces bearing for camera rotation whenever fixedBearingEnabled is true.
     */
    public float fixedBearing = 0.0f;
    public boolean followMode = true;
    public boolean markerVisible = true;
    public boolean directionVisible = true;
    public boolean fixedBearingEnabled = false;

    public NaviCarOverlay(Context context, TextureMapView mapView, GDCustomNaviView naviView) {
        this.context = context;
        this.mapView = mapView;
        this.naviView = naviView;
        this.map = mapView.getMap();
        BitmapDescriptor useDirectionIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.navi_direction));
        this.directionIcon = useDirectionIcon;

        BitmapDescriptor useCarIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.caricon));
        carIcon = useCarIcon;

    }

    /**
     * Shares the instance lock with updatePosition, so a removal cannot run in the middle of
     * marker creation.
     */
    public final synchronized void removeMarkers() { //销毁标记物和折线线路并
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }

        if (directionMarker != null) {
            directionMarker.remove();
            directionMarker = null;
        }

        if (ghostMarker != null) {
            ghostMarker.remove();
            ghostMarker = null;
        }

        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
    }

    public final synchronized void updatePosition(double latitude, double longitude, float bearing) {  //地图刷新车辆方向
        try {
            // Nothing is created or moved while carIcon is null.
            if (carIcon != null) {

                // The z index of Integer.MAX_VALUE keeps the car and arrow drawn above other
                // overlays.
                if (carMarker == null) {
                    carMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                            .setFlat(true)
                            .zIndex(Integer.MAX_VALUE)
                            .icon(carIcon)
                            .visible(markerVisible));
                    carMarker.setClickable(false);

                }

                if (ghostMarker == null) {
                    ghostMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                            .setFlat(true)
                            .visible(false)
                            .icon(carIcon));
                    ghostMarker.setClickable(false);

                }

                if (directionMarker == null) {
                    directionMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                            .setFlat(true)
                            .zIndex(Integer.MAX_VALUE)
                            .icon(directionIcon)
                            .visible(directionVisible));
                    directionMarker.setClickable(false);

                }
                this.bearing = bearing;

                // Pooled point in the map's internal coordinates; it goes back to the pool at the
                // end of this block.
                IPoint currentPoint = IPoint.obtain();

                GLMapState.lonlat2Geo(longitude, latitude, currentPoint);
                if (followMode) {
                    // Mode 1 keeps north up with no tilt; any other mode rotates the camera to the
                    // fixed or current heading.
                    if (naviView.getDirectionMode() == 1) { // 正北朝上
                        map.moveCamera(CameraUpdateFactory.changeBearingGeoCenter(0f, currentPoint));
                        map.moveCamera(CameraUpdateFactory.changeTilt(0f));
                    } else {
                        map.moveCamera(CameraUpdateFactory.changeBearingGeoCenter(
                                fixedBearingEnabled ? fixedBearing : this.bearing, currentPoint));
                    }
                    // Pins the markers at a fraction of the view; for example a 1080 by 1920 view
                    // with ratios 0.5 and 0.75 puts them at pixel 540, 1440.
                    int centerX = (int) (mapView.getWidth() * naviView.getOptions().getStartRatio());
                    int centerY = (int) (mapView.getHeight() * naviView.getOptions().getEndRatio());
                    carMarker.setPositionByPixels(centerX, centerY);
                    directionMarker.setPositionByPixels(centerX, centerY);
                } else {
                    carMarker.setGeoPoint(currentPoint);
                    directionMarker.setGeoPoint(currentPoint);
                }
                carMarker.setFlat(true);
                // The marker angle is 360 minus the heading, so a heading of 90 gives 270.
                carMarker.setRotateAngle(360f - this.bearing);

                // The ghost follows the true position in both modes, so switching modes can
                // restore the car from it.
                ghostMarker.setGeoPoint(currentPoint);
                ghostMarker.setRotateAngle(360f - this.bearing);
                // Runs before the point is recycled, because the route reads its coordinates.
                updateRoute(currentPoint);
                currentPoint.recycle();
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void updateRoute(IPoint currentPoint) { //更新路线
        if (destination != null) {
            DPoint dpoint = new DPoint();
            // Converts the internal coordinates back to longitude and latitude, since the polyline
            // takes LatLng points.
            GLMapState.geo2LonLat(currentPoint.x, currentPoint.y, dpoint);

            LatLng latLng = new LatLng(dpoint.y, dpoint.x, false);


            if (routePolyline == null) {
                routePolyline = map.addPolyline(new PolylineOptions()
                        .add(latLng)
                        .add(destination)
                        .color(Color.parseColor("#FA5A5A"))
                        .width(DensityUtil.dp2px(context, 3)));
            } else {
                routePoints.clear();
                routePoints.add(latLng);
                routePoints.add(destination);
                routePolyline.setPoints(routePoints);
            }
        } else {
            // Clearing the destination removes the line on the next position update.
            if (routePolyline != null) {
                routePolyline.remove();
                routePolyline = null;
            }

        }
    }

    public final void setFixedBearingEnabled(boolean enabled) {  // 固定方向
        fixedBearingEnabled = enabled;
    }

    public final boolean isFollowMode() {

        return followMode;
    }

    public final void setCarBitmap(Bitmap bitmap) {  //设置小车图片

        carBitmap = bitmap;
        // Markers that already exist get the new icon at once; markers created later pick it up
        // through carIcon.
        carIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
        if (carMarker != null && carIcon != null) {
            carMarker.setIcon(carIcon);
        }
        if (ghostMarker != null && carIcon != null) {
            ghostMarker.setIcon(carIcon);
        }
    }

    public final void setFollowMode(boolean followMode) { //设置车辆跟随模式
        this.followMode = followMode;
        // The flag is stored before these checks, so a change made before the first position
        // update still governs how updatePosition places the markers.
        if (map == null) {
            return;
        }
        if (carMarker == null || directionMarker == null || ghostMarker == null) {
            return;
        }
        if (!followMode) {
            // Leaving follow mode moves the car from its pinned pixel back to the ghost's
            // geographic point and rotation.
            carMarker.setFlat(true);
            carMarker.setGeoPoint(ghostMarker.getGeoPoint());
            carMarker.setRotateAngle(ghostMarker.getRotateAngle());
            directionMarker.setGeoPoint(ghostMarker.getGeoPoint());
        } else {
            // Entering follow mode recentres the camera on the ghost at the navigation view's
            // zoom, then pins the car at the same screen fraction used in updatePosition.
            LatLng target = ghostMarker.getPosition();

            CameraPosition position;
            if (naviView.getDirectionMode() == 1) { // 正北朝上
                position = new CameraPosition.Builder().target(target)
                        .bearing(0).tilt(0)
                        .zoom(naviView.getZoom())
                        .build();
            } else {
                position = new CameraPosition.Builder().target(target)
                        .bearing(fixedBearingEnabled ? fixedBearing : bearing)
                        .tilt(naviView.getOptions().tiltAngle)
                        .zoom(naviView.getZoom())
                        .build();
            }
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            map.moveCamera(update);
            int centerX = (int) (mapView.getWidth() * naviView.getOptions().getStartRatio());
            int centerY = (int) (mapView.getHeight() * naviView.getOptions().getEndRatio());
            carMarker.setPositionByPixels(centerX, centerY);
            carMarker.setFlat(true);
            directionMarker.setVisible(directionVisible);
        }

    }

    public final void updateMarkerPixels(int pixelX, int pixelY) {   //更新小车指南针

        // Does nothing outside follow mode or before the car marker exists.
        if (carMarker != null && followMode) {
            if (naviView.getDirectionMode() == 1) { // 正北朝上
                map.moveCamera(CameraUpdateFactory.changeBearing(0.0f));
                carMarker.setPositionByPixels(pixelX, pixelY);
                // In north-up mode the car faces the screen instead of lying flat on the map.
                carMarker.setFlat(false);
                carMarker.setRotateAngle(360f - bearing);
            } else {
                CameraUpdate amapCameraUpdate = CameraUpdateFactory.changeBearing(fixedBearingEnabled ? fixedBearing : bearing);
                map.moveCamera(amapCameraUpdate);
                // Rotates first, then recentres on the ghost's position, before the car is pinned
                // at the given pixel.
                CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(ghostMarker.getPosition());
                map.moveCamera(cameraUpdate);
                carMarker.setPositionByPixels(pixelX, pixelY);
            }

            if (directionMarker != null) {
                directionMarker.setPositionByPixels(pixelX, pixelY);
                directionMarker.setVisible(directionVisible);
            }

        }
    }

    public final void centerOnCar() { //以小车为中心
        if (!followMode) {
            return;
        }
        if (ghostMarker != null) {
            LatLng target = ghostMarker.getPosition();
            // Zero tilt with the current heading as the camera bearing; nothing happens outside
            // follow mode or before the markers exist.
            CameraPosition position = new CameraPosition(target, naviView.getZoom(), 0.0f, bearing);
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            map.moveCamera(update);
            carMarker.setFlat(true);
            carMarker.setRotateAngle(360f - bearing);
        }


    }

    public final void setDestination(LatLng destination) {
        this.destination = destination;
    }

    public final void setDirectionBitmap(Bitmap bitmap) {    // 设置往前行驶方向箭头图片
        directionBitmap = bitmap;
        directionIcon = BitmapDescriptorFactory.fromBitmap(bitmap);

        if (directionMarker != null && directionIcon != null) {
            directionMarker.setIcon(directionIcon);
        }
    }

    public final void recenterCamera() {  //改变方向
        if (!followMode) {
            return;
        }
        if (ghostMarker != null) {
            LatLng target = ghostMarker.getPosition();
            // Same as centerOnCar, but the camera bearing is reset to 0 so north is up.
            CameraPosition position = new CameraPosition(target, naviView.getZoom(), 0.0f, 0.0f);
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            map.moveCamera(update);
            carMarker.setRotateAngle(360f - bearing);
        }

    }

    public final void setMarkersVisible(boolean visible) {   //  设置小车和方向标记物的显示模式
        markerVisible = visible;
        // The car and the arrow share one visibility value.
        directionVisible = visible;
        if (carMarker != null) {
            carMarker.setVisible(markerVisible);
        }
        if (directionMarker != null) {
            directionMarker.setVisible(markerVisible);
        }
    }


    public final void setFixedBearing(float bearing) {
        fixedBearing = bearing;
    }
}
