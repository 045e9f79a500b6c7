package com.t3.common.utils

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.graphics.Bitmap
import com.melberen.common.utils.HexUtils
import com.melberen.common.utils.RomUtils
import com.melberen.common.utils.viewToBitmap
import com.melberen.common.utils.getCrashLogPath
import com.melberen.common.utils.getFullLogPath
import com.melberen.common.utils.getRootPath
import com.melberen.common.utils.getVersionCode
import com.melberen.common.utils.getVersionName
import com.melberen.common.utils.generateDeviceIdentification
import com.melberen.common.utils.getCurrentProcessName
import com.melberen.common.utils.initOaId
import com.melberen.common.utils.isFastClick
import com.melberen.common.utils.isForeground
import com.t3.common.contextGlobal

/**
 * App, device and input helpers of this library, answered by com.melberen.common.utils where it
 * holds the same job.
 */
var appBackground: Boolean
    get() = !isForeground
    set(value) {
        isForeground = !value
    }

val rootPath: String get() = getRootPath()

val crashPath: String get() = getCrashLogPath()

val appVersionName: String get() = getVersionName()

val appVersionCode: Long get() = getVersionCode()

val deviceId: String get() = generateDeviceIdentification()

/** The same id, for callers that call it as a function. */
@JvmName("deviceIdValue")
fun getDeviceId(): String = deviceId

val simOperatorName: String
    get() = (contextGlobal.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperatorName.orEmpty()

fun getCurProcessName(): String = getCurrentProcessName()

@JvmOverloads
fun getLogPath(logRoot: String = ""): String = getFullLogPath(logRoot)

fun getDownloadPath(): String = com.melberen.common.utils.getDownloadPath()

val isHuawei: Boolean get() = RomUtils.isHuawei()

val isXiaomi: Boolean get() = RomUtils.isXiaomi()

val isOppo: Boolean get() = RomUtils.isOppo()

val isViVo: Boolean get() = RomUtils.isVivo()

val isSamsung: Boolean get() = RomUtils.isSamsung()

fun sysProperty(key: String): String = RomUtils.getSystemProperty(key)

/** The view as drawn now. */
fun getCacheBitmap(view: View): Bitmap = view.viewToBitmap()

/** Rounded half up to [bits] decimals. */
fun Float.format(bits: Int): Double = HexUtils.round(this.toDouble(), bits)

/** Records the user's privacy consent; identifier lookups stay empty until then. */
fun appPrivacyGrant() = initOaId()

/** True when the view was clicked again within the click interval. */
fun View.isFastDoubleClick(): Boolean = isFastClick(this)

fun hideSoftInput(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun hideSoftInput(activity: Activity) {
    (activity.currentFocus ?: activity.window.decorView).let { hideSoftInput(it) }
}

fun showSoftInput(view: View) {
    view.requestFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun ByteArray.toHexString(): String = com.melberen.common.utils.HexUtils.bytesToHex(this)

fun String.hexToByteArray(): ByteArray = com.melberen.common.utils.HexUtils.hexToBytes(this)
