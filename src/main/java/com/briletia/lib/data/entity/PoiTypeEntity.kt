/*
 * Holds one navigation POI type's name, type code, source, and selected and unselected icon
 * strings.
 */
package com.briletia.lib.data.entity

data class PoiTypeEntity(
        var navName: String? = null,
        var navType: Int,
        var navSource: Int,
        var iconSelected: String? = null,
        var iconNotSelect: String? = null
)
