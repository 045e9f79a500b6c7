/*
 * Immutable settings bundle: sceneCode, reportMsg and reportFile must always be passed, while the
 * other fields have defaults.
 */
package com.briletia.lib.data.config

data class SocketTTSConfig(
        val broadcastMode: Int? = 1,
        val priority: Float = 0f,
        val interruptRule: Int = 0,
        val delayTime: Long = 0,
        val sceneCode: String?,
        val reportMsg: String?,
        val reportFile: String?
)
