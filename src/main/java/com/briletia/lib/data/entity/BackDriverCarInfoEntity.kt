/*
 * Every field is read-only except carUrl, which callers can reassign.
 */
package com.briletia.lib.data.entity

data class BackDriverCarInfoEntity(
        val plateNum: String?,
        val carBrand: String?,
        val carLevelName: String?,
        var carUrl: String?,
)
