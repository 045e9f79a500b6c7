/*
 * Defines two provider constants, GPS with code 0 and NETWORK with code 1, each registered in
 * __values at an index equal to its code, with lookups from a code or a name back to the constant.
 */
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class LocationProviderType implements Serializable {
    public static final int _GPS = 0;
    public static final int _NETWORK = 1;
    // must be initialized before the instances below, which register themselves here
    private static LocationProviderType[] __values = new LocationProviderType[2];
    public static final LocationProviderType GPS = new LocationProviderType(0, 0, "GPS");
    public static final LocationProviderType NETWORK = new LocationProviderType(1, 1, "NETWORK");
    /**
     * Holds the name that toString returns and that convert(String) matches against.
     */
    private String __T = new String();
    private int __value;

    private LocationProviderType(int index, int value, String str) {
        this.__T = str;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans both slots in order; convert(1) returns NETWORK, and any code other than 0 or 1
     * returns null.
     */
    public static LocationProviderType convert(int i) {
        int index = 0;
        while (true) {
            LocationProviderType[] types = __values;
            if (index >= types.length) {
                return null;
            }
            if (types[index].value() == i) {
                return __values[index];
            }
            index++;
        }
    }

    /**
     * Exact name match with case, so "gps" or a null str returns null.
     */
    public static LocationProviderType convert(String str) {
        int i = 0;
        while (true) {
            LocationProviderType[] types = __values;
            if (i >= types.length) {
                return null;
            }
            if (types[i].toString().equals(str)) {
                return __values[i];
            }
            i++;
        }
    }

    @Override
    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }
}
