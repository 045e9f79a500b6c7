package floatwindow

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.common.FloatWindowHelper

/**
 * The order-listening float window: a small overlay with the app's icon over other apps; a tap
 * brings the app back to the front. init keeps the application context; showOrHide adds or
 * removes the overlay, and nothing shows without the overlay permission.
 */
@SuppressLint("StaticFieldLeak")
object FloatWindowManager {
    private var context: Context? = null
    private var view: View? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun showOrHide(show: Boolean) {
        val ctx = context ?: return
        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (!show) {
            view?.let { windowManager.removeView(it) }
            view = null
            return
        }
        if (view != null || !FloatWindowHelper.hasPermission(ctx)) return
        val icon = ImageView(ctx)
        icon.setImageDrawable(ctx.packageManager.getApplicationIcon(ctx.applicationInfo))
        icon.setOnClickListener {
            ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.let {
                ctx.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        windowManager.addView(icon, params)
        view = icon
    }
}
