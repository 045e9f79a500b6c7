/*
 * Builds a request body as a single parameter map. putParam and putAllParam insert entries
 * directly, while addObject copies an object's non-null declared fields by name; a later put
 * overwrites an earlier value under the same key.
 */
package com.t3.network.common

import androidx.annotation.Keep
import com.t3.common.utils.logStackTrace
import kotlin.jvm.JvmOverloads

/**
 * Request model whose body is a single parameter map.
 */
@Keep
data class ModelNetMap @JvmOverloads constructor(
    override val urlOrPath: String,
    override val group: String? = null,
    override val method: NetMethod = NetMethod.POST,
    override val headers: NetHeader? = null,
    override val interceptorError: Boolean = true,
    override var retryRequest: Boolean = false
) : HashMap<String, Any>(HashMap()), IModelProtocol {

    fun putAllParam(params: Map<String, Any>): ModelNetMap {
        putAll(params)
        return this
    }

    fun addObject(obj: Any): ModelNetMap {
        if (obj is Map<*, *>) {
            // Maps are rejected outright instead of reflected, so callers must pass them to
            // putAllParam.
            throw IllegalArgumentException("use fun putAllParam")
        } else {
            // Copy every non-null declared field of obj as a parameter
            val fields = obj.javaClass.declaredFields
            fields.forEach {
                it.isAccessible = true
                try {
                    val name = it.name
                    (it.get(obj)?.let { value -> put(name, value) })
                } catch (e: Exception) {
                    logStackTrace("zdd", e)
                }
            }
        }
        return this
    }

    fun putParam(key: String, value: Any): ModelNetMap {
        put(key, value)
        return this
    }
}
