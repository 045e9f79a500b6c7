/*
 * Mutable holder of key, iv and data strings, all nullable with no defaults.
 */
package com.briletia.lib.data.entity

data class AesEntity(
        var key: String?,
        var iv: String?,
        var data: String?
)
