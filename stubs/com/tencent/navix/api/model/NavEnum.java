// Stand-in for the Tencent navigation SDK's NavEnum (not served): an SDK enum that carries the number the
// navigation engine uses for it.
package com.tencent.navix.api.model;

public interface NavEnum {
    int asValue();

    /** The constant of values whose asValue() is value, or null when none is. */
    static <T extends NavEnum> T fromValue(T[] values, int value) {
        for (T t : values) {
            if (t.asValue() == value) {
                return t;
            }
        }
        return null;
    }

    /** The constant of values at ordinal, or null when ordinal is out of range. */
    static <T extends NavEnum> T fromOrdinal(T[] values, int ordinal) {
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }
}
