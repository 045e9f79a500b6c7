/*
 * Holds request header values as a mutable map with chainable setters, plus a useCommon flag kept
 * with the headers.
 */
package com.melberen.network.common

import okhttp3.CacheControl

data class NetHeader @JvmOverloads constructor(
        val useCommon: Boolean = true
) : HashMap<String, Any?>() {
    fun addCacheControl(cacheControl: CacheControl): NetHeader {
        // Stores the directive string under the key "CacheControl".
        put("CacheControl",cacheControl.toString())
        return this
    }

    fun putAllHeader(headers: Map<String, Any>): NetHeader {
        putAll(headers)
        return this
    }

    fun putHeader(key:String,value:Any?):NetHeader{
        this[key] = value
        return this
    }
}
