/*
 * Runs downloads one at a time. activeTasks holds the registered tasks, waitingQueue lists ids in
 * the order they should start, runningCount counts transfers in flight, and disposables keeps each
 * transfer's subscription. startNextDownload picks the next task from the queue, or from the map
 * when the queue is empty, and calls startDownload. startDownload sends a range request, chooses a
 * task type from the response and file state, and reports progress to the callback on the main
 * thread. When the stream ends in any way, doFinally calls finishDownload, which clears the task's
 * state, lowers the count and calls startNextDownload again, so the chain keeps itself going.
 */
package com.melberen.network.download

import com.melberen.network.common.DownloadStatus
import com.melberen.network.common.RequestCallback
import com.melberen.network.common.closeQuietly
import com.melberen.network.common.getContentLength
import com.melberen.network.common.getLastModified
import com.melberen.network.common.isPartialContent
import com.melberen.network.common.toNetError
import com.melberen.network.util.LogLevel
import download.AbstractDownloadTask
import download.AlreadyDownloadedTask
import download.DownloadTask
import download.NetworkDownloadTask
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import app.util2.Logger2 as Logger
import okhttp3.ResponseBody
import org.reactivestreams.Subscription
import retrofit2.HttpException
import retrofit2.Response

object DownloadManager {

    @JvmField
    val activeTasks = ConcurrentHashMap<String, DownloadTask>()
    /**
     * The list is synchronized and works first-in first-out: entries are taken with removeAt(0).
     */
    @JvmField
    val waitingQueue: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * Keyed by requestId, and each entry also holds the url so a subscription can be matched to
     * its target.
     */
    @JvmField
    val disposables = ConcurrentHashMap<String, Pair<Disposable, String>>()
    /**
     * startDownload raises it and finishDownload lowers it.
     */
    @JvmField
    val runningCount = AtomicInteger(0)

    @JvmStatic
    fun startNextDownload() {
        // Nothing starts unless the count is 0, so at most one transfer is meant to run at once.
        if (runningCount.get() < 1) {
            if (waitingQueue.size > 0) {
                val requestId = waitingQueue.removeAt(0)
                val downloadTask = activeTasks[requestId]
                // An id with no task is skipped, and the call recurses until it finds a task or
                // the queue is empty.
                if (downloadTask == null) {
                    //任务不存在，需要从activeTasks中移除
                    activeTasks.remove(requestId)
                    startNextDownload()
                } else {
                    startDownload(downloadTask)
                }
            } else { //从map中取出一个任务
                // With an empty queue, the first entry in the map's iteration order is started.
                // ConcurrentHashMap does not keep insertion order, and an empty map starts
                // nothing.
                for (entry: MutableMap.MutableEntry<String, DownloadTask> in activeTasks) {
                    startDownload(entry.value)
                    break
                }
            }
        }
    }

