/*
 * Draws road markers for speed cameras, red-light and bus-lane cameras, traffic lights, bus lanes
 * and emergency stop bays on an AMap during navigation, and keeps them in step with the latest
 * camera list. The constructor decodes the side-specific icons once. updateCameraMarkers adds
 * markers only for cameras not drawn yet, keyed by coordinates and type, then removes markers
 * whose key is missing from the new list. New markers alternate between left and right placement
 * through the shared left flag. The visible flag applies both to existing markers and to those
 * created later; clearMarkers and recycleIcons tear the state down.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.briletia.driver.map.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import map.navi2.DensityUtil;

/**
 * 电子导航摄像头
 */
@SuppressLint("NewApi")
public class EdogCameraOverlay {

    /**
     * Assigned only after every icon has decoded; if decoding throws, it stays null.
     */
    public Context context;
    public BitmapDescriptor cameraIcon = null;            //摄像头
    public BitmapDescriptor busLaneLeftIcon = null;       //导航左侧公交车专用道
    public BitmapDescriptor busLaneRightIcon = null;      //导航右侧公交车专用道
    public BitmapDescriptor cameraRightIcon = null;       //导航右侧测速摄像头
    public BitmapDescriptor cameraLeftIcon = null;        //导航左侧测速摄像头
    public BitmapDescriptor emergencyRightIcon = null;    //导航右侧紧急停车带
    public BitmapDescriptor emergencyLeftIcon = null;     //导航左侧紧急停车带
    public BitmapDescriptor lightRightIcon = null;        //导航右侧红绿灯
    public BitmapDescriptor lightLeftIcon = null;         //导航左侧红绿灯
    /**
     * Maps a key of the form x-type-y, for example 116.3-2-39.9, to the markers drawn for that
     * camera; every branch below adds exactly one marker per list.
     */
    public Map<String, List<Marker>> markersByKey = new HashMap<String, List<Marker>>();
    /**
     * Flipped for every new marker, so consecutive new cameras alternate sides; it keeps its value
     * across calls and clearMarkers does not reset it.
     */
    public boolean left = false;                          //导航摄像头出现在左侧还是右侧 true:左侧 false :右侧
    /**
     * Read when each marker is created, so markers added after setMarkersVisible(false) start
     * hidden.
     */
    public boolean visible = true;                        //导航摄像头marker是否可见

    public EdogCameraOverlay(Context context) {
        // A failure while decoding stops the remaining icons from loading and leaves them null;
        // the exception is only printed.
        try {
            //摄像头
            BitmapDescriptor useCameraIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    context.getResources(), com.briletia.driver.map.R.drawable.cameraicon));
            cameraIcon = useCameraIcon;

