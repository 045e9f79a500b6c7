/*
 * A header map that also carries a useCommon flag; the fluent putters return the same instance so
 * calls can be chained.
 */
package com.t3.network.common

import androidx.annotation.Keep
import okhttp3.CacheControl

@Keep
data class NetHeader @JvmOverloads constructor(
    val useCommon:Boolean=true
):HashMap<String,Any>(HashMap()){
    /**
     * Equality and hashCode use only useCommon and ignore the entries, so two headers with
     * different contents but the same flag compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }
        if (other !is NetHeader) return false
        if (useCommon != other.useCommon) return false
        return true
    }

    override fun hashCode(): Int {
        return if (useCommon) 1 else 0
    }

    fun putAllHeader(headers: Map<String, Any>): NetHeader {
        this.putAll(headers)
        return this
    }

    fun putHeader(key:String,value:Any):NetHeader{
        this.put(key,value)
        return this
    }

    fun addCacheControl(cacheControl:CacheControl):NetHeader{
        this[cacheControlKey]=cacheControl.toString()
        return this
    }
}
