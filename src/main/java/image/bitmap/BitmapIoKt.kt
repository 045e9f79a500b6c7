/*
 * Extension helpers that compress a bitmap into bytes or a file, translating format codes through
 * toCompressFormat, and copy a stream into a file.
 */
package image.bitmap

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

fun Bitmap.toByteArray(compressFormat: Int): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // Quality is fixed at 100; PNG ignores the quality value anyway.
    compress(compressFormat.toCompressFormat(), 100, byteArrayOutputStream)
    return byteArrayOutputStream.toByteArray()
}

fun Bitmap.saveToFile(file: File, compressFormat: Int, compressLevel: Int = 100): File {
    // Passing false truncates any existing file content instead of appending.
    val fs = FileOutputStream(file, false)
    compress(compressFormat.toCompressFormat(), compressLevel, fs)
    fs.flush()
    fs.close()
    return file
}

fun InputStream.copyToFile(file: File) {
    // use closes the output even if copying throws; the source stream stays open.
    file.outputStream().use { outputStream -> copyTo(outputStream) }
}
