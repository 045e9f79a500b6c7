/*
 * Holds one mutable, nullable file UUID that defaults to null.
 */
package com.briletia.lib.data.entity

data class FaceMathEntity(
    var fileUuid: String? = null
)
