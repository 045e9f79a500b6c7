package download

import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

/**
 * The open ends of one segment's download: the response stream it reads, the mapped part of the
 * download file it writes, and the mapped record in the temp file where offset (the next byte to
 * write) is kept.
 */
class SegmentWriter(
    val source: InputStream,
    val saveFileChannel: FileChannel,
    val saveFileBuffer: MappedByteBuffer,
    val tempFileChannel: FileChannel,
    val tempFileBuffer: MappedByteBuffer,
    var offset: Long
)
