/*
 * Bridges a web page's messages to native Android actions: each received Message carries a
 * WebResponse whose code selects an upload, a location lookup, a map pick or a return home. The
 * latest WebResponse is kept, so every later reply goes to its callback. Uploads run through
 * dispatchTakeType, which may show a chooser dialog and then open the camera screen or a Matisse
 * picker, each started for a result with one of the request codes. The host activity must forward
 * its results to handleActivityResult, which passes the returned paths to ResultCallback together
 * with upload settings reparsed from the stored body. After the host has uploaded,
 * sendUploadResult or sendUploadResults completes the stored callback, while location replies
 * complete it directly.
 */
package app.webevent

import analytics.FlutterEngineHolder
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.GlideImageLoader
import app.common.Logger2
import com.briletia.lib.utils.UriUtil
import app.common.VideoDurationFilter
import app.deeplink.OuterLinkRouter
import com.google.gson.Gson
import com.melberen.common.utils.isFastClick
import com.melberen.common.utils.printByLevel
import com.t3.adriver.R
import com.t3.webview.WebResponse
import com.t3.webview.callback.WebEventCallBack
import com.briletia.adriver.module.camera.CameraPreviewActivity
import com.briletia.adriver.module.web.bridge.ApiToJsEntity
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.car.driver.order.point.SelectFromMapActivity
import com.briletia.driver.map.bean.T3Location
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity
import com.briletia.lib.data.entity.TakeSourceApiEntity
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.lib.utils.permission.PermissionType
import com.zhihu.matisse.MimeType
import picker.MatisseHelper
import org.json.JSONArray
import org.json.JSONObject
import permission.PermissionCallback
import permission.PermissionHelper
import permission.PermissionRequestBuilder

/**
 * Most actions start with a null check on mActivity, so a null activity makes them return without
 * effect.
 */
class WebEventHelper(activity: FragmentActivity?) : WebEventCallBack {
    @JvmField
    val cameraRequestCode = 2049
    @JvmField
    val pickRequestCode = 2050
    @JvmField
    val multiPickRequestCode = 2051
    /**
     * Video formats offered when sourceType is 1, and placed first when both kinds are allowed.
     */
    private val mVideoMimeType: Set<MimeType> = MimeType.of(
        MimeType.MP4,
        MimeType.TS,
        MimeType.WEBM,
        MimeType.MKV,
        MimeType.QUICKTIME
    )
    private val mImageMimeType: Set<MimeType> = MimeType.of(MimeType.JPEG, MimeType.PNG)
    private var mActivity: FragmentActivity? = activity
    /**
     * Stays null until setResultCallback is called, and in that case picked paths are dropped.
     */
    private var resultCallback: ResultCallback? = null
    /**
     * Each new message replaces this value, so replies always go to the latest request's callback,
     * and getUploadEntity reparses this body.
     */
    private var webResponse: WebResponse? = null
    /**
     * Created on the first showUploadDialog call and reused after that; dialogView holds its
     * inflated title view.
     */
    private var dialog: AlertDialog? = null
    private var dialogView: View? = null
    /**
     * Shared requester for map selection and gallery permission; the location branch builds its
     * own request instead.
     */
    private var permissionRequester: PermissionRequestBuilder? = null

    init {
        initPermissionRequester()
    }

    private fun initPermissionRequester() {
        permissionRequester = PermissionHelper.newRequest(mActivity)
    }

