/*
 * Holds nullable, mutable marquee and screen text strings.
 */
package com.briletia.lib.data.entity

data class DismatchEntity(
    var marqueeContent: String?,
    var screenContent: String?
)
