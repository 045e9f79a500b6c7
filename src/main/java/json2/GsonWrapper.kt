/*
 * Holds one Gson instance, created once per wrapper, for reuse.
 */
package json2

import com.google.gson.Gson

/**
 * 保存一个gson对象，使用的时候复用gson对象。
 */
class GsonWrapper {
    val gson = Gson()
}
