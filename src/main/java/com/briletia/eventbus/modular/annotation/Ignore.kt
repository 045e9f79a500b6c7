package com.briletia.eventbus.modular.annotation

/**
 * 此注解只对类和方法有效
 * This annotation applies to classes and methods only.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class Ignore
