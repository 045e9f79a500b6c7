/*
 * Drives the cancel-order screen. It loads the cancellation reasons, checks that a chosen reason
 * has the note and photos it requires before letting the view go on, and uploads each photo as
 * soon as it is picked. Results reach the view only through the nullable view, so nothing is
 * delivered once the view is gone. Upload subscriptions share one CompositeDisposable, which
 * clearDisposables empties so that it can still be reused.
 */
package com.briletia.car.driver.order.route.more.selectcancel

import app.common.NetworkErrorHandler
import app.common.RxUtils
import com.briletia.base.mvp.BasePresenter
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity
import com.briletia.lib.data.entity.SelectCancelEntity
import com.briletia.lib.data.file.FileRepository
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import toast.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import order.ui.CancelContract

class SelectCancelActPresenter @Inject constructor(
    mSelectCancelActivity: SelectCancelActivity,
    private val mOrderRepository: OrderRepository,
    private val mFileRepository: FileRepository
) : BasePresenter<SelectCancelActivity>(mSelectCancelActivity), CancelContract.PresenterCallback {

    private val compositeDisposable = CompositeDisposable()

    override fun onCancelOrder(orderId: String?) {
        mOrderRepository.getCancelReason(tag, orderId,
            object : NetCallback<Array<SelectCancelEntity?>?>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: Array<SelectCancelEntity?>?,
                    message: String
                ) {
                    // Only code 200 with non-null data reaches the view. Any other success code is
                    // dropped without feedback.
                    when (code) {
                        200 -> {
                            if (data != null) {
                                // Null entries are removed first, so [a, null, b] arrives as [a,
                                // b].
                                view?.getCancelReasonSuccess(listOfNotNull(*data))
                            }
                        }
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    NetworkErrorHandler.handleErrorCode(code, message)
                }

            }
        )
    }

    override fun onSubmitCancel(
        selectCancelEntity: SelectCancelEntity?,
        descriptorNote: String,
        photoPaths: List<String>
    ) {
        // The checks run in order and stop at the first failure, and a flag value of 2 marks a
        // field as required. The combined case comes first so that a missing note and missing
        // photos give one message. A null entity skips every check.
        if (selectCancelEntity != null
            && selectCancelEntity.uploadImgFlag == 2
            && photoPaths.isEmpty()
            && selectCancelEntity.describeFlag == 2
            && descriptorNote.isEmpty()) {
            ToastUtils.show("请上传照片和文字")
            return
        }
        if (selectCancelEntity != null
            && selectCancelEntity.describeFlag == 2
            && descriptorNote.length < 5) {
            ToastUtils.show("请输入5个汉字以上")
            return
        }
        if (selectCancelEntity != null
            && selectCancelEntity.uploadImgFlag == 2
            && photoPaths.isEmpty()) {
            ToastUtils.show("请上传照片")
            return
        }
        view?.checkSuccess(photoPaths)
    }

    override fun onPhotoPathReady(path: String) {
        compositeDisposable.add(
            mFileRepository.compressAndUploadImage(view, tag, "order_cancel_evidence/", path)
                .compose(RxUtils.applyIoMain())
                .subscribe({ uploadEntity: DriverInfoPicUploadEntity? ->
                    if (uploadEntity != null) {
                        // The server uuid is paired with the local path so the view can match each
                        // upload to its photo. A null result produces no callback.
                        view?.compressAndUploadSuccess(uploadEntity.uuid, path)
                    }
                }, { throwable: Throwable? -> /* upload failures are ignored */ })
        )
    }

    fun clearDisposables() {
        if (!compositeDisposable.isDisposed) {
            // clear, unlike dispose, leaves the container usable for later uploads.
            compositeDisposable.clear()
        }
    }

}
