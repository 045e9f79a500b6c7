// Stand-in for the Tencent navigation SDK's JCE enum navcore.VehicleType (not served): the vehicle of a route request.
// Only the constants the in-tree files name; the values are this stand-in's own numbering.
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class VehicleType implements Serializable {
    public static final VehicleType VehicleTypeLegs = new VehicleType(0, "VehicleTypeLegs");

    private final int value;
    private final String name;

    private VehicleType(int value, String name) {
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
