/*
 * Groups string constants: action and check type keys at the top level, and analytics event names
 * in the nested EventNames object.
 */
package constants

object ActionTypes {
    const val ONLINE_ACTION = "ONLINE_ACTION"
    const val OFFLINE_ACTION = "OFFLINE_ACTION"
    const val ONLINE_CHECK = "ONLINE_CHECK"
    const val OFFLINE_CHECK = "OFFLINE_CHECK"
    const val SAMPLING_TASK = "SamplingTask"
    const val WORK_OFF = "WorkOff"
    const val REPORT = "REPORT"

    /**
     * Nested object, so callers write these as ActionTypes.EventNames.X.
     */
    object EventNames {
        const val CLICK_ONLINE_REFUSE_LOCATION_PERMISSION =
            "Click_Online_Refuse_Location_Permisson"
        const val CLICK_ONLINE_REFUSE_AUDIO_PERMISSION =
            "Click_Online_Refuse_Audio_Permisson"
        const val ONLINE_CHECK_FAIL = "Online_Check_Fail"
        const val ONLINE_SUCCESS = "Online_Success"
        const val ONLINE_FAIL = "Online_Fail"
        const val OFFLINE_SUCCESS = "Offline_Success"
        const val OFFLINE_FAIL = "Offline_Fail"

        // Face sampling
        const val FACE_SAMPLING_RECEIVED = "face_sampling_received"
        const val FACE_SAMPLING_SUCCESS = "face_sampling_success"
        const val FACE_SAMPLING_FAILED = "face_sampling_failed"

        /**
         * Shares its name with ActionTypes.WORK_OFF but holds a different string, so the two are
         * not interchangeable.
         */
        const val WORK_OFF = "work_off"
    }
}
