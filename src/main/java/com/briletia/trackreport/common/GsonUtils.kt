/*
 * Wraps one shared Gson instance behind static helpers that turn JSON text into beans, lists, maps
 * and org.json objects, and turn objects back into JSON. The Gson instance has a factory that
 * sends every Class-typed value through ClassTypeAdapter. That adapter writes a Class as its name
 * and reads strings, numbers and booleans back into Class objects. Each helper catches exceptions,
 * logs them and returns null, or an empty string for toJson, instead of throwing, so callers must
 * check the result.
 */
package com.briletia.trackreport.common

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.briletia.lib.utils.logError
import java.io.IOException
import java.lang.reflect.Type
import java.util.HashMap
import org.json.JSONObject

class GsonUtils {
    companion object {
        private const val TAG = "GsonUtils"
        /**
         * Registering the factory here makes every field of type Class, or a subtype, use
         * ClassTypeAdapter instead of Gson's reflective handling.
         */
        private var mGson: Gson =
            GsonBuilder().registerTypeAdapterFactory(ClassTypeAdapterFactory()).create()

        /**
         * 将Json 转换为 Bean
         *
         * @param dataString 转化前的json
         * @param className  json转化后的JavaBean
         */
        fun <T> fromJson(dataString: String?, className: Class<T>): T? {
            return try {
                mGson.fromJson(dataString, className)
            } catch (e: Exception) {
                logError("GsonUtils", "fromJson error = ${e.message}")
                e.printStackTrace()
                null
            }
        }

        /**
         * 将Json 转换为 Bean
         *
         * @param dataString 转化前的json
         * @param type        json转化后的JavaBean类型
         */
        fun <T> fromJson(dataString: String?, type: Type): T? {
            // Pass a full generic Type, for example one from a TypeToken for List of a bean, when
            // a Class cannot carry the type arguments.
            return try {
                mGson.fromJson(dataString, type)
            } catch (e: Exception) {
                logError("GsonUtils", "fromJson error = ${e.message}")
                null
            }
        }

        /**
         * 获取json指定字段的值
         *
         * @param json json字符串
         * @param key  指定key
         * @return 值
         */
        fun getFieldValue(json: String?, key: String?): String? {
            var value: String? = null
            if (TextUtils.isEmpty(json)) {
                return value
            }

            // key must be non-null once json is non-empty, because the !! runs outside the try.
            // The substring test only skips parsing when the key text appears nowhere. A match
            // inside a value or a nested object still leads to the logged failure and a null
            // result.
            if (json?.contains(key!!) == false) {
                return value
            }

            try {
                // Only top-level keys are found, because getString looks in this object alone.
                value = JSONObject(json).getString(key)
            } catch (e: Exception) {
                logError("GsonUtils", "getFieldValue error = ${e.message}")
            }
            return value
        }

        /**
         * 将json转换为List
         */
        fun <T> parseJsonToList(json: String, cls: Class<T>): List<T>? {
            return try {
                val list = mutableListOf<T>()
                // The text must be a top-level JSON array. An object or malformed input throws,
                // and the whole call returns null rather than a partial list.
                val array = JsonParser().parse(json).getAsJsonArray()
                for (element in array) {
                    list.add(mGson.fromJson(element, cls))
                }
                list
            } catch (e: Exception) {
                logError("GsonUtils", "parseJsonToList error = ${e.message}")
                null
            }
        }

        /**
         * json转换为map
         */
        fun parseJsonToMap(json: String?): HashMap<String, Any>? {
            // The anonymous TypeToken subclass keeps the generic arguments at runtime. Values
            // typed Any follow Gson's default object mapping, so {"a":1} gives a Double 1.0 for
            // key a.
            val mapType = object : TypeToken<HashMap<String, Any>>() {}.getType()
            return try {
                mGson.fromJson(json, mapType);
            } catch (e: Exception) {
                logError("GsonUtils", "parseJsonToMap error = ${e.message}")
                null
            }
        }

        /**
         * map转换为json
         */
        fun parseMapToJson(map: Map<*, *>?): String? {
            return try {
                mGson.toJson(map)
            } catch (e: Exception) {
                logError("GsonUtils", "parseMapToJson error = ${e.message}")
                null
            }
        }

        /**
         * 将Json 转换为 JSONObject
         *
         * @param json 转化前的json
         */
        fun parseObject(json: String?): JSONObject? {
            if (TextUtils.isEmpty(json)) {
                return null
            }

            return try {
                JSONObject(json)
            } catch (e: Exception) {
                logError("GsonUtils", "getJsonObject error = ${e.message}")
                null
            }
        }

        /**
         * 对象转换为json
         */
        fun toJson(any: Any?): String {
            // On failure the empty string is returned, so callers should treat "" as an error
            // marker rather than expecting null.
            var json: String = ""
            try {
                json = mGson.toJson(any)
            } catch (e: Exception) {
                logError("GsonUtils", "toJson error = ${e.message}")
                e.printStackTrace()
            }
            return json
        }
    }

    internal class ClassTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson asks the
            // next factory.
            return if (!Class::class.java.isAssignableFrom(typeToken.rawType)) {
                null
            } else ClassTypeAdapter() as TypeAdapter<T>
        }
    }

    /**
     * Converts between Class objects and JSON. A class is written as its name, and on read each
     * JSON token kind maps to a class.
     */
    internal class ClassTypeAdapter : TypeAdapter<Class<*>?>() {
        @Throws(IOException::class)
        override fun read(jsonReader: JsonReader): Class<*>? {
            return when (jsonReader.peek()) {
                // class names are written as plain strings by write()
                JsonToken.STRING -> try {
                    Class.forName(jsonReader.nextString())
                } catch (e: ClassNotFoundException) {
                    // Wrapping as IOException lets the exception leave read under its declared
                    // throws, and it reaches the catch blocks in the helpers above.
                    throw IOException(e)
                }
                JsonToken.NUMBER -> {
                    // The token gives only a type, and the numeric value is dropped. "3.5"
                    // contains a dot and gives primitive double, while "3" gives boxed Integer.
                    val number = jsonReader.nextString()
                    if (number.contains(".")) Double::class.javaPrimitiveType else Int::class.javaObjectType
                }
                JsonToken.BOOLEAN -> {
                    // The boolean is consumed only to move the reader forward. The result is
                    // always the primitive boolean class.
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

        @Throws(IOException::class)
        override fun write(jsonWriter: JsonWriter, clazz: Class<*>?) {
            if (clazz == null) {
                jsonWriter.nullValue()
                return
            }
            // Class.getName gives the binary name, for example java.lang.String, which
            // Class.forName in read accepts.
            jsonWriter.value(clazz.name)
        }
    }
}
