package download

import com.melberen.network.common.DownloadStatus
import com.melberen.network.common.closeQuietly
import com.melberen.network.common.getContentLength
import com.melberen.network.common.isChunked
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.functions.BiConsumer
import okhttp3.ResponseBody
import app.util2.FileUtils
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import retrofit2.Response

/**
 * Writes the body of the response already received to downloadFile in one stream, reporting the
 * bytes written after each chunk.
 */
class NetworkDownloadTask(
    downloadTask: DownloadTask,
    private val response: Response<ResponseBody?>
) : AbstractDownloadTask(downloadTask) {

    override fun startDownload(): Flowable<DownloadStatus> {
        val body = response.body() ?: return Flowable.error(RuntimeException("response body is null"))
        val downloadStatus = DownloadStatus(response.getContentLength(), 0L, response.isChunked())
        return Flowable.generate({
            FileUtils.ensureExists(downloadTask.downloadFile, true)
            Pair<InputStream, OutputStream>(body.byteStream(), FileOutputStream(downloadTask.downloadFile))
        }, BiConsumer { streams: Pair<InputStream, OutputStream>, emitter: Emitter<DownloadStatus> ->
            val buffer = ByteArray(8192)
            val read = streams.first.read(buffer)
            if (read != -1) {
                streams.second.write(buffer, 0, read)
                downloadStatus.downloadSize += read
                emitter.onNext(downloadStatus)
            } else {
                streams.second.flush()
                emitter.onComplete()
            }
        }, { streams: Pair<InputStream, OutputStream> ->
            streams.second.closeQuietly()
            streams.first.closeQuietly()
            body.closeQuietly()
        })
    }
}