    @JvmStatic
    fun startDownload(downloadTask: DownloadTask) {
        val callback = downloadTask.callback.get()
        // With no callback to report to, the task is dropped before any request is made, and the
        // next one is tried.
        if (callback == null) {
            activeTasks.remove(downloadTask.bean.urlOrPath)
            startNextDownload()
            return
        }
        // Raised before subscribing. The doFinally below balances it on completion, error or
        // disposal.
        runningCount.incrementAndGet()
        // Asking for "bytes=0-" lets a server that supports ranges answer with partial content,
        // which makes the resumable branch possible.
        val disposable = downloadTask.apiService.download(
            "bytes=0-",
            downloadTask.bean.urlOrPath,
            downloadTask.headers
        ).flatMap { response: Response<ResponseBody?> ->
            val totalSize = response.getContentLength()
            // A missing Last-Modified header is stored as an empty string.
            val lastModified = response.getLastModified() ?: ""
            downloadTask.lastModified = lastModified
            // A failed HTTP status becomes an HttpException, which reaches the error handler
            // below.
            if (!response.isSuccessful) {
                Flowable.error<AbstractDownloadTask>(HttpException(response))
            } else {
                // If a saved file already has the full length (e.g. 1000 of 1000 bytes), the body
                // is closed unread and the file is reported as done.
                val downloadTaskT: AbstractDownloadTask = if (downloadTask.saveFile.exists()
                    && downloadTask.saveFile.length() == totalSize
                ) {
                    response.body().closeQuietly()
                    AlreadyDownloadedTask(downloadTask)
                } else if (downloadTask.bean.isResumable()
                    && response.isPartialContent()
                    && (totalSize != -1L)
                ) {  //文件存在并且文件的大小和要下载的大小不一致则从本地文件后续之后进行下载
                    // A file that already exists and is shorter, e.g. 400 of 1000 bytes, is
                    // resumed. The body is closed because RangeDownloadTask gets only the total
                    // size, not the response.
                    var resume = downloadTask.saveFile.exists()
                    val fileLength = downloadTask.saveFile.length()
                    if (resume && fileLength == totalSize) {
                        resume = false
                    }
                    response.body().closeQuietly()
                    RangeDownloadTask(
                        downloadTask,
                        resume,
                        totalSize
                    )
                } else {
                    // In every other case the open response goes to NetworkDownloadTask, which
                    // reads the body itself.
                    NetworkDownloadTask(downloadTask, response)
                }
                Flowable.just(downloadTaskT)
            }
        }
            .flatMap(AbstractDownloadTask::process)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { finishDownload(downloadTask) }
            .doOnSubscribe { subscription: Subscription ->
                Logger.log(
                    "network",
                    "download start:requestId=" + downloadTask.requestId + ", url=" + downloadTask.bean.urlOrPath,
                    LogLevel.LEVEL_DEBUG
                )
                // Called when the stream is subscribed, before any status is emitted.
                callback.onStart(downloadTask.requestId)
            }
            .subscribe(
                { downloadStatus: DownloadStatus ->
                    Logger.log(
                        "network",
                        "downloading:" + downloadStatus.getDownloadSizeValue()
                                + "," + downloadStatus.getTotalSizeValue()
                                + "," + ((downloadStatus.getDownloadSizeValue() * 100) / downloadStatus.getTotalSizeValue()) + "%",
                        LogLevel.LEVEL_DEBUG
                    )
                    // Each emitted status is reported through onSuccess with code 0 and the
                    // message "downloading".
                    callback.onSuccess(downloadTask.requestId, 0, downloadStatus, "downloading")
                },
                { throwable: Throwable ->
                    val netError = toNetError(throwable)
                    Logger.log(
                        "network",
                        "download failure, requestId=" + downloadTask.requestId + ", " + netError.code + " " + netError.message,
                        LogLevel.LEVEL_DEBUG
                    )
                    // Errors are mapped by toNetError to a code and message before reaching the
                    // callback.
                    callback.onError(
                        downloadTask.requestId,
                        netError.code,
                        netError.message
                    )
                }) { onDownloadComplete(downloadTask, callback) }

        // The subscription is saved under the requestId so finishDownload can dispose it later.
        disposables[downloadTask.requestId] = Pair(disposable, downloadTask.bean.urlOrPath)
    }

    private fun onDownloadComplete(downloadTask: DownloadTask, callback: RequestCallback<DownloadStatus>) {
        Logger.log("network", "download completed:requestId=" + downloadTask.requestId, LogLevel.LEVEL_DEBUG)
        callback.onComplete(downloadTask.requestId)
    }

    private
    fun finishDownload(downloadTask: DownloadTask) {
        // Removes and disposes the subscription if it is still active.
        val pair = disposables.remove(downloadTask.requestId)
        pair?.run {
            val disposable = first
            if (!disposable.isDisposed) disposable.dispose()
        }
        // Frees the slot and starts the next waiting task.
        activeTasks.remove(downloadTask.bean.urlOrPath)
        runningCount.decrementAndGet()
        startNextDownload()
    }
}
