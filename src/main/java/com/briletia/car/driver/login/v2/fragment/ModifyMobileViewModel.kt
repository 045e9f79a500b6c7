/*
 * Drives a two-stage mobile change in which the driver first passes face verification against the
 * current number and then submits a new one. onFaceDetectClicked is the single entry point and
 * picks the stage from isFaceVerified. In stage one the old number is checked on the server, which
 * returns a token, and once camera permission is granted the face SDK runs and its result is sent
 * with that token to the verifyFace endpoint. Success stores the driver uuid, sets isFaceVerified
 * and posts FACE_DETECT_SUCCESS_EVENT for the fragment. In stage two the new number is checked
 * and, if it is accepted, the login activity switches to the captcha page with that uuid.
 */
package com.briletia.car.driver.login.v2.fragment

import android.Manifest
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.garnovel.common.basebind.PageEvent
import com.t3.common.utils.getDeviceId
import com.t3.network.NetProvider
import com.t3.network.common.ModelNetMap
import com.t3.network.common.NetResponse
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.car.driver.R
import com.briletia.car.driver.login.v2.T3LoginActivity
import com.briletia.car.driver.login.v2.entity.PreMobileCheckEntity
import com.briletia.car.driver.login.v2.entity.VerifyFaceResultEntity
import com.briletia.driver.face.verify.FaceVerifyResult
import com.briletia.driver.face.verify.FaceVerifySdk
import com.briletia.lib.common.dialog.DriverUpdateDialog
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.ExceptionUtil
import com.briletia.lib.utils.PermissionHelper
import com.briletia.lib.utils.PhoneUtils
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.tLog
import io.reactivex.functions.Action

/**
 * modify mobile.
 */
class ModifyMobileViewModel : BaseBindViewModel() {
    /**
     * FACE_DETECT_SUCCESS_EVENT is matched by name in ModifyMobileFragment.handlePageEvent, so
     * both sides must keep the same string.
     */
    companion object {
        const val TAG = "ModifyMobileViewModel"

        /** 人脸检测成功事件名  */
        const val FACE_DETECT_SUCCESS_EVENT = "face_detect_success"
    }

    /** 司机 uuid  */
    var mDriverUuid: String? = null

    /** 原手机号  */
    var mPreMobile: String? = null

    /**
     * Holds the typed number, which onFaceDetectClicked reads and strips of spaces before
     * validating.
     */
    val mobileField = ObservableField<String>()

    /**
     * Set by the fragment from the input text and reset to false in onBindFinished.
     */
    val submitEnabled = ObservableBoolean(false)

    /** 人脸检测是否合法  */
    var isFaceVerified = false

    /**
     * 跳转验证码页面
     *
     * @param newMobile 新手机号
     */
    private fun jumpToVerifyCaptcha(newMobile: String) {
        tLog(TAG, "jumpVerifyCaptcha, newMobile: $newMobile")

        // Unchecked cast: the host activity must be a T3LoginActivity, or this throws
        // ClassCastException.
        val activity = activity as T3LoginActivity
        activity.switchFragment(
                T3LoginFragmentVerifyCaptcha.newInstanceWithUuid(
                        newMobile, mDriverUuid, 3
                )
        )
    }

    /**
     * Asks PermissionHelper for CAMERA and runs actionSuccess on grant, while the only caller
     * passes null for actionFail.
     */
    private fun requestCameraPermission(actionSuccess: Action, actionFail: Action?) {
        PermissionHelper.getInstance(activity, null)
                .requestPermissionsWithCallbacks(
                        arrayOf(Manifest.permission.CAMERA),
                        actionSuccess, actionFail, 1003
                )
    }

    /**
     * 对人脸图像进行二次校验
     *
     * @param token  token
     * @param faceImage 人脸检测成功信息
     */
    private fun verifyFace(token: String?, faceImage: String?): String {
        tLog(TAG, "verifyFaceResult")
        val params = ModelNetMap(
                "/taxi-driver-app-api/api/driver/v1/login/verifyFace/proceed",
                requestTag
        )
        // A null token or image is sent as an empty string rather than left out.
        params["token"] = token ?: ""
        params["faceImage"] = faceImage ?: ""
        params["deviceId"] = getDeviceId()
        return NetProvider.getClient().requestMap(
                params,
                object : NetResponse<VerifyFaceResultEntity> {
                    // The loading dialog shown here is dismissed in onComplete, the same pattern
                    // the other two requests follow.
                    override fun onStart(requestId: String) {
                        activity?.showDialogLoading(false)
                    }

                    override fun onSuccess(
                            requestId: String, code: Int, data: VerifyFaceResultEntity?, message: String
                    ) {
                        // A 200 reply without a body also counts as failure, so isFaceVerified
                        // only flips when a driverUuid comes back.
                        if (data == null || code != 200) {
                            onError(requestId, code, message)
                            return
                        }
                        // The second stage relies on these two fields: isFaceVerified sends the
                        // next click to checkNewMobile, and mDriverUuid is handed to the captcha
                        // page.
                        isFaceVerified = true
                        mDriverUuid = data.driverUuid
                        // The fragment reacts by relabelling the page and clearing the input.
                        postPageEvent(PageEvent(FACE_DETECT_SUCCESS_EVENT))
                    }

                    override fun onError(requestId: String, code: Int, message: String) {
                        val exception = RequestErrorException(code, message)
                        ExceptionUtil.handleException(exception, activity)
                    }

                    override fun onComplete(requestId: String) {
                        activity?.dismissDialogLoading()
                    }
                })
    }

