package com.t3.network.helper

import com.google.gson.Gson
import com.t3.network.common.IModelProtocol
import com.t3.network.common.INetNormal
import com.t3.network.common.NetResponse
import com.t3.network.common.toNetError
import com.t3.network.server.NetCall
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Turns the response bodies of one request into the calls of its NetResponse. The body is JSON
 * whose code, message and data fields are named by the INetNormal; the data is read as the type
 * that the caller's NetResponse names. Every code is handed to the INetNormal, which passes it on.
 *
 * @param callback the response that receives the calls (wrapped by NetCall.wrapObserver)
 * @param response the caller's own response, which names the data type
 */
class ResponseObserver<T>(
    private val requestId: String,
    private val model: IModelProtocol,
    private val call: NetCall,
    private val callback: NetResponse<T>,
    response: NetResponse<T>,
    private val handler: INetNormal,
    private val observable: Observable<ResponseBody>? = null
) : Observer<ResponseBody> {

    private val dataType: Type? = resolveDataType(response)
    private var completed = false

    override fun onSubscribe(d: Disposable) {
        RequestRegistry.register(requestId, d, callback)
        // A request sent again after a token refresh does not start a second time.
        if (model.retryRequest) {
            model.retryRequest = false
        } else {
            callback.onStart(requestId)
        }
    }

    override fun onNext(body: ResponseBody) {
        if (completed) return
        try {
            val json = body.string()
            val jsonObject = JSONObject(json)
            val code = jsonObject.getInt(handler.name)
            val message = jsonObject.optString(handler.message)
            val dataText = if (jsonObject.isNull(handler.tag)) null else jsonObject.get(handler.tag).toString()
            @Suppress("UNCHECKED_CAST")
            val data: T? = when {
                dataText.isNullOrEmpty() || dataType == null -> null
                dataType == String::class.java -> dataText as T
                else -> gson.fromJson<T>(dataText, dataType)
            }
            handler.onSuccess(callback, requestId, code, data, message, call.baseUrl, model, observable)
        } catch (e: Throwable) {
            deliverError(e)
        }
    }

    override fun onError(e: Throwable) {
        if (completed) return
        deliverError(e)
        onComplete()
    }

    private fun deliverError(e: Throwable) {
        val error = toNetError(e)
        val message = error.message ?: ""
        try {
            if (model.interceptorError) {
                handler.onError(callback, requestId, error.code, message, call.baseUrl, model, observable)
            } else {
                callback.onError(requestId, error.code, message)
            }
        } catch (_: Throwable) {
        }
    }

    override fun onComplete() {
        if (completed) return
        completed = true
        try {
            // A request queued again (retryRequest set by the handler) completes with its retry.
            if (!model.retryRequest) callback.onComplete(requestId)
        } finally {
            RequestRegistry.remove(requestId)
        }
    }

    companion object {
        private val gson = Gson()

        /**
         * The type argument of NetResponse on the response's class, following type variables
         * through generic superclasses (an anonymous subclass of a typed base response).
         */
        fun resolveDataType(response: NetResponse<*>): Type? {
            var cls: Class<*>? = response.javaClass
            var bindings: Map<TypeVariable<*>, Type> = emptyMap()
            while (cls != null && cls != Any::class.java) {
                for (type in cls.genericInterfaces) {
                    if (type is ParameterizedType && type.rawType == NetResponse::class.java) {
                        return concrete(type.actualTypeArguments[0], bindings)
                    }
                }
                val superType = cls.genericSuperclass
                val superClass = cls.superclass ?: return null
                bindings = if (superType is ParameterizedType) {
                    superClass.typeParameters.zip(superType.actualTypeArguments.map { concrete(it, bindings) ?: it }).toMap()
                } else emptyMap()
                cls = superClass
            }
            return null
        }

        private fun concrete(type: Type, bindings: Map<TypeVariable<*>, Type>): Type? = when (type) {
            is TypeVariable<*> -> bindings[type]
            is WildcardType -> type.upperBounds.firstOrNull()
            else -> type
        }
    }
}
