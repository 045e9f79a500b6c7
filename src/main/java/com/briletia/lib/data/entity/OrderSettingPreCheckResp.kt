/*
 * Immutable pre-check result made of three flags: backOffLast defaults to true and the others to
 * false.
 */
package com.briletia.lib.data.entity

data class OrderSettingPreCheckResp(
    val isNew: Boolean = false,
    val isFlutter: Boolean = false,
    val backOffLast: Boolean = true)
