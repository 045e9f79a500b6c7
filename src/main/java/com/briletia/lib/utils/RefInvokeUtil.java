package com.briletia.lib.utils;

import java.lang.reflect.Field;

/**
 * 反射读取对象的字段
 */
public class RefInvokeUtil {

    private RefInvokeUtil() {
    }

    /**
     * 读取 className 类中名为 fieldName 的字段在 obj 上的值，失败返回 null
     */
    public static Object getInstanceField(String className, Object obj, String fieldName) {
        try {
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (Exception e) {
            TLogExtKt.logException(e);
            return null;
        }
    }
}
