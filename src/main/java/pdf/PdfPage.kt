/*
 * Wraps an open PdfRenderer.Page with its own id and its document's id. renderToFile draws the
 * page into a new bitmap filled with a background color, optionally crops it, writes it through
 * saveToFile and returns the written size and path as Data. toMap and Data.toMap give map forms of
 * the page and of a render result.
 */
package pdf

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Build
import image.bitmap.saveToFile
import java.io.File

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PdfPage(
    private val id: String,
    private val documentId: String,
    private val pageRenderer: PdfRenderer.Page
) {
    /**
     * This is the renderer's 0-based index, so a page opened with PdfDocument.openPage(3) reports
     * 2.
     */
    val pageNumber: Int
        get() = pageRenderer.index

    val width: Int
        get() = pageRenderer.width

    val height: Int
        get() = pageRenderer.height

    fun getPageId(): String = id

    fun getPage(): PdfRenderer.Page = pageRenderer

    fun renderToFile(
        file: File,
        width: Int,
        height: Int,
        background: Int,
        format: Int,
        crop: Boolean,
        cropX: Int,
        cropY: Int,
        cropW: Int,
        cropH: Int,
        quality: Int,
        forPrint: Boolean
    ): Data {
        // width and height are the output size in pixels; with no clip or transform the page is
        // scaled to fill the whole bitmap.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The background is painted first because the renderer draws over what is already in the
        // bitmap.
        bmp.eraseColor(background)
        val page = pageRenderer
        val renderMode = if (forPrint) {
            PdfRenderer.Page.RENDER_MODE_FOR_PRINT
        } else {
            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
        }
        page.render(bmp, null, null, renderMode)
        // Cropping happens only if the crop size differs from the full size; with width 800,
        // height 600 and a crop of 800 by 600, cropX and cropY are ignored and the whole bitmap is
        // written.
        if (crop && (cropW != width || cropH != height)) {
            // The crop rectangle must lie inside the bitmap, or createBitmap throws
            // IllegalArgumentException.
            val cropped = Bitmap.createBitmap(bmp, cropX, cropY, cropW, cropH)
            cropped.saveToFile(file, format, quality)
            // The reported size is the crop size, not the rendered size.
            return Data(cropW, cropH, file.absolutePath)
        }
        bmp.saveToFile(file, format, quality)
        return Data(width, height, file.absolutePath)
    }

    fun close() {
        pageRenderer.close()
    }

    fun toMap(): Map<String, Any> {
        return mapOf(
            "documentId" to documentId,
            "id" to id,
            "pageNumber" to pageNumber,
            "width" to width,
            "height" to height
        )
    }

    data class Data(val width: Int, val height: Int, val path: String) {
        fun toMap(): Map<String, Any> {
            return mapOf(
                "width" to width,
                "height" to height,
                "path" to path
            )
        }

        // Equality is decided by the path alone.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Data

            if (!path.contentEquals(other.path)) return false

            return true
        }
    }
}
