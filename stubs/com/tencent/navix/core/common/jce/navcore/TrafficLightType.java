// Stand-in for the Tencent navigation SDK's JCE enum navcore.TrafficLightType (not served): kind of a traffic light countdown.
// Only the constants the in-tree files name; the values are this stand-in's own numbering.
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class TrafficLightType implements Serializable {
    public static final TrafficLightType LightNone = new TrafficLightType(0, "LightNone");

    private final int value;
    private final String name;

    private TrafficLightType(int value, String name) {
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
