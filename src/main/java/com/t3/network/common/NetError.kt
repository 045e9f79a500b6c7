/*
 * Pairs a numeric error code with an optional message that defaults to empty.
 */
package com.t3.network.common

data class NetError(val code: Int, val message: String? = "")
