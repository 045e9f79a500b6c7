/*
 * Provides app-wide helpers for an Android app: build environment and flags, process and thread
 * checks, restart and exit, device, memory, ABI and package queries, storage folders, keyboard
 * control, click throttling, and device identifiers that are only read after consent. Shared state
 * lives in top-level properties. Preference-backed values in the "preference.system" store cache
 * each identifier once it has been read, and privacyGranted gates every identifier loader, with
 * initOaId being what turns it on. A loader returns its cached value when there is one. Otherwise
 * it queries the system, often by reflection, stores only a non-empty result and returns the
 * cache. Folder helpers build their paths under rootPath, which is fixed from the global context
 * when this file's properties are first initialized.
 */
@file:JvmName("AppExtKt")

package com.melberen.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings

import androidx.annotation.ChecksSdkIntAtLeast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.melberen.common.R
import com.t3.common.delegate.Preference
import com.melberen.common.getContext as getContextGlobal
import com.t3.common.model.EnvironmentType
import crypto.AesCbc
import callback.Callback2

import java.io.File
import java.io.FileInputStream
import java.net.NetworkInterface
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipFile

import kotlin.system.exitProcess

/**
 * Minimum gap in milliseconds between accepted clicks, shared by isWithinThrottle, isFastClick and
 * isFastRepeat.
 */
const val clickIntervalMillis = 800L
/**
 * Keys in the "preference.system" store that back the delegated properties below. loadDeviceOaId
 * also reads deviceOaIdKey directly.
 */
const val userAgentKey = "user.agent"
const val deviceAndroidIdKey = "device.android"
const val privacyGrantKey = "app.privacy.grant"
const val deviceMeIdKey = "device.me.id"
const val deviceMeIdAssistantKey = "device.me.assistant"
const val deviceId2Key = "device.id2"
const val phoneImeiKey = "device.imei"
const val phoneImeiAssistantKey = "device.imei.assistant"
const val deviceMacKey = "device.mac"
const val deviceOaIdKey = "device.oa.id"

/**
 * Used as a concurrent set: the keys are the listeners and the value is always true. Its iterator
 * is weakly consistent, so listeners can be added or removed while a notification loop is running.
 */
val backgroundListeners = ConcurrentHashMap<Callback2<Boolean>, Boolean>()
/**
 * Listeners are notified only when the value actually changes, so assigning the same value twice
 * fires once. Callbacks run on the thread that makes the assignment.
 */
@Volatile
var isForeground = true
    set(value) {
        if (field != value) {
            field = value
            backgroundListeners.keys.forEach {
                it.onResult(value)
            }
        }
    }

/**
 * Persisted consent flag. privacyGranted copies it once at initialization so that checks read a
 * volatile field instead of the preference store.
 */
private var privacyHasGrant by Preference(privacyGrantKey, false, "preference.system")
@Volatile
private var privacyGranted = privacyHasGrant
/**
 * Cached identifiers. An empty string means "not read yet", and the loaders only ever write
 * non-empty values, so a failed read is retried on the next call.
 */
private var deviceMeId by Preference(deviceMeIdKey, "", "preference.system")
private var deviceMeIdAssistant by Preference(deviceMeIdAssistantKey, "", "preference.system")
private var deviceIdentification by Preference(deviceId2Key, "", "preference.system")
private var phoneImei by Preference(phoneImeiKey, "", "preference.system")
private var phoneImeiAssistant by Preference(phoneImeiAssistantKey, "", "preference.system")
private var deviceMac by Preference(deviceMacKey, "", "preference.system")
var userAgent by Preference(userAgentKey, "", "preference.system")
var deviceAndroidId by Preference(deviceAndroidIdKey, "", "preference.system")
var deviceOaId by Preference(deviceOaIdKey, "", "preference.system")
/**
 * Plain in-memory copy of the MAC address, decrypted at initialization from the encrypted value
 * persisted in deviceMac. loadMacAddress updates both together.
 */
private var cachedMacAddress = AesCbc.decrypt(deviceMac, "7a68616f64642677616e6779756a6965")
/**
 * Set by the first getFullLogPath call that finds it empty. Once a non-empty root is stored, later
 * arguments are ignored.
 */
private var logRootPath = ""
/**
 * The app-specific external files folder, falling back to the internal filesDir when
 * getExternalFilesDir returns null, for example when external storage is unavailable.
 */
private val rootPath = (getContextGlobal().getExternalFilesDir("")?.absolutePath
    ?: getContextGlobal().filesDir.absolutePath)
private val soSizeCache = HashMap<String, Long>()
/**
 * Time of the last call accepted by isWithinThrottle. It is a plain field with no synchronization.
 */
private var lastThrottleTime = 0L

