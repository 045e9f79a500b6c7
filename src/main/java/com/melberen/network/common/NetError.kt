/*
 * Carries a numeric error code with an optional message as a throwable.
 */
package com.melberen.network.common

data class NetError constructor(
        val code: Int,
        override val message: String = ""
) : Throwable(message)
