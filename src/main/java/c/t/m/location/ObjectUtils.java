/*
 * Null checks on one or more references, and a null-to-empty conversion for strings.
 */
package c.t.m.location;

/**
 * 对象工具类
 */
public class ObjectUtils {
    /**
     * 判断当前的字符串是否为不是空字符串，如果是，则返回一个新的""字符串。否则返回当前字符串
     *
     * @param str 目标字符串
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 当前对象是否不为null
     * 其等同于 !isNull()
     */
    public static boolean isNotNull(Object reference) {
        return !isNull(reference);
    }

    /**
     * 当前对象是否为null
     */
    public static boolean isNull(Object reference) {
        return reference == null ? true : false;
    }

    /**
     * 判断两个对象是否都为null
     */
    public static boolean bothNull(Object reference1, Object reference2) {
        return isNull(reference1) && isNull(reference2);
    }

    /**
     * 判断两个对象是否有一个是null
     */
    public static boolean eitherNull(Object reference1, Object reference2) {
        return isNull(reference1) || isNull(reference2);
    }

    /**
     * 判断多个对象是否皆为null
     */
    public static boolean allNull(Object reference1, Object reference2, Object... otherReferences) {
        // Returns false as soon as either of the first two is non-null, without looking at the
        // rest.
        boolean isAllNull = bothNull(reference1, reference2);
        if (!isAllNull) {
            return isAllNull;
        }
        // Stops at the first non-null extra argument: allNull(null, null, null, "x") is false;
        // with no extra arguments the result is that of bothNull.
        for (Object item : otherReferences) {
            if (isNotNull(item)) {
                isAllNull = false;
                break;
            }
        }
        return isAllNull;
    }
}
