/*
 * Holds one behavioral log record and turns it into the map form used by the tracking report.
 */
package com.briletia.t3_tracking_report

data class BehavioralMessage(val tag: String, val logMsg: String, val scene: String, val event: String, val sessionId: String, val time: String, val evs: Map<String, Any?>? = emptyMap()) {
    /**
     * The output key for logMsg is "msg", not "logMsg". The session id goes through
     * SessionManager.resolveSessionId, and the app-wide session id is added as "appSession".
     * "isBehavioral" is always true.
     */
    fun toHashMap(): HashMap<String, Any?> {
        return hashMapOf(
            "tag" to tag,
            "msg" to logMsg,
            "scene" to scene,
            "event" to event,
            "sessionId" to SessionManager.resolveSessionId(scene, sessionId),
            "appSession" to SessionManager.sessionId,
            "time" to time,
            "isBehavioral" to true,
            "evs" to evs,
            )
    }

    /**
     * Lists the stored sessionId as passed in, not the resolved one that toHashMap produces.
     */
    override fun toString(): String {
        return "BehavioralMode(tag=$tag, logMsg=$logMsg, scene=$scene, event=$event, sessionId=$sessionId, time=$time, evs=$evs)"
    }
}
