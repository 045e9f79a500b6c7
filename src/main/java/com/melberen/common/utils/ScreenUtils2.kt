/*
 * Helpers for Android window and system-bar styling, unit conversion, screen measurement,
 * screenshots and notch detection. Functions without a Context argument get one from getContext();
 * the WithContext variants do the same work with a Context the caller passes in. applyWindowStyle
 * builds one systemUiVisibility flag set from its arguments and writes it to the decor view. It
 * then makes the bars transparent through the two color setters. The notch queries share two
 * file-level caches: hasNotch fills cachedHasNotch, and getNotchHeight checks it before computing
 * and storing cachedNotchHeight. Once set, both values are returned for every later activity.
 */
package com.melberen.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.DisplayCutout
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatDelegate

import com.melberen.common.getContext

import kotlin.math.sqrt

/**
 * -1 means not computed yet. Any other value, 0 included, is returned by getNotchHeight without
 * recomputing.
 */
private var cachedNotchHeight = -1
/**
 * Holds 1 or 0 once the answer is known, and -1 while it is unknown.
 */
private var cachedHasNotch = -1

@JvmOverloads
fun Activity.applyActivityStyle(
    fitsSystemWindows: Boolean = false,
    darkText: Boolean = true,
    needOffsetView: View? = null
) {
    // When the activity has no window, nothing happens. Passing false and null means the status
    // bar is never hidden and the navigation bar is left as it is.
    window?.let { window ->
        window.applyWindowStyle(false, null, darkText, fitsSystemWindows, needOffsetView)
    }
}

/**
 * @param statusBarHide 状态栏是否隐藏
 * @param navBarHide    底部栏是否隐藏，为null则不处理
 */
