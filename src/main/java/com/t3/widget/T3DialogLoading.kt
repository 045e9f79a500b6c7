/*
 * Full-screen, non-cancellable loading dialog built around a T3LoadingView, with an optional
 * message line under a divider. showLoading() hides the message and animates in orange tones.
 * showMessage shows the message and switches the animation to white idle colours. The child views
 * are looked up in init from a layout inflated at construction, so they exist before onCreate sets
 * it as content.
 */
package com.t3.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

class T3DialogLoading(context: Context) : Dialog(context, R.style.DialogLoadingStyle) {
    private val contentView: View = View.inflate(context, R.layout.dialog_simple_loading, null)
    private var dividerView: View? = null
    private var messageView: TextView? = null
    private var loadingView: T3LoadingView? = null
    /**
     * -1 is opaque white as an ARGB int.
     */
    private val idleColor = -1
    private val idleBackgroundColor = Color.parseColor("#80ffffff")
    private val loadingColor = Color.parseColor("#ff8633")
    private val loadingBackgroundColor = Color.parseColor("#ffb458")
    fun dismissLoading() {
        dismiss()
        loadingView?.stopAnimation()
    }

    fun showLoading() {
        loadingView?.startAnimationWithColors(loadingColor, loadingBackgroundColor)
        dividerView?.visibility = View.GONE
        messageView?.visibility = View.GONE
        show()
    }

    /**
     * The loading animation with a message under it.
     */
    fun showLoading(text: String?) {
        showMessage(text)
        // Stopping and then restarting with the loading colours replaces the idle colours
        // showMessage just set, while the message stays visible.
        loadingView?.stopAnimation()
        loadingView?.startAnimationWithColors(loadingColor, loadingBackgroundColor)
    }

    fun showMessage(text: String?) {
        loadingView?.startAnimationWithColors(idleColor, idleBackgroundColor)
        dividerView?.visibility = View.VISIBLE
        messageView?.visibility = View.VISIBLE
        // Null or empty text keeps the previous message.
        if (!text.isNullOrEmpty()) {
            messageView?.text = text
        }
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light status bar flag needs API 23, hence the check for greater than 22.
        if (Build.VERSION.SDK_INT > 22) { // 设置状态栏黑色字体。
            window!!.decorView
                    .systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = window
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setContentView(contentView)
        // Stretches the window to full screen after the content is set.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)
        // Neither back nor outside taps close it; only dismissLoading or dismiss does.
        setCancelable(false)
    }

    init {
        loadingView = contentView.findViewById<View>(R.id.lv_loading) as T3LoadingView?
        messageView = contentView.findViewById<View>(R.id.tv_dialog_loading) as TextView?
        dividerView = contentView.findViewById(R.id.view_dialog_loading)
    }
}
