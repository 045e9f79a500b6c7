package com.briletia.eventbus.modular.annotation

/**方法注解，注解在方法上
 *
 * Method annotation, applied to methods.
 */
//注解保留在字节码中，但运行时通过反射不可见。
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FUNCTION
)
/**
 * autoClear is false unless set explicitly on the annotated method.
 */
annotation class Event(val autoClear: Boolean = false)
