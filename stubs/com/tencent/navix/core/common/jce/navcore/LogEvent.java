// Stand-in for the Tencent navigation SDK's JCE enum navcore.LogEvent (not served): the module a log line belongs to.
// Only the constants the in-tree files name; the values are this stand-in's own numbering.
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class LogEvent implements Serializable {
    public static final LogEvent CarMode = new LogEvent(0, "CarMode");
    public static final LogEvent EnlargedMap = new LogEvent(1, "EnlargedMap");
    public static final LogEvent Location = new LogEvent(2, "Location");
    public static final LogEvent Navigator = new LogEvent(3, "Navigator");
    public static final LogEvent RoutePlanService = new LogEvent(4, "RoutePlanService");
    public static final LogEvent User = new LogEvent(5, "User");
    public static final LogEvent ViewPanel = new LogEvent(6, "ViewPanel");

    private static final LogEvent[] VALUES = {CarMode, EnlargedMap, Location, Navigator, RoutePlanService, User, ViewPanel};

    private final int value;
    private final String name;

    private LogEvent(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /** The constant with this value, or null when there is none. */
    public static LogEvent convert(int value) {
        for (LogEvent e : VALUES) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
