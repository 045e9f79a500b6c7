/*
 * Marks classes; binary retention keeps it in bytecode only.
 */
package com.t3.common.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class OpenNoArgs
