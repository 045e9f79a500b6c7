/*
 * Mutable data holder that pairs an integer code with any payload.
 */
package com.t3.common.rxBus

data class Message(var code:Int,var any: Any)