@SuppressLint("ObsoleteSdkInt")
fun Window.applyWindowStyle(
    statusBarHide: Boolean = false,
    navBarHide: Boolean? = null,
    darkText: Boolean = true,
    fitsSystemWindows: Boolean = false,
    needOffsetView: View? = null
) {
    // Only the first child of the content frame is marked. An empty content frame, or a root that
    // is not a ViewGroup, gets no fitsSystemWindows.
    if (fitsSystemWindows) {
        val contentParent = findViewById<ViewGroup>(android.R.id.content)!!
        if (contentParent.childCount > 0) {
            val rootView = contentParent.getChildAt(0)
            if (rootView is ViewGroup) {
                rootView.fitsSystemWindows = true
            }
        }
    }
    if (needOffsetView != null) {
        // The tag stops the view from being pushed down twice. On the first call the top margin
        // grows by the status bar height and the tag is set. On any later call the function
        // returns here, so none of the flags or colors below are applied again. Example: a 10 px
        // margin with a 72 px bar becomes 82 and stays 82.
        val offsetTag = needOffsetView.getTag(OFFSET_TAG_KEY)
        if (offsetTag == null || !(offsetTag as Boolean)) {
            // The view's layout params must be MarginLayoutParams, or this cast throws
            // ClassCastException.
            val params = needOffsetView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin, params.topMargin + getStatusBarHeight(),
                params.rightMargin, params.bottomMargin
            )
            needOffsetView.setTag(OFFSET_TAG_KEY, true)
        } else {
            return
        }
    }
    // Flags already set are kept. LAYOUT_STABLE and LAYOUT_FULLSCREEN let content draw under the
    // status bar, which is why the bar is made transparent at the end.
    var visibility = decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

    if (darkText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag exists only from API 23. Below that, darkText has no
            // effect.
            visibility = (visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
    }
    // [start] navigationBar
    if (navBarHide != null) {
        // Any non-null navBarHide lays content out behind the navigation bar; only true actually
        // hides the bar.
        visibility =
            (visibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        if (navBarHide) {
            visibility =
                (visibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }
    // [end] navigationBar
    // [start] full screen
    if (statusBarHide) {
        // Below API 28 the status bar is only dimmed with LOW_PROFILE. From API 28 the window may
        // extend into the short-edge cutout area, and the bar is hidden with FULLSCREEN.
        var hideFlag = View.SYSTEM_UI_FLAG_LOW_PROFILE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = this.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The attributes are assigned back because the window applies layout parameter changes
            // when they are set.
            this.attributes = attributes
            hideFlag = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        visibility = visibility or hideFlag
    }
    // Sticky immersive mode is added when either bar is hidden, so a swipe shows the hidden bars
    // only for a moment.
    if (statusBarHide || (navBarHide != null && navBarHide)) {
        visibility = visibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
    decorView.systemUiVisibility = visibility

    // The status bar is always made transparent; the navigation bar only when navBarHide was
    // given.
    setStatusBarColor(this, Color.TRANSPARENT)
    if (navBarHide != null) {
        setNavigationBarColor(this, Color.TRANSPARENT)
    }
}

/**
 * A null window is ignored. Clearing the translucent flag and adding DRAWS_SYSTEM_BAR_BACKGROUNDS
 * lets navigationBarColor take effect.
 */
fun setNavigationBarColor(window: Window?, @ColorInt color: Int) {
    if (window == null) {
        return
    }
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.navigationBarColor = color
}

fun setStatusBarColor(window: Window?, @ColorInt color: Int) {
    if (window == null) {
        return
    }
    // Same sequence as setNavigationBarColor, applied to the status bar.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

// 设置View为灰色
fun setViewGrayscale(view: View) {
    val paint = Paint()
    val colorMatrix = ColorMatrix()
    // Saturation 0 maps every color to its luminance, so the view and its children render gray
    // through the hardware layer's paint. This lasts until the layer type or paint is replaced.
    colorMatrix.setSaturation(0f)
    val grayscaleFilter = ColorMatrixColorFilter(colorMatrix)
    paint.colorFilter = grayscaleFilter
    view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
}

/**
 * 渐隐动画
 */
fun Activity.fadeOutScreenshot(duration: Long) {
    val decorView = window.decorView
    if (decorView !is ViewGroup) {
        return
    }
    // The current decor view is captured into a bitmap and laid over everything as a full-size
    // child. Its alpha then goes from 1 to 0 over duration ms, so content changed underneath seems
    // to fade in.
    val shotView = View(this)
    val bitmap = decorView.viewToBitmap()
    shotView.background = BitmapDrawable(resources, bitmap)
    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    decorView.addView(shotView, params)
    val animScaling = ObjectAnimator.ofFloat(shotView, "alpha", 1f, 0f)
    animScaling.duration = duration
    animScaling.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // The overlay is removed when the animation ends. onAnimationEnd also runs after a
            // cancel.
            decorView.removeView(shotView)
        }
    })
    animScaling.start()
}

fun captureScreen(activity: Activity, statusBarEnable: Boolean = false): Bitmap {
    val decorView = activity.window.decorView
    // The crop below uses the display metrics, and the rectangle must fit inside this decor bitmap
    // or createBitmap throws.
    val bmp = decorView.viewToBitmap()
    val dm = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(dm)
    return if (statusBarEnable) {
        Bitmap.createBitmap(bmp, 0, 0, dm.widthPixels, dm.heightPixels)
    } else {
        // With statusBarEnable false, the top rows are dropped. Example: 1080x2400 metrics and a
        // 72 px bar give a 1080x2328 bitmap taken from y=72. The bar height is read through
        // getContext(), not the activity.
        val statusBarHeight = getStatusBarHeightWithContext(getContext())
        Bitmap.createBitmap(
            bmp, 0, statusBarHeight, dm.widthPixels,
            dm.heightPixels - statusBarHeight
        )
    }
}

/**
 * 像素单位转dp
 */
fun px2dp(pxVal: Float): Int {
    val scale = getContext().resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive values to the nearest integer. Example: 75 px
    // at density 2.0 gives 37.5 + 0.5, which truncates to 38.
    return (pxVal / scale + 0.5f).toInt()
}

fun px2dpWithContext(context: Context, pxVal: Float): Int {
    val scale = context.resources.displayMetrics.density
    return (pxVal / scale + 0.5f).toInt()
}

/**
 * 像素单位转sp
 */
fun px2sp(pxVal: Float): Int {
    // scaledDensity includes the user's font scale, so the result changes with the system font
    // size setting.
    val fontScale = getContext().resources.displayMetrics.scaledDensity
    return (pxVal / fontScale + 0.5f).toInt()
}

fun px2spWithContext(context: Context, pxVal: Float): Int {
    val fontScale = context.resources.displayMetrics.scaledDensity
    return (pxVal / fontScale + 0.5f).toInt()
}

/**
 * sp值转px
 */
fun spToPx(spVal: Float): Int {
    val fontScale =
        getContext().resources.displayMetrics.scaledDensity // 获取手机系统的缩放参数
    // Example: 14 sp at scaledDensity 3.0 gives 42 + 0.5, which truncates to 42.
    return (spVal * fontScale + 0.5f).toInt()
}

/**
 * dp值转像素
 */
fun dpToPx(dpVal: Float): Int {
    val scale = getContext().resources.displayMetrics.density
    // Example: 16 dp at density 2.75 gives 44 + 0.5, which truncates to 44.
    return (dpVal * scale + 0.5f).toInt()
}

fun spToPxWithContext(context: Context, spVal: Float): Int {
    // applyDimension's result is truncated with no +0.5, so this can be one pixel lower than
    // spToPx for the same input.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, spVal,
        context.resources.displayMetrics
    ).toInt()
}

fun dpToPxWithContext(context: Context, dpVal: Float): Int {
    // Truncates like spToPxWithContext, so it can be one pixel lower than dpToPx.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dpVal,
        context.resources.displayMetrics
    ).toInt()
}

