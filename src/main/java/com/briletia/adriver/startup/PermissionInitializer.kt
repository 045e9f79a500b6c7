package com.briletia.adriver.startup

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.melberen.common.utils.log
import com.briletia.lib.utils.permission.PermissionType
import com.briletia.lib.utils.permission.T3PopType
import initializer.FlutterBaseInitializer
import permission.PermissionInfo
import permission.PermissionManager

/**
 * 权限初始化：登记各权限的系统权限、说明文字，以及显示说明/去设置弹窗的方式。GPS不登记，
 * 由定位服务检查处理。
 */
class PermissionInitializer : FlutterBaseInitializer() {
    override fun run() {
        val map = HashMap<PermissionType, PermissionInfo>()
        fun add(type: PermissionType, permissions: Array<String>, name: String, use: String) {
            map[type] = PermissionInfo(
                type, permissions, "${name}权限说明",
                "用于$use，请允许${name}权限",
                "${name}权限未开启，无法$use，请在系统设置中开启",
                1000 + type.ordinal
            )
        }
        add(PermissionType.LOCATION, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), "定位", "接单、导航和行程上报")
        add(PermissionType.READ_PHONE_STATE, arrayOf(Manifest.permission.READ_PHONE_STATE), "电话状态", "识别通话状态，保障行程安全")
        add(PermissionType.IMEI, arrayOf(Manifest.permission.READ_PHONE_STATE), "设备信息", "识别设备，保障账号安全")
        add(PermissionType.SDCARD, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), "存储", "保存和上传图片、文件")
        add(PermissionType.CONTACT, arrayOf(Manifest.permission.READ_CONTACTS), "通讯录", "选择紧急联系人")
        add(PermissionType.CALL, arrayOf(Manifest.permission.CALL_PHONE), "拨打电话", "联系乘客和客服")
        add(PermissionType.AUDIO, arrayOf(Manifest.permission.RECORD_AUDIO), "麦克风", "行程录音和语音播报")
        add(PermissionType.CAMERA, arrayOf(Manifest.permission.CAMERA), "相机", "拍照认证和上传证件")
        add(PermissionType.NOTIFY, arrayOf(Manifest.permission.POST_NOTIFICATIONS), "通知", "接收订单和消息提醒")
        PermissionManager.getInstance().init(map, DialogDelegate())
    }

    /**
     * Shows the rationale and the settings guide as a plain dialog, whatever the pop type.
     */
    private class DialogDelegate : PermissionManager.PermissionUiDelegate {
        override fun showDialog(
            activity: FragmentActivity, type: Int, permissionType: PermissionType, t3PopType: T3PopType,
            title: String, text: String,
            positiveListener: DialogInterface.OnClickListener, negativeListener: DialogInterface.OnClickListener
        ) {
            if (activity.isFinishing) return
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(if (type == PermissionManager.PermissionUiDelegate.MODE_SETTINGS) "去设置" else "去授权", positiveListener)
                .setNegativeButton("取消", negativeListener)
                .setCancelable(false)
                .show()
        }

        override fun onResult(type: PermissionType, state: Int) {
            log("Permission", "$type state=$state")
        }
    }
}
