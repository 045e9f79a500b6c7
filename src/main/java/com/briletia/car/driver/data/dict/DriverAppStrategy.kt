/*
 * Keeps a JSON configuration dictionary that maps each field name to a default value and to
 * scope-specific overrides, and copies the resolved values into one RemoteConfigBean by
 * reflection. setConfig, markScopes and clearScopes each run parse afterwards, so getConfig
 * reflects the current dictionary and scopes. getRemoteConfigField resolves one name: it takes the
 * default, and the first marked scope that matches a special entry takes precedence.
 */
package com.briletia.car.driver.data.dict

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briletia.lib.utils.logError
import java.lang.reflect.Type

object DriverAppStrategy {
    private const val TAG = "DriverAppStrategy"
    private var configDict: HashMap<String, ConfigBean>? = null
    private var scopeSet: MutableSet<String> = mutableSetOf()

    private var remoteConfigBean: RemoteConfigBean = RemoteConfigBean()
    private var localConfigBean: LocalConfigBean = LocalConfigBean()

    //基础方法
    private fun convertTo(value: String, c: Class<*>): Any {
        return if (c == Int::class.javaPrimitiveType) {
            value.toInt()
        } else if (c == Boolean::class.javaPrimitiveType) {
            value.toBoolean()
        } else if (c == Float::class.javaPrimitiveType) {
            value.toFloat()
        } else if (c == Double::class.javaPrimitiveType) {
            value.toDouble()
        } else if (c == Long::class.javaPrimitiveType) {
            value.toLong()
        } else {
            value
        }
    }

    /**
     * On a parse error this logs and returns null, which leaves configDict null and makes every
     * lookup return null.
     */
    private fun <T> fromJson(dataString: String, type: Type): T? {
        var result: T? = null
        try {
            result = Gson().fromJson(dataString, type)
        } catch (e: Exception) {
            logError(TAG, "fromJson error = ${e.message}")
        }
        return result
    }

    /**
     * A field with no entry keeps its previous value, so values left over from an older dictionary
     * or scope set persist.
     */
    private fun parse() {
        val bean = RemoteConfigBean::class.java
        val declaredFields = bean.declaredFields
        declaredFields.forEach {
            val name = it.name
            getRemoteConfigField(name)?.let { str ->
                runCatching {
                    // Kotlin backing fields are private, so reflection needs access before it can
                    // set them.
                    it.isAccessible = true
                    it.set(remoteConfigBean, convertTo(str, it.type))
                }.onFailure { ex -> ex.printStackTrace() }
            }
        }
    }
//总方法

    /**
     * 设置全量的配置项
     */
    fun setConfig(configDictStr: String) {
        // The anonymous TypeToken subclass captures the generic map type for Gson.
        val type = object : TypeToken<HashMap<String?, ConfigBean?>?>() {}.type
        this.configDict = fromJson(configDictStr, type)
        parse()
    }

    /**
     * 标记其生效的位置
     */
    fun markScopes(vararg scopes: String) {
        for (scope in scopes) {
            // mutableSetOf keeps insertion order and ignores duplicates, so scopes marked earlier
            // are checked first.
            this.scopeSet.add(scope);
        }
        parse()
    }

    /**
     * 解决配置文件的取值
     */
    fun getRemoteConfigField(fieldName: String): String? {
        var value: String? = null;
        configDict?.let { config ->
            var configBean = config[fieldName];
            configBean?.let {
                try {
                    //默认配置
                    value = it.default

                    // the first scope that has a matching special entry decides the value
                    for (scope in scopeSet) {
                        // For example, with scopes "a" then "b" and specials [{scope:[b],
                        // value:"2"}, {scope:[a], value:"1"}], the result is "1"; a matching
                        // special with a null value returns the default.
                        it.special?.find { special -> special?.scope?.contains(scope) == true }?.let { special ->
                            special.value?.let { str ->
                                value = str
                            }
                            return value
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return value;
    }

    /**
     * 清除区域标记
     */
    fun clearScopes() {
        this.scopeSet.clear()
        parse()
    }

    /**
     * parse mutates this same instance, so a reference that is held stays current.
     */
    fun getConfig(): RemoteConfigBean {
        return remoteConfigBean
    }

    /**
     * This object never replaces this instance.
     */
    fun localConfig(): LocalConfigBean {
        return localConfigBean
    }


    /**
     * The JSON shape of one dictionary entry: default applies when no marked scope matches any
     * entry in special.
     */
    class ConfigBean() {
        var default: String? = null
        var special: List<Special>? = null

        class Special {
            var value: String? = null
            var scope: List<String>? = null
        }
    }


}
