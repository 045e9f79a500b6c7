/*
 * Holds the callbacks set by SharePlugin.showSharePanel and runs them when Flutter reports
 * share-panel events. Each handler parses the loosely typed channel arguments and returns false
 * for a missing, mistyped or unknown field rather than throwing; SharePlugin sends that Boolean
 * back as the reply.
 */
package com.briletia.driver.share

object ShareResultHandlers {

    var selectMediumCallback : ((ShareMedium) -> Unit)? = null

    var completionCallback : ((ShareMedium, Int, String) -> Unit)? = null

    var cancelCallback : (() -> Unit)? = null


    fun handleSelectShareMedium(arguments: Any?): Boolean {
        // 解析指定的平台参数
        val args = arguments as? Map<String, Any> ?: return false

        val mediumName = args["medium"] as? String ?: return false

        try {
            val shareMedium = ShareMedium.fromName(mediumName)

            // Returns true even when no callback is set; only handleShareCancel reports a missing
            // callback.
            selectMediumCallback?.invoke(shareMedium)

            return true

        } catch (exe: IllegalArgumentException) {
            return false
        }
    }

    fun handleShareCompletion(arguments: Any?): Boolean {
        // 解析指定的平台参数
        val args = arguments as? Map<String, Any> ?: return false

        val mediumName = args["medium"] as? String ?: return false

        try {
            val shareMedium = ShareMedium.fromName(mediumName)

            val result = args["result"] as? Map<String, Any> ?: return false

            // A missing or non-Int code falls back to 9000, and a missing message to the
            // unknown-error text.
            val respCode = result["code"] as? Int ?: ShareRespModel.UNKNOWN_ERROR_RESP.resultCode

            val respText = result["message"] as? String ?: ShareRespModel.UNKNOWN_ERROR_RESP.text

            completionCallback?.invoke(shareMedium, respCode, respText)

            return true

        } catch (exe: IllegalArgumentException) {
            return false
        }
    }

    fun handleShareCancel(arguments: Any?): Boolean {
        val callback = cancelCallback

        if (null != callback) {
            callback.invoke()
            return true
        }else return false
    }
}
