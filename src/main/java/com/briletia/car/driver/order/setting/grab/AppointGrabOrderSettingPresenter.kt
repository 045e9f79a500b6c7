/*
 * Loads and saves the appointment-order configuration through RalriRoSettingApi on behalf of
 * AppointGrabOrderSettingActivity. Both requests show the view's loading indicator in onStart and
 * hide it in onComplete. A load with code 200 and a non-null body hands the config to the view.
 * Any other outcome is routed into the callback's own onError, which logs the code and message and
 * passes them to NetworkErrorHandler. A save reports nothing back to the view beyond the loading
 * state. The view is read with ?., so a null view skips the UI calls.
 */
package com.briletia.car.driver.order.setting.grab

import app.ralriro.RalriRoSettingApi
import app.common.Logger2
import app.common.NetworkErrorHandler
import com.briletia.base.BaseActivity
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.order.entity.AppointRalriRoConfig
import com.briletia.lib.network.NetCallback
import javax.inject.Inject

class AppointGrabOrderSettingPresenter @Inject constructor(v: AppointGrabOrderSettingActivity) :
    BasePresenter<AppointGrabOrderSettingActivity>(v) {
    companion object {
        private const val TAG: String =
            "<ORDER>AppointGrabOrderSettingPresenter"
    }

    /**
     * One API instance per presenter, shared by both the query and the save request.
     */
    private val mDataSource = RalriRoSettingApi()

    fun querySetting() {
        mDataSource.queryRalriRoSetting(tag,object :NetCallback<AppointRalriRoConfig>(){
            override fun onStart(requestId: String?) {
                super.onStart(requestId)
                view?.showLoading()
            }

            override fun onSuccess(
                requestId: String?,
                code: Int,
                data: AppointRalriRoConfig?,
                message: String?
            ) {
                // Success needs both conditions: for example, code 200 with a null body still goes
                // to onError, with code 200.
                if (code == 200 && data != null) {
                    Logger2.infoTagged(
                        TAG,
                        "querySetting success"
                    )
                    view?.onAppointRalriRoConfigQuerySuccess(data)
                } else {
                    // this refers to the anonymous callback, so a rejected response takes exactly
                    // the same logging and error-handling path as a network failure.
                    this.onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String?, code: Int, message: String?) {
                Logger2.infoTagged(
                    TAG,
                    "querySetting error,code:$code message:$message"
                )
                NetworkErrorHandler.handleErrorCode(code, message)
            }

            override fun onComplete(requestId: String?) {
                super.onComplete(requestId)
                view?.hideLoading()
            }
        })
    }

    fun saveSetting(appointRalriRoConfig: AppointRalriRoConfig?) {
        // A null config returns before any request is made, so no loading indicator appears and no
        // callback runs.
        if (appointRalriRoConfig == null) return;
        mDataSource.saveRalriRoSetting(appointRalriRoConfig,tag,object :NetCallback<String>(){
            override fun onStart(requestId: String?) {
                super.onStart(requestId)
                view?.showLoading()
            }

            override fun onSuccess(requestId: String?, code: Int, data: String?, message: String?) {
                // The returned string is never read, but a null body still counts as a failure.
                if (code == 200 && data != null) {
                    Logger2.infoTagged(
                        TAG,
                        "saveSetting success"
                    )
                } else {
                    this.onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String?, code: Int, message: String?) {
                Logger2.infoTagged(
                    TAG,
                    "saveSetting error,code:$code message:$message"
                )
                NetworkErrorHandler.handleErrorCode(code, message)
            }

            override fun onComplete(requestId: String?) {
                super.onComplete(requestId)
                view?.hideLoading()
            }
        })
    }
}
