/*
 * Keeps open PDF pages under generated ids, and each PdfPage keeps the id of its document. remove
 * closes a page before dropping it, just as documents are handled.
 */
package app.pdf2

import android.annotation.TargetApi
import android.graphics.pdf.PdfRenderer
import android.os.Build
import image.bitmap.generateUuid
import io.scer.pdfx.resources.RepositoryItemNotFoundException
import pdf.PdfPage
import java.io.IOException

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PdfPageRepository : ResourceRepository<PdfPage>() {

    @Throws(RepositoryItemNotFoundException::class, IOException::class)
    override fun remove(id: String) {
        val item = get(id)
        item.close()
        super.remove(id)
    }

    fun createPage(documentId: String, pageRenderer: PdfRenderer.Page): PdfPage {
        val uuid = generateUuid()
        // The page gets its own fresh id, while documentId is stored as given and not checked
        // against any repository.
        val result = PdfPage(uuid, documentId, pageRenderer)
        put(uuid, result)
        return result
    }

}
