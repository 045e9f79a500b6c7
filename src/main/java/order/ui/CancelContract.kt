/*
 * Declares the callbacks for the cancel-order screen. The view side receives loaded reasons,
 * uploaded photos and check results. The presenter side handles submitting, photo readiness and
 * cancelling the order.
 */
package order.ui

import com.briletia.lib.data.entity.SelectCancelEntity

class CancelContract {
    interface ViewCallback {
        fun getCancelReasonSuccess(data: List<SelectCancelEntity>)

        fun compressAndUploadSuccess(uuid: String, path: String)

        fun checkSuccess(compareTypes: List<String>)
    }

    interface PresenterCallback {
        /**
         * 提交取消
         * @param cancelId
         * @param descriptorNote
         * @param photoPaths
         */
        fun onSubmitCancel(
            cancelId: SelectCancelEntity?,
            descriptorNote: String,
            photoPaths: List<String>
        )

        fun onPhotoPathReady(path: String)

        fun onCancelOrder(orderId: String?)
    }
}
