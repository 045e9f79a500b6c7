/*
 * A single mutable flag, isActive, which defaults to false.
 */
package com.briletia.lib.data.entity

data class DispatchInviteStateEntity(var isActive: Boolean = false)