    /**
     * Results other than RESULT_OK are ignored, as are calls when the activity is null, so a
     * cancelled camera or picker never reaches resultCallback.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val ctx = mActivity ?: return
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            cameraRequestCode -> {
                // The camera path does not come from the result Intent; it is read from the static
                // CameraPreviewActivity.VIDEO_URI.
                val capturedPath = CameraPreviewActivity.VIDEO_URI
                resultCallback?.onResult(getUploadEntity(), capturedPath)
            }

            pickRequestCode -> {
                val data = data ?: return
                val paths = MatisseHelper.obtainPathResult(data)
                // For a single pick only the first path is forwarded, and an empty list sends
                // nothing.
                if (paths.isNotEmpty()) {
                    resultCallback?.onResult(getUploadEntity(), paths[0])
                }
            }

            multiPickRequestCode -> {
                val data = data ?: return
                val result = MatisseHelper.obtainResult(data)
                result?.let {
                    // Each returned Uri is turned into a file path using the activity as context,
                    // in picker order, and the array is spread into the vararg.
                    val filePaths = Array(result.size) { i ->
                        UriUtil.getRealPathFromUri(ctx, result[i])
                    }
                    resultCallback?.onResult(getUploadEntity(), *filePaths)
                }
            }

            else ->
                printByLevel("WebEventHelper", "onActivityResult requestCode =$requestCode")
        }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
    }

    override fun receivedMessage(`object`: Message?) {
        val result = `object`?.obj as WebResponse
        // The response is stored before the null-body check, so even a message without a body
        // becomes the target of later sendResult calls.
        webResponse = result

        if (result.webBody == null)
            return

        // Dispatches on the message's what code, and unmatched codes are ignored.
        when (`object`.what) {
            // 上传图片/视频
            69 -> {
                dispatchTakeType(getUploadEntity())
            }
            // 获取定位
            116 -> {
                val param = GsonUtils.jsonToJsonObject(result.webBody.toString())
                val requestPermission = param?.optBoolean("requestPermission")
                val isReGeocode = param?.optBoolean("isReGeocode") ?: false
                // A null value, meaning the body did not parse, or true asks for location
                // permission first; only false goes straight to locating. isReGeocode defaults to
                // false.
                if (requestPermission == null || requestPermission == true) {
                    PermissionHelper.newRequest(mActivity)
                        .requestPermission(
                            PermissionType.LOCATION,
                            object : PermissionCallback {
                                override fun onSuccess() {
                                    requestLocation(isReGeocode)
                                }

                                override fun onDenied(type: PermissionType?) {
                                    super.onDenied(type)
                                    // Denial still completes the callback with an empty object, so
                                    // the page always gets a reply.
                                    webResponse?.callback?.complete(JSONObject())
                                }

                                override fun onNeverAskAgain(type: PermissionType?) {
                                    super.onNeverAskAgain(type)
                                    webResponse?.callback?.complete(JSONObject())
                                }
                            }
                        )
                } else {
                    requestLocation(isReGeocode)
                }
            }
            // 地图选点
            70 -> {
                // Only onSuccess is handled here, so on denial the page receives no reply.
                permissionRequester?.requestPermission(
                    PermissionType.LOCATION,
                    object : PermissionCallback {
                        override fun onSuccess() {
                            startMapSelect()
                        }
                    }
                )
            }
            // 返回首页
            103 -> {
                // Finishes the web activity before sending the Flutter side its method call.
                mActivity?.finish()
                FlutterEngineHolder.sendMethodCall("gotoChargeHome")
            }
        }
    }

    /**
     * A null location replies with an empty object. Any exception while building the reply sends
     * an ApiToJsEntity failure object instead.
     */
    private fun requestLocation(isReGeocode: Boolean) {
        T3LocationManager.requestLocationWithAddress(object : T3LocationManager.LocationListener {
            override fun onLocated(location: T3Location?) {
                try {
                    val locationObject = JSONObject()
                    if (location == null) {
                        webResponse?.callback?.complete(locationObject)
                        return
                    }
                    // String templates write the coordinates as strings, so a latitude of 30.5 is
                    // sent as "30.5".
                    locationObject.put("latitude", "${location.latitude}")
                    locationObject.put("longitude", "${location.longitude}")

                    // Address fields are added only when the location carries an address;
                    // otherwise the reply holds just the two coordinates.
                    val ads = location.address
                    if (ads != null) {
                        locationObject.put("cityCode", ads.cityCode)
                        locationObject.put("adCode", ads.areaCode)
                        locationObject.put("address", ads.address)
                        locationObject.put("city", ads.city)
                        locationObject.put("fullAddress", ads.fullAddress)
                    }

                    webResponse?.callback?.complete(locationObject)
                } catch (e: Exception) {
                    Logger2.debugTagged("WebEventHelper", "message:${e.message}")
                    webResponse?.callback?.complete(ApiToJsEntity.create("", false))
                }
            }
        }, isReGeocode)
    }

