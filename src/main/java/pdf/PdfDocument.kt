/*
 * Holds an open PdfRenderer and the file descriptor it reads, under a string id. openPage takes a
 * 1-based page number, close releases renderer and descriptor, and toMap reports the id and page
 * count.
 */
package pdf

import android.annotation.TargetApi
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PdfDocument(
    private val id: String,
    private val documentRenderer: PdfRenderer,
    private val fileDescriptor: ParcelFileDescriptor
) {
    val pageCount: Int
        get() = documentRenderer.pageCount

    fun getDocumentId(): String = id

    fun openPage(pageNumber: Int): PdfRenderer.Page {
        // The renderer is 0-based, so openPage(1) opens index 0.
        return documentRenderer.openPage(pageNumber - 1)
    }

    fun close() {
        // The renderer is closed before the descriptor it reads from.
        documentRenderer.close()
        fileDescriptor.close()
    }

    fun toMap(): Map<String, Any> {
        return mapOf(
            "id" to id,
            "pagesCount" to pageCount
        )
    }
}
