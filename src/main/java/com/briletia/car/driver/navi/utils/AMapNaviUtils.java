/*
 * Static helpers for AMap navigation screens: bearing and great-circle distance between
 * coordinates, conversion of search-service points into map points, Chinese-labelled distance and
 * duration text, and loading custom map styles from assets. The two null-checking distance
 * overloads extract latitude and longitude and pass them to calculateDistance. Every numeric
 * helper returns 0 instead of throwing when its work fails. applyMapStyle caches the day and night
 * styles in static fields after the first successful load, while applyPreviewStyle reloads its
 * style on every call.
 */
package com.briletia.car.driver.navi.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;
import com.t3.common.utils.LogExtKt;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AMapNaviUtils {
    /**
     * Filled lazily by applyMapStyle and then reused; a failed load leaves the field null, so the
     * load is tried again on the next call.
     */
    public static CustomMapStyleOptions dayStyle;
    public static CustomMapStyleOptions nightStyle;

    /**
     * 获取两点连线与正北的夹角 经纬度系
     */
    public static float getBearing(NaviLatLng startPoi, NaviLatLng endPoi) {
        double bearing = 0.0;
        try {
            IPoint sPoi = new IPoint();
            IPoint ePoi = new IPoint();
            MapProjection.lonlat2Geo(startPoi.getLongitude(), startPoi.getLatitude(), sPoi);
            MapProjection.lonlat2Geo(endPoi.getLongitude(), endPoi.getLatitude(), ePoi);
            // Both points are projected to planar map coordinates first, so atan2 measures the
            // angle of the segment from the projected x axis, in radians.
            bearing = Math.atan2((double) ePoi.y - sPoi.y, (double) ePoi.x - sPoi.x);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in projection yields a bearing of 0, the same value a real 0 result
            // would give.
            return 0;
        }
        // Radians become degrees and the result is shifted by 90; for example, an end point
        // straight along +x gives atan2 = 0 and a result of 90.
        return (float) (bearing / Math.PI * 180) + 90;
    }

    //根据经纬度获取距离
    public static float calculateDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float d = 0;
        try {
            // The constant is π/180, so each degree value becomes radians.
            double radLon1 = 0.01745329251994329 * longitude1;
            double radLat1 = 0.01745329251994329 * latitude1;
            double radLon2 = 0.01745329251994329 * longitude2;
            double radLat2 = 0.01745329251994329 * latitude2;
            // The square root is the straight chord between the two points on a unit sphere, built
            // from their 3D Cartesian coordinates; halving it and taking asin gives half the
            // central angle, so multiplying by the diameter yields the arc length. For example,
            // two equator points 1° apart give D ≈ 0.0087266 and about 111,195 m.
            double D = Math.asin(
                    Math.sqrt((Math.cos(radLat1) * Math.cos(radLon1) - Math.cos(radLat2) * Math.cos(radLon2))
                            * (Math.cos(radLat1) * Math.cos(radLon1) - Math.cos(radLat2) * Math.cos(radLon2))
                            + (Math.cos(radLat1) * Math.sin(radLon1) - Math.cos(radLat2) * Math.sin(radLon2))
                            * (Math.cos(radLat1) * Math.sin(radLon1) - Math.cos(radLat2) * Math.sin(radLon2))
                            + (Math.sin(radLat1) - Math.sin(radLat2)) * (Math.sin(radLat1) - Math.sin(radLat2)))
                    / 2);

            // 乘以地球直径（米）
            d = (float) (D * 1.27420015798544E07);
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
        return d;
    }

    /**
     * 计算NaviLatLng到AMapLatLng的距离
     */
    public static float calculateDistanceToLatLng(NaviLatLng point1, LatLng point2) {
        try {
            // The exception thrown for a null point is caught just below, so a null argument
            // returns 0 rather than propagating.
            if (point1 == null || point2 == null) {
                throw new AMapException("非法坐标值");
            }
            double lat1 = point1.getLatitude();
            double lon1 = point1.getLongitude();
            double lat2 = point2.latitude;
            double lon2 = point2.longitude;

            // Arguments are reordered because calculateDistance takes longitude before latitude.
            return calculateDistance(lon1, lat1, lon2, lat2);
        } catch (AMapException e) {
            e.printStackTrace();
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * Same as calculateDistanceToLatLng but with both points as NaviLatLng; a null point returns
     * 0.
     */
    public static float calculateDistanceBetween(NaviLatLng point1, NaviLatLng point2) {
        try {
            if (point1 == null || point2 == null) {
                throw new AMapException("非法坐标值");
            }
            double lat1 = point1.getLatitude();
            double lon1 = point1.getLongitude();
            double lat2 = point2.getLatitude();
            double lon2 = point2.getLongitude();

            return calculateDistance(lon1, lat1, lon2, lat2);
        } catch (AMapException e) {
            e.printStackTrace();
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static List<LatLng> toLatLngList(List<LatLonPoint> polyline) {
        // The capacity is set to the input size; a null list throws NullPointerException here
        // because nothing catches it.
        List<LatLng> list = new ArrayList<>(polyline.size());
        for (int i = 0; i < polyline.size(); i++) {
            list.add(new LatLng(polyline.get(i).getLatitude(), polyline.get(i).getLongitude()));
        }
        return list;
    }

    public static String formatDistance(int meters) {
        // Zero is returned as a bare "0" with no unit; negative values fall through to the metre
        // branch.
        if (meters == 0) {
            return "0";
        }
        if (meters < 1000) {
            return meters + "米";
        } else {
            // Uses one decimal place in the default locale: 1500 gives "1.5公里", 999 stays "999米".
            return String.format("%.1f公里", meters / 1000f);
        }
    }

    public static String pathToString(AMapNaviPath outEntity) {
        // A null path yields an empty string, so callers can log it without checking.
        if (outEntity == null) return "";
        return "AMapNaviPath{" +
                "time=" + outEntity.getAllTime() +
                ", length=" + outEntity.getAllLength() +
                ", label=" + outEntity.getLabels() +
                '}';
    }

    public static String formatTime(int time) {
        // Seconds are rounded up to whole minutes: 61 s gives 2 minutes. Up to 60 minutes is
        // printed as minutes only, so 3600 s gives "60分钟", while 3700 s gives 62 minutes, shown as
        // "1小时2分钟".
        time = (time + 59) / 60;
        if (time <= 60) {
            return time + "分钟";
        } else {
            return time / 60 + "小时" + time % 60 + "分钟";
        }
    }

    public static void applyMapStyle(Context context, AMap aMap, boolean isNight) {
        // Only the style for the requested mode is loaded, so the other cached style stays
        // untouched until it is first needed.
        if (isNight && nightStyle == null) {
            nightStyle = loadMapStyle(context, "map_theme/night_style.data", "map_theme/night_style_extra.data");
        } else if (!isNight && dayStyle == null) {
            dayStyle = loadMapStyle(context, "map_theme/day_style.data", "map_theme/day_style_extra.data");
        }
        aMap.setCustomMapStyle(isNight ? nightStyle : dayStyle);
    }

    /**
     * Reads both asset files fully into byte arrays and wraps them in one options object; on an
     * IOException it logs and returns null.
     */
    private static CustomMapStyleOptions loadMapStyle(Context context, String styleDataPath, String styleExtraData) {
        String stylePath = styleDataPath;
        String styleExtraPath = styleExtraData;

        InputStream styleIs = null;
        InputStream styleExtraIs = null;

        try {
            styleIs = context.getAssets().open(stylePath);
            // The buffer is sized from available() and filled by a single read call.
            byte[] bytes = new byte[styleIs.available()];
            styleIs.read(bytes);

            styleExtraIs = context.getAssets().open(styleExtraPath);
            byte[] styleExtraBytes = new byte[styleExtraIs.available()];
            styleExtraIs.read(styleExtraBytes);

            CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
            mapStyleOptions.setStyleData(bytes);
            mapStyleOptions.setStyleExtraData(styleExtraBytes);
            return mapStyleOptions;
        } catch (IOException e) {
            LogExtKt.logStackTrace("AMap", e);
        } finally {
            // Runs even after the return inside try, so both streams are closed on success and on
            // failure; errors while closing are ignored.
            try {
                if (styleIs != null) {
                    styleIs.close();
                }
                if (styleExtraIs != null) {
                    styleExtraIs.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    public static void applyPreviewStyle(Context context, AMap map) {
        // Not cached, so every call reads the preview assets again.
        map.setCustomMapStyle(loadMapStyle(context, "map_theme/preview_style.data", "map_theme/preview_style_extra.data"));
    }
}