fun isPrivacyGranted(): Boolean {
    return privacyGranted
}

/**
 * The listener is stored in backgroundListeners, so it is called with every isForeground change.
 * Registering the same listener twice keeps a single entry.
 */
fun addPrivacyListener(listener: Callback2<Boolean>) {
    backgroundListeners[listener] = true
}

fun removePrivacyListener(listener: Callback2<Boolean>) {
    backgroundListeners.remove(listener)
}

/**
 * valueOf throws when the build's environment name matches no constant. Any such failure falls
 * back to PRODUCT.
 */
fun getEnvironmentType(): EnvironmentType {
    return try {
        EnvironmentType.valueOf(BuildEnv.getEnvironmentName())
    } catch (e: Exception) {
        EnvironmentType.PRODUCT
    }
}

fun isDebugBuild(): Boolean {
    return BuildEnv.isDebug()
}

/**
 * The main process is the one whose name equals the package name. Components declared with their
 * own process name run in processes that fail this check.
 */
fun isMainProcess(): Boolean {
    val packageName = getContextGlobal().packageName
    return getCurrentProcessName() == packageName
}

fun isMainThread(): Boolean {
    return Thread.currentThread() == Looper.getMainLooper().thread
}

// True when called again within the click interval since the last accepted call
fun isWithinThrottle(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Example: with the last accepted call at 10000, a call at 10500 gives elapsed 500, which lies
    // in 1..799, so it returns true and leaves lastThrottleTime unchanged. A call at 10800 is
    // accepted and becomes the new reference. An elapsed time of 0, or a negative one after a
    // clock change, is also accepted.
    val elapsed = currentTime - lastThrottleTime
    if (elapsed in 1 until clickIntervalMillis) {
        return true
    }
    lastThrottleTime = currentTime
    return false
}

/**
 * Starts the package's launcher activity in a fresh task, then ends this process. Nothing happens
 * when the package has no launch intent.
 */
fun restartApp() {
    val packageName = getContextGlobal().packageName
    val intent = getContextGlobal().packageManager.getLaunchIntentForPackage(packageName)
    if (intent != null) {
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        )
        ContextCompat.startActivity(getContextGlobal(), intent, null)
        exitProcess(0)
    }
}

/**
 * Finishes all tracked activities and clears the lifecycle callbacks before killing this process;
 * exitProcess runs only if killProcess has not already ended it.
 */
fun exitApp() {
    AppManager.finishAllActivities()
    AppManager.getLifecycleCallbacks().clear()
    Process.killProcess(Process.myPid())
    exitProcess(0)
}

@SuppressLint("PrivateApi")
fun getCurrentProcessName(): String {
    // The name is looked up in order: Application.getProcessName on API 28 and later, or a
    // reflective ActivityThread.currentProcessName call below that. Next comes the ActivityManager
    // entry matching this pid, then /proc/<pid>/cmdline. If every source fails, the result is "".
    var procName: String? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
        Application.getProcessName()
    } else {
        ReflectUtil.invokeStaticMethod("android.app.ActivityThread", "currentProcessName") as? String
    }
    if (!procName.isNullOrEmpty()) {
        return procName
    }
    val myPid = Process.myPid()
    try {
        val manager = getContextGlobal().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.runningAppProcesses.forEach {
            if (it.pid == myPid) {
                return it.processName
            }
        }
    } catch (e: Exception) {
        logException("getCurProcessName", e)
    }
    // Only the first 128 bytes of cmdline are read, so a longer process name comes back truncated.
    val buffer = ByteArray(128)
    var stream: FileInputStream? = null
    try {
        stream = FileInputStream("/proc/$myPid/cmdline")
        var len = stream.read(buffer)
        if (len > 0) {
            // the command line ends at the first terminating byte
            for (i in 0 until len) {
                if (buffer[i] <= 0) {
                    len = i
                    break
                }
            }
            procName = String(buffer, 0, len, Charsets.UTF_8)
            return procName
        }
    } catch (e: Exception) {
        logException("getCurProcessName", e)
    } finally {
        try {
            stream?.close()
        } catch (e: Exception) {
            logException("getCurProcessName", e)
        }
    }
    return ""
}

/**
 * Counts entries whose whole name is "cpu" followed by digits. For example, cpu0 to cpu7 gives 8,
 * while cpufreq and cpuidle do not match. Any failure returns 0.
 */
fun getCpuCount(): Int {
    try {
        val dir = File("/sys/devices/system/cpu/")
        val files = dir.listFiles { file ->
            val cpuPattern = Regex("cpu[0-9]+")
            cpuPattern.matches(file.getName())
        }
        if (files != null) {
            return files.size
        }
    } catch (e: Throwable) {
    }
    return 0
}

