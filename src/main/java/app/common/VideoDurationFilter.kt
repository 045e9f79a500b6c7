/*
 * A video filter that rejects items longer than duration seconds.
 */
package app.common

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import filter.MediaFilter

class VideoDurationFilter(@JvmField var duration: Int = 0) : MediaFilter() {

    override fun getSupportedTypes(): Set<MimeType> {
        return MimeType.ofVideo()
    }

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        if (!shouldFilter(context, item)) {
            return null
        }
        // The limit is converted to milliseconds. With duration 15, 15000 passes and 15001 is
        // rejected. The default 0 rejects every video with a positive length.
        if ((item?.duration ?: 0L) > duration * 1000) {
            return IncapableCause("需选择时长小于${duration}s的视频")
        } else {
            return null
        }
    }

}
