/*
 * Holds one shared set of camera and encoder settings and picks a preview size from the sizes a
 * camera offers. configure turns a resolution type and an aspect ratio type into a pair of even
 * resolutions. It also stores the view size and orientation, and pushes the pair and the current
 * rotation into CodecParam. selectPreviewSize then reads those resolutions and the orientation
 * flag, asks chooseBestSize for a match, and records the preview size in screen orientation, so
 * configure must run first.
 */
package com.briletia.mediaturbo.camera

import android.hardware.Camera
import android.util.Log
import com.briletia.mediaturbo.camera.listener.OnCameraFocusListener
import com.briletia.mediaturbo.codec.CodecParam
import java.util.Collections
import kotlin.math.sign

/**
 * Camera 基本参数
 */
class CameraParam private constructor() {

    // 相机的拍摄比例 (宽/高)
    var aspectRatio = 0f
        private set

    // Camera 视频帧率
    var frameRate = DEFAULT_FRAME_RATE

    // 拍照格式
    var pictureFormat = 0
        private set

    /**
     * 编码分辨率(竖屏分辨率)
     */
    var portraitResolution = 0
        private set

    /**
     * Paired with portraitResolution: configure sets whichever one matches the orientation from
     * the resolution type and derives the other from the aspect ratio.
     */
    var landscapeResolution = 0
        private set

    /**
     * Preview size in screen orientation, set by selectPreviewSize; in portrait it is the chosen
     * camera size with width and height swapped.
     */
    var previewWidth = 0
        private set

    var previewHeight = 0
        private set

    // 对焦监听
    var focusListener: OnCameraFocusListener? = null

    // 相机Surface宽度
    var viewWidth = 0
        private set

    // 相机Surface高度
    var viewHeight = 0
        private set

    // 旋转角度
    var rotation = 0

    /**
     * Set by configure and read by selectPreviewSize to decide which resolution is the expected
     * width and whether to swap the chosen size.
     */
    private var landscape = false

    /**
     * Holds the single shared instance, created on first access to this holder; the constructor is
     * private, so every caller shares this state.
     */
    object CameraParamHolder {
        val instance = CameraParam()
    }

    /**
     * 根据待选尺寸适配最佳尺寸
     *
     * @param sizes 待选尺寸
     * @param expectWidth 预期宽度
     * @param expectHeight 预期高度
     * @return 选中的尺寸
     */
    private fun chooseBestSize(sizes: List<Camera.Size>, expectWidth: Int, expectHeight: Int): Camera.Size {
        // Each camera size is compared with its height against expectWidth and its width against
        // expectHeight. An exact match wins; otherwise a size with the expected width and a longer
        // other side; then a size with the same ratio and a longer side; then the largest size.
        var result: Camera.Size? = null
        var backupSize1: Camera.Size? = null
        var backupSize2: Camera.Size? = null

        // 尺寸从大到小排序
        Collections.sort(sizes, SIZE_COMPARATOR)

        // 目标比例 (宽/高)
        val originRatio = expectWidth.toFloat() / expectHeight

        // 后面匹配到的尺寸会覆盖前面的
        for (size in sizes) {
            // ratio and originRatio only feed the log lines below.
            val ratio = size.height.toFloat() / size.width
            Log.d(TAG, "width=${size.width}, height=${size.height}, ratio=$ratio")
            Log.d(TAG, "expectRatio=$originRatio")
            if (size.height == expectWidth && size.width == expectHeight) {
                result = size
            } else {
                // 找符合预期宽度(尺寸不一致)
                if (expectHeight < size.width && size.height == expectWidth) {
                    // Because sizes run from largest to smallest, each later match replaces the
                    // earlier one, so a backup ends as the smallest size that qualifies; e.g.
                    // expecting 720 by 1280 with 1600x720 and 1440x720 offered, backupSize1
                    // becomes 1440x720.
                    backupSize1 = size
                }
                // 找符合预期比例
                if (size.height * expectHeight == size.width * expectWidth && size.width > expectHeight) {
                    backupSize2 = size
                }
            }
        }
        if (result == null) {
            if (backupSize1 != null) {
                result = backupSize1
            } else if (backupSize2 != null) {
                result = backupSize2
            } else {
                // With no match this is the largest size by area; an empty list makes this index
                // throw.
                result = sizes[0]
            }
        }
        Log.d(TAG, "choosed size: width: ${result.width}, height: ${result.height}")
        return result
    }