/**
 * Returns the bytes of memory currently available. It is 0 when the ActivityManager service is
 * missing or the query throws.
 */
fun getAvailableMemory(): Long {
    val activityManager = getContextGlobal().getSystemService(Context.ACTIVITY_SERVICE)
    if (activityManager is ActivityManager) {
        val memInfo = ActivityManager.MemoryInfo()
        try {
            activityManager.getMemoryInfo(memInfo)
            return memInfo.availMem
        } catch (e: Throwable) {
        }
    }
    return 0
}

/**
 * Returns the device's total memory in bytes, with the same 0 fallback as getAvailableMemory.
 */
fun getTotalMemory(): Long {
    val activityManager = getContextGlobal().getSystemService(Context.ACTIVITY_SERVICE)
    if (activityManager is ActivityManager) {
        val memInfo = ActivityManager.MemoryInfo()
        try {
            activityManager.getMemoryInfo(memInfo)
            return memInfo.totalMem
        } catch (e: Throwable) {
        }
    }
    return 0
}

/**
 * Reads the hidden primaryCpuAbi field of ApplicationInfo through ReflectUtil and returns its
 * string form.
 */
fun getPrimaryCpuAbi(): String {
    val info = getContextGlobal().applicationInfo
    return ReflectUtil.getField<Any>(info, "primaryCpuAbi").toString()
}

/**
 * Lists the device ABIs in preference order, comma-joined, such as
 * "arm64-v8a,armeabi-v7a,armeabi".
 */
fun getSupportedAbis() = Build.SUPPORTED_ABIS.joinToString(separator = ",")

/**
 * Scans the APK's lib/ entries for three ARM ABIs and ignores any others. armeabi-v7a is tested
 * before armeabi because "armeabi" is a substring of "armeabi-v7a". The scan stops once all three
 * are found. Any error returns whatever was collected so far, possibly an empty set.
 */
fun getApkAbis(): Set<String> {
    val info = getContextGlobal().applicationInfo
    val result = HashSet<String>()
    var zipFile: ZipFile? = null
    try {
        zipFile = ZipFile(info.sourceDir)
        val iterator = zipFile!!.entries()
        while (iterator.hasMoreElements()) {
            val element = iterator.nextElement()
            val entryName = element.getName()
            if (entryName.startsWith("lib/")) {
                if (entryName.contains("arm64-v8a")) {
                    result.add("arm64-v8a")
                } else if (entryName.contains("armeabi-v7a")) {
                    result.add("armeabi-v7a")
                } else if (entryName.contains("armeabi")) {
                    result.add("armeabi")
                }
            }
            if (result.size == 3) break
        }
    } catch (e: Throwable) {
    } finally {
        try {
            zipFile?.close()
        } catch (e: Throwable) {
        }
    }
    return result
}

/**
 * Maps each file name in nativeLibraryDir to its size in bytes. The map is empty when the folder
 * is null or cannot be listed.
 */
fun getAppSoInfo(): Map<String, Long> {
    val nativeLibDir = getContextGlobal().applicationInfo.nativeLibraryDir
    return nativeLibDir?.let {
        val dir = File(it)
        dir.listFiles()?.asSequence()?.distinctBy { f ->
            f.getName()
        }?.map { f ->
            f.name to f.length()
        }?.toMap()
    } ?: emptyMap()
}

fun doNothing() {

}

fun getSoSizeMap(): Map<String, Long> {
    val map = soSizeCache
    if (map.isEmpty()) {
        doNothing()
    }
    return map
}

/**
 * Returns the packages of activities that handle ACTION_MAIN with CATEGORY_APP_MARKET. A package
 * with several such activities appears once for each activity.
 */
fun Context.getMarketPackages(): List<String> {
    val marketIntent = Intent()
    marketIntent.action = Intent.ACTION_MAIN
    marketIntent.addCategory(Intent.CATEGORY_APP_MARKET)
    val result = packageManager.queryIntentActivities(marketIntent, 0)
    return result.filter { it.activityInfo.packageName.isNotEmpty() }
        .map { it.activityInfo.packageName }
}

/**
 * On Android 11 and later, the platform limits this list to the packages visible under the
 * manifest's package-visibility declarations.
 */
fun Context.getInstalledPackageNames(): List<String> {
    val list = packageManager.getInstalledPackages(0)
    return list.filter { it.applicationInfo?.packageName?.isNotEmpty() == true }
        .map { it.applicationInfo!!.packageName }
}

/**
 * Returns false when the package is not installed.
 */