    private fun startMapSelect() {
        // 空对象按空串解析
        val addressJson = if ("{}" == webResponse?.webBody.toString()) {
            ""
        } else {
            webResponse?.webBody.toString()
        }
        // Gson returns null for empty input, so a "{}" body starts SelectFromMapActivity with a
        // null address.
        val address = Gson().fromJson(addressJson, AddressEntity::class.java)
        SelectFromMapActivity.start(mActivity, address)
    }

    /**
     * takeType 0 shows the chooser dialog, 1 opens the camera, and 2 asks for storage permission
     * and then opens a single-item picker; any other value is only logged.
     */
    fun dispatchTakeType(uploadImageEntity: TakeSourceApiEntity) {
        when (uploadImageEntity.takeType) {
            0 -> showUploadDialog(uploadImageEntity)
            1 -> takePhoto(uploadImageEntity)
            2 -> requestGalleryPick(uploadImageEntity)
            else -> printByLevel(
                "WebEventHelper",
                "upload source type error ${uploadImageEntity.takeType}"
            )
        }
    }

    /**
     * The entity's privateUrl is sent under the key url. A null mime type makes JSONObject.put
     * remove the key, so the reply then has no mimeType.
     */
    fun sendUploadResult(entity: DriverInfoPicUploadEntity, fileMimeType: String?) {
        val callbackData = JSONObject()
        callbackData.put("uuid", entity.uuid)
        callbackData.put("url", entity.privateUrl)
        callbackData.put("mimeType", fileMimeType)
        sendResult(callbackData)
    }

    fun sendUploadResults(entities: List<DriverInfoPicUploadEntity>) {
        val array = JSONArray()
        for (item in entities) {
            // Each entity is serialized with Gson and reparsed into a JSONObject, so the array
            // holds every serialized field.
            array.put(JSONObject(GsonUtils.toJson(item)))
        }
        sendResult(array)
    }

    fun sendResult(result: Any) {
        // Does nothing when no message has been received yet or when it has no callback.
        webResponse?.callback?.complete(result)
    }

    private fun showUploadDialog(uploadImageEntity: TakeSourceApiEntity) {
        val ctx = mActivity ?: return
        // Built only once. Later calls rebind the button listeners to the current entity, so a
        // click acts on the newest request.
        if (dialog == null) {
            dialogView = ctx.layoutInflater.inflate(R.layout.dialog_feedback_pic_upload, null)
            dialog = AlertDialog.Builder(ctx)
                .setCancelable(true)
                .setCustomTitle(dialogView)
                .create()
        }

        val camera = dialogView?.findViewById<TextView>(R.id.tv_camera)
        val gallery = dialogView?.findViewById<TextView>(R.id.tv_sys_pic_lib)
        camera?.text = "拍摄上传"
        gallery?.text = "从相册上传"

        camera?.setOnClickListener {
            onCameraClick(uploadImageEntity, it)
        }

        gallery?.setOnClickListener {
            onGalleryClick(uploadImageEntity, it)
        }
        dialog?.show()
    }

    fun setResultCallback(callback: ResultCallback?) {
        resultCallback = callback
    }

    fun getResultCallback() = resultCallback

    /**
     * Always returns true, so the WebView never loads a URL itself. Links with the routing prefix
     * go to OuterLinkRouter, http and https links are consumed, and any other scheme becomes an
     * ACTION_VIEW intent; an exception from starting it, such as no matching app, is caught and
     * printed.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        printByLevel("WebEventHelper", "shouldOverrideUrlLoading url=$url")
        val urlLink = url.trim()
        if (urlLink.startsWith("t3driver:")) {
            OuterLinkRouter.routeUri(Uri.parse(url))
            return true
        }
        //非h5链接 抛给原生处理
        if (urlLink.startsWith("http:") || urlLink.startsWith("https:")) {
            return true
        }
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            mActivity!!.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    private fun onCameraClick(uploadImageEntity: TakeSourceApiEntity, v: View) {
        // isFastClick drops repeated taps, so one tap opens only one camera screen, and the dialog
        // closes before launch.
        if (isFastClick(v)) {
            return
        }

        dialog?.dismiss()
        takePhoto(uploadImageEntity)
    }

    private fun takePhoto(uploadEntity: TakeSourceApiEntity) {
        openCamera(uploadEntity)
    }

    private fun onGalleryClick(uploadImageEntity: TakeSourceApiEntity, v: View) {
        if (isFastClick(v)) {
            return
        }

        dialog?.dismiss()
        requestGalleryPick(uploadImageEntity)
    }

    /**
     * Example: a maxSize of 1 or less picks one item of any allowed type, and larger values open
     * the image-only multi picker. requestGalleryPick always passes 1.
     */
    private fun startPicker(maxSize: Int, uploadImageEntity: TakeSourceApiEntity) {
        if (maxSize <= 1) {
            pickMedia(uploadImageEntity)
        } else {
            pickMultipleImages(maxSize)
        }
    }

