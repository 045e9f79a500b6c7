/*
 * Reports a finished study session to the user repository and publishes the outcome through
 * studyResult, which observers watch for success, failure or error states. Each call passes a
 * fixed 1 as the second argument and tags the request with this instance's hash code.
 */
package com.briletia.taxidriver.home.driverstudy.image

import androidx.lifecycle.ViewModel
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.entity.StudyCompletedEntity
import com.briletia.lib.network.NetCallback
import com.briletia.lib.state.StateLiveData

class StudyImageViewModel : ViewModel() {

    private val requestTag = "[${hashCode()}]"

    val studyResult: StateLiveData<StudyCompletedEntity> = StateLiveData()

    fun requestStudyCompleted(
        id: String,
        recordId: String,
        videoViewingTime: Int,
        courseRecordId: String,
        studyTime: Int
    ) {
        val api = BaseApp.getBaseApp().appComponent.userRepository
        api.studyCompleted(
            id,
            1,
            recordId,
            videoViewingTime,
            courseRecordId,
            studyTime,
            requestTag,
            object : NetCallback<StudyCompletedEntity>() {
                override fun onSuccess(requestId: String, code: Int, data: StudyCompletedEntity?, message: String) {
                    // A 200 with data posts success, and a 200 without data posts failure. Any
                    // other code is routed to onError, which posts an error with that code and
                    // message.
                    if (data != null && code == 200) {
                        studyResult.postSuccess(data)
                    } else if (code == 200) {
                        studyResult.postFailure(code, message)
                    } else {
                        onError(requestId, code, message)
                    }
                }
                override fun onError(requestId: String, code: Int, message: String?) {
                    studyResult.postError(null, code, message)
                }
            }
        )
    }
}