fun Context.isPackageEnabled(pkgName: String): Boolean {
    val app: ApplicationInfo
    try {
        app = packageManager.getApplicationInfo(pkgName, 0)
        return app.enabled
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return false
}

fun Context.openMarketApp(appPkg: String, marketPkg: String) {
    val uri = Uri.parse("market://details?id=" + appPkg)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setPackage(marketPkg)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Passes the raw bytes of the first signature only to HexUtils.hexDigest. A missing package throws
 * NameNotFoundException to the caller.
 */
@SuppressLint("PackageManagerGetSignatures")
@Throws(PackageManager.NameNotFoundException::class, NoSuchAlgorithmException::class)
fun getAppSignatureHash(): String {
    val manager = getContextGlobal().packageManager
    val packageInfo = manager.getPackageInfo(getContextGlobal().packageName, PackageManager.GET_SIGNATURES)
    val signatures = packageInfo.signatures!!
    val byteArray = signatures[0].toByteArray()
    return HexUtils.hexDigest(byteArray)
}

val isFlagEnabled: Boolean
    get() = AppManager.getLifecycleCallbacks().isEnabled()

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.M)
fun isAndroid6OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N)
fun isAndroid7OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
fun isAndroid8OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.P)
fun isAndroid9OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
fun isAndroid10OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
fun isAndroid11OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/**
 * Returns "" when the package lookup fails or versionName is null.
 */
fun getVersionName(): String {
    val packageInfo: PackageInfo
    try {
        packageInfo = getContextGlobal().packageManager.getPackageInfo(getContextGlobal().packageName, 0)
    } catch (e: Exception) {
        return ""
    }
    return packageInfo.versionName ?: ""
}

/**
 * On API 28 and later, longVersionCode also carries versionCodeMajor in its upper 32 bits. Older
 * releases only have the int versionCode. Failure returns 0.
 */
fun getVersionCode(): Long {
    val packageInfo: PackageInfo
    try {
        packageInfo = getContextGlobal().packageManager.getPackageInfo(getContextGlobal().packageName, 0)
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    } catch (e: Exception) {
    }
    return 0L
}

fun getRootPath(): String {
    return rootPath
}


