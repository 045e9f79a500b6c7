/*
 * Builds AMap display settings for navigation: the route overlay's arrow colours, traffic textures
 * and line width, plus a marker and texture set with extra display options for a second overlay
 * type. It also loads a custom map style from two asset files and applies it to a map. Two smaller
 * helpers convert LatLonPoint lists to T3LatLng and compute a heading between two points from
 * projected map coordinates. Each method builds new objects from its inputs and drawable
 * resources.
 */
package map.navi2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;
import com.briletia.driver.map.R;
import com.briletia.driver.map.bean.T3LatLng;
import app.route3.RouteDisplayOptions;
import app.route3.RouteOverlayOptions2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapIconHelper {

    public static CustomMapStyleOptions nightMapStyle, dayMapStyle;

    public static float bearingBetween(NaviLatLng latLng, NaviLatLng endLatLng) {
        // Stays 0 if the projection throws, so a failed conversion and a real heading of 0 return
        // the same value.
        float angle = 0;
        try {
            IPoint locationPoint1 = new IPoint();
            IPoint locationPoint2 = new IPoint();
            MapProjection.lonlat2Geo(latLng.getLongitude(), latLng.getLatitude(), locationPoint1);
            MapProjection.lonlat2Geo(endLatLng.getLongitude(), endLatLng.getLatitude(), locationPoint2);
            double deltaX = locationPoint2.x - locationPoint1.x;
            double deltaY = locationPoint2.y - locationPoint1.y;
            // atan2 gives (-180, 180] and 90 is added, so results lie in (-90, 270]. A target with
            // larger x and equal y gives 90, one with equal x and larger y gives 180, and
            // identical points give atan2(0, 0) = 0, hence 90.
            double rd = Math.atan2(deltaY, deltaX);
            angle = (float) (rd / Math.PI * 180) + 90.0f;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return angle;
    }


    public static List<T3LatLng> toT3LatLngList(List<LatLonPoint> latLonPoints) {
        // Pre-sized to the input; order is kept, and latitude then longitude go into each
        // T3LatLng. A null list throws NullPointerException at size().
        List<T3LatLng> t3LatLngList = new ArrayList<>(latLonPoints.size());
        for (int i = 0; i < latLonPoints.size(); i++) {
            t3LatLngList.add(new T3LatLng(
                    latLonPoints.get(i).getLatitude(),
                    latLonPoints.get(i).getLongitude()
            ));
        }
        return t3LatLngList;
    }

    public static RouteOverlayOptions buildRouteOverlayOptions(Context context) {
        RouteOverlayOptions options = new RouteOverlayOptions();


        //箭头颜色
        options.setArrowColor(Color.parseColor("#FFFFFF"));


        // Turn arrows are 3D, with a side colour drawn around the white arrow set above.
        options.setTurnArrowIs3D(true);
        options.setArrowSideColor(Color.parseColor("#5A9FFA"));

        //设置光带纹理
        options.setSmoothTraffic(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_green).getBitmap());
        options.setJamTraffic(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_bad).getBitmap());
        options.setVeryJamTraffic(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_serious).getBitmap());
        options.setSlowTraffic(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_slow).getBitmap());
        // Normal and unknown-traffic segments share the same base texture; travelled and fairway
        // parts use their own pass and dotted-gray drawables.
        options.setNormalRoute(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture).getBitmap());
        options.setUnknownTraffic(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture).getBitmap());
        options.setPassRoute(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_pass_custtexture).getBitmap());
        options.setFairWayRes(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_dott_gray).getBitmap());
        options.setPassFairRoute(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_dott_gray_unselected).getBitmap());

        // Line width is whatever DensityUtil.dp2px returns for 32 with this context.
        options.setLineWidth(DensityUtil.dp2px(context, 32));
        return options;
    }

    public static RouteOverlayOptions2 buildMarkerOptions(Context context, Bitmap bitmap) {
        RouteOverlayOptions2 options = new RouteOverlayOptions2();

        // Each setter returns a RouteOverlayOptions2, and the chains continue on those returned
        // objects while the method returns options itself. The car icon comes from the caller's
        // bitmap, and the start, end and waypoint markers share one placeholder drawable.
        RouteOverlayOptions2 iconOptions = options.setCarIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        iconOptions.setStartIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_place_holder))
                .setEndIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_place_holder))
                .setWaypointIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_place_holder))
                .setReverseDirection(false);


        RouteOverlayOptions2 trafficOptions = options.setGreenIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_green))
                .setSlowIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_slow))
                .setBadIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_bad))
                .setSeriousIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_serious));
        // Selected and unselected traffic textures come in pairs, and the default icon reuses the
        // dotted-gray texture.
        trafficOptions.setLbsCustomIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture))
                .setGreenUnselectedIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_green_unselected))
                .setSlowUnselectedIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_slow_unselected))
                .setBadUnselectedIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_bad_unselected))
                .setSeriousUnselectedIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_serious_unselected))
                .setNoUnselectedIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_unknown_unselected))
                .setPassLbsIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_pass_custtexture))
                .setLbsIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture))
                .setDefaultIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_custtexture_dott_gray));

        // The offset and all four padding values go through DensityUtil.dp2px with the context;
        // padding is 40, 40, 220 and 150 in the order the setter takes them.
        options.setInfoWindowOffset(DensityUtil.dp2px(context, 32));
        options.setPadding(DensityUtil.dp2px(context, 40), DensityUtil.dp2px(context, 40), DensityUtil.dp2px(context, 220), DensityUtil.dp2px(context, 150));
        // Extra display options are switched on with a distance of 500 and attached to the
        // returned options.
        RouteDisplayOptions extraOptions = new RouteDisplayOptions();
        extraOptions.setEnabled(true);
        extraOptions.setDistance(500);
        options.setExtraOptions(extraOptions);
        return options;
    }


    public static void applyMapStyle(Context context, AMap aMap) {
        // Reads the style from two fixed asset paths. If either read fails, loadMapStyle returns
        // null, and that null is what reaches setCustomMapStyle.
        aMap.setCustomMapStyle(loadMapStyle(
                context,
                "map_theme/style.data",
                "map_theme/style_extra.data"
        ));
    }

    public static
    CustomMapStyleOptions loadMapStyle(Context context,
                                       String styleAssetPath,
                                       String styleExtraAssetPath) {
        InputStream inputStream = null;
        InputStream extraInputStream = null;
        CustomMapStyleOptions options = null;
        try {
            inputStream = context.getAssets().open(styleAssetPath);
            // The buffer is sized by available() and filled by a single read.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            extraInputStream = context.getAssets().open(styleExtraAssetPath);
            byte[] bExtra = new byte[extraInputStream.available()];
            extraInputStream.read(bExtra);
            // options is created only after both files have been read, so any IOException leaves
            // it null and null is returned.
            options = new CustomMapStyleOptions();
            options.setStyleData(b);
            options.setStyleExtraData(bExtra);
        } catch (IOException e) {
            // The failure is only passed to Logger2.log with the tag AMap; it is not rethrown.
            Logger2.log("AMap", e.toString());
        } finally {
            // Streams are closed however the try ends, and an IOException while closing is
            // dropped.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (extraInputStream != null) {
                    extraInputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return options;
    }
}