    /**
     * 根据分辨率类型和比例类型配置相机参数
     *
     * @param resolutionType 分辨率类型
     * @param aspectRatioType 比例类型
     * @param viewWidth 预览宽度
     * @param viewHeight 预览高度
     * @param isLandscape 是否横屏
     */
    fun configure(
        resolutionType: ResolutionType,
        aspectRatioType: AspectRatioType,
        viewWidth: Int,
        viewHeight: Int,
        isLandscape: Boolean = false
    ) {
        // 预览尺寸
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight

        // 横竖屏预览
        this.landscape = isLandscape

        // 解析分辨率类型
        val resolution = when (resolutionType) {
            ResolutionType.R_540 -> 540
            ResolutionType.R_720 -> 720
            ResolutionType.R_1080 -> 1080
        }

        // 目标分辨率
        if (isLandscape) {
            landscapeResolution = resolution
        } else {
            portraitResolution = resolution
        }

        // 解析比例类型, 目标比例 (宽/高), 竖屏方向
        val aspectRatio = when (aspectRatioType) {
            AspectRatioType.W_1_H_1 -> RATIO_1_1 // 1:1
            AspectRatioType.W_3_H_4 -> RATIO_3_4 // 3:4
            AspectRatioType.W_9_H_16 -> RATIO_9_16 // 9:16
            AspectRatioType.FULL -> {
                // 全屏预览, 宽高比等于预览区域比例
                // 横竖屏预览时候比例不一样
                if (isLandscape) {
                    viewHeight / viewWidth.toFloat()
                } else {
                    viewWidth / viewHeight.toFloat()
                }
            }
        }
        this.aspectRatio = aspectRatio // 目标宽高比例

        // 其余参数
        // 根据目标分辨率 resolution 和 目标宽高比例 aspectRatio, 更新目标分辨率, 按 2 对齐
        if (isLandscape) {
            // Rounds the derived side up to an even number: for 720 portrait at 9:16, 720 / 0.5625
            // = 1280 and (1280 + 1) / 2 * 2 = 1280, while a truncated 959 would become 960.
            portraitResolution = ((landscapeResolution / aspectRatio).toInt() + 1) / 2 * 2
        } else {
            landscapeResolution = ((portraitResolution / aspectRatio).toInt() + 1) / 2 * 2
        }
        // codec 初始化
        CodecParam.getInstance().width = portraitResolution
        CodecParam.getInstance().height = landscapeResolution
        CodecParam.getInstance().rotation = rotation
    }

    /**
     * 恢复默认
     */
    fun reset() {
        aspectRatio = 0f
        frameRate = DEFAULT_FRAME_RATE
        pictureFormat = 0
        portraitResolution = 0
        landscapeResolution = 0
        previewWidth = 0
        previewHeight = 0
        focusListener = null
        rotation = 0
        // Restores a 720 portrait 9:16 setup from the last view size, which reset keeps; rotation
        // is cleared first, so the codec also receives 0.
        configure(ResolutionType.R_720, AspectRatioType.W_9_H_16, this.viewWidth, this.viewHeight)
    }

    // 选取最合适的分辨率
    fun selectPreviewSize(sizes: List<Camera.Size>): Camera.Size {
        val size = if (landscape) {
            val size = chooseBestSize(sizes, landscapeResolution, portraitResolution)
            previewWidth = size.width
            previewHeight = size.height
            size
        } else {
            val size = chooseBestSize(sizes, portraitResolution, landscapeResolution)
            // In portrait the chosen camera size is swapped, so a 1280x720 size gives previewWidth
            // 720 and previewHeight 1280.
            previewWidth = size.height
            previewHeight = size.width
            size
        }
        return size
    }

    /**
     * 配置 CameraParam 相关参数并选取预览尺寸
     *
     * @param sizes 待选尺寸
     * @param resolutionType 分辨率类型
     * @param aspectRatioType 比例类型
     */
    fun setupPreviewSize(sizes: List<Camera.Size>, resolutionType: ResolutionType, aspectRatioType: AspectRatioType) {
        // CameraParam 相关配置
        configure(resolutionType, aspectRatioType, this.viewWidth, this.viewHeight)

        // 选取最合适的分辨率
        selectPreviewSize(sizes)
    }

    companion object {
        val instance: CameraParam
            get() = CameraParamHolder.instance

        /**
         * The shared instance; callers set its rotation to pick the lens (1 front, 0 back).
         */
        fun getRotation(): CameraParam = CameraParamHolder.instance

        private val TAG = CameraParam::class.java.simpleName
        private const val RATIO_1_1 = 1.0f // 1:1
        /**
         * The float divisor makes this 0.75 rather than integer 0.
         */
        private const val RATIO_3_4 = 3 / 4f
        private const val RATIO_9_16 = 9 / 16f // 竖屏模式

        private const val DEFAULT_DELAY_MS = 1000
        private const val DEFAULT_FRAME_RATE = 30

        // 前摄
        const val FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT
        // 后摄
        const val FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK
        /**
         * Orders sizes by area, largest first; sign turns the area difference into -1, 0 or 1.
         */
        private val SIZE_COMPARATOR = Comparator<Camera.Size> { lhs, rhs -> (rhs.width * rhs.height - lhs.width * lhs.height).sign }
    }
}
