// Stand-in for the Tencent navigation SDK's JCE enum navcore.DriveRouteExplainType (not served): kind of a route explain bubble.
// Only the constants the in-tree files name; the values are this stand-in's own numbering.
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class DriveRouteExplainType implements Serializable {
    public static final DriveRouteExplainType DriveRouteExplainType_Unknown = new DriveRouteExplainType(0, "DriveRouteExplainType_Unknown");

    private final int value;
    private final String name;

    private DriveRouteExplainType(int value, String name) {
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
