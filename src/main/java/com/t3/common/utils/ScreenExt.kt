/*
 * Converts between dp, sp and px, reads screen size and diagonal, reads status and navigation bar
 * sizes, sets status and navigation bar appearance, detects dark mode, takes screenshots and
 * detects notches. Most helpers read metrics through the global context; those taking an Activity
 * act on that activity's window and decor view. Notch detection and notch height are kept in the
 * two file-level caches: getNotchHeight first calls hasNotch, which fills its cache, then fills
 * its own. Nothing here resets either cache, so both hold for the life of the process. Status-bar
 * margin offsetting marks each view with a tag, so repeated calls add the margin only once.
 */
package com.t3.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatDelegate

import com.t3.common.getContextGlobal

import kotlin.math.sqrt

/**
 * 记录view是否已增加状态栏高度上边距的tag
 */
private const val TAG_STATUS_BAR_OFFSET_INDEX = -10

/**
 * 是否为刘海屏的缓存，-1为未判断，0为否，1为是
 */
private var hasNotch = -1

/**
 * 刘海高度的缓存，-1为未计算
 */
private var notchHeight = -1

/**
 * dp转px
 */
fun dp2px(context: Context, dpVal: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.resources.displayMetrics).toInt()

/**
 * sp转px
 */
fun sp2px(context: Context, spVal: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.resources.displayMetrics).toInt()

/**
 * px转dp
 */
