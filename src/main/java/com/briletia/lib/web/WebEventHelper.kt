/*
 * Serves web page requests to capture or pick media and sends the results back to the page.
 * receivedMessage stores the WebResponse; for message 98 it parses the body and routes by takeType
 * to a chooser dialog, the camera or the album. Each path first asks PermissionHelper for the
 * permissions it needs, then launches CameraPreviewActivity or a Matisse picker with a request
 * code. The host must forward onActivityResult and onRequestPermissionsResult. Picked paths go to
 * sourceCallback along with the request parsed again from the stored response, and the send
 * methods complete that response's web callback.
 */
package com.briletia.lib.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Message
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.t3.car.driver.base.lib.R
import com.t3.webview.WebResponse
import com.t3.webview.callback.WebEventCallBack
import com.briletia.base.camera.CameraPreviewActivity
import com.briletia.lib.common.dialog.ChooseMediaDialog
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity
import com.briletia.lib.data.entity.TakeSourceApiEntity
import com.briletia.lib.data.entity.TakeSourceRspEntity
import com.briletia.lib.utils.PermissionHelper
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.UriUtil
import com.briletia.lib.utils.VideoDurationFilter
import com.briletia.lib.utils.tLog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import io.reactivex.functions.Action
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity must be a FragmentActivity, because init casts it when building permissionHelper.
 */
class WebEventHelper(activity: Activity) : WebEventCallBack {


    private var view: View? = null
    private var fragment: Fragment? = null
    private var webResponse: WebResponse? = null
    private var chooseMediaDialog: ChooseMediaDialog? = null
    private var chooseMediaEntity: TakeSourceApiEntity? = null

    /**
     * Assigned in init from the constructor activity, which is non-null; requestPermissionsThen
     * and both result forwarders use it directly.
     */
    private lateinit var permissionHelper: PermissionHelper
    /**
     * onActivityResult treats a successful result with this code as a camera capture and reads the
     * file from CameraPreviewActivity.
     */
    @JvmField
    val cameraRequestCode = 2049
    /**
     * A successful result with this code is read as a Matisse path list, and only its first path
     * is used.
     */
    @JvmField
    val albumRequestCode = 2050
    /**
     * A successful result with this code is read as Matisse URIs, each converted to a file path.
     */
    @JvmField
    val videoRequestCode = 2051
    private var activity: Activity? = activity
    private val videoMimeTypes = MimeType.of(
        MimeType.MP4, MimeType.TS,
        MimeType.WEBM, MimeType.MKV, MimeType.QUICKTIME
    )
    private val imageMimeTypes = MimeType.of(MimeType.JPEG, MimeType.PNG)
    init {
        initPermissionHelper()
    }

    private fun showChooseMediaDialog(entity: TakeSourceApiEntity) {
        activity?.let {
            // The dialog and its listeners are built once; the listeners read the entity stored
            // by the latest call.
            chooseMediaEntity = entity
            if (chooseMediaDialog == null) {
                chooseMediaDialog = ChooseMediaDialog(it)
                    .setCameraClickListener {
                        chooseMediaDialog?.dismiss()
                        openCamera(chooseMediaEntity ?: entity)
                    }
                    .setAlbumClickListener {
                        chooseMediaDialog?.dismiss()
                        openAlbum(chooseMediaEntity ?: entity)
                    }
                    .setCancelClickListener {
                        chooseMediaDialog?.dismiss()
                    }
            }
            chooseMediaDialog?.show()
        }
    }