    private fun openCamera(uploadEntity: TakeSourceApiEntity) {
        val ctx = mActivity ?: return
        // sourceType is swapped for the camera screen: 1 becomes 2, 2 becomes 1, and any other
        // value becomes 3.
        val mediaType = when (uploadEntity.sourceType) {
            1 -> 2
            2 -> 1
            else -> 3
        }
        CameraPreviewActivity.start(
            ctx,
            mediaType,
            false,
            cameraRequestCode,
            uploadEntity.maxDuration
        )
    }

    private fun pickMedia(uploadImageEntity: TakeSourceApiEntity) {
        val ctx = mActivity ?: return
        // sourceType 1 offers only video and 2 only JPEG/PNG. Any other value offers a
        // LinkedHashSet of the video types followed by the image types.
        val mimeTypes = when (uploadImageEntity.sourceType) {
            1 -> mVideoMimeType
            2 -> mImageMimeType
            else -> LinkedHashSet<MimeType>().apply {
                addAll(mVideoMimeType)
                addAll(mImageMimeType)
            }
        }
        // A maxDuration of 0 or less falls back to 30, so this path always adds a duration filter.
        val duration = if (uploadImageEntity.maxDuration > 0) {
            uploadImageEntity.maxDuration
        } else {
            30
        }
        launchMediaPicker(ctx, 1, mimeTypes, pickRequestCode, duration)
    }

    @JvmOverloads
    fun launchMediaPicker(
        activity: Activity,
        maxSelectable: Int,
        mimeTypes: Set<MimeType>,
        requestCode: Int,
        duration: Int = 0
    ) {
        // The picker numbers each selection, allows capture, and loads thumbnails at 0.85 scale
        // through Glide.
        val selectionSpec = MatisseHelper.from(activity)
            .setMimeTypes(mimeTypes)
            .setCountable(true)
            .setCapture(true)
            .setMaxSelectable(maxSelectable)
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .setThumbnailScale(0.85f)
            .setImageEngine(GlideImageLoader())

        if (duration > 0) {
            selectionSpec.addFilter(VideoDurationFilter(duration))
        }

        selectionSpec.forResult(requestCode)
    }

    private fun pickMultipleImages(maxSize: Int) {
        // 至少一个
        if (maxSize <= 0) return
        val ctx = mActivity ?: return
        // Image-only picker that allows up to maxSize selections.
        MatisseHelper.from(ctx)
            .setMimeTypes(mImageMimeType)
            .setCountable(true)
            .setCapture(true)
            .setMaxSelectable(maxSize)
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .setThumbnailScale(0.85f)
            .setImageEngine(GlideImageLoader())
            .forResult(cameraRequestCode)
    }

    private fun requestGalleryPick(uploadImageEntity: TakeSourceApiEntity) {
        // The picker opens only after storage permission succeeds. Denial has no handler, so the
        // page gets nothing.
        permissionRequester?.requestPermission(
            PermissionType.SDCARD,
            object : PermissionCallback {
                override fun onSuccess() {
                    startPicker(1, uploadImageEntity)
                }
            }
        )
    }

    private fun getUploadEntity(): TakeSourceApiEntity {
        //上传图片bean
        val responseStr = webResponse?.webBody.toString()
        return GsonUtils.fromJson(responseStr, TakeSourceApiEntity::class.java)
            ?: TakeSourceApiEntity()
    }

    /**
     * Gets the upload settings and local file paths: the camera and a single pick pass one path,
     * and a multi pick passes one path per selected item.
     */
    interface ResultCallback {
        fun onResult(data: TakeSourceApiEntity, vararg result: String)
    }
}