@JvmOverloads
fun getFullLogPath(logRoot: String = ""): String {
    if (logRootPath.isEmpty()) {
        logRootPath = logRoot.removeSuffix(File.separator)
    }
    if (logRootPath.isNotEmpty()
        && ContextCompat.checkSelfPermission(getContextGlobal(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED
    ) {
        val dir = File(logRootPath + File.separator + "full_log")
        return dir.createIfMissing(false).absolutePath
    } else {
        val dir = File(rootPath + File.separator + "full_log")
        return dir.createIfMissing(false).absolutePath
    }
}

/**
 * crash_log, download and imageCache follow the same pattern: a fixed folder under rootPath,
 * passed through createIfMissing(false).
 */
fun getCrashLogPath(): String {
    val dir = File(rootPath + File.separator + "crash_log")
    return dir.createIfMissing(false).absolutePath
}

/** The current local date and time, e.g. "2024-05-01_13-45-30", usable in a file name. */
fun getCurrentDateTime(): String =
    java.text.SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", java.util.Locale.getDefault()).format(java.util.Date())

fun getDownloadPath(): String {
    val dir = File(rootPath + File.separator + "download")
    return dir.createIfMissing(false).absolutePath
}

fun getImageCachePath(): String {
    val dir = File(rootPath + File.separator + "imageCache")
    return dir.createIfMissing(false).absolutePath
}

fun getSha256(packageName: String): String {
    return getSignatureHash(packageName, "SHA256")
}

fun getSha1(packageName: String): String {
    return getSignatureHash(packageName, "SHA1")
}

fun getSignatureMd5(packageName: String): String {
    return getSignatureHash(packageName, "MD5")
}

/**
 * Hashes only the first signature, using shaEncrypt with the given algorithm name. Returns "" when
 * there are no signatures.
 */
private fun getSignatureHash(pkg: String, algorithm: String): String {
    return getPackageSignatures(pkg)?.takeIf { it.isNotEmpty() }?.let { signatures ->
        val byteArray = signatures[0].toByteArray()
        shaEncrypt(byteArray, algorithm)
    } ?: ""
}

@SuppressLint("PackageManagerGetSignatures")
private fun getPackageSignatures(packageName: String): Array<Signature>? {
    var signatures: Array<Signature>? = null
    if (packageName.isNotEmpty()) {
        try {
            val manager = getContextGlobal().packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = manager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                ) ?: return null
                val signingInfo = packageInfo.signingInfo ?: return null
                signatures = if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            } else {
                val packageInfo = manager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                ) ?: return null
                signatures = packageInfo.signatures
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
    return signatures
}

val isInitialized: Boolean get() = AppManager.isFirstInstalled()

fun getAppName(): String {
    try {
        val manager = getContextGlobal().packageManager
        val applicationInfo =
            manager.getApplicationInfo(getContextGlobal().packageName, PackageManager.GET_META_DATA)
        return applicationInfo.loadLabel(manager).toString()
    } catch (th: Throwable) {
    }
    return ""
}

/**
 * Int.MAX_VALUE asks for every entry. Only services whose uid and pid both match this process are
 * kept, and with foreground=true only those running in the foreground are returned. The result
 * holds service class names.
 */
fun getRunningServiceNames(foreground: Boolean = true): List<String> {
    val result = ArrayList<String>()
    val manager = getContextGlobal().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningServices = manager.getRunningServices(Int.MAX_VALUE)
    if (runningServices == null || runningServices.isEmpty()) {
        return emptyList()
    }
    for (info in runningServices) {
        // only services of this process
        if (info.uid != Process.myUid() || info.pid != Process.myPid()) {
            continue
        }
        if (foreground) {
            if (info.foreground) {
                result.add(info.service.className)
            }
            continue
        }
        result.add(info.service.className)
    }
    return result
}

/**
 * Compares class names across every service returned, in any process, and returns true at the
 * first match.
 */
fun isServiceRunning(clsName: String): Boolean {
    val manager = getContextGlobal().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningServices = manager.getRunningServices(Int.MAX_VALUE)
    if (runningServices == null || runningServices.isEmpty()) {
        return false
    }
    val iterator = runningServices.iterator()
    while (iterator.hasNext()) {
        if (iterator.next().service.className == clsName) {
            return true
        }
    }
    return false
}

/**
 * Opens this app's system details screen, where the user can change permissions.
 */
fun Context.openAppSettings() {
    val packageURI = Uri.parse("package:$packageName")
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Asks the system to uninstall the given package. The user still has to confirm.
 */
fun Context.uninstallApp(packageName: String) {
    val packageURI = Uri.parse("package:$packageName")
    val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
    startActivity(uninstallIntent)
}

/**
 * Needs READ_PHONE_STATE, and above API 28 also READ_PHONE_NUMBERS and READ_SMS. A missing
 * permission, a thrown exception or a null line1Number all give "".
 */
@SuppressLint("HardwareIds")
fun getPhoneNumber(): String {
    val permission: Int
    var phoneNumber: String?
    permission = ContextCompat.checkSelfPermission(
        getContextGlobal(),
        Manifest.permission.READ_PHONE_STATE
    )
    if (permission != PackageManager.PERMISSION_GRANTED) {
        return ""
    }
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        val numPermission = ContextCompat.checkSelfPermission(
            getContextGlobal(),
            Manifest.permission.READ_PHONE_NUMBERS
        )
        if (numPermission != PackageManager.PERMISSION_GRANTED) {
            return ""
        }
        val smsPermission = ContextCompat.checkSelfPermission(
            getContextGlobal(),
            Manifest.permission.READ_SMS
        )
        if (smsPermission != PackageManager.PERMISSION_GRANTED) {
            return ""
        }
    }
    try {
        phoneNumber = (getContextGlobal().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.line1Number
    } catch (th: Exception) {
        phoneNumber = ""
        printByLevel("default", th.message.orEmpty())
    }
    return phoneNumber ?: ""
}

/**
 * Once consent is given, the WebView default user agent is fetched once and cached. If that fails,
 * "" is stored, so the next call tries again.
 */
fun loadUserAgent(): String {
    if (!isPrivacyGranted()) {
        printByLevel("default", "privacy has not grant")
        return ""
    }
    var ua = userAgent
    if (ua.isEmpty()) {
        try {
            ua = WebSettings.getDefaultUserAgent(getContextGlobal())
        } catch (e: Exception) {
            ua = ""
        }
        userAgent = ua
    }
    return userAgent
}

/**
 * A fetched ID equal to the constant below is treated as empty and never cached. An empty result
 * is not stored, so later calls retry.
 */
fun loadAndroidId(): String {
    if (!isPrivacyGranted()) {
        printByLevel("default", "privacy has not grant")
        return ""
    }
    var androidId = deviceAndroidId
    if (androidId.isEmpty()) {
        androidId = try {
            Settings.System.getString(getContextGlobal().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
            ""
        }
        if ("9774d56d682e549c" == androidId) {
            androidId = ""
        }
        if (androidId.isNotEmpty()) {
            deviceAndroidId = androidId
        }
    }
    return deviceAndroidId
}

/**
 * When the delegated value is empty, reads the same key directly from the store returned by
 * BuildEnv.getPreferences and caches what it finds.
 */
fun loadDeviceOaId(): String {
    if (!isPrivacyGranted()) {
        printByLevel("default", "privacy has not grant")
        return ""
    }
    if (deviceOaId.isEmpty()) {
        deviceOaId = BuildEnv.getPreferences("preference.system").getString(deviceOaIdKey, "") ?: ""
    }
    return deviceOaId
}

/**
 * Records consent in both the persisted flag and the in-memory flag, then, if no OAID is cached,
 * builds com.melberen.oaid.OaIdGenerator by reflection with the context. Any failure, including a
 * missing class, is ignored. It does nothing when consent is already recorded, including consent
 * persisted by an earlier run.
 */
fun initOaId() {
    if (isPrivacyGranted()) return
    privacyHasGrant = true
    privacyGranted = true
    if (deviceOaId.isEmpty()) {
        try {
            val generator = Class.forName("com.melberen.oaid.OaIdGenerator")
            val constructor = generator.getConstructor(Context::class.java)
            constructor.newInstance(getContextGlobal())
        } catch (th: Throwable) {
        }
    }
}

/**
 * Above API 28, returns "" unless a value is already cached. Otherwise it tries getImei(), then
 * getDeviceId() by reflection, then the deviceId property, and caches the first non-empty result.
 */
@SuppressLint("MissingPermission", "HardwareIds")
fun getPhoneImeiFromSystem(): String {
    if (!isPrivacyGranted()) {
        printByLevel("default", "privacy has not grant")
        return ""
    }
    if (phoneImei.isEmpty()) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return ""
        }
        if (ContextCompat.checkSelfPermission(
                getContextGlobal(),
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return ""
        }
        val manager = getContextGlobal().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return ""
        var imei: String? = ReflectUtil.invokeMethod<Any>(manager, "getImei") as? String
        if (imei == null) {
            imei = ReflectUtil.invokeMethod<Any>(manager, "getDeviceId") as? String
        }
        imei = imei ?: manager.deviceId ?: ""
        if (imei.isNotEmpty()) {
            phoneImei = imei
        }
    }
    return phoneImei
}

/**
 * Same approach for slot index 1, through the int-argument getImei and getDeviceId. It falls back
 * to deviceId and then to getPhoneImeiFromSystem, and caches separately in phoneImeiAssistant.
 */
@SuppressLint("MissingPermission", "HardwareIds")
fun getDeviceImeiCompat(): String {
    if (!isPrivacyGranted()) {
        printByLevel("default", "privacy has not grant")
        return ""
    }
    if (phoneImeiAssistant.isEmpty()) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return ""
        }
        if (ContextCompat.checkSelfPermission(
                getContextGlobal(),
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return ""
        }
        val manager = getContextGlobal().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return ""
        var imei: String? = ReflectUtil.invokeMethodWithArgs<Any>(
            manager,
            "getImei",
            arrayOf<Class<*>>(Integer.TYPE),
            arrayOf<Any>(1)
        ) as? String
        if (imei == null) {
            imei = ReflectUtil.invokeMethodWithArgs<Any>(
                manager,
                "getDeviceId",
                arrayOf<Class<*>>(Integer.TYPE),
                arrayOf<Any>(1)
            ) as? String ?: manager.deviceId
        }
        imei = imei ?: getPhoneImeiFromSystem()
        if (imei.isNotEmpty()) {
            phoneImeiAssistant = imei
        }
    }
    return phoneImeiAssistant
}

/**
 * Reads the MEID through a reflective getMeid() call, with the same API 28 limit, permission check
 * and cache-when-non-empty rule as the IMEI loaders.
 */
fun loadDeviceMeId(): String {
    if (!isPrivacyGranted()) {
        printByLevel("default", "privacy has not grant")
        return ""
    }
    if (deviceMeId.isEmpty()) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return ""
        }
        if (ContextCompat.checkSelfPermission(
                getContextGlobal(),
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return ""
        }
        val manager = getContextGlobal().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return ""
        var meid = ReflectUtil.invokeMethod<Any>(manager, "getMeid") as? String
        meid = meid ?: ""
        if (meid.isNotEmpty()) {
            deviceMeId = meid
        }
    }
    return deviceMeId
}

/**
 * Like loadDeviceMeId, but calls getMeid(1) for slot index 1 and uses only a String result.
 */
fun loadDeviceMeIdAssistant(): String {
    if (!isPrivacyGranted()) {
        printByLevel("default", "privacy has not grant")
        return ""
    }
    if (deviceMeIdAssistant.isEmpty()) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return ""
        }
        if (ContextCompat.checkSelfPermission(
                getContextGlobal(),
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return ""
        }
        val manager = getContextGlobal().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return ""
        val meidValue = ReflectUtil.invokeMethodWithArgs<Any>(
            manager,
            "getMeid",
            arrayOf<Class<*>>(Integer.TYPE),
            arrayOf<Any>(1)
        )
        val meid = if (meidValue is String) {
            meidValue
        } else {
            null
        }
        val finalMeId = meid ?: ""
        if (finalMeId.isNotEmpty()) {
            deviceMeIdAssistant = finalMeId
        }
    }
    return deviceMeIdAssistant
}

