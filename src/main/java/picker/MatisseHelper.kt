package picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.briletia.lib.utils.UriUtil
import com.melberen.common.getContext
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import filter.MediaFilter

/**
 * 相册选择：选择条件在 from 返回的 Selection 上设置，forResult 打开系统的文件选择页，
 * 结果由 onActivityResult 交给 obtainResult / obtainPathResult 读取。
 */
object MatisseHelper {

    @JvmStatic
    fun from(activity: Activity): Selection = Selection(activity)

    /** The picked items, in pick order; null when the result carries none. */
    @JvmStatic
    fun obtainResult(data: Intent): List<Uri>? {
        val clip = data.clipData
        if (clip != null) {
            return List(clip.itemCount) { clip.getItemAt(it).uri }
        }
        return data.data?.let { listOf(it) }
    }

    /** The file paths of the picked items; empty when none can be read. */
    @JvmStatic
    fun obtainPathResult(data: Intent): List<String> {
        return obtainResult(data)?.mapNotNull { UriUtil.getRealPathFromUri(getContext(), it) } ?: emptyList()
    }

    /**
     * The settings of one pick. The system picker has no count badges, camera entry, orientation,
     * thumbnails or image engine, so those settings are kept only; the filters are not applied by it.
     */
    class Selection internal constructor(private val activity: Activity) {
        private var mimeTypes: Set<MimeType> = emptySet()
        private var maxSelectable = 1
        private var countable = false
        private var capture = false
        private var orientation = 0
        private var thumbnailScale = 1f
        private var imageEngine: ImageEngine? = null
        private val filters = ArrayList<MediaFilter>()

        fun setMimeTypes(types: Set<MimeType>) = apply { mimeTypes = types }

        fun setCountable(countable: Boolean) = apply { this.countable = countable }

        fun setCapture(capture: Boolean) = apply { this.capture = capture }

        fun setMaxSelectable(max: Int) = apply { maxSelectable = max }

        fun setOrientation(orientation: Int) = apply { this.orientation = orientation }

        fun setThumbnailScale(scale: Float) = apply { thumbnailScale = scale }

        fun setImageEngine(engine: ImageEngine) = apply { imageEngine = engine }

        fun addFilter(filter: MediaFilter) = apply { filters.add(filter) }

        /** Opens the picker for the allowed types; more than one item may be picked when max > 1. */
        fun forResult(requestCode: Int) {
            val types = mimeTypes.map { it.toString() }.toTypedArray()
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(if (types.size == 1) types[0] else "*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
            if (types.size > 1) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
