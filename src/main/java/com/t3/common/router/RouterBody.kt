/*
 * Pairs an event key with a payload, which RouterBus hands to subscribers as it is.
 */
package com.t3.common.router

data class RouterBody(
    val eventKey: String,
    val eventBody: Any = ""
)
