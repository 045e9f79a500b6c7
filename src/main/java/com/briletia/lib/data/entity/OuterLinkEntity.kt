/*
 * Wraps a single nullable skip URL for an outer link.
 */
package com.briletia.lib.data.entity

data class OuterLinkEntity(
    var skipUrl: String?
)
