/*
 * Reads, writes and invokes fields and methods by name through Java reflection, on either an
 * instance or a Class object. Every function catches any exception, logs it through logStackTrace
 * under the tag "zdd", and then returns null or does nothing, so a caller cannot tell a failure
 * from a genuine null value. The "Private" variants use getDeclaredField/getDeclaredMethod on
 * exactly the given class and call setAccessible, while the "Public" variants use
 * getField/getMethod, which also find inherited public members. The name-based static method
 * helpers resolve the class first and then delegate to the Class-based overloads.
 */
package com.t3.common.utils

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * @description: 反射工具方法
 */
fun reflectPrivateField(instance: Any, fieldName: String): Any? {
    // The runtime class is looked up again by its name with Class.forName; if that lookup throws,
    // the function logs and returns null before any field access.
    val clazz = try {
        Class.forName(instance.javaClass.name)
    } catch (e: Exception) {
        logStackTrace("zdd", e)
        return null
    }

    return try {
        // getDeclaredField searches only this class, so a private field declared in a superclass
        // is not found and the catch below returns null.
        val field = clazz.getDeclaredField(fieldName)
        field.isAccessible = true
        field[instance]

    } catch (e: Exception) {
        logStackTrace("zdd", e)
        null
    }
}

fun reflectPublicField(instance: Any, fieldName: String): Any? {
    return try {
        val clazz = Class.forName(instance.javaClass.name)
        clazz.getField(fieldName)[instance]
    } catch (e: Exception) {
        logStackTrace("zdd", e)
        null
    }
}

fun reflectPrivateStaticField(clazz: Class<*>?, fieldName: String): Any? {
    // A null class returns null without logging, unlike a failed lookup inside the try.
    clazz ?: return null
    return try {
        val field: Field = clazz.getDeclaredField(fieldName)
        field.isAccessible = true
        // Passing null as the receiver reads the static value; if the field is not static, get
        // throws and the result becomes null.
        field[null]
    } catch (e: Exception) {
        logStackTrace("zdd", e)
        null
    }
}

fun reflectPublicStaticField(clazz: Class<*>?, fieldName: String): Any? {
    clazz ?: return null
    return try {
        clazz.getField(fieldName)[null]
    } catch (e: Exception) {
        logStackTrace("zdd", e)
        null
    }
}

/**
 * @param clazz      将要反射的类
 * @param fieldName  将要反射的属性名
 * @param any        将要设置的值
 */
fun reflectPublicStaticField(clazz: Class<*>?, fieldName: String, any: Any?) {
    if (clazz == null) {
        return
    }
    try {
        val field: Field = clazz.getField(fieldName)
        field.isAccessible = true
        field[null] = any
    } catch (e: Exception) {
        logStackTrace("zdd", e)
    }
}

/**
 * @param clazz      将要反射的类
 * @param fieldName  将要反射的属性名
 * @param any        将要设置的值
 */
fun reflectPrivateStaticField(clazz: Class<*>?, fieldName: String, any: Any?) {
    if (clazz == null) {
        return
    }
    try {
        val field: Field = clazz.getDeclaredField(fieldName)
        field.isAccessible = true
        field[null] = any
    } catch (e: Exception) {
        logStackTrace("zdd", e)
    }
}

/**
 * @param className           将要反射的类名
 * @param methodName          将要反射的方法名
 * @param methodParamsClasses 将要反射的方法的参数类型
 * @param methodParams        将要反射的方法的参数值
 */
fun reflectPublicStaticMethod(
    className: String,
    methodName: String, methodParamsClasses: Array<Class<*>>? = null, methodParams: Array<Any>? = null
): Any? {
    if (className.isEmpty()) return null
    val clazz = try {
        Class.forName(className)
    } catch (e: Exception) {
        null
    }
    return reflectPublicStaticMethod(clazz, methodName, methodParamsClasses, methodParams)
}

fun reflectPrivateStaticMethod(
    clazz: Class<*>?, methodName: String,
    methodParamsClasses: Array<Class<*>>? = null, methodParams: Array<Any>? = null
): Any? {
    clazz ?: return null
    return try {
        // The typed lookup is used only when both arrays are non-null and non-empty; otherwise a
        // no-argument method is looked up, so passing types with a null or empty value array
        // targets the zero-argument overload.
        if (methodParamsClasses != null && methodParamsClasses.isNotEmpty() && methodParams != null && methodParams.isNotEmpty()) {
            val method: Method = clazz.getDeclaredMethod(methodName, *methodParamsClasses)
            method.isAccessible = true
            method.invoke(null, *methodParams)
        } else {
            val method: Method = clazz.getDeclaredMethod(methodName)
            method.isAccessible = true
            method.invoke(null)
        }
    } catch (e: Exception) {
        logStackTrace("zdd", e)
        null
    }
}