fun px2dp(context: Context, pxVal: Float): Int =
    (pxVal / context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * px转sp
 */
fun px2sp(context: Context, pxVal: Float): Int =
    (pxVal / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * px转dp（使用系统资源的屏幕密度）
 */
fun px2dp(pxVal: Float): Int =
    (pxVal / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * px转sp（使用系统资源的屏幕密度）
 */
fun px2sp(pxVal: Float): Int =
    (pxVal / Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * dp转px（使用系统资源的屏幕密度）
 */
fun dp2px(dpVal: Float): Int =
    (dpVal * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * sp转px（使用系统资源的屏幕密度）
 */
fun sp2px(spVal: Float): Int =
    (spVal * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * 获取手机屏幕实际分辨率宽度
 * 分辨率包括状态栏及虚拟按键的高度
 *
 * @return <a href="http://d.android.com/reference/android/util/DisplayMetrics.html#widthPixels">widthPixels</a>
 */
@get:JvmName("getScreenRealWidth")
val screenRealWidth: Int
    get() {
        // getRealMetrics reports the full display, including system bar areas, while screenWidth
        // and screenHeight use getMetrics, which leaves out the navigation bar. Each read
        // allocates a new DisplayMetrics and queries the window service again.
        val dm = DisplayMetrics()
        val wm = getContextGlobal().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.widthPixels
    }

/**
 * 获取手机屏幕实际分辨率高度
 * 分辨率包括状态栏及虚拟按键的高度
 *
 * @return <a href="http://d.android.com/reference/android/util/DisplayMetrics.html#heightPixels">heightPixels</a>
 */
@get:JvmName("getScreenRealHeight")
val screenRealHeight: Int
    get() {
        val dm = DisplayMetrics()
        val wm = getContextGlobal().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.heightPixels
    }

/**
 * 获取手机屏幕分辨率宽度
 * 分辨率不包括虚拟按键的高度
 *
 * @return <a href="http://d.android.com/reference/android/util/DisplayMetrics.html#widthPixels">widthPixels</a>
 */
@get:JvmName("getScreenWidth")
val screenWidth: Int
    get() {
        val dm = DisplayMetrics()
        val wm = getContextGlobal().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

/**
 * 获取手机屏幕分辨率高度
 * 分辨率不包括虚拟按键的高度
 *
 * @return <a href="http://d.android.com/reference/android/util/DisplayMetrics.html#heightPixels">heightPixels</a>
 */
@get:JvmName("getScreenHeight")
val screenHeight: Int
    get() {
        val dm = DisplayMetrics()
        val wm = getContextGlobal().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)
        return dm.heightPixels
    }

/**
 * 获取设备屏幕尺寸
 *
 * @return Double值，保留一位小数
 */
@get:JvmName("getScreenInch")
val screenInch: Double
    get() {

        val metrics = DisplayMetrics()
        val wm = getContextGlobal().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(metrics)
        // Width and height in inches come from pixels divided by the dpi of each axis. For
        // example, 1080 px at 400 xdpi is 2.7 in and 2340 px at 400 ydpi is 5.85 in, so the
        // diagonal is sqrt(7.29 + 34.2225), about 6.44, before format is applied.
        val x = metrics.widthPixels.toFloat() / metrics.xdpi
        val y = metrics.heightPixels.toFloat() / metrics.ydpi
        // 屏幕尺寸
        return (sqrt(x * x + y * y)).format(1)
    }

/**
 * 获取状态栏高度
 *
 * @return 获取不到时返回0
 */
fun getStatusHeight(context: Context): Int {
    var statusHeight = 0
    // getIdentifier returns 0 when the framework has no resource of that name, so only a positive
    // id is read; any other case yields 0.
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    statusHeight = if (resourceId > 0) {
        context.resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
    return statusHeight
}

/**
 * 设置沉浸式状态栏，可选让内容布局适配系统窗口、使用深色状态栏文字、为指定view增加状态栏高度的上边距
 */
@JvmOverloads
fun Activity.setImmersionStatusBar(
    fitsSystemWindows: Boolean = false,
    darkText: Boolean = true,
    needOffsetView: View? = null
) {
    val window = this.window
    // This is a plain assignment, so it clears any system UI flags set earlier, including those
    // set by setNavBarVisibility. Layout-stable together with layout-fullscreen lets content draw
    // under the status bar.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    // The light-status-bar flag needs API 23; on older versions darkText has no effect.
    if (darkText && Build.VERSION.SDK_INT >= 23) {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    // Clearing translucent-status and enabling system bar background drawing lets the
    // statusBarColor assignment take effect. The transparent color then shows the content drawn
    // beneath the bar.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT

    if (fitsSystemWindows) {
        (window.findViewById<View>(android.R.id.content) as ViewGroup).run {
            if (childCount > 0) {
                getChildAt(0)?.apply {
                    if (this is ViewGroup) {
                        this.fitsSystemWindows = true
                        clipToPadding = true
                    }
                }
            }
        }
    }

    if (needOffsetView != null) {
        // The tag marks a view that has already been offset. Without it, each repeated call would
        // add another status-bar height to topMargin.
        val isNeedOffset = needOffsetView.getTag(TAG_STATUS_BAR_OFFSET_INDEX)
        if (isNeedOffset != null && isNeedOffset as Boolean) {
            return
        }
        // The layout params must be MarginLayoutParams, or the cast throws. For example, a
        // topMargin of 16 px with a 63 px status bar becomes 79 px.
        val params = needOffsetView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin + getStatusHeight(this),
            params.rightMargin, params.bottomMargin
        )
        needOffsetView.setTag(TAG_STATUS_BAR_OFFSET_INDEX, true)
    }
}

/**
 * 根据resId获取资源名称
 *
 * @return 获取失败时返回空字符串
 */
private fun getResNameById(resId: Int): String {
    // Any lookup failure, such as a generated id with no resource entry, yields an empty string,
    // so that view simply fails the name match in the navigation-bar helpers.
    return try {
        getContextGlobal().resources.getResourceEntryName(resId)
    } catch (e: Exception) {
        ""
    }
}

/**
 * 判断是否是深色模式
 */
fun isDarkMode() = when (AppCompatDelegate.getDefaultNightMode()) {
    //当没配置时以系统为准
    AppCompatDelegate.MODE_NIGHT_UNSPECIFIED ->
        isDarkModeOnSystem()
    //配置为关闭时返回false
    AppCompatDelegate.MODE_NIGHT_NO -> false
    //配置为开启时返回true
    AppCompatDelegate.MODE_NIGHT_YES -> true
    //配置以电池模式为准时，不详细区分，以系统为准
    AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> isDarkModeOnSystem()
    //配置跟随系统时以系统为准
    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> isDarkModeOnSystem()
    else -> false
}

/**
 * 判断系统是否是深色模式
 */
fun isDarkModeOnSystem(): Boolean {
    // uiMode packs several fields. The mask keeps only the night bits, so only an explicit
    // night-yes value returns true; night-no and undefined both return false.
    val mode = getContextGlobal().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return when (mode) {
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }
}

/**
 * 获取手机底部虚拟按键的高度
 *
 * @return 不显示虚拟按键或获取不到时返回-1
 */
fun getNavigationBarHeight(context: Context): Int {
    val res = context.resources
    // A height is returned only when the framework boolean exists and is true and the dimension
    // exists; every other path returns -1. This reads configuration, not whether the bar is shown
    // right now (see isNavBarVisible).
    val resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android")
    if (resourceId > 0) {
        if (res.getBoolean(resourceId)) {
            val identifier = res.getIdentifier("navigation_bar_height", "dimen", "android")
            if (identifier > 0) {
                return res.getDimensionPixelSize(identifier)
            }
        }
    }
    return -1
}

/**
 * Both orientation checks read the global configuration, so both can be false when the orientation
 * is undefined.
 */
@get:JvmName("isPortrait")
val isPortrait: Boolean
    /**
     * 判断是否为竖屏
     */
    get() = getContextGlobal().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

@get:JvmName("isLandscape")
val isLandscape: Boolean
    /**
     * 判断是否为横屏
     */
    get() = getContextGlobal().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * 判断虚拟导航栏是否可见
 *
 * @return true可见，false隐藏或不存在
 */
fun isNavBarVisible(activity: Activity): Boolean {
    val wm = getContextGlobal().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay

    val displayMetrics = Point()
    val realDisplayMetrics = Point()

    // If getSize equals getRealSize on both axes, no space is held back for a navigation bar and
    // the method returns false at once. For example, 1080x2160 against a real 1080x2340 differs on
    // y, so the check goes on.
    display.getSize(displayMetrics)    //这种方法不包含虚拟按钮的窗口大小
    display.getRealSize(realDisplayMetrics)    //这个方法是整个设备的真实屏幕大小

    //应用窗口大小与真实屏幕大小一致时没有虚拟导航栏
    if (realDisplayMetrics.y == displayMetrics.y && realDisplayMetrics.x == displayMetrics.x) {
        return false
    }

    val decorView = activity.window.decorView as ViewGroup
    var isVisible = false
    // The decor child is matched by the resource entry name of its id. The first visible match is
    // enough.
    for (i in 0 until decorView.childCount) {
        val child = decorView.getChildAt(i)
        val id = child.id
        if (id != View.NO_ID && "navigationBarBackground" == getResNameById(id)
            && child.visibility == View.VISIBLE
        ) {
            isVisible = true
            break
        }
    }
    if (isVisible) {
        // Even with a visible background child, the bar counts as hidden while the decor view
        // carries the hide-navigation flag, which setNavBarVisibility sets. Kotlin's infix `and`
        // binds tighter than `==`, so the mask is applied before the comparison.
        isVisible = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0
    }
    return isVisible
}

/**
 * 判断状态栏是否可见
 *
 * @return true可见，false隐藏
 */
fun isStatusBarVisible(activity: Activity): Boolean {
    // Only the window's FLAG_FULLSCREEN is checked. A status bar hidden through systemUiVisibility
    // flags still reports as visible.
    return activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == 0
}

fun setNavBarColor(activity: Activity, @ColorInt color: Int) {
    // Navigation bar color is applied only when the window draws system bar backgrounds, so the
    // flag is added first.
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    activity.window.navigationBarColor = color
}

/**
 * 设置虚拟导航栏显示或隐藏
 */
fun setNavBarVisibility(activity: Activity, isVisible: Boolean) {
    val decorView = activity.window.decorView as ViewGroup
    for (i in 0 until decorView.childCount) {
        val child = decorView.getChildAt(i)
        val id = child.id
        // The background child is made INVISIBLE rather than GONE, so it keeps its layout space,
        // and isNavBarVisible's child check then matches the requested state.
        if (id != View.NO_ID && "navigationBarBackground" == getResNameById(id)) {
            child.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }
    // The three flags are added or removed together and other systemUiVisibility bits are kept.
    // Sticky immersive mode lets a swipe show the bar for a while without clearing the hide flag.
    val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    if (isVisible) {
        decorView.systemUiVisibility = decorView.systemUiVisibility and uiOptions.inv()
    } else {
        decorView.systemUiVisibility = decorView.systemUiVisibility or uiOptions
    }
}

/**
 * 以当前界面截图覆盖在界面上并淡出，用于界面切换时的过渡动画
 */
fun Activity.showScreenAnimation(duration: Long) {
    val decorView = this.window.decorView
    if (decorView is ViewGroup) {
        // A full-size overlay, whose background is the bitmap that getCacheBitmap returns for the
        // decor view, fades from alpha 1 to 0. It is removed in onAnimationEnd so it does not stay
        // in the hierarchy. Nothing happens when the decor view is not a ViewGroup.
        val view = View(this)
        view.background = BitmapDrawable(resources, getCacheBitmap(decorView))
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        decorView.addView(view, params)
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        animator.duration = duration
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                decorView.removeView(view)
            }
        })
        animator.start()
    }
}

/**
 * 获取当前界面截图
 *
 * @param statusBarEnable 是否包含状态栏区域
 */
fun snapShot(activity: Activity, statusBarEnable: Boolean = false): Bitmap {
    val decorView = activity.window.decorView
    // The decor bitmap is cropped to the display metrics. When statusBarEnable is false, the top
    // status-bar rows are skipped: for example, 1080x2340 with a 63 px status bar gives a crop
    // starting at y 63 with height 2277. createBitmap throws if the region falls outside the
    // cached bitmap.
    val cacheBitmap = getCacheBitmap(decorView)
    val dm = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(dm)
    return if (statusBarEnable) {
        Bitmap.createBitmap(cacheBitmap, 0, 0, dm.widthPixels, dm.heightPixels)
    } else {
        val statusBarHeight = getStatusHeight(getContextGlobal())
        Bitmap.createBitmap(
            cacheBitmap, 0, statusBarHeight, dm.widthPixels,
            dm.heightPixels - statusBarHeight
        )
    }
}

/**
 * 判断是否为刘海屏，结果会被缓存
 */
fun hasNotch(activity: Activity): Boolean {
    // The result is cached in hasNotch after the first call; later calls ignore the activity
    // passed in. The generic check is not cached while the window has no insets yet.
    if (hasNotch == -1) {
        // The first matching vendor flag picks the one check that runs. Vendor checks do not read
        // the activity's insets, so their result is cached even before the window is attached;
        // apply stores 1 or 0.
        return when {
            isXiaomi -> hasNotchByXiaoMi()
            isHuawei -> hasNotchByHuawei()
            isOppo -> hasNotchByOPPO()
            isViVo -> hasNotchByViVo()
            isSamsung -> hasNotchBySamsung()
            else -> hasNotchByOther(activity).also { if (isWindowInsetsPending(activity)) return it }
        }.apply { hasNotch = if (this) 1 else 0 }
    } else {
        // A cached 1 gives true and a cached 0 gives false.
        return hasNotch != 0
    }
}

/**
 * rootWindowInsets is null until the decor view is attached. Below API P insets are never
 * consulted, so they never count as pending.
 */
private fun isWindowInsetsPending(activity: Activity) =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity.window?.decorView?.rootWindowInsets == null

/**
 * 小米刘海屏判断.
 *
 * @return true为刘海屏
 */
private fun hasNotchByXiaoMi() = "1" == sysProperty("ro.miui.notch")

/**
 * 华为刘海屏判断
 */
private fun hasNotchByHuawei() = try {
    // The class is loaded and its method invoked by reflection with the Class object as receiver.
    // Any failure, including the class being absent, yields false.
    val classLoader = getContextGlobal().classLoader
    val clazz = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
    val get = clazz.getMethod("hasNotchInScreen")
    get.invoke(clazz) as Boolean
} catch (e: Exception) {
    false
}

/**
 * OPPO刘海屏判断
 */
private fun hasNotchByOPPO() =
    getContextGlobal().packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")


/**
 * 三星刘海屏判断
 */
private fun hasNotchBySamsung() = try {
    val resources = getContextGlobal().resources
    // A framework string resource is looked up by name, and a non-empty value counts as a notch. A
    // missing resource gives null, which TextUtils.isEmpty treats as empty.
    val resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android")
    val spec = if (resourceId > 0) resources.getString(resourceId) else null
    !TextUtils.isEmpty(spec)
} catch (e: Exception) {
    false
}

/**
 * VIVO刘海屏判断
 */
@SuppressLint("PrivateApi")
private fun hasNotchByViVo(): Boolean {
    var ret = false
    try {
        // Unlike the other reflective checks, this one prints the stack trace of a failure and
        // then returns false.
        val classLoader = getContextGlobal().classLoader
        val FtFeature = classLoader.loadClass("android.util.FtFeature")
        val get = FtFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
        ret = get.invoke(FtFeature, 0x00000020) as Boolean
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ret
}

/**
 * 其他机型通过9.x 以上的DisplayCutout判断刘海屏
 */
private fun hasNotchByOther(activity: Activity) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // A non-null displayCutout in the root insets means a cutout. Before insets exist this is
        // false, and hasNotch does not cache that result.
        activity.window?.decorView?.rootWindowInsets?.displayCutout != null
    } else {
        false
    }

/**
 * 获取刘海区域的高度
 *
 * @return 非刘海屏返回-1
 */
fun getNotchHeight(activity: Activity): Int {
    // The height is computed only for notched screens and is then cached. The sources are the
    // status bar height, reflection, a fixed dp value, a fixed pixel value or the cutout's top
    // safe inset.
    if (!hasNotch(activity)) {
        return -1
    }
    if (notchHeight != -1) {
        return notchHeight
    }
    // A 0 from the cutout path before the window is attached is also cached and returned from then
    // on, so call this after attachment.
    return when {
        isXiaomi -> getStatusHeight(activity)
        isHuawei -> getNotchSizeByHuaWei(activity)
        isViVo -> dp2px(activity, 32f)
        isOppo -> 80
        else -> getNotchSizeByAndroidP(activity)
    }.apply { notchHeight = this }
}

/**
 * 根据反射获取华为刘海信息
 */
private fun getNotchSizeByHuaWei(activity: Activity) = try {
    // getNotchSize returns an IntArray, and element 1 is used. Any failure, including an array
    // shorter than two, falls back to the cutout inset.
    val classLoader = getContextGlobal().classLoader
    val clazz = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
    val get = clazz.getMethod("getNotchSize")
    val obj = get.invoke(clazz) as IntArray
    obj[1]
} catch (e: Exception){
    getNotchSizeByAndroidP(activity)
}

/**
 * 9.x 以上获取刘海的区域大小
 */
private fun getNotchSizeByAndroidP(activity: Activity) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // safeInsetTop is how far the cutout reaches down from the top edge. Missing insets, no
        // cutout, or a device below API P all give 0.
        activity.window?.decorView?.rootWindowInsets?.displayCutout?.run {
            safeInsetTop
        } ?: 0
    } else {
        0
    }