fun getNavigationBarHeight(): Int {
    return getNavigationBarHeightWithContext(getContext())
}

fun getNavigationBarHeightWithContext(context: Context): Int {
    val resource = context.resources
    try {
        // Reads the framework's configured navigation bar size, whether or not the bar is shown.
        // Returns 0 when the resource is missing or the lookup throws.
        val id = resource.getIdentifier("navigation_bar_height", "dimen", "android")
        if (id > 0) {
            return resource.getDimensionPixelSize(id)
        }
    } catch (ignored: Throwable) {
    }
    return 0
}

fun getNotchHeight(activity: Activity): Int {
    // -1 is returned before the cache is checked, so a device without a notch never fills
    // cachedNotchHeight.
    if (!hasNotch(activity)) {
        return -1
    }
    if (cachedNotchHeight != -1) {
        return cachedNotchHeight
    }
    // The first RomUtils check that matches decides the value. The isOppo branch gives a fixed 80
    // px at any density, while the isVivo branch converts 32 dp. Only the last branch asks the
    // platform cutout API.
    cachedNotchHeight = if (RomUtils.isMiui()) {
        // 直接用状态栏高度
        getStatusBarHeightWithContext(activity)
    } else if (RomUtils.isHuawei()) {
        getHuaweiNotchHeight(activity)
    } else if (RomUtils.isVivo()) {
        dpToPxWithContext(activity, 32f)
    } else if (RomUtils.isOppo()) {
        80
    } else {
        // This can give 0 when insets are not attached yet. That 0 is stored like any other value,
        // so later calls return 0 as well.
        getDisplayCutoutHeight(activity)
    }
    return cachedNotchHeight
}

@SuppressLint("ObsoleteSdkInt")
private fun getDisplayCutoutHeight(activity: Activity): Int {
    // safeInsetTop needs API 28 and a decor view that already has root window insets; otherwise
    // the result is 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val window = activity.window
        val attr = window?.decorView?.rootWindowInsets?.displayCutout
        if (attr != null) {
            return attr.safeInsetTop
        }
    }
    return 0
}

private fun getHuaweiNotchHeight(activity: Activity): Int {
    try {
        val cl = getContext().classLoader
        val clazz = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
        @SuppressLint("DiscouragedPrivateApi")
        val get = clazz.getMethod("getNotchSize")
        // For a static method, invoke ignores its receiver argument. Element 1 of the returned
        // IntArray is taken as the height. Any failure falls back to the platform cutout height.
        val ret = get.invoke(clazz)
        return (ret as IntArray)[1]
    } catch (ignored: Exception) {
    }
    return getDisplayCutoutHeight(activity)
}

/**
 * 通过资源对象获取该资源在该资源包中的名称
 */
fun getResourceEntryName(id: Int): String {
    // Returns an empty string when the id cannot be resolved.
    return try {
        getContext().resources.getResourceEntryName(id)
    } catch (nf: Exception) {
        ""
    }
}

fun getUsableScreenHeight(): Int {
    return getUsableScreenHeightWithContext(getContext())
}

fun getUsableScreenHeightWithContext(context: Context): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outSize = Point()
    val display = wm.defaultDisplay
    display.getSize(outSize)
    val usableHeight = outSize.y
    val sizeRealFullScreen = Point()
    display.getRealSize(sizeRealFullScreen)
    val realHeight = sizeRealFullScreen.y
    val statusBarHeightWithContext = getStatusBarHeightWithContext(context)
    // getSize leaves out system decor that getRealSize includes. Equal heights are treated as full
    // screen. Example: 2400 and 2400 with a 72 px bar give 2328.
    if (realHeight == usableHeight) { //isFullScreen
        return usableHeight - statusBarHeightWithContext
    }
    // A difference equal to the status bar height is treated as bar-only. Example: real 2400 and
    // usable 2328 give 2328.
    if (realHeight - usableHeight == statusBarHeightWithContext) {
        return usableHeight
    }
    val navigationBarHeight = getNavigationBarHeightWithContext(context)
    if (navigationBarHeight > 0) {
        // Example: a 126 px navigation bar, real 2400 and usable 2274 match here, so 2274 - 72 =
        // 2202 is returned. If none of the cases match, the plain usable height is returned.
        val res = realHeight - navigationBarHeight
        if (res == usableHeight) { //isFullScreen
            return res - statusBarHeightWithContext
        }
    }
    return usableHeight
}

