/*
 * Holds a response code, an optional payload and a message, plus a mutable ready flag that starts
 * as true.
 */
package com.melberen.network.common

data class NetData<T>(val code: Int, val data: T?, val message: String = "") {

    var ready = true
}
