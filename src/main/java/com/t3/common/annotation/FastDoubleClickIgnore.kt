/*
 * Marker for functions, retained at runtime so reflection can find it.
 */
package com.t3.common.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FastDoubleClickIgnore
