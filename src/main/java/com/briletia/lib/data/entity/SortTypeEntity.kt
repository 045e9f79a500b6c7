/*
 * Pairs an integer sort type with its name; both are required and mutable.
 */
package com.briletia.lib.data.entity

data class SortTypeEntity(
        var sortType: Int,
        var sortName: String
)
