package com.briletia.car.driver.ttslib.interf

/**
 * Progress of one spoken voice: onStart when it begins playing, onFinish with how it ended.
 */
interface ProgressCallback {

    fun onStart()

    fun onFinish(status: VoiceFinishStatus)

    /**
     * SUCCESS: played to the end; INTERRUPT: stopped while playing; DROP: discarded before or
     * instead of playing.
     */
    enum class VoiceFinishStatus {
        SUCCESS, INTERRUPT, DROP;

        /**
         * The number reported for the status: 0 success, 1 interrupt, 2 drop.
         */
        val code: Int get() = ordinal
    }
}
