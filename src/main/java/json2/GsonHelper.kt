package json2

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.t3.socket.model.SocketMessage

/**
 * 保存一个gson对象，使用的时候复用gson对象。
 */
class GsonHelper {
    /**
     * Private with no accessor, so only this class can use it.
     */
    private val gson = Gson()

    /**
     * Reads one socket message from its JSON text; null when the text is empty or not such JSON.
     */
    fun parse(message: String?): SocketMessage? {
        if (message.isNullOrEmpty()) {
            return null
        }
        return try {
            gson.fromJson(message, SocketMessage::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
