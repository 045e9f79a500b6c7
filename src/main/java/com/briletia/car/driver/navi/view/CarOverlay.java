/*
 * Draws the car on an AMap map with three markers and, when a destination is set, a straight line
 * from the car to that destination. updatePosition creates the markers on its first call and moves
 * them on every later call. In follow mode the camera moves onto the car and the visible car
 * marker is pinned to a fixed screen pixel taken from the navi view options. In free mode the
 * markers are placed at the geographic point instead. A hidden track marker always holds the true
 * position and heading, and setFollowMode, recenterCar, followCarHeading and resetNorthUp read it
 * back. Those methods therefore work only after updatePosition has created the markers.
 */
package com.briletia.car.driver.navi.view;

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
import com.briletia.car.driver.maplib.R;
import com.briletia.car.driver.navi.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图车辆覆盖物
 */
public class CarOverlay {
    public Marker carMarker;
    /**
     * Never shown; it records the latest geographic position and rotation so follow-mode changes
     * can restore the car marker.
     */
    public Marker trackMarker;
    public Marker directionMarker;
    public Bitmap carBitmap;
    public Bitmap directionBitmap;
    public BitmapDescriptor carDescriptor;
    public BitmapDescriptor directionDescriptor;
    public BaseNaviView naviView;
    public TextureMapView mapView;
    public AMap map;
    public Context context;
    public LatLng destination = null;// 终点
    public List<LatLng> routePoints = new ArrayList<LatLng>(2);
    /**
     * Last heading passed to updatePosition, used for the marker rotation and, unless sensor
     * bearing is enabled, for the camera bearing.
     */
    public float carBearing = 0f;
    public float sensorBearing = 0f;
    public boolean followMode = true;
    public boolean carVisible = true;
    public boolean directionVisible = true;
    /**
     * 线段
     */
    private Polyline routePolyline;
    /**
     * When true, the camera bearing in car-up mode comes from sensorBearing instead of carBearing;
     * the marker rotation always uses carBearing.
     */
    private boolean useSensorBearing = false;
    /**
     * When set, following the car keeps the map's current zoom instead of the navi view's zoom.
     */
    private boolean lockZoom = false;

    public CarOverlay(Context conext,
                      TextureMapView mapView,
                      BaseNaviView naviView) {
        this.context = conext;

        this.mapView = mapView;

        this.naviView = naviView;

        this.map = mapView.getMap();

        // The direction icon is decoded with no try block, so a missing resource makes the
        // constructor throw.
        directionDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(conext.getResources(), R.drawable.navi_direction));

        carDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(conext.getResources(), R.drawable.caricon));
    }

    /**
     * 更新路线,画线
     */
    private void updateRoute(IPoint latLng) {
        if (destination != null) {
            DPoint dPoint = new DPoint();
            // The geo IPoint is converted back to longitude and latitude; DPoint.x holds longitude
            // and DPoint.y latitude, which is why LatLng gets y first.
            GLMapState.geo2LonLat(latLng.x, latLng.y, dPoint);
            LatLng start = new LatLng(dPoint.y, dPoint.x, false);
            if (routePolyline == null) {
                // The first call creates a 3 dp red line with two points. Later calls reuse
                // routePoints, refilling it with the same two points, the current start and the
                // destination.
                routePolyline = map.addPolyline(new PolylineOptions().add(start).add(destination).color(Color.parseColor("#FA5A5A")).width(DensityUtil.dp2px(context, 3f)));
            } else {
                routePoints.clear();
                routePoints.add(start);
                routePoints.add(destination);
                routePolyline.setPoints(routePoints);
            }
        } else {
            // A null destination removes any existing line, so setDestination(null) clears it on
            // the next position update.
            if (routePolyline != null) {
                routePolyline.remove();
                routePolyline = null;
            }
        }
    }

    /**
     * 清除覆盖物对象
     */
    public final synchronized void clear() {
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }

        if (directionMarker != null) {
            directionMarker.remove();
            directionMarker = null;
        }

        if (trackMarker != null) {
            trackMarker.remove();
            trackMarker = null;
        }

        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
    }

    /**
     * 根据经纬度更新位置
     */
    public final synchronized void updatePosition(double latitude, double longitude, float bearing) {
        try {
            // Without a car icon nothing is drawn; this holds only if setCarIcon produced a null
            // descriptor.
            if (carDescriptor == null) {
                return;
            }

            if (carMarker == null) {
                // The very large zIndex, shared with the direction marker, keeps the car drawn
                // above overlays with lower z-index values.
                carMarker = map.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .setFlat(true)
                        .zIndex(2.1474836E9f)
                        .icon(carDescriptor)
                        .visible(carVisible));

                carMarker.setClickable(false);
            }

            if (trackMarker == null) {
                trackMarker = map.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .setFlat(true)
                        .visible(false)
                        .icon(carDescriptor));

                trackMarker.setClickable(false);
            }

            if (directionMarker == null) {
                directionMarker = map.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .setFlat(true)
                        .zIndex(2.1474836E9f)
                        .icon(directionDescriptor)
                        .visible(directionVisible));

                directionMarker.setClickable(false);
            }

            carBearing = bearing;

            // The IPoint is taken from a pool and handed back after updateRoute, once nothing
            // reads it any more.
            IPoint iPoint = IPoint.obtain();

            GLMapState.lonlat2Geo(longitude, latitude, iPoint);

            if (followMode) {
                // 正北朝上
                if (naviView.getDirectionMode() == BaseNaviView.DIRECTION_NORTH_UP) {
                    // North-up mode centres the camera on the car with bearing 0 and also flattens
                    // the tilt to 0.
                    map.moveCamera(CameraUpdateFactory.changeBearingGeoCenter(0, iPoint));

                    map.moveCamera(CameraUpdateFactory.changeTilt(0));
                } else {
                    map.moveCamera(CameraUpdateFactory.changeBearingGeoCenter((useSensorBearing ? sensorBearing : carBearing), iPoint));
                }

                // The options give the car's screen position as fractions. Example: width 1080
                // with centre X 0.5 gives x = 540, and height 1920 with centre Y 0.7 gives y =
                // 1344, with the cast truncating any fraction.
                int x = (int) (mapView.getWidth() * naviView.getNaviViewOptions().getMapCenterX());

                int y = (int) (mapView.getHeight() * naviView.getNaviViewOptions().getMapCenterY());

                carMarker.setPositionByPixels(x, y);

                directionMarker.setPositionByPixels(x, y);
            } else {// 自由模式
                carMarker.setGeoPoint(iPoint);

                directionMarker.setGeoPoint(iPoint);
            }

            carMarker.setFlat(true);

            // The heading is converted to the marker's rotate angle as 360 minus the bearing, for
            // example bearing 90 gives 270 and bearing 0 gives 360.
            carMarker.setRotateAngle(360f - carBearing);

            // The track marker is always updated with the true position and heading, whichever
            // mode is active.
            trackMarker.setGeoPoint(iPoint);

            trackMarker.setRotateAngle(360f - carBearing);

            updateRoute(iPoint);

            iPoint.recycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void setLockZoom(boolean lockZoom) {
        this.lockZoom = lockZoom;
    }

    public final void setUseSensorBearing(boolean enable) {
        useSensorBearing = enable;
    }

    public final boolean isFollowMode() {
        return followMode;
    }

    public final void setCarIcon(Bitmap bitmap) {
        carBitmap = bitmap;

        carDescriptor = BitmapDescriptorFactory.fromBitmap(carBitmap);

        if (carMarker != null && carDescriptor != null) {
            carMarker.setIcon(carDescriptor);
        }

        if (trackMarker != null && carDescriptor != null) {
            trackMarker.setIcon(carDescriptor);
        }
    }

    /**
     * 设置是否跟随车辆
     */
    public final void setFollowMode(boolean followMode) {
        this.followMode = followMode;

        // Does nothing until updatePosition has created all three markers, but the new mode is
        // still stored for later updates.
        if (map != null && carMarker != null && directionMarker != null && trackMarker != null) {
            if (!followMode) {
                carMarker.setFlat(true);

                // Leaving follow mode moves the car marker from its pinned pixel back to the last
                // true position and heading held by the track marker.
                carMarker.setGeoPoint(trackMarker.getGeoPoint());

                carMarker.setRotateAngle(trackMarker.getRotateAngle());

                directionMarker.setGeoPoint(trackMarker.getGeoPoint());
            } else {
                LatLng latLng = trackMarker.getPosition();
                // With lockZoom the user's current map zoom is kept; otherwise the zoom from the
                // navi view is used.
                float zoom = lockZoom ? map.getCameraPosition().zoom : naviView.getZoom();

                // North-up uses bearing 0 and tilt 0; car-up uses the current heading and the tilt
                // from the options.
                CameraPosition position = naviView.getDirectionMode() == BaseNaviView.DIRECTION_NORTH_UP ? new CameraPosition.Builder().target(latLng)
                        .bearing(0f)
                        .tilt(0f)
                        .zoom(zoom).build() : new CameraPosition.Builder().target(latLng)
                        .bearing(useSensorBearing ? sensorBearing : carBearing)
                        .tilt(naviView.getNaviViewOptions().getTilt())
                        .zoom(zoom)
                        .build();

                map.moveCamera(CameraUpdateFactory.newCameraPosition(position));

                int x = (int) (mapView.getWidth() * naviView.getNaviViewOptions().getMapCenterX());

                int y = (int) (mapView.getHeight() * naviView.getNaviViewOptions().getMapCenterY());

                carMarker.setPositionByPixels(x, y);

                carMarker.setFlat(true);

                directionMarker.setVisible(directionVisible);
            }
        }
    }

    /**
     * 居中车辆覆盖物
     */
    public final void recenterCar(int x, int y) {
        // Has an effect only in follow mode and once the car marker exists; x and y are the screen
        // pixels where the car should sit.
        if (carMarker != null && followMode) {
            if (naviView.getDirectionMode() == BaseNaviView.DIRECTION_NORTH_UP) {
                map.moveCamera(CameraUpdateFactory.changeBearing(0));

                carMarker.setPositionByPixels(x, y);

                // In north-up mode the marker is not flat; other paths set it flat.
                carMarker.setFlat(false);

                carMarker.setRotateAngle(360f - carBearing);
            } else {
                // Car-up mode turns the camera to the heading first, then moves its target to the
                // track marker's true position.
                CameraUpdate bearingUpdate = CameraUpdateFactory.changeBearing(useSensorBearing ? sensorBearing : carBearing);

                map.moveCamera(bearingUpdate);

                CameraUpdate latLngUpdate = CameraUpdateFactory.changeLatLng(trackMarker.getPosition());

                map.moveCamera(latLngUpdate);

                carMarker.setPositionByPixels(x, y);
            }

            if (directionMarker != null) {
                directionMarker.setPositionByPixels(x, y);

                directionMarker.setVisible(directionVisible);
            }
        }
    }

    /**
     * 跟随车辆方向
     */
    public final void followCarHeading() {
        if (followMode && trackMarker != null) {
            // The CameraPosition arguments are target, zoom, tilt and bearing, so this sets tilt 0
            // and the car heading as the bearing, ignoring sensorBearing.
            CameraPosition position = new CameraPosition(trackMarker.getPosition(), naviView.getZoom(), 0f, carBearing);

            map.moveCamera(CameraUpdateFactory.newCameraPosition(position));

            carMarker.setFlat(true);

            carMarker.setRotateAngle(360f - carBearing);
        }
    }

    public final void setDestination(LatLng destination) {
        this.destination = destination;
    }

    /**
     * 导航方向覆盖物
     */
    public final void setDirectionIcon(Bitmap bitmap) {
        directionBitmap = bitmap;

        directionDescriptor = BitmapDescriptorFactory.fromBitmap(directionBitmap);

        if (directionMarker != null && directionDescriptor != null) {
            directionMarker.setIcon(directionDescriptor);
        }
    }

    /**
     * 重置北方向
     */
    public final void resetNorthUp() {
        if (followMode && trackMarker != null) {
            // Same as followCarHeading but with bearing 0, so north points up while the car marker
            // keeps its heading rotation.
            CameraPosition position = new CameraPosition(trackMarker.getPosition(), naviView.getZoom(), 0f, 0f);

            map.moveCamera(CameraUpdateFactory.newCameraPosition(position));

            carMarker.setRotateAngle(360f - carBearing);
        }
    }

    /**
     * 显示车辆覆盖物
     */
    public final void setCarVisible(boolean visible) {
        carVisible = visible;

        // The direction marker always shares the car's visibility, so hiding the car hides both.
        directionVisible = carVisible;

        if (carMarker != null) {
            carMarker.setVisible(carVisible);
        }

        if (directionMarker != null) {
            directionMarker.setVisible(carVisible);
        }
    }

    /**
     * 设置传感器航向
     */
    public final void setSensorBearing(float sensorBearing) {
        this.sensorBearing = sensorBearing;
    }
}
