package com.briletia.driver.map.navi.view;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.navi.model.AMapLaneInfo;
import com.briletia.car.driver.navi.view.DriveWayView;

/**
 * 高德导航车道信息view，画法沿用 DriveWayView
 */
public class GDDriveWayView extends DriveWayView {

    public GDDriveWayView(Context context) {
        super(context);
    }

    public GDDriveWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDDriveWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateLaneInfo(AMapLaneInfo laneInfo) {
        showLaneInfo(laneInfo);
    }
}
