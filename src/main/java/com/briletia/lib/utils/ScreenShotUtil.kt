/*
 * Captures an activity's window as a bitmap and writes it as a PNG into a per-day folder under the
 * external DCIM directory, then asks the media scanner to index it. saveScreenShot chains
 * captureActivity into saveBitmap and names the file by the current millisecond time.
 * getTodayDirPath supplies the folder. deleteYesterdayScreenshots builds the same path layout for
 * the previous day and removes that folder.
 */
package com.briletia.lib.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object ScreenShotUtil {

    private val TAG: String = ScreenShotUtil::class.java.simpleName


    /**
     * 删除昨天的截屏
     */
    fun deleteYesterdayScreenshots() {
        try {
            // Uses the same yyyy-MM-dd pattern as getTodayDirPath, so the path matches a folder
            // that saveBitmap would have created one day earlier.
            val sdfDay = SimpleDateFormat("yyyy-MM-dd")
            val date = Date()
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Calendar.add rolls over month and year, so on the first day of a month this yields
            // the last day of the previous month.
            calendar.add(Calendar.DATE, -1)
            val yesterdayDate = calendar.time
            val yesterday: String = sdfDay.format(yesterdayDate)
            val dayAgoScreenshotPath: String = (Environment.getExternalStorageDirectory().absolutePath
                    + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + yesterday + File.separator)
            logInfo(TAG, "删除路径 : $dayAgoScreenshotPath")
            FileUtil.deleteFile(dayAgoScreenshotPath)
        } catch (e: Exception) {
            e.printStackTrace()
            logInfo(TAG, "删除路径失败：${e.message}")
        }
    }

    /**
     * 获取当天的截图文件路径
     */
    fun getTodayDirPath(): String {
        val sdfDay = SimpleDateFormat("yyyy-MM-dd")
        val now = Date()
        val currentDay: String = sdfDay.format(now)
        // The date comes from the device clock in the default time zone at call time, so a save
        // made just after midnight lands in the new day's folder.
        return (Environment.getExternalStorageDirectory().absolutePath
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + currentDay + File.separator)
    }

    /**
     * 保存bitmap到SD卡
     *
     * @param bitmap 图片
     * @param activity 用于发送媒体扫描广播
     * @param name  图片名称
     */
    fun saveBitmap(bitmap: Bitmap?, activity: Activity, name: String) {
        if (bitmap == null) {
            logInfo(TAG, "保存图片失败，截图为空")
            return
        }
        var outStream: FileOutputStream? = null
        try {
            val fileName = "$name.png"
            val file = File(getTodayDirPath(), fileName)
            // An existing file is deleted so the new image replaces it. Otherwise mkdirs creates
            // every directory on the path, including one named like the file, and delete then
            // removes only that last empty directory, leaving the parent folders in place for
            // FileOutputStream.
            if (file.exists()) {
                file.delete()
            } else {
                file.mkdirs()
                file.delete()
            }
            outStream = FileOutputStream(file)
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)
            outStream.flush()
            outStream.close()
            val uri: Uri = Uri.fromFile(file)
            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            logInfo(TAG, "保存图片 : $fileName")
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The bitmap is recycled on every path, including after an IOException, so callers
            // must not use it once it is passed here.
            bitmap.recycle()
        }
    }

    /**
     * 截屏并保存
     */
    fun saveScreenShot(activity: Activity) {
        val bitmap: Bitmap? = captureActivity(activity)
        // The millisecond timestamp gives each capture its own name unless two captures fall in
        // the same millisecond.
        val bitmapName: String = System.currentTimeMillis().toString()
        saveBitmap(bitmap, activity, bitmapName)
    }

    /**
     * 将decorView绘制到bitmap上截图，失败时返回null
     */
    fun captureActivity(activity: Activity): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            activity.windowManager
            val decorView = activity.window.decorView
            logDebug(TAG, "当前activity： ${activity.javaClass.simpleName}")
            // A decor view that has not been laid out has a width or height of zero, which makes
            // createBitmap throw; the catch turns that into a null result, which saveBitmap logs
            // and ignores.
            bitmap = Bitmap.createBitmap(
                decorView.width,
                decorView.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas()
            canvas.setBitmap(bitmap)
            // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 window needs 8,294,400 bytes,
            // about 7.9 MB.
            decorView.draw(canvas)
        } catch (ex: Exception) {
            logDebug(TAG, activity.javaClass.name + " 截图保存失败" + " e: $ex")
            bitmap = null
        }
        return bitmap
    }



}
