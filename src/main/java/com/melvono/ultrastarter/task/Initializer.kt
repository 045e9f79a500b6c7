package com.melvono.ultrastarter.task

import android.content.Context

/**
 * One start-up task: h creates what the task sets up, dependencies names the tasks that must run
 * first (null or empty: none).
 */
interface Initializer<T> {
    fun h(context: Context): T

    fun dependencies(): List<Class<out Initializer<*>>>?
}
