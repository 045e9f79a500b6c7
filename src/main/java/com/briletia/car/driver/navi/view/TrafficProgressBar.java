package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.List;

/**
 * Traffic bar of the remaining route, drawn by the AMap navi traffic bar.
 */
public class TrafficProgressBar extends com.amap.api.navi.view.TrafficProgressBar {

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateTrafficStatus(int allLength, int retainDistance, List<AMapTrafficStatus> trafficStatuses) {
        update(allLength, retainDistance, trafficStatuses);
    }

    public void setTrafficStatus(int allLength, int retainDistance, List<AMapTrafficStatus> trafficStatuses) {
        update(allLength, retainDistance, trafficStatuses);
    }
}
