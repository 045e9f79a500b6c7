package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.ArrayList;
import java.util.List;

import app.navigation.TrafficStatus;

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

    private int allLength;
    private List<AMapTrafficStatus> trafficStatuses = new ArrayList<>();

    @Override
    public void update(int allLength, int retainDistance, List<AMapTrafficStatus> trafficStatuses) {
        this.allLength = allLength;
        this.trafficStatuses = trafficStatuses;
        super.update(allLength, retainDistance, trafficStatuses);
    }

    /** Moves the bar to the remaining distance of the route last drawn. */
    public void setProgress(int retainDistance) {
        update(allLength, retainDistance, trafficStatuses);
    }

    public void updateTrafficStatus(int allLength, int retainDistance, List<AMapTrafficStatus> trafficStatuses) {
        update(allLength, retainDistance, trafficStatuses);
    }

    public void setTrafficStatus(int allLength, int retainDistance, List<AMapTrafficStatus> trafficStatuses) {
        update(allLength, retainDistance, trafficStatuses);
    }

    /**
     * The same update for statuses in the navigation's own form (status, length, first link).
     */
    public void updateTraffic(int allLength, int retainDistance, List<TrafficStatus> trafficStatuses) {
        List<AMapTrafficStatus> statuses = new ArrayList<>();
        for (TrafficStatus trafficStatus : trafficStatuses) {
            AMapTrafficStatus status = new AMapTrafficStatus();
            status.setStatus(trafficStatus.getStatus());
            status.setLength(trafficStatus.getLength());
            status.setLinkIndex(trafficStatus.getStartIndex());
            statuses.add(status);
        }
        update(allLength, retainDistance, statuses);
    }

    public void setTrafficData(int allLength, int retainDistance, List<TrafficStatus> trafficStatuses) {
        updateTraffic(allLength, retainDistance, trafficStatuses);
    }
}
