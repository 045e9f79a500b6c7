// Stand-in for the Tencent navigation SDK's JCE enum navcore.RouteSearchReason (not served): why a route search was made (first plan, refresh, reroutes).
// Only the constants the in-tree files and the SDK's reroute builders name; the values are this stand-in's own numbering.
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class RouteSearchReason implements Serializable {
    public static final RouteSearchReason Init = new RouteSearchReason(0, "Init");
    public static final RouteSearchReason Refresh = new RouteSearchReason(1, "Refresh");
    public static final RouteSearchReason AddRoutes = new RouteSearchReason(2, "AddRoutes");
    public static final RouteSearchReason ChangeDest = new RouteSearchReason(3, "ChangeDest");
    public static final RouteSearchReason ChangeDestAndWaypoints = new RouteSearchReason(4, "ChangeDestAndWaypoints");
    public static final RouteSearchReason ChangeSearchPreference = new RouteSearchReason(5, "ChangeSearchPreference");
    public static final RouteSearchReason ChangeWaypoints = new RouteSearchReason(6, "ChangeWaypoints");
    public static final RouteSearchReason SwitchParallelRoad = new RouteSearchReason(7, "SwitchParallelRoad");
    public static final RouteSearchReason OffCourse = new RouteSearchReason(8, "OffCourse");
    public static final RouteSearchReason Restore = new RouteSearchReason(9, "Restore");

    private final int value;
    private final String name;

    private RouteSearchReason(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
