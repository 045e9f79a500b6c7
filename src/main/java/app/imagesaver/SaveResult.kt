/*
 * Holds a save outcome and converts it to the channel's result map, with errorMessage under the
 * key "message".
 */
package app.imagesaver

import java.util.HashMap

class SaveResult(var isSuccess: Boolean, var filePath: String? = null, var errorMessage: String? = null) {

    fun toMap(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
                Pair("isSuccess", isSuccess),
                Pair("filePath", filePath),
                Pair("message", errorMessage)
        )
    }
}
