package download

import com.melberen.network.common.DownloadStatus
import com.melberen.network.common.schedulerIoFix10
import io.reactivex.Flowable

/**
 * One way of fetching a DownloadTask's file. process runs startDownload off the calling thread and,
 * once every byte is written, moves downloadFile to saveFile and drops the segment record.
 */
abstract class AbstractDownloadTask(val downloadTask: DownloadTask) {

    abstract fun startDownload(): Flowable<DownloadStatus>

    fun process(): Flowable<DownloadStatus> =
        Flowable.defer { startDownload() }
            .doOnComplete { onDownloaded() }
            .subscribeOn(schedulerIoFix10)

    protected open fun onDownloaded() {
        downloadTask.run {
            if (downloadFile.exists()) {
                saveFile.delete()
                if (!downloadFile.renameTo(saveFile)) {
                    downloadFile.copyTo(saveFile, true)
                    downloadFile.delete()
                }
            }
            tempFile.delete()
        }
    }
}