/**
 * Uses the IMEI, or the MAC address when the IMEI is empty. An empty value or the placeholder
 * address is replaced by a random UUID. The chosen value goes through HexUtils.hashIdentifier and
 * is cached, so a random basis is drawn only while no identification is stored.
 */
@SuppressLint("HardwareIds")
fun generateDeviceIdentification(): String {
    if (!isPrivacyGranted()) {
        printByLevel("default", "privacy has not grant")
        return ""
    }
    if (deviceIdentification.isEmpty()) {
        val imeiData = getPhoneImeiFromSystem().ifEmpty {
            loadMacAddress()
        }

        val finalTarget = when {
            imeiData.isEmpty() -> UUID.randomUUID().toString()
            "02:00:00:00:00:00" == imeiData -> UUID.randomUUID().toString()
            else -> imeiData
        }
        deviceIdentification = HexUtils.hashIdentifier(finalTarget)
    }
    return deviceIdentification
}

/**
 * Takes the hardware address of the interface named wlan0, in any letter case. A zero-length
 * address becomes the placeholder, while a missing interface or an exception leaves "" and nothing
 * is cached. A found value is persisted encrypted and kept in plain form in cachedMacAddress.
 */
@SuppressLint("HardwareIds")
fun loadMacAddress(): String {
    if (!isPrivacyGranted()) {
        printByLevel("default", "privacy has not grant")
        return ""
    }
    if (cachedMacAddress.isEmpty()) {
        var macStr = ""
        try {
            var intf: NetworkInterface? = null
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (networkInterface in interfaces) {
                if (networkInterface.name.equals("wlan0", ignoreCase = true)) {
                    intf = networkInterface
                    break
                }
            }

            val hardwareAddress: ByteArray? = intf?.hardwareAddress
            if (hardwareAddress != null) {
                val buf = StringBuilder()
                for (b in hardwareAddress) {
                    // Formatter turns a negative Byte into its unsigned value, so -1 gives "FF:".
                    // For example, bytes 0xAC, 0x1F give "AC:1F:", and the trailing colon is
                    // removed below.
                    buf.append(String.format("%02X:", b))
                }
                if (buf.length > 0) {
                    buf.deleteCharAt(buf.length - 1)
                }

                val address = buf.toString()
                macStr = if (address.isEmpty()) "02:00:00:00:00:00" else address
            }
        } catch (e: Exception) {
        }
        if (macStr.isNotEmpty()) {
            deviceMac = AesCbc.encrypt(macStr, "7a68616f64642677616e6779756a6965")
            cachedMacAddress = macStr
        }
    }
    return cachedMacAddress
}

