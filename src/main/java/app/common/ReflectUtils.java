/*
 * Reads and writes fields and calls methods by class name through reflection. Every helper catches
 * any exception, prints it, and returns null or does nothing, so callers can't tell a failure from
 * a real null result.
 */
package app.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/***
 * 反射工具类
 */
public class ReflectUtils {

    /**
     * 获取对象的成员属性
     */
    public static Object getFieldValue(String className, Object object, String fieldName) {
        try {
            Class<?> cls = Class.forName(className);
            // getDeclaredField finds only fields declared by that exact class, not inherited ones,
            // so className must name the declaring class.
            Field privateField = cls.getDeclaredField(fieldName);
            // Needed to read private or otherwise inaccessible fields.
            privateField.setAccessible(true);
            // For an instance field, object must be an instance of the class. Null or the wrong
            // type throws, which ends in a null return.
            return privateField.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取类的静态属性
     */
    public static Object getStaticFieldValue(String className, String fieldName) {
        try {
            Class<?> cls = Class.forName(className);
            Field privateField = cls.getDeclaredField(fieldName);
            privateField.setAccessible(true);
            return privateField.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 执行类的某个方法
     */
    public static Object invokeMethod(String className, String methodName, Object ownerObj, Class<?>[] argsClass, Object[] args) {
        try {
            Class<?> cls = Class.forName(className);
            // getMethod finds only public methods, including inherited ones. argsClass must match
            // the declared parameter types exactly, for example int.class, not Integer.class.
            Method method = cls.getMethod(methodName, argsClass);
            // An exception thrown inside the invoked method arrives wrapped in
            // InvocationTargetException and is only printed.
            return method.invoke(ownerObj, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 执行类的某个静态方法
     */
    public static Object invokeStaticMethod(String className,String methodName, Class<?>[] argsClass, Object[] args) {
        try {
            Class<?> cls = Class.forName(className);
            Method method = cls.getMethod(methodName, argsClass);
            // A null receiver works only for static methods. For an instance method, invoke throws
            // and null is returned.
            return method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置类成员属性
     */
    public static void setFieldValue(String className, String fieldName, Object ownerObj, Object value) {
        try {
            Class<?> cls = Class.forName(className);
            Field privateField = cls.getDeclaredField(fieldName);
            privateField.setAccessible(true);
            // For primitive fields, value is unboxed. A mismatched type throws, and the exception
            // is only printed.
            privateField.set(ownerObj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置类静态属性
     */
    public static void setStaticFieldValue(String className, String fieldName, Object value) {
        try {
            Class<?> cls = Class.forName(className);
            Field privateField = cls.getDeclaredField(fieldName);
            privateField.setAccessible(true);
            privateField.set(null, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
