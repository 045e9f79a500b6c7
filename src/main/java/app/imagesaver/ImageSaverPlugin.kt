/*
 * Exposes a Flutter method channel that turns image bytes sent from Dart into a Bitmap and stores
 * it in the shared image collection through MediaStore. onMethodCall reads the arguments, decodes
 * the bytes and hands them to saveBitmap. saveBitmap inserts a MediaStore row, compresses the
 * bitmap into it and returns a SaveResult map, which goes back to Dart as the call's success
 * value.
 */
package app.imagesaver

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.IOException
import java.io.OutputStream
import java.util.HashMap

/** ImageSaverPlugin */

class ImageSaverPlugin : FlutterPlugin, MethodCallHandler {

    /**
     * Created in onAttachedToEngine and read in onDetachedFromEngine, so detach must follow
     * attach.
     */
    lateinit var channel: MethodChannel
    /**
     * Application context from the binding, cleared again on detach.
     */
    var context : Context? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "platform_image_saver")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = null
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "saveImageToLibrary") {

            call.argument<ByteArray>("imageBytes")?.run bytes@{
                val imageBytes = this
                // Missing arguments fall back to quality 80 and the "png" type.
                val quality = call.argument<Int>("quality") ?: 80
                val imageType = call.argument<String>("imageType") ?: "png"
                context?.run {
                    val bitmap = imageBytes.run {
                        // decodeByteArray yields null for bytes it cannot decode, and saveBitmap
                        // then returns a failed result.
                        BitmapFactory.decodeByteArray(this, 0, size)
                    }
                    val resultMap =  saveBitmap(this, bitmap, quality, imageType)
                    // Failures also go through success, and Dart tells them apart by the isSuccess
                    // entry.
                    result.success(resultMap)
                }
            }
        }
    }

    fun saveBitmap(
        context: Context,
        bitmap: Bitmap?,
        quality: Int,
        imageType: String,
        title:String? = null
    ): HashMap<String, Any?> {
        if (bitmap == null) return SaveResult(false, null, "bitmap is null ").toMap()

        // A null or empty title gives a millisecond timestamp as the display name.
        val displayName = if (TextUtils.isEmpty(title)) System.currentTimeMillis().toString() else title
        // The date columns take seconds, hence the division by 1000.
        val current = System.currentTimeMillis() / 1000
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/$imageType")
            put(MediaStore.Images.Media.DATE_ADDED, current)
            put(MediaStore.Images.Media.DATE_MODIFIED, current)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING = 1 keeps the new item hidden from other apps until it is reset to 0
                // after writing, on Android Q and later.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        // 插入图片信息
        val resolver = context.applicationContext.contentResolver // 检查参数中的context，而不是插件context
        var imgUri :Uri? = null
        var outputStream : OutputStream? = null
        try{
            imgUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if(imgUri == null){
                return SaveResult(false, null, "imgUri is null ").toMap()
            }

            // 保存图片
            imgUri?.let{
                outputStream = resolver.openOutputStream(it)
                // Only exactly "jpg" selects JPEG. Any other type writes PNG, and PNG ignores the
                // quality value.
                if (imageType == "jpg"){
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                }else{
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
                }
                outputStream?.flush()
            }
        }catch (e:Exception){
            e.printStackTrace()
            return SaveResult(false, null, e.message).toMap()
        }finally {
            // Closing runs on every exit path. A close error is only printed and does not change
            // the result.
            outputStream?.run {
                try{
                    close()
                }catch (ie: IOException) {
                    ie.printStackTrace()
                }
            }
        }

        //Android Q新增字段,标记文件已经写入成功
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Cleared so that the update changes only IS_PENDING.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            imgUri?.let {
                resolver.update(it, values, null, null)
            }
        }
        // filePath carries the content URI string, not a file-system path.
        return SaveResult(true, imgUri.toString(), null).toMap()
    }
}
