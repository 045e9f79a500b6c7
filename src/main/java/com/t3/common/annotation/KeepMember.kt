/*
 * Marks fields, constructors and functions; it is kept in bytecode but hidden from runtime
 * reflection.
 */
package com.t3.common.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD,AnnotationTarget.CONSTRUCTOR,AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class KeepMember
