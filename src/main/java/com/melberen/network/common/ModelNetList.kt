package com.melberen.network.common

import com.google.gson.Gson
import com.melberen.common.utils.log
import java.util.UUID

/**
 * A request whose body is a JSON array of objects; only POST and PUT send it.
 */
data class ModelNetList @JvmOverloads constructor(
        override val urlOrPath: String,
        override val group: String? = null,
        override var method: NetMethod = NetMethod.POST,
        override var headers: NetHeader? = null
) : ArrayList<Map<String, Any?>>(), ProtocolSettings {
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
    override val requestId = "${if (group.isNullOrEmpty()) ":" else "$group:"}${UUID.randomUUID()}"

    override fun setSuccessCode(vararg code: Int) {
        successCodes = code
    }

    fun addMap(param: Map<String, Any?>): ModelNetList {
        add(param)
        return this
    }

    /** Adds the object's own fields as one map; maps, collections and plain values are skipped. */
    fun addObject(obj: Any): ModelNetList {
        if (obj is Map<*, *> || obj is Collection<*> || obj is Array<*> || obj is CharSequence
            || obj is Boolean || obj is Number) {
            log("network", "unsupported type of obj")
            return this
        }
        val map = HashMap<String, Any?>()
        obj.javaClass.declaredFields.forEach { field ->
            field.isAccessible = true
            kotlin.runCatching { map[field.name] = field.get(obj) }
        }
        add(map)
        return this
    }

    fun addListObject(objects: List<Any>): ModelNetList {
        objects.forEach { addObject(it) }
        return this
    }
}