/**
 * @param clazz               将要反射的类
 * @param methodName          将要反射的方法名
 * @param methodParamsClasses 将要反射的方法的参数类型
 * @param methodParams        将要反射的方法的参数值
 */
fun reflectPublicStaticMethod(
    clazz: Class<*>?, methodName: String,
    methodParamsClasses: Array<Class<*>>? = null, methodParams: Array<Any>? = null
): Any? {
    // An exception thrown by the invoked method itself arrives wrapped by invoke and lands in the
    // catch, so null is returned both on failure and for void or null-returning methods.
    clazz ?: return null
    try {
        if (methodParamsClasses != null && methodParamsClasses.isNotEmpty() && methodParams != null && methodParams.isNotEmpty()) {
            val method: Method = clazz.getMethod(methodName, *methodParamsClasses)
            return method.invoke(null, *methodParams)

        } else {
            val method: Method = clazz.getMethod(methodName)
            return method.invoke(null)
        }
    } catch (e: Exception) {
        logStackTrace("zdd", e)
    }
    return null
}

fun reflectPrivateStaticMethod(
    className: String,
    methodName: String,
    methodParamsClasses: Array<Class<*>>? = null, methodParams: Array<Any>? = null
): Any? {
    if (className.isEmpty()) return null
    val clazz = try {
        Class.forName(className)
    } catch (e: Exception) {
        null
    }
    return reflectPrivateStaticMethod(clazz, methodName, methodParamsClasses, methodParams)
}

fun reflectPublicField(instance: Any, fieldName: String, any: Any?) {
    try {
        val clazz = Class.forName(instance.javaClass.name)
        val field: Field = clazz.getField(fieldName)
        // A value whose type does not match the field makes set throw, and that error is only
        // logged.
        field[instance] = any
    } catch (e: Exception) {
        logStackTrace("zdd", e)
    }
}

fun reflectPrivateField(instance: Any, fieldName: String, any: Any?) {
    try {
        val clazz = Class.forName(instance.javaClass.name)
        val field: Field = clazz.getDeclaredField(fieldName)
        field.isAccessible = true
        field[instance] = any
    } catch (e: Exception) {
        logStackTrace("zdd", e)
    }
}

fun reflectPublicMethod(
    instance: Any,
    methodName: String,
    methodParamsClasses: Array<Class<*>>? = null,
    methodParams: Array<Any>? = null
): Any? {
    return try {
        val clazz = Class.forName(instance.javaClass.name)
        // As in the static helpers, arguments are passed only when both arrays are non-empty; for
        // example, types [String::class.java] with params null calls the no-argument methodName().
        if (methodParamsClasses != null && methodParamsClasses.isNotEmpty() && methodParams != null && methodParams.isNotEmpty()) {
            clazz.getMethod(methodName, *methodParamsClasses).invoke(instance, *methodParams)
        } else {
            clazz.getMethod(methodName).invoke(instance)
        }
    } catch (e: Exception) {
        logStackTrace("zdd", e)
        return null
    }
}

fun reflectPrivateMethod(
    instance: Any,
    methodName: String,
    methodParamsClasses: Array<Class<*>>? = null,
    methodParams: Array<Any>? = null
): Any? {
    return try {
        val clazz = Class.forName(instance.javaClass.name)
        if (methodParamsClasses != null && methodParamsClasses.isNotEmpty() && methodParams != null && methodParams.isNotEmpty()) {
            // setAccessible lets private methods of the runtime class be called, but methods
            // declared only in a superclass are not visible to getDeclaredMethod.
            val method = clazz.getDeclaredMethod(methodName, *methodParamsClasses)
            method.isAccessible = true
            method.invoke(instance, *methodParams)
        } else {
            val method = clazz.getDeclaredMethod(methodName)
            method.isAccessible = true
            return method.invoke(instance)
        }
    } catch (e: Exception) {
        logStackTrace("zdd", e)
        return null
    }
}
