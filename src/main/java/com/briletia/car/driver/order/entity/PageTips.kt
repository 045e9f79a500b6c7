/*
 * Immutable serializable pair of title and content text, both defaulting to empty.
 */
package com.briletia.car.driver.order.entity

import java.io.Serializable

data class PageTips(
    val title:String = "",
    val content:String = ""
):Serializable
