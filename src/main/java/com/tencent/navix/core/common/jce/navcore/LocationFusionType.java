/*
 * Provides a fixed set of fusion type constants, each pairing an int code with its name, plus
 * lookups from a code or a name back to the constant. Each constructor call registers its instance
 * in the static __values array at the given index, and both convert methods scan that array from
 * index 0.
 */
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class LocationFusionType implements Serializable {
    public static final int _LocationFusionType_DR = 4;
    public static final int _LocationFusionType_GPS = 0;
    public static final int _LocationFusionType_NETWORK = 1;
    public static final int _LocationFusionType_RTK = 2;
    public static final int _LocationFusionType_Smart = 3;
    public static final int _LocationFusionType_Unknown = -1;
    public static final int _LocationFusionType_Vision = 5;
    // must be initialized before the instances below, which register themselves here
    private static LocationFusionType[] __values = new LocationFusionType[7];
    /**
     * Each index is the code plus one, from Unknown with code -1 at index 0 to Vision with code 5
     * at index 6, so all seven slots of __values are filled.
     */
    public static final LocationFusionType LocationFusionType_Unknown = new LocationFusionType(0, -1, "LocationFusionType_Unknown");
    public static final LocationFusionType LocationFusionType_GPS = new LocationFusionType(1, 0, "LocationFusionType_GPS");
    public static final LocationFusionType LocationFusionType_NETWORK = new LocationFusionType(2, 1, "LocationFusionType_NETWORK");
    public static final LocationFusionType LocationFusionType_RTK = new LocationFusionType(3, 2, "LocationFusionType_RTK");
    public static final LocationFusionType LocationFusionType_Smart = new LocationFusionType(4, 3, "LocationFusionType_Smart");
    public static final LocationFusionType LocationFusionType_DR = new LocationFusionType(5, 4, "LocationFusionType_DR");
    public static final LocationFusionType LocationFusionType_Vision = new LocationFusionType(6, 5, "LocationFusionType_Vision");
    private String __T = new String();
    private int __value;

    private LocationFusionType(int index, int value, String str) {
        this.__T = str;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Returns the first instance whose value equals i; for example convert(4) reaches index 5 and
     * returns LocationFusionType_DR, while a code outside -1 to 5, such as 6, returns null.
     */
    public static LocationFusionType convert(int i) {
        int index = 0;
        while (true) {
            LocationFusionType[] types = __values;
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
     * Matches the full constant name exactly and with case, so convert("LocationFusionType_GPS")
     * returns the GPS constant, while convert("GPS") or a null str returns null.
     */
    public static LocationFusionType convert(String str) {
        int i = 0;
        while (true) {
            LocationFusionType[] types = __values;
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
