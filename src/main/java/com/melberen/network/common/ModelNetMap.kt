/*
 * Collects request parameters as a mutable map alongside the per-request settings ProtocolSettings
 * asks for, such as method, headers, timeouts, token use and accepted success codes. Each put
 * method returns the same instance, so calls can be chained.
 */
package com.melberen.network.common

import com.google.gson.Gson
import java.util.UUID

data class ModelNetMap @JvmOverloads constructor(
        override val urlOrPath: String,
        override val group: String? = null,
        override var method: NetMethod = NetMethod.POST,
        override var headers: NetHeader? = null
) : HashMap<String, Any?>(), ProtocolSettings {
    private var successCodes: IntArray? = null
    override val successCode: IntArray?
        get() = successCodes
    override var interceptorError = true
    override var retryRequest = false
    override var writeTimeoutMills: Long = 0L
    override var readTimeoutMills: Long = 0L
    override var connectTimeOutMillis: Long = 0L
    override var noToken = false
    override var gson: Gson? = null
    /**
     * A random UUID is prefixed with the group and a colon: group "user" gives "user:<uuid>", and
     * a null or empty group gives ":<uuid>".
     */
    override val requestId = "${if (group.isNullOrEmpty()) {
        ":"
    } else {
        "$group:"
    }}${UUID.randomUUID()}"

    override fun setSuccessCode(vararg code: Int) {
        successCodes = code
    }

    fun addObject(obj: Any): ModelNetMap {
        if (obj is Map<*, *>) {
            throw IllegalArgumentException("use fun putAllParam")
        }
        // Only fields declared directly on the object's class are copied, keyed by field name;
        // inherited fields are left out, and any field whose read throws is skipped silently.
        obj.javaClass.declaredFields.forEach { field ->
            field.isAccessible = true
            kotlin.runCatching {
                put(field.name, field.get(obj))
            }
        }
        return this
    }

    fun putAllParam(params: Map<String, Any>): ModelNetMap {
        putAll(params)
        return this
    }

    fun putParam(key: String, value: Any?): ModelNetMap {
        //先不处理参数，直接放到param中，具体处理交给底层处理
        put(key, value)
        return this
    }

}
