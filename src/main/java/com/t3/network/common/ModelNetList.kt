/*
 * Builds a request body as a list of parameter maps. Callers chain addMap for ready-made maps, or
 * addObject and addListObject to turn plain objects into one map each by reflection, while the
 * constructor values carry the request settings.
 */
package com.t3.network.common

import androidx.annotation.Keep
import com.t3.common.utils.log
import com.t3.common.utils.logStackTrace
import kotlin.jvm.JvmOverloads

/**
 * Request model whose body is a list of parameter maps.
 */
@Keep
data class ModelNetList @JvmOverloads constructor(
    override val urlOrPath: String,
    override val group: String? = null,
    override val method: NetMethod = NetMethod.POST,
    override val headers: NetHeader? = null,
    override val interceptorError: Boolean = true,
    override var retryRequest: Boolean = false
) : ArrayList<Map<String, Any>>(), IModelProtocol {

    /**
     * Each element goes through addObject, so an unsupported element is logged and skipped without
     * stopping the loop.
     */
    fun addListObject(objects: List<Any>): ModelNetList {
        objects.forEach { this.addObject(it) }
        return this
    }

    fun addMap(param: Map<String, Any>): ModelNetList {
        add(param)
        return this
    }

    fun addObject(obj: Any): ModelNetList {
        // Maps, lists, arrays, strings, booleans and numbers are not reflected; they are only
        // logged, and nothing is added.
        if (obj is Map<*, *>
            || obj is List<*>
            || obj is Array<*>
            || obj is String
            || obj is Boolean
            || obj is Number
        ) {
            log("network", "unsupported type of obj")
        } else {
            // Copy every non-null declared field of obj into a map entry
            val map = HashMap<String, Any>()
            val fields = obj.javaClass.declaredFields
            fields.forEach {
                // Private fields must be made accessible before get; a field whose read throws is
                // logged and left out.
                it.isAccessible = true
                try {
                    val name = it.name
                    (it.get(obj)?.let { value -> map[name] = value })
                } catch (e: Exception) {
                    logStackTrace("zdd", e)
                }
            }
            // When every field is null or none exist, nothing is appended.
            if (!map.isNullOrEmpty()) {
                this.add(map)
            }
        }
        return this
    }
}
