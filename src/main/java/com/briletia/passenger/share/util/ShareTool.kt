/*
 * ShareTool turns bitmaps into JPEG bytes, shrinking the image until the bytes fit a size limit,
 * and writes JPEGs to a file path. It also checks whether a share target's app package is
 * installed and maps each ShareMediaType to a drawable and a display title. compressToLimitSize
 * calls compressToJpeg repeatedly, and isPlatformInstalled hands off to isPackageInstalled. No
 * state is kept between calls.
 */
package com.briletia.passenger.share.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import com.briletia.passenger.share.R
import com.briletia.passenger.share.platform.ShareMediaType
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

object ShareTool {
    /**
     * Bitmap to JPEG ByteArray
     *
     * @param bitmap        input bitmap
     * @param quality       quality [0..100]
     * @param recycleBitmap is need recycle bitmap
     */
    @JvmStatic
    fun compressToJpeg(
        bitmap: Bitmap,
        quality: Int = 85,
        recycleBitmap: Boolean = false
    ): ByteArray? {
        // Stays null if compressing or copying throws; the exception is printed and null is
        // returned.
        var data: ByteArray? = null
        try {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            data = out.toByteArray()
            out.close()
            // Recycling happens only after the bytes are copied out, so the caller must not draw
            // the bitmap afterwards when this flag is true.
            if (recycleBitmap) {
                bitmap.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * compress bitmap to specified maximum memory
     *
     * @param bitmap    input bitmap
     * @param limitSize specified maximum memory
     * @return compressed jpeg bytes
     */
    @JvmStatic
    fun compressToLimitSize(bitmap: Bitmap, limitSize: Int): ByteArray? {
        // Quality stays at the default 85 on every pass; only the pixel dimensions shrink.
        var data = ShareTool.compressToJpeg(bitmap)
        var my = bitmap
        // Null data counts as size 0, so the loop stops and null is returned.
        while ((if (data == null) 0 else data.size) > limitSize) {
            //根据比例计算边长缩放比
            val ratio = Math.sqrt((limitSize.toFloat() / if (data == null) 1 else data.size).toDouble()).toFloat()
            val newW = (my.width * ratio).toInt()
            val newH = (my.height * ratio).toInt()
            val newBitmap = Bitmap.createScaledBitmap(my, newW, newH, true)
            // Only the scaled copies made here are recycled; the caller's bitmap is never recycled
            // by this method.
            if (my != bitmap) {
                my.recycle()
            }
            my = newBitmap
            data = ShareTool.compressToJpeg(my)
        }
        return data
    }


    /**
     * 检查微信、QQ、微博、支付宝等app是否安装
     */
    @JvmStatic
    fun isPlatformInstalled(context: Context, shareMediaType: ShareMediaType): Boolean {
        var platformPackage: String? = null
        when (shareMediaType) {
            ShareMediaType.QQ, ShareMediaType.QZONE -> platformPackage = "com.tencent.mobileqq"
            ShareMediaType.WX, ShareMediaType.WX_TIME_LINE -> platformPackage = "com.tencent.mm"
            ShareMediaType.SINA -> platformPackage = "com.sina.weibo"
            ShareMediaType.ALIPAY -> platformPackage = "com.eg.android.AlipayGphone"
            else -> platformPackage = null
        }
        // Types with no package mapped above report not installed.
        return if (platformPackage == null) {
            false
        } else {
            isPackageInstalled(context, platformPackage)
        }
    }

    private fun isPackageInstalled(context: Context, pkgName: String): Boolean {
        try {
            // A missing package makes getPackageInfo throw, and any exception is read as not
            // installed.
            context.packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap, path: String) {
        try {
            //保存文件
            val out = FileOutputStream(path)
            // The fixed quality of 85 matches the compressToJpeg default; failures are only
            // printed and the caller is not told.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getIconRes(shareMediaType: ShareMediaType): Int {
        // 0 is returned for any type not listed below.
        var icon = 0
        when (shareMediaType) {
            ShareMediaType.WX -> icon = R.drawable.icon_recommended_prizes_wehat
            ShareMediaType.WX_TIME_LINE -> icon = R.drawable.icon_recommended_circleoffriends
            ShareMediaType.QQ -> icon = R.drawable.icon_recommended_qqfriends
            ShareMediaType.QZONE -> icon = R.drawable.icon_recommended_qqzone
            ShareMediaType.ALIPAY -> icon = R.drawable.icon_recommended_alipay
            ShareMediaType.SINA -> icon = R.drawable.icon_recommended_weibo
            ShareMediaType.SMS -> icon = R.drawable.icon_recommended_sms
            ShareMediaType.DOWNLOAD -> icon = R.drawable.icon_recommended_down
        }
        return icon
    }

    fun getShareTitle(shareMediaType: ShareMediaType): String {
        // An empty title is returned for any type not listed below.
        var title = ""
        when (shareMediaType) {
            ShareMediaType.WX -> title = "微信好友"
            ShareMediaType.WX_TIME_LINE -> title = "朋友圈"
            ShareMediaType.QQ -> title = "QQ好友"
            ShareMediaType.QZONE -> title = "QQ空间"
            ShareMediaType.ALIPAY -> title = "支付宝"
            ShareMediaType.SINA -> title = "新浪微博"
            ShareMediaType.SMS -> title = "短信"
            ShareMediaType.DOWNLOAD -> title = "保存到手机"
        }
        return title
    }

}
