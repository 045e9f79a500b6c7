/*
 * Groups a title, content, buttons, position, close flag and optional report text as one immutable
 * value.
 */
package com.briletia.car.driver.home.entity

data class Option(val report: String?, val isClose: Boolean, val position: Int, val title: String, val content: Content,
                    val buttons:List<Buttons> )
