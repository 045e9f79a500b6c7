package json2

import com.google.gson.Gson

/**
 * 保存一个gson对象，使用的时候复用gson对象。
 */
class GsonHelper {
    /**
     * Private with no accessor, so only this class can use it.
     */
    private val gson = Gson()
}
