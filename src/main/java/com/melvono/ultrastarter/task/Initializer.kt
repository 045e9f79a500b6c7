package com.melvono.ultrastarter.task

import android.content.Context

/**
 * One start-up task: create sets up what the task is for, dependencies names the tasks that must
 * run first (null or empty: none).
 */
interface Initializer<T> {
    fun create(context: Context): T

    fun dependencies(): List<Class<out Initializer<*>>>?
}
