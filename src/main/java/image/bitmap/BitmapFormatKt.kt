/*
 * Converts integer format codes into Bitmap.CompressFormat for the bitmap compression helpers.
 */
package image.bitmap

import android.graphics.Bitmap

// 1 = PNG, 2 = WEBP, anything else = JPEG
fun Int.toCompressFormat(): Bitmap.CompressFormat {
    return when (this) {
        1 -> Bitmap.CompressFormat.PNG
        2 -> Bitmap.CompressFormat.WEBP
        // Zero yields the same result as the fallback branch.
        0 -> Bitmap.CompressFormat.JPEG
        else -> Bitmap.CompressFormat.JPEG
    }
}