    private fun checkNewMobile(newMobile: String) {
        tLog(TAG, "checkNewMobile, newMobile: $newMobile")
        // Both values are space-free because mPreMobile came from the same stripped input in stage
        // one, so "1 2 3" typed now still matches a stored "123".
        if (newMobile == mPreMobile) {
            ToastUtil.showShortByResId(R.string.modify_mobile_the_same_hint)
            return
        }
        val params = ModelNetMap(
                "/taxi-driver-app-api/api/driver/v1/info/mobile/check",
                requestTag
        )
        params["mobile"] = newMobile
        NetProvider.getClient().requestMap(
                params, object: NetResponse<Any> {
                    override fun onStart(requestId: String) {
                        activity?.showDialogLoading(false)
                    }

                    override fun onSuccess(requestId: String, code: Int, data: Any?, message: String) {
                        // Any non-null body with code 200 is accepted, and its content is not
                        // inspected.
                        if (data == null || code != 200) {
                            onError(requestId, code, message)
                            return
                        }
                        // Only a successful check leads to the captcha page, while failures go to
                        // ExceptionUtil instead.
                        jumpToVerifyCaptcha(newMobile)
                    }

                    override fun onError(requestId: String, code: Int, message: String) {
                        val exception = RequestErrorException(code, message)
                        ExceptionUtil.handleException(exception, activity)
                    }

                    override fun onComplete(requestId: String) {
                        activity?.dismissDialogLoading()
                    }

                }
        )
    }

    /**
     * 检测原手机号
     *
     * @param preMobile 原手机号
     */
    private fun checkPreMobile(preMobile: String): String {
        tLog(TAG, "checkPreMobile, preMobile: $preMobile")
        val params = ModelNetMap(
                "/taxi-driver-app-api/api/driver/v1/login/preMobile/check",
                requestTag
        )
        params["mobileNo"] = preMobile
        return NetProvider.getClient().requestMap(
                params,
                object : NetResponse<PreMobileCheckEntity> {
                    override fun onStart(requestId: String) {
                        activity?.showDialogLoading(false)
                    }

                    override fun onSuccess(
                            requestId: String, code: Int, data: PreMobileCheckEntity?, message: String
                    ) {
                        // A 50002 reply is sent to onError, which shows DriverUpdateDialog for it
                        // instead of the generic handling.
                        if (code == 50002) {
                            onError(requestId, code, message)
                            return
                        }
                        // For example, code 200 with null data ends in onError and the generic
                        // exception handler.
                        if (data == null || code != 200) {
                            onError(requestId, code, message)
                            return
                        }
                        // The token is not stored on the view model; it reaches verifyFace only
                        // through the permission and SDK callbacks.
                        jumpFaceDetect(preMobile, data.token)
                    }

                    override fun onError(requestId: String, code: Int, message: String) {
                        // Handles 50002 the same way whether it is reached from onSuccess or
                        // onError is called directly.
                        if (code == 50002) {
                            DriverUpdateDialog(activity).show()
                            return
                        }
                        val exception = RequestErrorException(code, message)
                        ExceptionUtil.handleException(exception, activity)
                    }

                    override fun onComplete(requestId: String) {
                        activity?.dismissDialogLoading()
                    }
                })
    }


    /**
     * 跳转到人脸检测界面
     *
     * @param preMobile 原手机号
     * @param token    token
     */
    private fun jumpFaceDetect(preMobile: String, token: String) {
        // Recorded here, before face detection, so that checkNewMobile can later reject the same
        // number.
        mPreMobile = preMobile
        tLog(TAG, "jumpFaceDetect, preMobile: $preMobile")

        //请求摄像头权限，弹窗
        requestCameraPermission(object : Action {
            @Throws(Exception::class)
            override fun run() {
                FaceVerifySdk.startFaceVerify(activity, object : FaceVerifySdk.FaceVerifyResultListener {
                    override fun onResult(faceVerifyResult: FaceVerifyResult) {
                    // Only an explicit true counts, and a false or null result ends the flow with
                    // nothing shown here.
                    if (faceVerifyResult.success == true) {
                        // The SDK's message is sent as the faceImage parameter.
                        verifyFace(token, faceVerifyResult.message)
                    }
                    }
                })
            }
        }, null)
    }

    override fun onBindFinished() {
        super.onBindFinished()
        // Each bind starts at stage one with submit disabled, whatever state this instance held
        // before.
        isFaceVerified = false
        submitEnabled.set(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Frees the face SDK when the view model is discarded.
        FaceVerifySdk.release()
    }

    fun onFaceDetectClicked() {
        // This is null when the field is unset, and spaces are removed, so "1 2 3" becomes "123".
        val mobile: String? = mobileField.get()?.replace(" ", "")
        tLog(TAG, "clickFaceDetect，mobile: $mobile")
        // The !! calls below rely on this check having rejected a null number.
        if (!PhoneUtils.isValidMobile(mobile)) {
            ResUtils.getString(R.string.modify_mobile_format_error_hint)?.let {
                ToastUtil.showShort(it)
            }
            return
        }
        // isFaceVerified picks the stage: false checks the old number and starts face detection,
        // and true checks the new number.
        if (isFaceVerified) {
            checkNewMobile(mobile!!)
        } else {
            checkPreMobile(mobile!!)
        }
    }
}