    /**
     * 过滤未被允许的权限
     */
    private fun filterUngrantedPermissions(vararg permissions: String): List<String> {
        val ungranted: MutableList<String> = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (p in permissions) {
                if (activity?.checkSelfPermission(p) == PackageManager.PERMISSION_DENIED) {
                    ungranted.add(p)
                }
            }
        }
        return ungranted
    }


    private fun initPermissionHelper() {
        activity?.let {
            permissionHelper = PermissionHelper.getInstance(it as FragmentActivity, null)
        }
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE under request code 1004. maxCount is fixed at 1, so once
     * permission is granted this opens openMediaSelector.
     */
    private fun openAlbum(entity: TakeSourceApiEntity) {
        requestPermissionsThen(
            Action {
                val maxCount = 1
                if (maxCount <= 1) {
                    openMediaSelector(entity)
                } else {
                    pickAlbumMedia(maxCount)
                }
            },
            Action {
                ToastUtil.showShortByResId(R.string.sdcard_permisstion_tips_yes)
            },
            1004,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Parses the body of the most recently stored webResponse and uses a default entity when
     * fastjson returns null. onActivityResult calls this again, so a result is paired with
     * whatever request is stored at that moment.
     */
    private fun parseRequestEntity(): TakeSourceApiEntity {
        return JSON.parseObject(
            webResponse?.webBody.toString(),
            TakeSourceApiEntity::class.java
        ) ?: TakeSourceApiEntity()
    }
    /**
     * 图片单选/多选
     */
    private fun pickAlbumMedia(maxSelectable: Int) {
        // With a count of 0 or less the picker is not launched.
        if (maxSelectable <= 0) {
            return
        }
        activity?.let {
            Matisse.from(it)
                .choose(imageMimeTypes)
                .q(true)
                .e(true)
                .j(maxSelectable)
                .m(-1)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine()).f(cameraRequestCode)
        }
    }

    /**
     * 图片、视频选择
     */
    private fun openMediaSelector(entity: TakeSourceApiEntity) {
        activity?.let {
            // sourceType 1 allows only videos and 2 only images; 0 and unknown values allow both.
            val mimeTypes = when (entity.sourceType) {
                0 -> mutableSetOf<MimeType>().apply { addAll(imageMimeTypes);addAll(videoMimeTypes) }
                1 -> videoMimeTypes
                2 -> imageMimeTypes
                else -> mutableSetOf<MimeType>().apply { addAll(videoMimeTypes); addAll(imageMimeTypes) }
            }
            // A non-positive maxDuration becomes 30. For example, maxDuration 0 leads to
            // VideoDurationFilter(30), while 45 stays 45. Only one item may be picked.
            val duration = if (entity.maxDuration > 0) entity.maxDuration else 30
            startMatisseSelector(it, 1, mimeTypes, albumRequestCode, duration )
        }
    }

    /**
     * 启动 Matisse 选择器
     * @param activity 当前Activity
     * @param maxSelectable 最大可选数量
     * @param mimeTypes 支持的MimeType集合
     * @param requestCode 请求码
     * @param duration 最大可选时长（0表示不限制）
     */
    @JvmOverloads
    fun startMatisseSelector(
        activity: Activity,
        maxSelectable: Int,
        mimeTypes: Set<MimeType>,
        requestCode: Int,
        duration: Int = 0,
    ) {
        // The filter has to be added before f(requestCode) runs. JvmOverloads gives Java callers a
        // form without duration, which then adds no filter.
        val builder = Matisse.from(activity)
            .choose(mimeTypes)
            .q(true)
            .e(true)
            .j(maxSelectable)
            .m(-1)
            .thumbnailScale(0.85f)
            .p(false)
            .imageEngine(GlideEngine())

        // 添加时长过滤器
        if (duration > 0) {
           builder.addFilter(VideoDurationFilter(duration))
        }
        // 启动选择器
        builder.f(requestCode)
    }

    private fun openCamera(entity: TakeSourceApiEntity) {
        // The permission set depends on sourceType. 2 needs only CAMERA, 1 also needs
        // RECORD_AUDIO, and 0 or an unknown value also needs WRITE_EXTERNAL_STORAGE. All of these
        // go under request code 1003.
        val permissions = when (entity.sourceType) {
            0 -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )

            1 -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
            2 -> arrayOf(
                Manifest.permission.CAMERA
            )
            else -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
        }
        requestPermissionsThen(
            Action {
                activity?.let {
                    // sourceType maps to the camera mode in reverse order: 0→3, 1→2, 2→1. An
                    // unknown value gets the same mode as 0.
                    val type = when (entity.sourceType) {
                        0 -> 3
                        1 -> 2
                        2 -> 1
                        else -> 3
                    }
                    // maxDuration is passed on unchanged here, without the default of 30 used for
                    // album picks.
                    CameraPreviewActivity.start(it, type, cameraRequestCode, entity.maxDuration)
                }
            },
            Action {
                ToastUtil.showShortByResId(R.string.camrea_permisstion_tips_no)
            },
            1003,
            *permissions
        )
    }


    /**
     * Runs grantedAction at once when every permission is already granted. Otherwise it gives all
     * the listed permissions, not only the missing ones, to permissionHelper, and the outcome
     * comes back through onRequestPermissionsResult. Without an activity, neither action runs.
     */
    private fun requestPermissionsThen(
        grantedAction: Action,
        deniedAction: Action,
        requestCode: Int,
        vararg permissions: String,
    ) {
        if (activity == null) return
        if (filterUngrantedPermissions(*permissions).isEmpty()) {
            grantedAction.run()
        } else {
            permissionHelper.requestPermissionsWithCallbacks(
                permissions,
                grantedAction,
                deniedAction,
                requestCode
            )
        }
    }


    private fun handleTakeType(entity: TakeSourceApiEntity) {
        // takeType 0 shows the camera-or-album dialog, 1 opens the camera and 2 opens the album.
        // Any other value is only logged, and nothing is sent back to the page.
        when (entity.takeType) {
            0 -> showChooseMediaDialog(entity)
            1 -> openCamera(entity)
            2 -> openAlbum(entity)
            else -> tLog("WebEventHelper", "upload source type error ${entity.takeType}")
        }
    }

    /**
     * Sends an object with uuid, url taken from privateUrl, and mimeType. For a null mime type,
     * org.json's put leaves that key out.
     */
    fun sendDriverInfoPicResult(entity: DriverInfoPicUploadEntity, fileMimeType: String?) {
        val resultEntity = TakeSourceRspEntity()
        resultEntity.uuid = entity.uuid
        resultEntity.url = entity.privateUrl
        resultEntity.mimeType = fileMimeType
        val resultEntityJson = JSONObject()
        resultEntityJson.put("uuid", entity.uuid)
        resultEntityJson.put("url", entity.privateUrl)
        resultEntityJson.put("mimeType", fileMimeType)
        sendResult(resultEntityJson)
    }

    /**
     * Each entity is serialised with fastjson and parsed again into an org.json object, so the
     * array keeps the list order. An empty list sends an empty array.
     */
    @Throws(JSONException::class)
    fun sendDriverInfoPicResults(entities: List<DriverInfoPicUploadEntity>) {
        val resultJsonArrays = JSONArray()
        for (entity in entities) {
            val resultEntityJson = JSON.toJSONString(entity)
            resultJsonArrays.put(JSONObject(resultEntityJson))
        }
        sendResult(resultJsonArrays)
    }

    /**
     * 通知web端
     */
    fun sendResult(result: Any) {
        // The reply goes to the callback of the most recently stored webResponse. If no request
        // has arrived yet, or it has no callback, nothing happens.
        webResponse?.callback?.complete(result)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activity?.let {
            // Only RESULT_OK is handled, so other result codes are dropped here, including those
            // for permissionHelper. A successful result with none of the three codes is forwarded
            // to permissionHelper.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == cameraRequestCode) {
                    // The captured file comes from CameraPreviewActivity's static getter, not from
                    // data.
                    val videoPath = CameraPreviewActivity.getVideoUri()
                    sourceCallback?.onSourceSelected(parseRequestEntity(), videoPath)
                } else if (requestCode == albumRequestCode) {
                    if (data != null) {
                        data.data
                        activity?.let {
                            val result = Matisse.obtainPathResult(data)
                            // An empty selection sends nothing to sourceCallback.
                            if (result.isNotEmpty()) {
                                sourceCallback?.onSourceSelected(parseRequestEntity(), result[0])
                            }
                        }
                    }
                } else if (requestCode == videoRequestCode) {
                    if (data != null) {
                        val paths = Matisse.obtainResult(data)
                        paths?.let {mUris ->
                            val result = Array(mUris.size) { "" }
                            var i = 0
                            mUris.forEach { mUri ->
                                result[i++] = UriUtil.getRealPathFromUri(it, mUri)
                            }
                            sourceCallback?.onSourceSelected(parseRequestEntity(),
                                *result)
                        }
                    }
                } else {
                    permissionHelper.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // permissionHelper's grant or deny actions depend on the host forwarding this call.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Gets the request entity and the chosen file paths. While it is null, selections are dropped.
     */
    var sourceCallback: GetSourceCallback? = null

    interface GetSourceCallback {
        fun onSourceSelected(entity: TakeSourceApiEntity, vararg path: String)
    }

    override fun receivedMessage(message: Message?) {
        // The response is stored before the body check, so sendResult can still reply to a request
        // with a null body. Only message 98 with a body starts media handling.
        this.webResponse = message?.obj as WebResponse
        if (this.webResponse?.webBody == null) {
            return
        } else {
            when (message.what) {
                98 -> {
                    handleTakeType(parseRequestEntity())
                }
            }
        }
    }
}
