// Stand-in for the Tencent navigation SDK's NavTrafficBar (not served): the drive layer's traffic bar. It
// draws the main route's traffic items (from its guidance data and the traffic updates) from the car at the
// bottom towards the destination, each stretch still ahead in the colour of its traffic (unknown grey, smooth
// green, slow yellow, very slow red, jam dark red), scaled to the whole route, so the bar shortens as the car
// drives on. The app may fetch it (getUIComponent) and switch it off.
package com.tencent.navix.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavRouteTrafficItem;
import com.tencent.navix.ui.api.NavUIComponent;
import com.tencent.navix.ui.internal.ComponentEnabler;

import java.util.ArrayList;
import java.util.List;

public class NavTrafficBar extends View implements NavUIComponent, ComponentEnabler {
    private static final int[] COLORS = {
            Color.rgb(0xB0, 0xB6, 0xC0), Color.rgb(0x3C, 0xC3, 0x6E), Color.rgb(0xFF, 0xC8, 0x2E),
            Color.rgb(0xF2, 0x43, 0x43), Color.rgb(0x9E, 0x1B, 0x1B)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mainRouteId;
    private NavDriveRouteData mainRouteData;
    private List<NavRouteTrafficItem> trafficItems = new ArrayList<>();
    private boolean disabled;
    private int requestedVisibility;

    public NavTrafficBar(Context context) {
        super(context);
    }

    public NavTrafficBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        mainRouteId = null;
        mainRouteData = null;
        trafficItems = new ArrayList<>();
        invalidate();
    }

    public void updateNavDataInfo(NavDriveDataInfoEx info) {
        if (info == null) {
            return;
        }
        mainRouteId = info.mainRouteId;
        mainRouteData = info.getMainRouteData();
        if (mainRouteData != null && mainRouteData.getTrafficItems() != null) {
            trafficItems = new ArrayList<>(mainRouteData.getTrafficItems());
        }
        invalidate();
    }

    public void updateRouteTraffic(List<NavDriveRouteData> routes) {
        if (routes == null) {
            return;
        }
        for (NavDriveRouteData route : routes) {
            if (route != null && route.getRouteId() != null && route.getRouteId().equals(mainRouteId)) {
                mainRouteData = route;
                trafficItems = route.getTrafficItems() == null ? new ArrayList<>() : new ArrayList<>(route.getTrafficItems());
                invalidate();
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = 0;
        for (NavRouteTrafficItem item : trafficItems) {
            total += Math.max(item.getDistance(), 0);
        }
        if (total <= 0) {
            return;
        }
        int passed = mainRouteData == null ? 0 : Math.max(mainRouteData.getPassedDistance(), 0);
        float height = getHeight();
        float perMeter = height / total;
        float bottom = height;
        int walked = 0;
        for (NavRouteTrafficItem item : trafficItems) {
            int length = Math.max(item.getDistance(), 0);
            int left = Math.max(length - Math.max(passed - walked, 0), 0);
            walked += length;
            float top = bottom - left * perMeter;
            int status = item.getTrafficStatus() == null ? 0 : item.getTrafficStatus().asValue();
            paint.setColor(COLORS[Math.min(status, COLORS.length - 1)]);
            canvas.drawRect(0, top, getWidth(), bottom, paint);
            bottom = top;
        }
    }

    @Override
    public void enable(boolean enable) {
        if (enable != disabled) {
            return;
        }
        if (!enable) {
            requestedVisibility = getVisibility();
        }
        disabled = !enable;
        super.setVisibility(disabled ? GONE : requestedVisibility);
    }

    @Override
    public void setVisibility(int visibility) {
        if (disabled) {
            requestedVisibility = visibility;
            visibility = GONE;
        }
        super.setVisibility(visibility);
    }
}
