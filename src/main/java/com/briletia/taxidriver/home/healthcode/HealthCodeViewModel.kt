/*
 * Drives a health-code submission screen: a picked image file is uploaded, the returned picture
 * URL is written into a HealthCodeEntity, and that entity is then posted to a second endpoint,
 * which finishes the activity on success. The entity is created only in onBindFinished, so both
 * steps must run after binding; before that, submitHealthCode sends nothing. The type selectors
 * and the protocol toggle each recompute canSubmit, which the bound view can observe to enable
 * submission.
 */
package com.briletia.taxidriver.home.healthcode

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.lib.api.ApiConfig
import com.briletia.lib.data.entity.RegisterPicUploadEntity as UploadImgBean
import com.briletia.lib.data.picture.PictureRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.logDebug
import com.briletia.lib.utils.logError
import java.io.File

class HealthCodeViewModel : BaseBindViewModel() {
    /**
     * Holds the payload for submitHealthCode: the type selectors fill in codeStatus and the image
     * upload fills in url.
     */
    var healthCodeEntity: HealthCodeEntity? = null

    // 是否需要提交健康码  默认为false
    val isHealthCodeRequired: ObservableBoolean = ObservableBoolean(false)
    val picUrl: ObservableField<String> = ObservableField()

    // 是否选择第一个类型
    val isFirstTypeSelected: ObservableBoolean = ObservableBoolean(false)

    // 是否选择第二个类型
    val isSecondTypeSelected: ObservableBoolean = ObservableBoolean(false)

    // 是否同意协议  默认为false
    val isProtocolAgreed: ObservableBoolean = ObservableBoolean(false)

    /**
     * Set only through updateSubmitState, so any other write is overwritten on the next selection
     * or toggle.
     */
    val canSubmit: ObservableBoolean = ObservableBoolean(false)

    override fun onBindFinished() {
        super.onBindFinished()
        healthCodeEntity = HealthCodeEntity()
    }

    /**
     * 上传健康码图片
     */
    fun uploadHealthCodeImage(filePath: String) {
        // The endpoint is the taxi-driver API base plus a fixed path, so the base must end with a
        // slash for this concatenation to form a valid URL.
        val uploadUrl = ApiConfig.getTaxiDriverApiBase() + "api/upload/uploadImg"
        val pictureRepository = PictureRepository()
        pictureRepository.upLoadImage(
            "1",
            File(filePath),
            uploadUrl,
            requestTag,
            object : NetCallback<Any>() {
                override fun onStart(requestId: String?) {
                    super.onStart(requestId)
                    activity?.showDialogLoading(false, "正在上传")
                }

                override fun onSuccess(requestId: String, code: Int, data: Any?, message: String) {
                    activity?.dismissDialogLoading()
                    // Only code 200 with a body counts as success. The body is turned back into a
                    // string and reparsed as the upload entity to read data.picUrl, which chains
                    // straight into submitHealthCode. Any other reply goes through onError, so the
                    // dialog is dismissed and a toast is shown.
                    if (data != null && code == 200) {
                        val uploadImgBean =
                            GsonUtils.fromJson(data.toString(), UploadImgBean::class.java)!!
                        logDebug("上传图片返回url：" + uploadImgBean.data.picUrl)
                        submitHealthCode(uploadImgBean.data.picUrl)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    activity?.dismissDialogLoading()
                    logError("上传健康码图片失败 $message")
                    ToastUtil.showShort("上传图片失败：$message")
                }
            })
    }

    /**
     * Stores the URL in the entity and posts it. While healthCodeEntity is still null, before
     * onBindFinished, the URL is not saved and no request is made.
     */
    fun submitHealthCode(url: String) {
        healthCodeEntity?.let { it.url = url }
        val healthCodeRepository = HealthCodeRepository()
        healthCodeEntity?.let {
            healthCodeRepository.uploadHealthCodeData(it,
                requestTag,
                object : NetCallback<Any>() {
                    override fun onSuccess(
                        requestId: String?,
                        code: Int,
                        data: Any?,
                        message: String?,
                    ) {
                        // A non-200 reply is treated like a network error: the dialog closes and a
                        // failure toast appears, while the activity stays open.
                        if (code != 200) {
                            onError(requestId, code, message)
                            return
                        }
                        activity?.dismissDialogLoading()
                        ToastUtil.showShort("上传成功")
                        activity?.finish()
                    }

                    override fun onError(requestId: String?, code: Int, message: String?) {
                        activity?.dismissDialogLoading()
                        logError("上传失败 $message")
                        ToastUtil.showShort("上传失败 $message")
                    }
                })
        }
    }

    fun toggleProtocolAgreed() {
        isProtocolAgreed.set(!isProtocolAgreed.get())
        updateSubmitState()
    }

    fun selectFirstType() {
        isFirstTypeSelected.set(true)
        isSecondTypeSelected.set(false)
        // codeStatus 0 marks the first type and 1 the second; the two selectors keep the flags
        // mutually exclusive.
        healthCodeEntity?.codeStatus = 0
        updateSubmitState()
    }

    fun selectSecondType() {
        isFirstTypeSelected.set(false)
        isSecondTypeSelected.set(true)
        healthCodeEntity?.codeStatus = 1
        updateSubmitState()
    }

    /**
     * canSubmit is true only when submission is required, the protocol is agreed and either type
     * is chosen. For example, required=true, agreed=true and first=true gives true, while
     * required=false gives false whatever else is set.
     */
    fun updateSubmitState() {
        canSubmit.set(
            isHealthCodeRequired.get() &&
                    isProtocolAgreed.get() && (
                    isFirstTypeSelected.get() ||
                            //两种类型都允许提交
                            isSecondTypeSelected.get()
                    )
        )
    }
}
