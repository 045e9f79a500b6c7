/*
 * Keeps open PDF documents under generated ids. createDocument wraps a renderer and its file
 * descriptor in a PdfDocument and stores it. remove closes the document before dropping it.
 */
package app.pdf2

import android.annotation.TargetApi
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import image.bitmap.generateUuid
import io.scer.pdfx.resources.RepositoryItemNotFoundException
import pdf.PdfDocument
import java.io.IOException

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PdfDocumentRepository : ResourceRepository<PdfDocument>() {

    @Throws(RepositoryItemNotFoundException::class, IOException::class)
    override fun remove(id: String) {
        // Looking the item up first makes removing an unknown id throw. If close throws, the entry
        // stays in the map.
        val item = get(id)
        item.close()
        super.remove(id)
    }

    fun createDocument(getPair: Pair<ParcelFileDescriptor?, PdfRenderer>?): PdfDocument {
        val uuid = generateUuid()
        // The pair and its file descriptor must be non-null.
        val (fileDescriptor, pdfRenderer) = getPair!!
        val document = PdfDocument(uuid, pdfRenderer, fileDescriptor!!)
        put(uuid, document)
        return document
    }

}
