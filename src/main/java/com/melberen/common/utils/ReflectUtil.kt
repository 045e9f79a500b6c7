package com.melberen.common.utils

/**
 * Reflection helpers for hidden members; every failure gives null.
 */
object ReflectUtil {

    @JvmStatic
    fun invokeStaticMethod(className: String, methodName: String): Any? =
        invokeStaticMethodWithArgs(className, methodName, arrayOf(), arrayOf())

    @JvmStatic
    fun invokeStaticMethodWithArgs(
        className: String,
        methodName: String,
        argTypes: Array<Class<*>>,
        args: Array<Any>
    ): Any? = runCatching {
        Class.forName(className).getDeclaredMethod(methodName, *argTypes).apply { isAccessible = true }
            .invoke(null, *args)
    }.getOrNull()

    @JvmStatic
    fun <T> invokeMethod(target: Any, methodName: String): T? =
        invokeMethodWithArgs(target, methodName, arrayOf(), arrayOf())

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> invokeMethodWithArgs(
        target: Any,
        methodName: String,
        argTypes: Array<Class<*>>,
        args: Array<Any>
    ): T? = runCatching {
        findMethod(target.javaClass, methodName, argTypes).invoke(target, *args) as T
    }.getOrNull()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getField(target: Any, fieldName: String): T? = runCatching {
        var cls: Class<*>? = target.javaClass
        while (cls != null) {
            val field = cls.declaredFields.firstOrNull { it.name == fieldName }
            if (field != null) {
                field.isAccessible = true
                return@runCatching field.get(target) as T
            }
            cls = cls.superclass
        }
        null
    }.getOrNull()

    private fun findMethod(start: Class<*>, name: String, argTypes: Array<Class<*>>): java.lang.reflect.Method {
        var cls: Class<*>? = start
        while (cls != null) {
            try {
                return cls.getDeclaredMethod(name, *argTypes).apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                cls = cls.superclass
            }
        }
        return start.getMethod(name, *argTypes)
    }
}