/**
 * The name is looked up in order: the SIM operator code, then the SIM operator name, then the
 * network operator code, then the network operator name. The first known code wins. The fixed
 * default label is returned when there is no TelephonyManager.
 */
fun getOperatorName(): String {
    var operatorName = "未知运行商"

    var service = getContextGlobal().getSystemService(Context.TELEPHONY_SERVICE)
    if (service !is TelephonyManager) {
        return operatorName
    }
    var operator = service.simOperator
    if (operator != null) {
        operatorName = getOperatorByCode(operator)
        if (operatorName.isNotEmpty()) return operatorName
        operatorName = service.simOperatorName ?: "未知运行商"
    }
    operator = service.networkOperator
    if (operator != null) {
        val networkName = getOperatorByCode(operator)
        if (networkName.isNotEmpty()) return networkName
        operatorName = service.networkOperatorName ?: operatorName
    }
    return operatorName
}

/**
 * Maps an MCC+MNC string to one of three fixed carrier labels. Any other code returns "".
 */
private fun getOperatorByCode(code: String): String {
    return when (code) {
        "46000", "46002", "46004", "46007", "46020" -> "中国移动"
        "46001", "46006", "46009" -> "中国联通"
        "46003", "46005", "46011" -> "中国电信"
        else -> ""
    }
}

/**
 * Calls getSimState(int) by reflection for the given slot. If that throws, including when the
 * result is not an Int, it falls back to the default slot's simState. Returns 0 when there is no
 * TelephonyManager.
 */
