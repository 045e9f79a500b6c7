/*
 * Null-tolerant checks for empty or blank strings, objects, arrays, collections and maps, plus a
 * bounds-checked array read. The object checks go through toStringOrEmpty, so null and any object
 * whose toString is "" or whitespace count as empty or blank. Each isNot method is the plain
 * negation of its partner.
 */
package com.briletia.lib.utils;

import java.util.Collection;
import java.util.Map;

public class EmptyUtil {

    /**
     * 获取数组中指定索引的元素，索引不合法或数据为空返回null
     */
    public static <T> T getElement(T[] array, int index) {
        // A null array, an empty array, an index out of range and a stored null element all return
        // null, so callers cannot tell these cases apart. Example: with length 3, index -1 or 3
        // returns null.
        if (isEmptyArray(array))
            return null;
        if (index < 0 || index >= array.length)
            return null;
        return array[index];
    }

    /**
     * 判断一个对象是否为空，对象转化成字符串进行判空，为null或""都视为空
     */
    public static boolean isEmptyObject(Object object) {
        // Example: an empty StringBuilder counts as empty, while Integer 0 does not, since it
        // prints "0".
        return toStringOrEmpty(object).isEmpty();
    }

    /**
     * 判断一个字符串是否为空，null或""都视为空
     */
    public static boolean isEmptyString(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * 判断一个数是否为正数（大于0）
     */
    public static boolean isPositive(int n) {
        // Zero and negative values both return false.
        return n > 0;
    }

    /**
     * 判断一个集合是否为空，null或没有元素都视为空
     */
    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 判断一个Map是否为空，null或没有元素都视为空
     */
    public static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * 判断一个数组是否为空，null或长度为0都视为空
     */
    public static <T> boolean isEmptyArray(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断一个对象是否为空白字符串，为null或""或trim操作后得到的空白字符串都视为空白字符串
     */
    public static boolean isBlankObject(Object object) {
        // trim strips leading and trailing chars up to U+0020, so " \t\n" is blank but a
        // non-breaking space is not.
        return toStringOrEmpty(object).trim().isEmpty();
    }

    /**
     * 判断一个字符串是否为空白字符串，为null或""或trim操作后得到的空白字符串都视为空白字符串
     */
    public static boolean isBlankString(String string) {
        // The null test comes first so that trim is never called on null.
        return string == null || string.trim().isEmpty();
    }

    /**
     * 判断对象是否不为空，对象转化成字符串进行判空，为null或""都视为空
     */
    public static boolean isNotEmptyObject(Object object) {
        return !isEmptyObject(object);
    }

    /**
     * 判断字符串是否不为空，null或""都视为空
     */
    public static boolean isNotEmptyString(String string) {
        return !isEmptyString(string);
    }

    /**
     * 判断集合是否不为空，null或没有元素都视为空
     */
    public static boolean isNotEmptyCollection(Collection collection) {
        return !isEmptyCollection(collection);
    }

    /**
     * 判断一个Map是否不为空，null或没有元素都视为空
     */
    public static boolean isNotEmptyMap(Map map) {
        return !isEmptyMap(map);
    }

    /**
     * 判断数组是否不为空，null或长度为0都视为空
     */
    public static <T> boolean isNotEmptyArray(T[] array) {
        return !isEmptyArray(array);
    }

    /**
     * 判断对象是否不为空白字符串，为null或""或trim操作后得到的空白字符串都视为空白字符串
     */
    public static boolean isNotBlankObject(Object object) {
        return !isBlankObject(object);
    }

    /**
     * 判断字符串是否不为空白字符串，为null或""或trim操作后得到的空白字符串都视为空白字符串
     */
    public static boolean isNotBlankString(String string) {
        return !isBlankString(string);
    }

    /**
     * 将Object转化为字符串，为null的转化为空字符串，如果Object重写了toString方法则转化为toString后得到的字符串
     */
    public static String toStringOrEmpty(Object object) {
        return object == null ? "" : object.toString();
    }

}
