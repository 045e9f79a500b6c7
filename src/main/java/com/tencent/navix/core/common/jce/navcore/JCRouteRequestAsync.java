/*
 * Enum-like set of four route slicing modes. Each mode is an instance with a name and an int value
 * that registers itself into __values at a fixed index. Index and value differ for
 * ROUTE_SLICE_AUTO, which has index 3 and value 9.
 */
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class JCRouteRequestAsync implements Serializable {
    public static final int _ROUTE_SLICE_AUTO = 9;
    public static final int _ROUTE_SLICE_NONE = 0;
    public static final int _ROUTE_SLICE_THREE_STEPS = 2;
    public static final int _ROUTE_SLICE_TWO_STEPS = 1;
    // Must be initialized before the constants below, whose constructors register into it.
    private static JCRouteRequestAsync[] __values = new JCRouteRequestAsync[4];
    public static final JCRouteRequestAsync ROUTE_SLICE_AUTO = new JCRouteRequestAsync(3, 9, "ROUTE_SLICE_AUTO");
    public static final JCRouteRequestAsync ROUTE_SLICE_NONE = new JCRouteRequestAsync(0, 0, "ROUTE_SLICE_NONE");
    public static final JCRouteRequestAsync ROUTE_SLICE_THREE_STEPS = new JCRouteRequestAsync(2, 2, "ROUTE_SLICE_THREE_STEPS");
    public static final JCRouteRequestAsync ROUTE_SLICE_TWO_STEPS = new JCRouteRequestAsync(1, 1, "ROUTE_SLICE_TWO_STEPS");
    private String __T;
    private int __value;

    private JCRouteRequestAsync(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Linear search by value, not by array index. convert(9) scans indexes 0 to 3 and returns
     * ROUTE_SLICE_AUTO at index 3; an unknown value such as 5 returns null.
     */
    public static JCRouteRequestAsync convert(int i) {
        for (int index = 0; index < __values.length; index++) {
            if (__values[index].value() == i) {
                return __values[index];
            }
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive constant name; a null or unknown name yields null.
     */
    public static JCRouteRequestAsync convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }
}
