package filter

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.entity.IncapableCause

/**
 * A check on a picked media item: filter returns why the item can't be taken, or null.
 */
abstract class MediaFilter {

    /** The media types this filter checks. */
    abstract fun getSupportedTypes(): Set<MimeType>

    abstract fun filter(context: Context?, item: Item?): IncapableCause?

    /** Whether there is an item to check. */
    protected open fun shouldFilter(context: Context?, item: Item?): Boolean {
        return item != null
    }
}
