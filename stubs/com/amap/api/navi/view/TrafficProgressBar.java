// Stand-in for the AMap navigation SDK's TrafficProgressBar (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): the bar of the traffic along the rest of the route. It keeps
// the colours and the last traffic it was given and draws nothing of its own.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.List;

public class TrafficProgressBar extends FrameLayout {
    private int unknownTrafficColor;
    private int smoothTrafficColor;
    private int slowTrafficColor;
    private int jamTrafficColor;
    private int veryJamTrafficColor;
    private int totalDistance;
    private int restDistance;
    private List<AMapTrafficStatus> trafficStatuses;

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnknownTrafficColor(int color) {
        this.unknownTrafficColor = color;
    }

    public void setSmoothTrafficColor(int color) {
        this.smoothTrafficColor = color;
    }

    public void setSlowTrafficColor(int color) {
        this.slowTrafficColor = color;
    }

    public void setJamTrafficColor(int color) {
        this.jamTrafficColor = color;
    }

    public void setVeryJamTrafficColor(int color) {
        this.veryJamTrafficColor = color;
    }

    public void update(int totalDistance, int restDistance, List<AMapTrafficStatus> trafficStatuses) {
        this.totalDistance = totalDistance;
        this.restDistance = restDistance;
        this.trafficStatuses = trafficStatuses;
    }
}
