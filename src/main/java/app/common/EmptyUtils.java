package app.common;

import androidx.annotation.Nullable;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具。
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isEmptyString(@Nullable CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmptyString(@Nullable CharSequence s) {
        return !isEmptyString(s);
    }

    /** Null, empty, or only whitespace. */
    public static boolean isBlankString(@Nullable CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isEmpty(@Nullable CharSequence s) {
        return isEmptyString(s);
    }

    public static boolean isEmpty(@Nullable Collection<?> c) {
        return isEmptyCollection(c);
    }

    public static boolean isEmptyCollection(@Nullable Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmptyCollection(@Nullable Collection<?> c) {
        return !isEmptyCollection(c);
    }

    public static boolean isNotEmptyList(@Nullable Collection<?> c) {
        return !isEmptyCollection(c);
    }

    /** Null or an array of length 0 (any element type). */
    public static boolean isEmptyArray(@Nullable Object array) {
        return array == null || (array.getClass().isArray() && Array.getLength(array) == 0);
    }

    public static boolean isNotEmptyIntArray(@Nullable int[] array) {
        return array != null && array.length > 0;
    }

    /** Null, or an empty string, collection, map or array. */
    public static boolean isEmptyObject(@Nullable Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        return o.getClass().isArray() && Array.getLength(o) == 0;
    }

    public static boolean isNullOrNonPositive(@Nullable Number n) {
        return n == null || n.doubleValue() <= 0;
    }
}
