// Stand-in for the Tencent navigation SDK's NavRouteExplain (not served): an explain bubble of a route (jam,
// road works, restriction ...), filled by the navigator.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class NavRouteExplain {
    public Type type = new Type(0);
    public String title;
    public String content;
    public List<LatLng> points;

    public Type getType() { return type; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public List<LatLng> getPoints() { return points; }

    /** The explain kind as the route service numbers it. */
    public static final class Type {
        private final int value;

        public Type(int value) {
            this.value = value;
        }

        public int asValue() { return value; }
    }

    public int from;
    public int to;
    public int getFrom() { return from; }
    public int getTo() { return to; }
    public int priority;
    public boolean showIcon;
    public List<String> detailIds;

    public NavRouteExplain(int from, int to, int priority, boolean showIcon, int type, String content, List<LatLng> points,
            String title, List<String> detailIds) {
        this.from = from;
        this.to = to;
        this.priority = priority;
        this.showIcon = showIcon;
        this.type = new Type(type);
        this.content = content;
        this.points = points;
        this.title = title;
        this.detailIds = detailIds;
    }
}
