/*
 * One payment option: a channel number, a name and optional discount tags.
 */
package com.briletia.lib.data.entity

data class PayWayVoEntity(
    val discountTags: List<String>?,
    val payChannel: Int,
    val payName: String)
