/*
 * Computes an integer dimension from an Android Context supplied at call time.
 */
package app.popup

import android.content.Context

interface DimensionProvider {
    /**
     * 这里要返回正值
     */
    fun getDimension(context: Context): Int
}
