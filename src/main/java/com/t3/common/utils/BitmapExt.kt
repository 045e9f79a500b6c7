/*
 * Bitmap, Drawable and View helpers for converting, scaling, snapshotting and saving images.
 * Encoding to bytes or to a file uses PNG, and scaling keeps the aspect ratio. View.cacheBitmap
 * snapshots a view through its drawing cache and then restores the view's cache flags.
 */
package com.t3.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Only writes a translation into matrix, on the axes where the bitmap is smaller than the target.
 * If the bitmap is at least as large on both axes, the matrix is left unchanged. Integer division
 * rounds down: target 100 and bitmap 61 give dx 19.
 */
internal fun Bitmap.centerIn(width: Int, height: Int, matrix: Matrix) {
    val dx = ((width - getWidth()) / 2).toFloat()
    val dy = ((height - getHeight()) / 2).toFloat()
    when {
        this.getWidth() < width && this.getHeight() < height ->
            matrix.setTranslate(dx, dy)
        this.getWidth() < width ->
            matrix.setTranslate(dx, 0f)
        this.getHeight() < height ->
            matrix.setTranslate(0f, dy)
    }
}

internal val View.cacheBitmap: Bitmap
    get() {
        // Both flags are saved here and restored at the end, so the view's own cache settings come
        // back unchanged.
        val drawingCacheEnabled = isDrawingCacheEnabled()
        val cacheQuality = willNotCacheDrawing()
        setDrawingCacheEnabled(true)
        setWillNotCacheDrawing(false)
        val srcBitmap: Bitmap? = getDrawingCache()
        val bitmap: Bitmap
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            // createBitmap takes the image out of the cache before destroyDrawingCache runs below.
            bitmap = Bitmap.createBitmap(srcBitmap)
        } else {
            // With no cache yet, UNSPECIFIED specs let the view take its own wanted size, and it
            // is then laid out at the origin.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                )
            )
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight())
            buildDrawingCache()
            val newCache: Bitmap? = getDrawingCache()
            bitmap = if (newCache != null && !newCache.isRecycled()) {
                Bitmap.createBitmap(newCache)
            } else {
                // Last resort: draws the view directly. RGB_565 has no alpha channel, so
                // transparent areas are not kept.
                val created = Bitmap.createBitmap(
                    getMeasuredWidth(),
                    getMeasuredHeight(),
                    Bitmap.Config.RGB_565
                )
                val canvas = Canvas(created)
                draw(canvas)
                created
            }
        }
        setWillNotCacheDrawing(cacheQuality)
        setDrawingCacheEnabled(drawingCacheEnabled)
        destroyDrawingCache()
        return bitmap
    }

/**
 * 将图片保存到本地
 * @param file File
 */
@Throws(IOException::class)
internal fun Bitmap.saveImage(file: File) {
    FileOutputStream(file).use {
        // PNG is lossless, so the quality 100 has no effect. use closes the stream even when
        // compress or flush throws, and the IOException reaches the caller.
        compress(Bitmap.CompressFormat.PNG, 100, it)
        it.flush()
    }
}

internal fun ByteArray.toBitmap(): Bitmap {
    return BitmapFactory.decodeByteArray(this, 0, this.size)
}

internal fun Bitmap.toBytes(): ByteArray {
    ByteArrayOutputStream().apply {
        this@toBytes.compress(Bitmap.CompressFormat.PNG, 100, this)
        return this.toByteArray()
    }
}

internal fun Bitmap.toDrawable(context: Context): Drawable {
    return BitmapDrawable(context.resources, this)
}

/**
 * 缩放图片
 * @param newWidth Int
 * @param newHeight Int
 */
internal fun Bitmap.zoomBitmap(newWidth: Int, newHeight: Int): Bitmap {
    // 获得图片的宽高
    val width = width
    val height = height
    // 计算缩放比例
    var scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    // 取得想要缩放的matrix参数
    scaleWidth = if (scaleWidth > scaleHeight) scaleHeight else scaleWidth
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleWidth)
    // 得到新的图片
    return Bitmap
        .createBitmap(this, 0, 0, width, height, matrix, true)
}

internal fun Drawable.toBitmap(): Bitmap {
    //获取图片宽度
    val drawableWidth = intrinsicWidth
    //获取图片高度
    val drawableHeight = intrinsicHeight
    //获取图片的颜色格式
    val drawableFormat = if (opacity == PixelFormat.OPAQUE)
        // Opaque drawables use RGB_565, which takes 2 bytes per pixel instead of 4 for ARGB_8888.
        Bitmap.Config.RGB_565
    else
        Bitmap.Config.ARGB_8888
    // createBitmap needs both intrinsic sizes to be positive.
    val bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, drawableFormat)
    val canvas = Canvas(bitmap)
    //设置图片显示的边界
    setBounds(0, 0, drawableWidth, drawableHeight)
    draw(canvas)
    return bitmap
}
