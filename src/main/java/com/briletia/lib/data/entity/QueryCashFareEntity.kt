/*
 * Holds a queried cash fare total, which is 0.0 when no value is passed.
 */
package com.briletia.lib.data.entity

data class QueryCashFareEntity(
        var total: Double = 0.0
)
