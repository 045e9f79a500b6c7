package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.navi.model.AMapLaneInfo;

/**
 * Lane guidance picture of the navigation panels, drawn by the AMap navi lane view.
 */
public class DriveWayView extends com.amap.api.navi.view.DriveWayView {

    public DriveWayView(Context context) {
        super(context);
    }

    public DriveWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DriveWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLaneInfo(AMapLaneInfo laneInfo) {
        loadDriveWayBitmap(laneInfo);
    }

    public void showLaneInfo(AMapLaneInfo laneInfo) {
        setLaneInfo(laneInfo);
    }
}
