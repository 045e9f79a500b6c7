package com.t3.upgrade.util;

import java.lang.reflect.Array;

/**
 * Empty checks for texts and arrays.
 */
public class EmptyUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Null, an empty text and an array of length 0 count as empty; any other object does not.
     */
    public static boolean isNotEmpty(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() > 0;
        }
        if (o.getClass().isArray()) {
            return Array.getLength(o) > 0;
        }
        return true;
    }
}