/**
 * 获取屏幕尺寸
 *
 * @return 寸
 */
fun getScreenSizeInches(): Double {
    val dm = DisplayMetrics()
    val windowManager = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Real metrics include the system bars. Example: 1080/400 = 2.7 and 2400/400 = 6.0 give
    // sqrt(43.29), about 6.58, which is passed to HexUtils.round with 1.
    windowManager.defaultDisplay.getRealMetrics(dm)
    val x = dm.widthPixels / dm.xdpi
    val y = dm.heightPixels / dm.ydpi
    return HexUtils.round(sqrt(y * y + x * x), 1).toDouble()
}

/**
 * - 返回屏幕 物理尺寸的高度
 */
fun getRealScreenHeight(): Int {
    val wm = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val screenSize = Point()
    val display = wm.defaultDisplay
    // The real size includes the status and navigation bars, unlike getScreenWidth.
    display.getRealSize(screenSize)
    return screenSize.y
}

fun getRealScreenWidth(): Int {
    val wm = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val screenSize = Point()
    val display = wm.defaultDisplay
    display.getRealSize(screenSize)
    return screenSize.x
}

/**
 * 获取设备屏幕旋转角度
 *
 * @return 屏幕旋转角度
 */
fun getDisplayRotation(activity: Activity): Int {
    val rotation = activity.windowManager.defaultDisplay.rotation
    // Each Surface constant maps to its angle in degrees; any other value gives 0.
    when (rotation) {
        Surface.ROTATION_0 -> return 0
        Surface.ROTATION_90 -> return 90
        Surface.ROTATION_180 -> return 180
        Surface.ROTATION_270 -> return 270
    }
    return 0
}

fun getScreenWidth(): Int {
    return getScreenWidthWithContext(getContext())
}

fun getScreenWidthWithContext(context: Context): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outSize = Point()
    val display = wm.defaultDisplay
    // getSize leaves out system decor, so this can be smaller than getRealScreenWidth.
    display.getSize(outSize)
    return outSize.x
}

fun getStatusBarHeight(): Int {
    return getStatusBarHeightWithContext(getContext())
}

fun getStatusBarHeightWithContext(context: Context): Int {
    val resources = context.resources
    // This is the configured resource size, not whether the bar is shown. Returns 0 when the
    // resource is absent.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun getViewLocationX(view: View): Int {
    val location = IntArray(2)
    // These are screen coordinates, so they include the status bar area above the window.
    view.getLocationOnScreen(location)
    return location[0]
}

fun getViewLocationY(view: View): Int {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return location[1]
}

fun hasNotch(activity: Activity): Boolean {
    // Stored as 0 or 1. hasDisplayCutout reads window insets, so its answer is not cached while
    // the window has no insets yet.
    if (cachedHasNotch == -1) {
        // The first RomUtils check that matches decides the answer. Below API 28 the final branch
        // stores 0.
        cachedHasNotch = if (RomUtils.isMiui()) {
            if (hasMiuiNotch()) 1 else 0
        } else if (RomUtils.isHuawei()) {
            if (hasHuaweiNotch()) 1 else 0
        } else if (RomUtils.isOppo()) {
            if (hasOppoNotch()) 1 else 0
        } else if (RomUtils.isVivo()) {
            if (hasVivoNotch()) 1 else 0
        } else if (RomUtils.isCutoutConfigRom()) {
            if (hasBuiltInDisplayCutout()) 1 else 0
        } else {
            if (hasDisplayCutout(activity)) 1
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity.window?.decorView?.rootWindowInsets == null) -1
            else 0
        }
    }
    return cachedHasNotch == 1
}

private fun hasMiuiNotch(): Boolean {
    // Only the exact property value "1" counts as a notch.
    return "1" == RomUtils.getSystemProperty("ro.miui.notch")
}

