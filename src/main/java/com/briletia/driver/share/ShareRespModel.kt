/*
 * Carries a share result as a numeric code and a message, sent to Flutter by toMap under the keys
 * "code" and "message". The secondary constructors take the code from RespCode, the single-string
 * one always using SUCCESS (0). The companion holds the preset error responses, whose resultCode
 * and text ShareResultHandlers uses as fallbacks.
 */
package com.briletia.driver.share

data class ShareRespModel(var code:Int, var message:String) {
    enum class RespCode(val value:Int) {
        SUCCESS(0),                 // 分享成功
        UNINSTALL_WECHAT(2008),     // 未安装微信(错误原因)

        UNKOWN_ERROR(9000),         // 未知错误(错误原因)
        INVALID_PARAMS(90001)       // 参数无效(错误原因)
    }

    constructor(successMessage:String) : this(RespCode.SUCCESS.value, successMessage)

    constructor(respCode: RespCode, message:String) : this(respCode.value, message)

    companion object ShareRespModelCompanion {
        val UNINSTALL_WECHAT_RESP = ShareRespModel(RespCode.UNINSTALL_WECHAT, "您的手机未安装微信应用~")
        val UNKNOWN_ERROR_RESP = ShareRespModel(RespCode.UNKOWN_ERROR, "发生未知的异常，请稍后再试~")
        val INVALID_PARAMS_RESP = ShareRespModel(RespCode.INVALID_PARAMS, "分享参数无效，请稍后再试~")
    }

    val resultCode: Int get() {
        return code
    }

    val text: String get() {
        return message
    }

    fun toMap(): Map<String, Any> {
        return mapOf("code" to code, "message" to message)
    }
}
