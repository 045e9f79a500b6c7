/*
 * Builds one merged dictionary JSON object from several config entries. loadDictionary reads a
 * stored JSON object and uses only its keys. For each key it fetches a config value and serializes
 * it. It then has joinDictionaryJson splice the bodies of those objects together, and unquoteJson
 * first turns each quoted string back into raw JSON.
 */
package app.common

import com.t3.upgrade.T3UpgradeManager
import com.t3.upgrade.cache.T3OrionSpUtils
import com.briletia.lib.utils.gson.GsonUtils
import org.json.JSONObject

object DictionaryUtils {
    @JvmStatic
    fun loadDictionary(): String? {
        // Only the keys of this stored object are used; its values are ignored. A missing or
        // unparsable string gives null here, and the method returns null.
        val dictionaryKeys = T3OrionSpUtils.getInstance().getString("KEY_DICTIONARY_LIST")
        val dictionaryKeysJson: JSONObject? = GsonUtils.jsonToJsonObject(dictionaryKeys)
        val dictionaryConfig: MutableList<String> = mutableListOf() //临时存储字典原属是json集合
        dictionaryKeysJson?.let {
            it.keys().forEach {key->
                val json = GsonUtils.toJson(T3UpgradeManager.getInstance().getConfigWithKey(key))
                // Empty results and the literal text "null" are dropped, so keys with no config
                // add nothing.
                if(!json.isNullOrEmpty() &&  json != JSONObject.NULL.toString()){
                    dictionaryConfig.add(json)
                }
            }
        }
        // The list is never null, so this returns null only when no key produced usable JSON. That
        // guarantees joinDictionaryJson never gets an empty list.
        return if(dictionaryConfig.isNullOrEmpty()) {
            null
        } else {
            joinDictionaryJson(dictionaryConfig)
        }
    }

    /**
     * 合并字典json
     */
    fun joinDictionaryJson(jsonStrs: MutableList<String>): String {
        val str = StringBuilder()
        jsonStrs.forEach{
            // Each entry must be a quoted JSON string whose content is an object. The content's
            // outer braces are cut off, so "{\"a\":1}" contributes "a":1 followed by a comma.
            str.append(unquoteJson(it).substring(1, unquoteJson(it).length - 1)).append(",")
        }
        // Drops the trailing comma and re-wraps the result, so entries "a":1 and "b":2 become
        // {"a":1,"b":2}. An empty list would make this substring throw.
        return "{" + str.substring(0, str.length - 1) + "}"
    }

    /**
     * 字符串去除转义，去掉最外层“”
     */
    fun unquoteJson(string: String): String{
        // Strips the first and last characters, so the input must be at least two characters long.
        // Escaped quotes are replaced before escaped backslashes.
        val str = string.substring(1, string.length - 1)
        return str.replace("\\\"", "\"")
            .replace("\\\\", "\\")
    }

}
