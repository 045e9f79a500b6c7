// Stand-in for the AMap navigation SDK's DriveWayView (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): the lanes ahead. It keeps the lane info it was given and draws
// no lane pictures (the SDK's are not here).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.amap.api.navi.model.AMapLaneInfo;

public class DriveWayView extends LinearLayout {
    private AMapLaneInfo laneInfo;

    public DriveWayView(Context context) {
        super(context);
    }

    public DriveWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DriveWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadDriveWayBitmap(AMapLaneInfo laneInfo) {
        this.laneInfo = laneInfo;
    }
}
