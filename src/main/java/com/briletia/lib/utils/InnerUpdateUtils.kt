/*
 * Downloads an APK from the given URL through the T3 upgrade manager and shows its progress in a
 * dialog. The dialog opens before the download starts, takes each progress value from the
 * listener, and closes on success or failure, while the downloaded file itself is left unused.
 */
package com.briletia.lib.utils

import android.app.Activity
import com.t3.upgrade.T3UpgradeManager
import com.t3.upgrade.callback.IDownloadListener
import com.t3.upgrade.entity.UpgradeEntity
import com.briletia.lib.common.dialog.ProgressBarDialog
import java.io.File

object InnerUpdateUtils  {
    private val TAG = "InnerUpdateUtils"
    fun download(activity: Activity?, downloadUrl: String) {
        // With no activity, neither the dialog nor the download starts.
        activity ?: return
        val dialog = ProgressBarDialog(activity)
        val entity = UpgradeEntity()
        entity.url = downloadUrl
        // The dialog is shown before the download is requested, so it is open before any listener
        // callback can update or dismiss it.
        dialog.show()
        T3UpgradeManager.getInstance()
            .startDownloadApk(activity, entity, object : IDownloadListener {
                override fun onDownloadStart() {
                    logMessage(TAG, "onDownloadStart")
                }

                override fun updateDownloadProgress(progress: Int) {
                    logValue(TAG, progress)
                    // The progress value is passed to the dialog unchanged.
                    dialog.updateProgress(progress)
                }

                override fun onDownloadSuccess(file: File) {
                    dialog.dismissDialog()
                    logMessage(TAG, "apk下载成功")
                }

                override fun onDownloadFailure() {
                    logMessage(TAG, "t3升级失败")
                    dialog?.dismissDialog()
                }

            })
    }
}
