/*
 * Rejects videos that exceed a limit given in seconds, returning a cause message for the picker to
 * show.
 */
package com.briletia.lib.utils

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

class VideoDurationFilter private constructor() : Filter() {
    private var maxDuration: Int = 0

    constructor(duration: Int) : this() {
        maxDuration = duration
    }

    override fun a(): Set<MimeType> {
        return MimeType.ofVideo()
    }

    override fun b(context: Context?, item: Item?): IncapableCause? {
        if (!c(context, item)) return null
        val size: Long = item?.g ?: 0
        // maxDuration is multiplied by 1000, so a limit of 15 rejects any value above 15000. A
        // null item counts as 0 and passes, and when c returns false, null is returned before this
        // check.
        return if (size > maxDuration * 1000) {
            IncapableCause("需选择时长小于${maxDuration}s的视频")
        } else null
    }
}
