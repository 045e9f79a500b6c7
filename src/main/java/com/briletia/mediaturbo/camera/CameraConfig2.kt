/*
 * Holds one shared camera and output configuration and derives the preview and encode sizes from
 * it. configure turns a resolution choice and an aspect ratio into two even dimensions.
 * portraitResolution becomes the output width and landscapeResolution the height, and both are
 * copied with a bitrate into AudioSettings. selectPreviewSize must run after configure: it matches
 * those dimensions against the camera's supported sizes and records the chosen preview size. reset
 * and configureAndSelectSize both reconfigure in portrait and reuse the last view size.
 */
package com.briletia.mediaturbo.camera

import android.hardware.Camera
import android.util.Log
import app.media.SuccessCallback
import com.briletia.mediaturbo.codec.AudioSettings
import java.util.Collections
import kotlin.math.sign

/**
 * The private constructor means the only instance comes from InstanceHolder, reached through
 * getInstance() or instance.
 */
class CameraConfig2 private constructor() {

    companion object {
        private val TAG = CameraConfig2::class.java.simpleName
        private const val SHUTTER_TIMEOUT_MS = 1000
        private const val DEFAULT_FRAME_RATE = 30
        private const val RATIO_1_1 = 1f
        private const val RATIO_9_16 = 9f / 16
        private const val RATIO_3_4 = 3f / 4
        private const val RATIO_ZERO_FLAG = 0
        private const val RATIO_ONE_FLAG = 1

        /**
         * The holder object is initialised on first access, so the instance is built on the first
         * getInstance call.
         */
        private object InstanceHolder {
            private val configInstance = CameraConfig2()
            fun getInstance() = configInstance
        }

        fun getInstance() = InstanceHolder.getInstance()

        /**
         * Without the renamed getter this property would compile to a second JVM method named
         * getInstance and clash with the function above.
         */
        @get:JvmName("sharedInstance")
        val instance: CameraConfig2
            get() = InstanceHolder.getInstance()

        // 按面积从大到小排序
        private val SIZE_COMPARATOR = Comparator<Camera.Size> { lhs, rhs ->
            val rhsArea = rhs.width * rhs.height
            val lhsArea = lhs.width * lhs.height
            ((rhsArea - lhsArea).sign)
        }
    }

    /**
     * Width over height of the output, e.g. 0.5625 for 9:16; FULL takes the view's own proportions
     * instead.
     */
    var ratio = 0f
        private set
    var frameRate = DEFAULT_FRAME_RATE
    var rotationDegrees = 0
        private set
    var portraitResolution = 0
        private set
    var landscapeResolution = 0
        private set
    var previewWidth = 0
        private set
    var previewHeight = 0
        private set
    var listener: SuccessCallback? = null
    var bitrate = 0
    var viewWidth = 0
        private set
    var viewHeight = 0
        private set


    private var landscape = false

    // 优先选择宽高完全匹配的尺寸，其次是高度匹配的尺寸，再次是比例相同的尺寸，否则取面积最大的尺寸
    private fun chooseBestSize(sizes: List<Camera.Size>, w: Int, h: Int): Camera.Size {
        // Sorts the caller's list in place, largest area first. Later matches overwrite earlier
        // ones, so the height and ratio fallbacks end up as the smallest qualifying size, and
        // sizes[0] is the largest; an empty list throws there.
        Collections.sort<Camera.Size>(sizes, SIZE_COMPARATOR)
        var exactSize: Camera.Size? = null
        var sameHeightSize: Camera.Size? = null
        var sameRatioSize: Camera.Size? = null
        val ratio = w.toFloat() / h
        for (item in sizes) {
            Log.d(TAG, "width=${item.width}, height=${item.height}, ratio=${item.height.toFloat() / item.width}")
            Log.d(TAG, "expectRatio=$ratio")
            // Camera sizes are compared with sides swapped: for w=720, h=1280 the size 1280x720 is
            // exact, and 1920x1080 passes the ratio test (1080*1280 == 720*1920) because 1920 >
            // 1280.
            if (w == item.height && h == item.width) {
                exactSize = item
                continue
            }
            if (h < item.width && w == item.height) {
                sameHeightSize = item
            }
            if (item.height * h == w * item.width && item.width > h) {
                sameRatioSize = item
            }
        }
        val result = exactSize ?: sameHeightSize ?: sameRatioSize ?: sizes[0]
        Log.d(TAG, "choosed size: width: ${result.width}, height: ${result.height}")
        return result
    }

    fun configure(resolutionType: ResolutionType, aspectRatioType: AspectRatioType, viewWidth: Int, viewHeight: Int, isLandscape: Boolean = false) {
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        this.landscape = isLandscape
        val resolution = when (resolutionType) {
            ResolutionType.R_540 -> 540
            ResolutionType.R_720 -> 720
            ResolutionType.R_1080 -> 1080
        }
        // Only one side takes the chosen resolution directly; the other is derived below from
        // ratio.
        if (isLandscape) {
            landscapeResolution = resolution
        } else {
            portraitResolution = resolution
        }
        val ratio = when (aspectRatioType) {
            AspectRatioType.W_1_H_1 -> RATIO_1_1
            AspectRatioType.W_9_H_16 -> RATIO_9_16
            AspectRatioType.W_3_H_4 -> RATIO_3_4
            AspectRatioType.FULL -> if (isLandscape) viewHeight.toFloat() / viewWidth else viewWidth.toFloat() / viewHeight
        }
        this.ratio = ratio
        if (isLandscape) {
            // Rounds up to an even value: 720 at 9:16 gives 720/0.5625 = 1280, which is kept,
            // while a quotient of 1561 would become 1562.
            portraitResolution = (landscapeResolution / ratio).toInt().let { ((it + 1) / 2) * 2 }
        } else {
            landscapeResolution = (portraitResolution / ratio).toInt().let { ((it + 1) / 2) * 2 }
        }
        AudioSettings.getInstance().width = portraitResolution
        AudioSettings.getInstance().height = landscapeResolution
        // For 720x1280 this gives 720*1280*3 = 2,764,800.
        AudioSettings.getInstance().bitrate = portraitResolution * landscapeResolution * 3
    }

    fun reset() {
        ratio = 0f
        frameRate = DEFAULT_FRAME_RATE
        rotationDegrees = 0
        portraitResolution = 0
        landscapeResolution = 0
        previewWidth = 0
        previewHeight = 0
        listener = null
        bitrate = 0
        // Restores 720p at 9:16 in portrait, using the last view size, which reset does not clear.
        configure(ResolutionType.R_720, AspectRatioType.W_9_H_16, viewWidth, viewHeight)
    }

    /**
     * Before any configure both resolutions are 0, so the ratio test accepts every size and the
     * smallest one is chosen.
     */
    fun selectPreviewSize(sizes: List<Camera.Size>): Camera.Size {
        var result: Camera.Size
        if (landscape) {
            result = chooseBestSize(sizes, landscapeResolution, portraitResolution)
            previewWidth = result.width
            previewHeight = result.height
        } else {
            result = chooseBestSize(sizes, portraitResolution, landscapeResolution)
            // In portrait the size was matched with its sides swapped, so previewWidth takes its
            // height.
            previewWidth = result.height
            previewHeight = result.width
        }
        return result
    }

    fun configureAndSelectSize(sizes: List<Camera.Size>, resolutionType: ResolutionType, aspectRatioType: AspectRatioType) {
        // isLandscape defaults to false here, so an earlier landscape configuration switches back
        // to portrait.
        configure(resolutionType, aspectRatioType, viewWidth, viewHeight)
        selectPreviewSize(sizes)
    }
}
