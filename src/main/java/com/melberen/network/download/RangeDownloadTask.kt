/*
 * Downloads a file of known length in parallel byte ranges, writing each range into a
 * memory-mapped region of the target file and keeping per-segment progress in a temp index file so
 * an interrupted download can resume. startDownload reuses a complete index or pre-sizes the
 * target and writes a new one, then merges one stream per unfinished segment. For each segment,
 * Flowable.generate calls createSegmentWriter once, then readChunk for each requested item, then
 * closeStreams when the stream ends. Every emitted value is a byte count added to one shared
 * DownloadStatus.
 */
package com.melberen.network.download

import com.melberen.network.common.DownloadStatus
import com.melberen.network.common.closeQuietly
import com.melberen.network.util.LogLevel
import download.AbstractDownloadTask
import download.DownloadTask
import download.RangeTmpFile
import download.SegmentWriter
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.functions.BiConsumer
import okhttp3.ResponseBody
import okio.ByteString.Companion.decodeHex
import okio.buffer
import okio.sink
import app.util2.FileUtils
import app.util2.Logger2
import java.io.RandomAccessFile
import java.nio.channels.FileChannel

class RangeDownloadTask(
    downloadTask: DownloadTask,
    private val continueDownload: Boolean,
    private val totalLength: Long
) : AbstractDownloadTask(downloadTask) {

    /**
     * Fixed segment length in bytes; only the last segment may be shorter.
     */
    private val segmentSize: Long = 8L * 1024 * 1024 // 分段大小
    private val accessMode = "rw"
    private lateinit var rangeTmpFile: RangeTmpFile

    override fun startDownload() = downloadTask.run {
        Logger2.log("network", "download start", LogLevel.LEVEL_DEBUG)
        FileUtils.deleteRecursively(downloadTask.saveFile)
        // The existing files are reused only when continueDownload is true, downloadFile already
        // has exactly totalLength bytes, and the temp file reports every segment complete.
        // rangeTmpFile is assigned here only if the earlier checks pass; otherwise the branch
        // below assigns it.
        val isDownloadIntegrity = continueDownload && downloadFile.exists()
                && downloadFile.length() == totalLength
                && tempFile.exists()
                && RangeTmpFile(tempFile).also { rangeTmpFile = it }.isComplete(totalLength, segmentSize)
        // On a fresh start the target is pre-sized to totalLength so each segment can later map
        // its own region of it.
        if (!isDownloadIntegrity) {
            FileUtils.ensureExists(downloadFile, true)
            RandomAccessFile(downloadFile, accessMode).setLength(totalLength)
            FileUtils.ensureExists(tempFile, true)
            val tmpFile = RangeTmpFile(tempFile).also { rangeTmpFile = it }
            // Ceiling division: a 20971520-byte file gives two full 8 MiB segments plus one 4 MiB
            // segment, so 3.
            val segmentCount = if (totalLength % segmentSize == 0L) totalLength / segmentSize else totalLength / segmentSize + 1
            // 写入临时文件头（魔数、总长度、分段数）和分段信息
            tmpFile.file.sink().buffer().use { sink ->
                tmpFile.header.totalLength = totalLength
                tmpFile.header.segmentCount = segmentCount
                // The header is 6 magic bytes plus two longs, 22 bytes in all, and
                // createSegmentWriter relies on that size to find segment records.
                sink.write("a1b2c3d4e5f6".decodeHex())
                sink.writeLong(totalLength)
                sink.writeLong(segmentCount)
                tmpFile.content.write(sink, totalLength, segmentCount, segmentSize)
            }
        } else {
            Logger2.log("network", "download start continue", LogLevel.LEVEL_DEBUG)
        }
        Logger2.log("network", "downloading", LogLevel.LEVEL_DEBUG)
        // Downloaded bytes are the sum of position minus start over all segments, so a resumed
        // download starts with its earlier progress.
        val (downloadedLength, fileLength) = Pair(
            rangeTmpFile.content.segments.sumOf { it.position - it.start },
            rangeTmpFile.header.totalLength
        )
        val downloadStatus = DownloadStatus(fileLength, downloadedLength, false)
        // A segment whose position equals end + 1 is complete and gets no stream.
        val flowables: MutableList<Flowable<Long>> = mutableListOf()
        // 只下载未完成的分段
        rangeTmpFile.content.segments.filter { it.position - it.end != 1L }
            .forEach { segment -> flowables += rangeDownload(segment) }
        // At most getMaxConcurrency() segment streams run at once, and an error is reported only
        // after the other segments end; the same DownloadStatus instance is updated and emitted
        // for every chunk.
        Flowable.mergeDelayError(flowables, bean.getMaxConcurrency()).map { downloadStatus.apply { downloadSize += it } }
    }


    private fun rangeDownload(segment: RangeTmpFile.Segment): Flowable<Long> {
        // A segment with a non-positive end or a position already past its end completes at once
        // without a request.
        if (segment.end <= 0 || segment.position > segment.end) {
            return Flowable.empty()
        }
        // The range is inclusive, so position 0 and end 8388607 request 8388608 bytes.
        val segmentInputStreamFlowable = downloadTask.apiService.downloadRange(
            "bytes=${segment.position}-${segment.end}",
            downloadTask.bean.urlOrPath,
            downloadTask.headers
        )
        // A response without a body fails this segment's stream with a RuntimeException.
        return segmentInputStreamFlowable.flatMap {
            it.body()?.let { responseBody ->
                Flowable.generate({
                    createSegmentWriter(responseBody, segment)
                }, BiConsumer { writer: SegmentWriter, emitter: Emitter<Long> ->
                    readChunk(writer, emitter)
                }, { writer ->
                    closeStreams(writer)
                })
            } ?: throw RuntimeException("response body is null")
        }
    }

    /**
     * Maps the segment's remaining bytes in the target file and its 32-byte record in the temp
     * file at 22 + index × 32, so segment 2 maps temp bytes 86 to 117.
     */
    private fun createSegmentWriter(responseBody: ResponseBody, segment: RangeTmpFile.Segment): SegmentWriter {
        // 文件保存文件
        val downloadFileChannel = RandomAccessFile(downloadTask.downloadFile, accessMode).getChannel()
        // fileInputStream
        val inputStream = responseBody.byteStream()
        // 分段开始位置
        val segmentIndex = segment.position
        // 当前分段长度
        val currentSegmentLength = segment.end - segmentIndex + 1
        // bytebuffer保存文件
        val downloadFileBuffer = downloadFileChannel.map(FileChannel.MapMode.READ_WRITE, segmentIndex, currentSegmentLength)
        // 临时文件
        val tmpFileChannel = RandomAccessFile(downloadTask.tempFile, accessMode).getChannel()
        // 临时文件长度buffer
        val tmpFileBuffer = tmpFileChannel.map(FileChannel.MapMode.READ_WRITE, segment.index * 32 + (4 + 2 + 8 + 8), 32)
        return SegmentWriter(inputStream, downloadFileChannel, downloadFileBuffer, tmpFileChannel, tmpFileBuffer, segmentIndex)
    }

    /**
     * Each call reads at most 8192 bytes and emits exactly one event, as Flowable.generate
     * requires; a read of -1 completes the segment.
     */
    private fun readChunk(writer: SegmentWriter, emitter: Emitter<Long>) {
        val buffer = ByteArray(8192)
        val read = writer.source.read(buffer)
        if (read != -1) {
            // Writing through the mapped buffer advances its position, so consecutive chunks land
            // back to back in the segment's region.
            writer.saveFileBuffer.put(buffer, 0, read)
            writer.offset += read.toLong()
            // 记录分段当前写入位置
            writer.tempFileBuffer.putLong(16, writer.offset)
            emitter.onNext(read.toLong())
        } else {
            emitter.onComplete()
        }
    }

    /**
     * Runs when the segment completes, fails or is cancelled, and closes both channels and the
     * response stream without throwing.
     */
    private fun closeStreams(writer: SegmentWriter) {
        closeQuietly(writer.tempFileChannel)
        closeQuietly(writer.saveFileChannel)
        closeQuietly(writer.source)
    }

}
