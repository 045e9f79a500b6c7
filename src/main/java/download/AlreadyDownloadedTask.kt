package download

import com.melberen.network.common.DownloadStatus
import io.reactivex.Flowable

/**
 * The saved file is already complete: reports it as fully downloaded and touches no file.
 */
class AlreadyDownloadedTask(downloadTask: DownloadTask) : AbstractDownloadTask(downloadTask) {

    override fun startDownload(): Flowable<DownloadStatus> {
        val length = downloadTask.saveFile.length()
        return Flowable.just(DownloadStatus(length, length, false))
    }

    override fun onDownloaded() {
    }
}
