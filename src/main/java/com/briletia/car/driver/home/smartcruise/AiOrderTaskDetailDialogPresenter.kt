/*
 * Sends the driver's acceptance of an Ai order task for the detail dialog, and drives the dialog's
 * loading indicator and redirect. acceptTask builds one callback that shows loading on start and
 * hides it on complete, then chooses the repository call by task type.
 */
package com.briletia.car.driver.home.smartcruise

import app.common.NetworkErrorHandler
import com.briletia.base.mvp.BasePresenter
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import javax.inject.Inject

class AiOrderTaskDetailDialogPresenter @Inject constructor(
    view: AiOrderTaskDetailDialogFragment,
    mUserRepository: UserRepository
) : BasePresenter<AiOrderTaskDetailDialogFragment>(view) {
    private val userRepository = mUserRepository

    fun acceptTask(taskId: String?, taskType: Int, cruiseDistance: Float, needRedirect: Boolean) {
        val netCallback = object : NetCallback<String>() {
            override fun onComplete(requestId: String?) {
                super.onComplete(requestId)
                view?.hideActivityLoading()
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                NetworkErrorHandler.handleErrorCode(code, message)
            }

            override fun onStart(requestId: String) {
                super.onStart(requestId)
                view?.showActivityLoading()
            }

            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                // Success needs both a non-null body and code 200. Any other reply goes through
                // onError, so the error handler gets the server's code and message.
                if (data != null && code == 200) {
                    // The redirect runs only when the caller asked for it and the view is still
                    // attached.
                    if (view != null && needRedirect) {
                        view?.openOrderAndDismiss()
                    }
                } else {
                    onError(requestId, code, message)
                }
            }
        }

        // Type 5 goes to the betting accept call, and every other type goes to the general accept
        // call; both get the same arguments and callback.
        if (taskType == 5) {
            userRepository.dispatchAcceptBetting(taskId, taskType, cruiseDistance, needRedirect, tag, netCallback)
        } else {
            userRepository.dispatchAccept(taskId, taskType, cruiseDistance, needRedirect, tag, netCallback)
        }
    }
}
