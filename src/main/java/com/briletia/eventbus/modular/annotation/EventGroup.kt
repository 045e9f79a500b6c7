package com.briletia.eventbus.modular.annotation

/**类注解，注解在类或接口上。
 *
 * Class annotation, applied to classes and interfaces.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS
)
/**
 * Defaults are autoClear false and an empty moduleName; the retention matches Event.
 */
annotation class EventGroup(val autoClear: Boolean = false, val moduleName: String = "")
