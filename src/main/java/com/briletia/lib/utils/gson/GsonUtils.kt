/*
 * Wraps a single shared Gson instance and org.json parsing behind static helpers that convert
 * between JSON text, maps, typed objects and tree objects. The shared instance gets custom
 * handling for Class values, primitive ints and Strings, and converts untyped numbers to Long or
 * Double. Almost every helper catches exceptions, logs them, and returns null, "" or a possibly
 * empty map instead of throwing. parseJsonObject and toJsonObject are the only helpers that throw.
 * formatJson uses its own plain pretty-printing Gson, so the custom adapters do not apply there.
 */
package com.briletia.lib.utils.gson

import android.text.TextUtils
import app.common.Logger2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.ToNumberPolicy
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.briletia.lib.utils.logError
import java.io.IOException
import java.lang.reflect.Type
import org.json.JSONObject
import org.json.JSONTokener

class GsonUtils {

    companion object {
        const val TAG = "GsonUtils"
        /**
         * Numbers read into untyped slots such as map values become Long when integral and Double
         * otherwise, so {"a":1,"b":1.5} yields a=1L and b=1.5.
         */
        private val gson = GsonBuilder()
            .registerTypeAdapterFactory(ClassTypeAdapterFactory())
            .registerTypeAdapter(Int::class.javaPrimitiveType, IntTypeAdapter())
            .registerTypeAdapter(String::class.java, StringConverter())
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()

        @JvmStatic
        fun <T> fromJson(dataString: String?, className: Class<T>): T? {
            return try {
                gson.fromJson(dataString, className)
            } catch (e: Exception) {
                logError(TAG, "fromJson error = ${e.message}")
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun <T> fromJson(dataString: String?, type: Type): T? {
            return try {
                gson.fromJson(dataString, type)
            } catch (e: Exception) {
                logError(TAG, "fromJson error = ${e.message}")
                null
            }
        }

        @JvmStatic
        fun getFieldValue(json: String?, key: String?): String {
            return if (TextUtils.isEmpty(json)) {
                ""
            } else {
                try {
                    JSONObject(json).getString(key)
                } catch (e: Exception) {
                    logError(TAG, "getFieldValue error = ${e.message}")
                    ""
                }
            }
        }

        @JvmStatic
        fun getStringField(json: JSONObject, key: String?): String {
            return try {
                // The has() check returns "" for a missing key without going through the exception
                // path.
                if (key != null && json.has(key)) json.getString(key) else ""
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun jsonObjectToMap(jsonObject: JSONObject?): HashMap<String, Any?>? {
            val map = HashMap<String, Any?>()
            try {
                if (jsonObject != null) {
                    val keys = jsonObject.keys()
                    if (keys != null) {
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = jsonObject[key]
                            map[key] = value
                        }
                    }
                }
                Logger2.debugTagged(
                    TAG,
                    "parseJsonObjectToMap  jsonObject= $jsonObject, map size: ${map.size}"
                )
            } catch (e: Exception) {
                logError(TAG, "parseJsonObjectToMap error = ${e.message}")
            }
            return map
        }

        @JvmStatic
        fun <T> jsonToList(json: String?, cls: Class<T>): List<T>? {
            return try {
                val mList: MutableList<T> = ArrayList()
                val array = JsonParser().parse(json).asJsonArray
                for (element in array) {
                    mList.add(gson.fromJson(element, cls))
                }
                mList
            } catch (e: Exception) {
                logError(TAG, "parseJsonToList error = ${e.message}")
                null
            }
        }

        @JvmStatic
        fun jsonToMap(json: String?): HashMap<String, Any?>? {
            val type = object : TypeToken<HashMap<String, Any?>>() {}.type
            return try {
                gson.fromJson(json, type)
            } catch (e: Exception) {
                logError(TAG, "parseJsonToMap error = ${e.message}")
                null
            }
        }

        @JvmStatic
        fun jsonToObject(json: String?): Any? {
            return try {
                JSONTokener(json).nextValue()
            } catch (e: Exception) {
                logError(TAG, "parseJsonToObject error = ${e.message}")
                null
            }
        }

        @JvmStatic
        fun mapToJson(map: Map<*, *>?): String? {
            return try {
                gson.toJson(map)
            } catch (e: Exception) {
                logError(TAG, "parseMapToJson error = ${e.message}")
                null
            }
        }

        @JvmStatic
        fun jsonToJsonObject(json: String?): JSONObject? {
            // Empty or null input returns null without attempting a parse.
            return if (TextUtils.isEmpty(json)) {
                null
            } else {
                try {
                    JSONObject(json)
                } catch (e: Exception) {
                    logError(TAG, "getJsonObject error = ${e.message}")
                    null
                }
            }
        }

        @JvmStatic
        fun objectToMap(any: Any?): HashMap<String, Any?>? {
            val type = object : TypeToken<HashMap<String, Any?>>() {}.type
            return try {
                gson.fromJson(gson.toJson(any), type)
            } catch (e: Exception) {
                logError(TAG, "parseJsonToMap error = ${e.message}")
                null
            }
        }

        @JvmStatic
        fun toJson(any: Any?): String {
            return try {
                gson.toJson(any)
            } catch (e: Exception) {
                logError(TAG, "toJson error = ${e.message}")
                e.printStackTrace()
                ""
            }
        }

        /**
         * 解析为 JsonObject，不是 JSON 对象时抛出异常
         */
        @JvmStatic
        fun parseJsonObject(json: String?): JsonObject = JsonParser.parseString(json).asJsonObject

        /**
         * Delegates to parseJsonObject and throws in the same cases.
         */
        @JvmStatic
        fun toJsonObject(json: String?): JsonObject = parseJsonObject(json)

        /**
         * 取 JSON 中 key 对应的值，解析失败或没有该 key 时为 null
         */
        @JvmStatic
        fun getJsonValue(json: String?, key: String): Any? {
            return try {
                // opt() returns JSONObject.NULL, not Kotlin null, for a key whose value is an
                // explicit JSON null.
                JSONObject(json).opt(key)
            } catch (e: Exception) {
                logError(TAG, "getJsonValue error = ${e.message}")
                null
            }
        }

        /**
         * 格式化（缩进）JSON 文本，无法解析时原样返回
         */
        @JvmStatic
        fun formatJson(json: String?): String {
            return try {
                // A null input that fails to parse comes back as "" through orEmpty.
                GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json))
            } catch (e: Exception) {
                json.orEmpty()
            }
        }
    }

    class ClassTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
            // Returning null for non-Class types lets Gson fall through to its other adapters.
            if (!Class::class.java.isAssignableFrom(typeToken.rawType)) return null
            return ClassTypeAdapter() as TypeAdapter<T>
        }
    }

    class ClassTypeAdapter : TypeAdapter<Class<*>>() {

        @Throws(IOException::class)
        override fun write(jsonWriter: JsonWriter, clazz: Class<*>?) {
            if (clazz == null) {
                jsonWriter.nullValue()
                return
            }
            // A class is written as its runtime name, for example "java.lang.String".
            jsonWriter.value(clazz.name)
        }

        @Throws(IOException::class)
        override fun read(jsonReader: JsonReader): Class<*>? {
            // A string token is resolved with Class.forName, and a missing class surfaces as an
            // IOException. A number maps to a type by its text: "2.5" gives the double primitive
            // class and "7" gives the boxed Integer class. A boolean gives the boolean primitive
            // class, and objects or arrays throw.
            return when (jsonReader.peek()) {
                JsonToken.STRING -> {
                    try {
                        Class.forName(jsonReader.nextString())
                    } catch (e: ClassNotFoundException) {
                        throw IOException(e)
                    }
                }
                JsonToken.NUMBER -> {
                    val number = jsonReader.nextString()
                    if (number.contains(".")) Double::class.javaPrimitiveType
                    else Int::class.javaObjectType
                }
                JsonToken.BOOLEAN -> {
                    jsonReader.nextBoolean()
                    Boolean::class.javaPrimitiveType
                }
                JsonToken.NULL -> {
                    jsonReader.nextNull()
                    null
                }
                else -> throw IllegalStateException()
            }
        }
    }

    class IntTypeAdapter : JsonDeserializer<Int> {
        /**
         * Applies only to primitive int targets. Numbers convert through asInt, true and false
         * become 1 and 0, and other primitives are parsed with toInt, so "12" gives 12 while "12a"
         * throws. A non-primitive element fails the JsonPrimitive cast.
         */
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Int {
            return (json as JsonPrimitive).run {
                when {
                    this.isNumber -> this.asInt
                    this.isBoolean -> if (this.asBoolean) 1 else 0
                    else -> {
                        val code = this.asString
                        code.toInt()
                    }
                }
            }
        }
    }

    class StringConverter : JsonSerializer<String>, JsonDeserializer<String> {

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): String {
            // Primitives give their text, so 5 becomes "5" and true becomes "true". Objects and
            // arrays come back as compact JSON text, so {"a":1} becomes the string {"a":1}.
            return if (json is JsonPrimitive) {
                json.asJsonPrimitive.asString
            } else {
                json.toString()
            }
        }

        override fun serialize(
            src: String?,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // Both a null source and the literal text "null" are written as an empty JSON string.
            return if (src == null || src == "null") {
                JsonPrimitive("")
            } else JsonPrimitive(src)

        }
    }

}
