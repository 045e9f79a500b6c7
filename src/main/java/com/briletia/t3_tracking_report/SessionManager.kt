/*
 * Keeps one app-wide session id and a per-scene cache of ids derived from it. The id is a UUID
 * lowercased with its dashes removed. The sessionId getter regenerates it if a caller has emptied
 * the field. resolveSessionId prefers an explicit id, then a cached scene id, and otherwise builds
 * and stores a new one.
 */
package com.briletia.t3_tracking_report

import android.text.TextUtils
import android.util.Log
import java.util.UUID

object SessionManager {

    @JvmField
    var appSessionId: String = UUID.randomUUID().toString().lowercase().replace("-", "")

    @JvmField
    var sceneSessionIds: MutableMap<String, String> = LinkedHashMap()

    val sessionId: String
        get() {
            if (TextUtils.isEmpty(appSessionId)) {
                appSessionId = UUID.randomUUID().toString().lowercase().replace("-", "")
            }
            Log.d("T3TrackGenerateSessionId", "appsession: $appSessionId")
            return appSessionId
        }

    /**
     * Returns the given session id if present; otherwise the app session id,
     * prefixed with the normalized scene name when a scene is given.
     */
    fun resolveSessionId(scene: String, sessionId: String): String {
        if (!TextUtils.isEmpty(sessionId)) return sessionId

        if (TextUtils.isEmpty(scene)) return appSessionId
        val mappedSessionId = sceneSessionIds[scene]
        if (!TextUtils.isEmpty(mappedSessionId)) return mappedSessionId!!

        val normalizedScene = scene.replace("[-_]", "").lowercase()
        val composite = "$normalizedScene$appSessionId"
        // A cached entry keeps the app id from when it was created, even if appSessionId is later
        // replaced.
        sceneSessionIds[scene] = composite
        return composite
    }

}