            //导航左侧公交车专用道
            BitmapDescriptor useBusLaneLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    context.getResources(), com.briletia.driver.map.R.drawable.edog_bus_lane_left));
            busLaneLeftIcon = useBusLaneLeftIcon;

            //导航右侧公交车专用道
            BitmapDescriptor useBusLaneRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    context.getResources(), com.briletia.driver.map.R.drawable.edog_bus_lane_right));
            busLaneRightIcon = useBusLaneRightIcon;

            //导航左侧测速摄像头
            BitmapDescriptor useCameraLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    context.getResources(), com.briletia.driver.map.R.drawable.edog_camera_left));
            cameraLeftIcon = useCameraLeftIcon;

            //导航右侧测速摄像头
            BitmapDescriptor useCameraRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    context.getResources(), com.briletia.driver.map.R.drawable.edog_camera_right));
            cameraRightIcon = useCameraRightIcon;

            //导航左侧紧急停车带
            BitmapDescriptor useEmergencyLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    context.getResources(), com.briletia.driver.map.R.drawable.edog_emergency_left));
            emergencyLeftIcon = useEmergencyLeftIcon;

            //导航右侧紧急停车带
            BitmapDescriptor useEmergencyRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    context.getResources(), com.briletia.driver.map.R.drawable.edog_emergency_right));
            emergencyRightIcon = useEmergencyRightIcon;

            //导航左侧红绿灯
            BitmapDescriptor useLightLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    context.getResources(), com.briletia.driver.map.R.drawable.edog_light_left));
            lightLeftIcon = useLightLeftIcon;

            //导航右侧红绿灯
            BitmapDescriptor useLightRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    context.getResources(), com.briletia.driver.map.R.drawable.edog_light_right));
            lightRightIcon = useLightRightIcon;
            this.context = context;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 回收图标
     */
    public void recycleIcons() {
        try {
            // Markers are taken off the map before the icons they use are recycled.
            if (markersByKey != null) {
                clearMarkers();
                markersByKey.clear();
            }
            if (cameraIcon != null) {
                cameraIcon.recycle();
            }
            if (busLaneLeftIcon != null) {
                busLaneLeftIcon.recycle();
                busLaneLeftIcon = null;
            }
            if (busLaneRightIcon != null) {
                busLaneRightIcon.recycle();
                busLaneRightIcon = null;
            }
            if (cameraRightIcon != null) {
                cameraRightIcon.recycle();
                cameraRightIcon = null;
            }
            if (cameraLeftIcon != null) {
                cameraLeftIcon.recycle();
                cameraLeftIcon = null;
            }
            if (emergencyRightIcon != null) {
                emergencyRightIcon.recycle();
                emergencyRightIcon = null;
            }
            if (emergencyLeftIcon != null) {
                emergencyLeftIcon.recycle();
                emergencyLeftIcon = null;
            }
            if (lightRightIcon != null) {
                lightRightIcon.recycle();
                lightRightIcon = null;
            }
            if (lightLeftIcon != null) {
                lightLeftIcon.recycle();
                lightLeftIcon = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * @Description :  导航中绘制电子眼
     * @Param : aMap    地图对象
     * @Param : cameraInfos  电子眼信息
     * @Return : void
     */
    public void updateCameraMarkers(AMap aMap, AMapNaviCameraInfo[] cameraInfos) {
        try {
            // A null array draws nothing; the pruning pass below then finds no stored key in the
            // list and removes every marker.
            for (int i = 0; cameraInfos != null && i < cameraInfos.length; i++) {
                AMapNaviCameraInfo cameraInfo = cameraInfos[i];
                // A speed camera (type 0) with speed 0 has no limit to display, so it gets no
                // marker.
                if (cameraInfo.getCameraType() == 0) {
                    if (cameraInfo.getCameraSpeed() == 0) {
                        continue;
                    }
                }

                // Returning here also skips the pruning pass below.
                if (aMap == null) {
                    return;
                }

                // A camera reported again maps to the same key and is not redrawn; a duplicate
                // within one array is skipped once its first occurrence has been stored.
                String key = cameraInfo.getX() + "-" + cameraInfo.getCameraType() + "-"
                        + cameraInfo.getY();
                List<Marker> markerList = null;
                if (!markersByKey.keySet().contains(key)) {
                    int leftOrRight;
                    // Trace with left starting false: the first new camera gets leftOrRight 1 and
                    // left becomes true, the second gets 0 and left becomes false again.
                    if (left) {
                        leftOrRight = 0;
                        left = false;
                    } else {
                        leftOrRight = 1;
                        left = true;
                    }
                    markerList = new ArrayList<Marker>();
                    // Anchor x 0 puts the icon's left edge on the point so it extends to the
                    // right, matching the right-hand icons chosen for 0; anchor 1 extends it to
                    // the left for the left-hand icons. The y anchor 0.7 sets the point 70 percent
                    // down the icon.
                    float anchor = leftOrRight == 0 ? 0.0f : 1.0f;
                    switch (cameraInfo.getCameraType()) {
                        case 0: //测速摄像头
                            // The speed limit is drawn as text over a side-specific background,
                            // and the whole view is captured into a marker icon.
                            TextView textView = new TextView(context);
                            textView.setTextColor(Color.RED);
                            textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                            int limitSpeed = cameraInfo.getCameraSpeed();
                            // Three-digit limits such as 120 use 20sp text with 8dp top padding to
                            // fit the background; shorter ones such as 60 use 24sp with 5dp.
                            if (limitSpeed > 99) {
                                textView.setTextSize(20);
                                textView.setPadding(0, DensityUtil.dp2px(context, 8), 0, 0);
                            } else {
                                textView.setTextSize(24);
                                textView.setPadding(0, DensityUtil.dp2px(context, 5), 0, 0);
                            }

                            textView.setText(String.valueOf(limitSpeed));
                            // Side 0 takes the right-hand background, following the same anchor
                            // rule as the other icons.
                            Bitmap unknown = BitmapFactory.decodeResource(context.getResources(),
                                    leftOrRight == 0 ? R.drawable.edog_unknown_right : R.drawable.edog_unknown_left);
                            textView.setBackground(new BitmapDrawable(context.getResources(), unknown));
                            BitmapDescriptor limitSpeedDescriptor = BitmapDescriptorFactory.fromView(textView);

                            // LatLng takes latitude first, so Y is used as latitude and X as
                            // longitude.
                            Marker marker = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(cameraInfo.getY(), cameraInfo.getX()))
                                    .anchor(anchor, 0.7f)
                                    .icon(limitSpeedDescriptor));
                            marker.setVisible(visible);
                            markerList.add(marker);
                            break;
                        case 1://闯红灯摄像头  公交车专用道摄像头
                        // Types 1 and 3 share this branch and the side camera icons.
                        case 3:
                            Marker busLaneMarker = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(cameraInfo.getY(), cameraInfo.getX()))
                                    .anchor(anchor, 0.7f)
                                    .icon(leftOrRight == 0 ? cameraRightIcon : cameraLeftIcon));
                            busLaneMarker.setVisible(visible);
                            markerList.add(busLaneMarker);
                            break;
                        case 2: //红绿灯
                            Marker lightMarker = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(cameraInfo.getY(), cameraInfo.getX()))
                                    .anchor(anchor, 0.7f)
                                    .icon(leftOrRight == 0 ? lightRightIcon : lightLeftIcon));
                            lightMarker.setVisible(visible);
                            markerList.add(lightMarker);
                            break;
                        case 4: //公交车专用道
                            Marker busLightMarker = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(cameraInfo.getY(), cameraInfo.getX()))
                                    .anchor(anchor, 0.7f)
                                    .icon(leftOrRight == 0 ? busLaneRightIcon : busLaneLeftIcon));
                            busLightMarker.setVisible(visible);
                            markerList.add(busLightMarker);
                            break;
                        case 5://紧急停车带
                            Marker emergencyMarker = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(cameraInfo.getY(), cameraInfo.getX()))
                                    .anchor(anchor, 0.7f)
                                    .icon(leftOrRight == 0 ? emergencyRightIcon : emergencyLeftIcon));
                            emergencyMarker.setVisible(visible);
                            markerList.add(emergencyMarker);
                            break;
                        default:
                            // Unknown types are centred on the point with the generic icon, and
                            // the side flag still flips for them.
                            Marker defaultMarker = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(cameraInfo.getY(), cameraInfo.getX()))
                                    .anchor(0.5f, 0.5f)
                                    .icon(cameraIcon));
                            defaultMarker.setVisible(visible);
                            markerList.add(defaultMarker);
                            break;
                    }
                    // Recording the key keeps this camera from being redrawn on later calls while
                    // it stays in the list.
                    markersByKey.put(key, markerList);
                }
            }

            // Keys are gathered first and removed after the loop, because removing from
            // markersByKey while iterating its key set would throw
            // ConcurrentModificationException.
            if (markersByKey != null) {
                List<String> needRemove = new ArrayList<String>();
                for (String key : markersByKey.keySet()) {
                    boolean isInCurrentCameraInfos = false;
                    // Scans the whole current array for each stored key, building keys the same
                    // way as the drawing loop so that the two can match.
                    for (int i = 0; cameraInfos != null && i < cameraInfos.length; i++) {
                        AMapNaviCameraInfo cameraInfo = cameraInfos[i];
                        String cameraInfoKey = cameraInfo.getX() + "-" + cameraInfo.getCameraType()
                                + "-" + cameraInfo.getY();
                        if (cameraInfoKey.equals(key)) {
                            isInCurrentCameraInfos = true;
                        }
                    }
                    if (!isInCurrentCameraInfos) {
                        List<Marker> markerList = markersByKey.get(key);
                        needRemove.add(key);
                        // Each marker is removed from the map before its list is cleared.
                        for (int index = 0; index < markerList.size(); index++) {
                            markerList.get(index).remove();
                        }
                        markerList.clear();
                    }
                }

                for (int index = 0; index < needRemove.size(); index++) {
                    markersByKey.remove(needRemove.get(index));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * @Description :  清除导航摄像头
     */
    public void clearMarkers() {
        try {
            if (markersByKey != null) {
                // The loop only reads the map; the map is emptied once, after the loop.
                for (String key : markersByKey.keySet()) {
                    List<Marker> markerList = markersByKey.get(key);
                    for (int index = 0; index < markerList.size(); index++) {
                        markerList.get(index).remove();
                    }
                    markerList.clear();
                }
                markersByKey.clear();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 设置导航摄像头marker是否可见。
     */
    public void setMarkersVisible(boolean visible) {
        // Saved first, so markers created later take this setting even when no markers exist yet.
        this.visible = visible;
        if (markersByKey != null) {
            try {
                for (Map.Entry<String, List<Marker>> entry : markersByKey.entrySet()) {
                    List<Marker> list = entry.getValue();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setVisible(visible);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
