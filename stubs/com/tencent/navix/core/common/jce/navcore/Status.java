// Stand-in for the Tencent navigation SDK's JCE enum navcore.Status (not served): state of a speed monitor zone.
// Only the constants the in-tree files name; the values are this stand-in's own numbering.
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class Status implements Serializable {
    public static final Status Normal = new Status(0, "Normal");

    private final int value;
    private final String name;

    private Status(int value, String name) {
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