// 系统资源中配置了刘海路径即视为有刘海
private fun hasBuiltInDisplayCutout(): Boolean {
    try {
        val name = "config_mainBuiltInDisplayCutout"
        val resources = getContext().resources
        // Any non-empty string in this framework resource counts as a cutout. A missing resource,
        // an empty value or an exception gives false.
        val rid = resources.getIdentifier(name, "string", "android")
        var path: String? = null
        if (rid > 0) {
            path = resources.getString(rid)
        }
        if (path != null && !TextUtils.isEmpty(path)) {
            return true
        }
    } catch (ignored: Exception) {
    }
    return false
}

@SuppressLint("ObsoleteSdkInt")
private fun hasDisplayCutout(activity: Activity): Boolean {
    var attr: DisplayCutout? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val window = activity.window
        // Any cutout object counts, whatever its size. This needs API 28 and a decor view with
        // root window insets attached.
        attr = window?.decorView?.rootWindowInsets?.displayCutout
    }
    return attr != null
}

@SuppressLint("ObsoleteSdkInt")//HUAWEI
private fun hasHuaweiNotch(): Boolean {
    var ret = false
    try {
        val cl = getContext().classLoader
        val clazz = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
        @SuppressLint("DiscouragedPrivateApi") val get = clazz.getMethod("hasNotchInScreen")
        // This is a static reflective call. A missing class or method, or any other exception,
        // leaves ret false.
        ret = get.invoke(clazz) as Boolean
    } catch (ignored: Exception) {
    }
    return ret
}

@SuppressLint("ObsoleteSdkInt")//OPPO
private fun hasOppoNotch(): Boolean {
    // The answer is only whether the package manager reports this system feature.
    return getContext().packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
}

@SuppressLint("ObsoleteSdkInt", "PrivateApi") //vivo
private fun hasVivoNotch(): Boolean {
    var ret = false
    try {
        val cl = getContext().classLoader
        val clazz = cl.loadClass("android.util.FtFeature")
        @SuppressLint("DiscouragedPrivateApi") val get = clazz.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
        // Result of the static isFeatureSupport call for that argument. Failures print a stack
        // trace and return false.
        ret = get.invoke(clazz, 0x00000020) as Boolean
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ret
}

fun isTouchInView(view: View?, ev: MotionEvent): Boolean {
    if (view == null || !view.isShown) {
        return false
    }
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val left = location[0]
    val top = location[1]
    // The bounds include both edges and use raw screen coordinates, which match
    // getLocationOnScreen. Example: with left 100 and width 50, rawX from 100 to 150 counts. A
    // null or hidden view gives false.
    return !(ev.rawX < left || ev.rawX > view.width + left || ev.rawY < top || ev.rawY > view.height + top)
}

fun isNightMode(): Boolean {
    // Any mode not listed falls through to false.
    return when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_NO -> false
        AppCompatDelegate.MODE_NIGHT_YES -> true
        // 未指定、跟随系统或省电模式时取系统配置
        AppCompatDelegate.MODE_NIGHT_UNSPECIFIED,
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> isSystemNightMode()
        else -> false
    }
}

fun isSystemNightMode(): Boolean {
    // UI_MODE_NIGHT_UNDEFINED, or any other value, is treated as not night.
    return when (getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }
}

fun isLandscape(): Boolean {
    return getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun isNavigationBarShown(): Boolean {
    val wm = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    val realSize = Point()
    display.getSize(size)
    display.getRealSize(realSize)
    // In portrait, any height difference other than the status bar counts as a navigation bar.
    // Example: 2400 vs 2328 with a 72 px bar gives false, and 2400 vs 2274 gives true. In
    // landscape, any width difference counts.
    return if (isPortrait()) {
        if (size.y == realSize.y) {
            false
        } else {
            // 高度差只有状态栏时不算导航栏
            realSize.y - size.y != getStatusBarHeight()
        }
    } else {
        realSize.x != size.x
    }
}

fun isPortrait(): Boolean {
    return getContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

fun isStatusBarShown(activity: Activity): Boolean {
    // Only FLAG_FULLSCREEN is checked. The systemUiVisibility flags set by applyWindowStyle do not
    // affect the result.
    return (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0
}

/**
 * Tag key applyWindowStyle uses to mark a view whose top margin has already been offset.
 */
private const val OFFSET_TAG_KEY = -10

/**
 * Draws the view as laid out now into a new bitmap of its size.
 */
fun View.viewToBitmap(): Bitmap {
    // Each size is raised to at least 1 because createBitmap throws for zero. A view that has not
    // been laid out yields a blank 1x1 bitmap. Drawing happens right away on the calling thread.
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(android.graphics.Canvas(bitmap))
    return bitmap
}
