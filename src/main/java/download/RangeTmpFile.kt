package download

import okio.BufferedSink
import okio.ByteString.Companion.decodeHex
import okio.buffer
import okio.source
import java.io.File

/**
 * The record of a range download, kept beside the download file: a header (the 6-byte magic
 * a1b2c3d4e5f6, the total length and the segment count, 22 bytes) and then one 32-byte record a
 * segment (index, start, position, end), where position is the next byte that segment writes. A
 * missing or foreign file reads as an empty record.
 */
class RangeTmpFile(val file: File) {

    class Header(var totalLength: Long = 0L, var segmentCount: Long = 0L)

    class Segment(val index: Long, val start: Long, val position: Long, val end: Long)

    class Content {
        val segments: MutableList<Segment> = mutableListOf()

        /** Splits totalLength into segmentCount segments of segmentSize, records and writes them. */
        fun write(sink: BufferedSink, totalLength: Long, segmentCount: Long, segmentSize: Long) {
            segments.clear()
            for (index in 0 until segmentCount) {
                val start = index * segmentSize
                val end = minOf(start + segmentSize, totalLength) - 1
                val segment = Segment(index, start, start, end)
                sink.writeLong(segment.index)
                sink.writeLong(segment.start)
                sink.writeLong(segment.position)
                sink.writeLong(segment.end)
                segments += segment
            }
        }
    }

    val header = Header()

    val content = Content()

    init {
        if (file.isFile && file.length() >= HEADER_SIZE) {
            file.source().buffer().use { source ->
                if (source.readByteString(6) == MAGIC) {
                    header.totalLength = source.readLong()
                    header.segmentCount = source.readLong()
                    var index = 0L
                    while (index < header.segmentCount && source.request(SEGMENT_SIZE)) {
                        content.segments += Segment(source.readLong(), source.readLong(), source.readLong(), source.readLong())
                        index++
                    }
                }
            }
        }
    }

    /** True when the record is for totalLength split by segmentSize and every segment is written. */
    fun isComplete(totalLength: Long, segmentSize: Long): Boolean {
        val segmentCount = if (totalLength % segmentSize == 0L) totalLength / segmentSize else totalLength / segmentSize + 1
        return header.totalLength == totalLength
                && header.segmentCount == segmentCount
                && content.segments.size.toLong() == segmentCount
                && content.segments.all { it.position - it.end == 1L }
    }

    companion object {
        private val MAGIC = "a1b2c3d4e5f6".decodeHex()
        private const val HEADER_SIZE = 6L + 8 + 8
        private const val SEGMENT_SIZE = 32L
    }
}
