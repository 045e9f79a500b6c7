/*
 * Wraps one shared Gson instance with helpers that turn JSON text into objects, lists, maps or a
 * JSONObject, and back. Each helper catches exceptions itself, logs them and returns null, or an
 * empty string in the case of toJson, so callers must check the result instead of catching. The
 * Gson instance has ClassTypeAdapterFactory registered, which lets fields of type Class be written
 * as a class name and read back.
 */
package com.t3.webview.utils

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * 改造Gson支持Class类型解析
 */
class GsonUtils {
    companion object {

        private const val TAG = "GsonUtils"

        /**
         * Built once and shared by every helper, so all of them use the Class adapter.
         */
        private val mGson =
            GsonBuilder().registerTypeAdapterFactory(ClassTypeAdapterFactory()).create()

        fun <T> fromJson(dataString: String?, className: Class<T>): T? {
            var data: T? = null
            try {
                // Malformed JSON or a type mismatch is caught below and gives null.
                data = mGson.fromJson<T>(dataString, className)
            } catch (e: Exception) {
                Log.i(TAG, "fromJson error = " + e.message)
                e.printStackTrace()
            }

            return data
        }


        fun <T> fromJson(dataString: String?, type: Type): T? {
            var data: T? = null
            try {
                data = mGson.fromJson<T>(dataString, type)
            } catch (e: Exception) {
                Log.i(TAG, "fromJson error = " + e.message)
            }

            return data
        }

        fun getFieldValue(json: String?, key: String?): String? {
            var data: String? = null
            // A quick text check: if the key occurs nowhere in the string, the JSON is not parsed.
            // The key may still occur only as a value, in which case getString below throws and
            // the result is null.
            if (TextUtils.isEmpty(json) || json != null && !json.contains(key!!)) {
                return null
            }
            try {

                val jsonObject = JSONObject(json)
                data = jsonObject.getString(key)
            } catch (e: Exception) {
                Log.i(TAG, "getFieldValue error = " + e.message)
            }

            return data
        }

        /**
         * json to list
         *
         * @param json json
         * @param cls  class
         */
        fun <T> parseJsonToList(json: String, cls: Class<T>): List<T>? {
            var list: MutableList<T>? = null
            try {
                list = ArrayList()
                // The top level must be an array. An object or bad JSON throws, and the whole
                // result is then null, never a partial list. An empty array gives an empty list.
                val arry = JsonParser().parse(json).asJsonArray
                for (jsonElement in arry) {
                    list.add(mGson.fromJson(jsonElement, cls))
                }
            } catch (e: Exception) {
                Log.i(TAG, "parseJsonToList error = " + e.message)
                list = null
            }

            return list
        }

        /**
         * json to map
         *
         * @param json json
         */
        fun parseJsonToMap(json: String?): HashMap<String, Any>? {
            var map: HashMap<String, Any>? = null
            try {
                // The anonymous TypeToken subclass keeps the generic HashMap<String, Any> type,
                // which would otherwise be erased.
                val type = object : TypeToken<HashMap<String, Any>>() {

                }.type
                // Gson reads untyped numbers as Double by default, so {"a":1} yields a = 1.0.
                map = mGson.fromJson<HashMap<String, Any>>(json, type)
            } catch (e: Exception) {
                Log.i(TAG, "parseJsonToMap error = " + e.message)
            }

            return map
        }

        /**
         * map to json
         *
         * @param map map
         */
        fun parseMapToJson(map: Map<*, *>?): String? {
            var json: String? = null
            try {
                json = mGson.toJson(map)
            } catch (e: Exception) {
                Log.i(TAG, "parseMapToJson error = " + e.message)
            }

            return json
        }

        /**
         * json string 直接转换成jsonObject
         *
         * @param jsonStr jsonStr
         * @return jsonObject
         */
        fun parseObject(jsonStr: String?): JSONObject? {
            var jsonObject: JSONObject? = null
            // Empty or null input returns null without parsing.
            if (TextUtils.isEmpty(jsonStr)) return null
            try {
                jsonObject = JSONObject(jsonStr)
            } catch (e: Exception) {
                Log.i(TAG, "getJsonObject error = " + e.message)
            }

            return jsonObject
        }

        fun toJson(any: Any?): String {
            var json = ""
            try {
                // On failure the result stays "".
                json = mGson.toJson(any)
            } catch (e: Exception) {
                Log.i(TAG, "toJson error = " + e.message)
                e.printStackTrace()
            }
            return json
        }
    }

    class ClassTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
            // Only Class itself matches, since Class cannot be subclassed. For every other type,
            // returning null lets Gson pick its usual adapter.
            if (Class::class.java.isAssignableFrom(typeToken.rawType)) {
                return ClassTypeAdapter() as TypeAdapter<T>?
            }
            return null
        }
    }


    /**
     * 重写Class的 `TypeAdapter`，因为只存string类型 ，所以在存入时我们以`value.name`的形式，
     * 最总以`Class.forName(jsonReader.nextString())`的形式得到对象。
     */
    class ClassTypeAdapter : TypeAdapter<Class<*>>() {

        /**
         * Besides class names, this also accepts bare JSON values and maps each one to a class by
         * its kind: 3 gives the boxed Integer class, 3.5 the primitive double type, true the
         * primitive boolean type, and null gives null. Arrays and objects throw
         * IllegalStateException.
         */
        @Throws(IOException::class)
        override fun read(jsonReader: JsonReader): Class<*>? {
            var c: Class<*>? = null
            val token = jsonReader.peek()
            when (token) {
                JsonToken.STRING -> try {
                    c = Class.forName(jsonReader.nextString())
                } catch (e: ClassNotFoundException) {
                    // A class name that cannot be loaded becomes an IOException, which Gson wraps
                    // and the helpers above turn into null.
                    throw IOException(e)
                }

                JsonToken.NUMBER -> {
                    val s = jsonReader.nextString()
                    // Only a decimal point decides the type, so 1e3, which has none, maps to
                    // Integer, while 2.0 maps to double.
                    if (s.contains(".")) {
                        c = java.lang.Double.TYPE
                    } else {
                        c = Int::class.javaObjectType
                    }
                }

                JsonToken.BOOLEAN -> {
                    jsonReader.nextBoolean()
                    c = java.lang.Boolean.TYPE
                }

                JsonToken.NULL -> jsonReader.nextNull()

                else -> throw IllegalStateException()
            }
            return c
        }

        /**
         * Writes the fully qualified class name, which is the form Class.forName in read expects.
         */
        @Throws(IOException::class)
        override fun write(jsonWriter: JsonWriter, clazz: Class<*>?) {
            if (clazz == null) {
                jsonWriter.nullValue()
                return
            }
            jsonWriter.value(clazz.name)
        }
    }
}
