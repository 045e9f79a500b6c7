/*
 * Runtime function annotation with an integer tag and a ThreadMode that defaults to the main
 * thread.
 */
package com.t3.common.annotation

import com.t3.common.rxBus.ThreadMode
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe(val tag: Int, val thread: ThreadMode = ThreadMode.MAIN_THREAD)