fun getSimState(slotIndex: Int): Int {
    val service = getContextGlobal().getSystemService(Context.TELEPHONY_SERVICE)
    if (service !is TelephonyManager) {
        return 0
    }
    return try {
        ReflectUtil.invokeMethodWithArgs<Any>(
            service,
            "getSimState",
            arrayOf<Class<*>>(Integer.TYPE),
            arrayOf<Any>(slotIndex)
        ) as Int
    } catch (e: Exception) {
        service.simState
    }
}

/**
 * Returns null when permission is granted but TelephonyManager is missing. Returns "unknown" when
 * permission is denied or the call throws. Otherwise it returns deviceSoftwareVersion as given.
 */
fun getSoftwareVersion(): String? {
    val manager = getContextGlobal().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val permissionResult: Int = ContextCompat.checkSelfPermission(
        getContextGlobal(),
        Manifest.permission.READ_PHONE_STATE
    )
    if (permissionResult == PackageManager.PERMISSION_GRANTED) {
        if (manager == null) {
            return null
        }
        try {
            return manager.deviceSoftwareVersion
        } catch (ignored: Exception) {
            printByLevel("default", ignored.message.orEmpty())
        }
    } else {
        printByLevel("default", "permission denied")
    }
    return "unknown"
}

/**
 * Requests the soft keyboard with SHOW_FORCED for this view. The result is the
 * InputMethodManager's answer.
 */
fun View.showKeyboard(): Boolean {
    val imm = context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

fun View.hideKeyboard(): Boolean {
    val imm = context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Works on the currently focused view, and returns false when nothing has focus.
 */
fun Activity.showKeyboard(): Boolean {
    return currentFocus?.showKeyboard() ?: false
}

fun Activity.hideKeyboard(): Boolean {
    return currentFocus?.hideKeyboard() ?: false
}

fun Context.toggleKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
}

/**
 * Calls a static getChannel(Context) by reflection. Returns "" when the result is not a String.
 */
@SuppressLint("PrivateApi")
fun getChannelName(): String {
    return ReflectUtil.invokeStaticMethodWithArgs(
        "com.android.channel.ChannelUtil",
        "getChannel",
        arrayOf<Class<*>>(Context::class.java),
        arrayOf<Any>(getContextGlobal())
    ) as? String ?: ""
}

/**
 * From API 24, the file is shared through a FileProvider content URI with the authority
 * "<package>.fileProvider" plus a read grant, so the installer can open it. Earlier releases use
 * file.getFileUri().
 */
fun Context.installApk(file: File) {
    val intent = Intent()
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.action = Intent.ACTION_VIEW
    var uri: Uri
    // 安卓7.0及以上权限问题
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val authority = "$packageName.fileProvider"
        uri = FileProvider.getUriForFile(this, authority, file)
    } else {
        uri = file.getFileUri()
    }
    intent.setDataAndType(uri, "application/vnd.android.package-archive")
    startActivity(intent)
}

/**
 * The last accepted time is stored per view in a tag. Example: accepted at 5000, then a click at
 * 5300 gives a difference under 800, so it returns true and the tag is unchanged. Unlike
 * isWithinThrottle, a difference of 0 counts as a fast click. Exceptions are logged and return
 * false.
 */
fun isFastClick(view: View): Boolean {
    try {
        var curTime: Long = System.currentTimeMillis()
        var lastClickTime: Long? = view.getTag(R.id.tag_view_onclick_timestamp) as? Long
        lastClickTime = lastClickTime ?: 0
        val isFastDClick: Boolean = curTime - lastClickTime < clickIntervalMillis
        if (isFastDClick) {
            return true
        }
        view.setTag(R.id.tag_view_onclick_timestamp, curTime)
        return false
    } catch (e: Exception) {
        logException("default", e)
    }
    return false
}

/** Same as isFastClick(view), for calls written as view.isFastClick(). */
@JvmName("isFastClickView")
fun View.isFastClick(): Boolean = isFastClick(this)

/** isFastClick(view) under the name of the click handlers that track the click themselves. */
fun isFastClickWithSensorTrack(view: View): Boolean = isFastClick(view)

/**
 * Timestamps are keyed by the object's hashCode in a map shared through the lifecycle callbacks.
 * Two objects with equal hash codes therefore share one timestamp. Rejected calls do not update
 * the stored time.
 */
fun isFastRepeat(any: Any): Boolean {
    try {
        val curTime: Long = System.currentTimeMillis()
        val id = any.hashCode()
        val lastClickTime: Long =
            AppManager.getLifecycleCallbacks().getClickTimestamps()[id] ?: 0
        val isFastDClick: Boolean = curTime - lastClickTime < clickIntervalMillis
        if (isFastDClick) {
            return true
        }
        AppManager.getLifecycleCallbacks().getClickTimestamps()[id] = curTime
        return false
    } catch (e: Exception) {
        logException("default", e)
    }
    return false
}
