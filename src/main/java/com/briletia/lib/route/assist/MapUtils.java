package com.briletia.lib.route.assist;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.t3.car.driver.base.lib.R;

/**
 * 地图辅助：起终点标记、按两点缩放视野、坐标点规整
 */
public class MapUtils {

    /**
     * 经纬度保留的小数位（约 0.1 米）
     */
    private static final double COORDINATE_SCALE = 1e6;

    private MapUtils() {
    }

    /**
     * 返回经纬度保留 6 位小数后的新坐标点，用于检索
     */
    public static LatLonPoint convertPoint(LatLonPoint point) {
        if (point == null) {
            return null;
        }
        return new LatLonPoint(Math.round(point.getLatitude() * COORDINATE_SCALE) / COORDINATE_SCALE,
                Math.round(point.getLongitude() * COORDINATE_SCALE) / COORDINATE_SCALE);
    }

    public static Marker addStartMarker(Context context, LatLng latLng, AMap aMap) {
        return addMarker(latLng, aMap, R.drawable.icon_start);
    }

    public static Marker addEndMarker(Context context, LatLng latLng, AMap aMap) {
        return addMarker(latLng, aMap, R.drawable.icon_end);
    }

    private static Marker addMarker(LatLng latLng, AMap aMap, int iconRes) {
        if (aMap == null || latLng == null) {
            return null;
        }
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(iconRes));
        return aMap.addMarker(options);
    }

    /**
     * 移动视野使两点都可见，四边各留出给定的像素边距
     */
    public static void zoomToSpan(AMap aMap, LatLng start, LatLng end, int paddingLeft, int paddingRight,
                                  int paddingTop, int paddingBottom) {
        if (aMap == null || start == null || end == null) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder().include(start).include(end).build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, paddingLeft, paddingRight, paddingTop, paddingBottom));
    }
}
