/*
 * Holds one log record's fields and flattens them into a string-keyed map, adding an app-level
 * session read from SessionManager at the moment toMap runs.
 */
package com.briletia.t3_tracking_report

data class T3LogMsgModel(
    val tag: String,
    val logMsg: String,
    val scene: String,
    val sessionId: String,
    val time: String,
    val boardName: String,
    val level: String,
    val burialPoint: String,
    val hyposensitization: Boolean,
) {
    fun toMap(): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>()
        map["tag"] = tag
        map["logMsg"] = logMsg
        map["scene"] = scene
        // The stored sessionId is not written as is; SessionManager resolves it against the scene
        // first.
        map["sessionId"] = SessionManager.resolveSessionId(scene,sessionId)
        map["appSession"] = SessionManager.sessionId
        map["time"] = time
        map["boardName"] = boardName
        map["level"] = level
        map["burialPoint"] = burialPoint
        map["hyposensitization"] = hyposensitization
        return map
    }
}
