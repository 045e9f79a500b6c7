// Stand-in for the Tencent navigation SDK's JCE enum navcore.CameraType (not served): kind of a road camera.
// Only the constants the in-tree files name; the values are this stand-in's own numbering.
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class CameraType implements Serializable {
    public static final CameraType CameraTypeNone = new CameraType(0, "CameraTypeNone");

    private final int value;
    private final String name;

    private CameraType(int value, String name) {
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
