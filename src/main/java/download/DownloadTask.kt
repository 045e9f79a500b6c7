package download

import com.melberen.network.common.DownloadProtocol
import com.melberen.network.common.DownloadStatus
import com.melberen.network.common.RequestCallback
import service.ApiManager
import java.io.File
import java.lang.ref.WeakReference

/**
 * One queued download: what to fetch (bean), the service and headers to fetch it with, and where it
 * goes. The file is written to downloadFile and becomes saveFile once complete; tempFile keeps the
 * segment record of a range download. The callback is held weakly, so a task whose caller is gone
 * is dropped.
 */
class DownloadTask(
    val bean: DownloadProtocol,
    val apiService: ApiManager,
    val headers: Map<String, Any>,
    callback: RequestCallback<DownloadStatus>
) {
    val requestId: String = bean.requestId

    val callback = WeakReference(callback)

    var lastModified: String = ""

    val saveFile = File(bean.savePath, bean.saveName)

    val downloadFile = File(bean.savePath, bean.saveName + ".download")

    val tempFile = File(bean.savePath, bean.saveName + ".tmp")
}
