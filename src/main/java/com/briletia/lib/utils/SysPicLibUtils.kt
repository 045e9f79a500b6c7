/*
 * Lets a BaseActivity pick an image from the system gallery and then shrink it. selectSysPic first
 * checks the storage read permission and requests it through PermissionHelper when needed. It then
 * launches an ACTION_PICK intent under the request code that getRequestCode exposes. Once a path
 * to the chosen image is available, handleSelectedPath compresses it next to the original and
 * passes the compressed file's absolute path to the completion callback. The held activity is used
 * for the permission check, intent resolution, starting the picker and compression.
 */
package com.briletia.lib.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import com.t3.car.driver.base.lib.R
import com.briletia.base.BaseActivity
import com.briletia.lib.compress.CompressUtil
import com.briletia.lib.compress.OnCompressListener
import io.reactivex.functions.Action
import java.io.File
import java.util.Locale

class SysPicLibUtils(context: BaseActivity) {
    private var permissionHelper: PermissionHelper? = null
    private var activity: BaseActivity? = context

    private fun getDeniedPermissions(): List<String> {
        val deniedPermissions: MutableList<String> = ArrayList()
        // Before API 23 the list stays empty and the picker opens directly. If activity is null,
        // the safe call yields null, which never equals PERMISSION_DENIED, so nothing is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity?.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED
            ) {
                deniedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        return deniedPermissions
    }

    private fun compressImage(originFile: File, completion: (String)->Unit) {
        //压缩
        CompressUtil.with(activity)
            .load(originFile)
            .setSizeLimit(200)
            .setTargetDir(originFile.parent)
            .filter { path: String? ->
                //可以自定 过滤不压缩的文件
                !TextUtils.isEmpty(path) && !path!!.lowercase(Locale.getDefault()).endsWith(".gif")
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File) {
                    logInfo("BaseBindActivity", "compress file.path = " + file.absolutePath)
                    // Integer division reports whole kilobytes, so 153600 bytes logs as 150 KB.
                    logInfo("BaseBindActivity", "compress file.size = " + file.length() / 1024 + " KB")
                    // completion runs only when the output file exists; if it does not, or if
                    // onError fires, the caller is never called back.
                    if (file.exists()) {
                        completion(file.absolutePath)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtil.showShort("压缩图片出错 ${e.message}")
                }


            })
            .launch()
    }


    /**
     * Ensure that startActivityForResult is not called if the intent can't be resolved
     * (e.g., there's no activity that handles that intent).
     */
    private fun canResolveIntent(intent: Intent?): Boolean {
        // resolveActivity returns null when no installed app handles the intent, and launchPicker
        // then shows a hint instead of starting anything.
        return intent != null && intent.resolveActivity(activity!!.packageManager) != null
    }

    /**
     * Requests the read external storage permission and attaches callbacks for success and
     * denial.
     */
    private fun requestStoragePermission(actionSuccess: Action, actionDeny: Action){
        permissionHelper = PermissionHelper.getInstance(activity, null)
        // 1004 identifies this permission request and is separate from the picker's REQUEST_CODE
        // of 2.
        permissionHelper?.requestPermissionsWithCallbacks(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            actionSuccess, actionDeny, 1004
        )
    }


    /**
     * Launches an implicit [Intent.ACTION_PICK] intent to pick an image.
     */
    private fun launchPicker() {
        // Trigger implicit intent
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickIntent.type = "image/*"
        if (canResolveIntent(pickIntent)) {
            // The picked image comes back to the activity's onActivityResult under REQUEST_CODE.
            activity?.startActivityForResult(pickIntent, REQUEST_CODE)
        } else {
            ToastUtil.showShortByResId(R.string.feedback_no_sys_lib_hint)
        }
    }

    /**
     * Compresses the image at the given path, if it exists, and passes the result path to completion.
     */
    fun handleSelectedPath(path: String, completion: (String) -> Unit) {
        logDebug("BaseBindActivity", "handlePic..."+path)
        // A path that does not exist ends the call without invoking completion.
        if (File(path).exists()) {
            val selectedFile = File(path)
            if (selectedFile.exists()) {
                try {
                    // Only exceptions thrown while setting up compression are caught here;
                    // failures reported to the listener show a toast in onError.
                    compressImage(selectedFile, completion)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Opens the picker at once when nothing is denied. Otherwise it requests the permission, opens
     * the picker only when access is granted, and shows a toast on denial.
     */
    fun selectSysPic() {
        if (getDeniedPermissions().isEmpty()) {
            // Permission already granted. Pick a picture.
            launchPicker()
        } else {
            requestStoragePermission(Action {
                launchPicker()
            }, Action {
                ToastUtil.showShort("请开启文件读取权限")
            })
        }
    }

    companion object {
        /**
         * Exposed through getRequestCode so the activity can tell this picker's result apart from
         * other results.
         */
        private const val REQUEST_CODE = 2

        fun getRequestCode(): Int {
            return REQUEST_CODE
        }
    }
}
