/*
 * A full-screen, non-cancelable loading dialog with three looks built from one inflated layout.
 * showMessage with text shows the background, the message and the first spinner in white and track
 * colors. showMessage with null or empty text shows the background and only the second spinner.
 * showAccent hides the background and shows the second spinner alone in orange colors. Each show
 * method sets visibility and starts an animation before calling show(), dismiss stops both
 * spinners, and onCreate makes the status bar transparent and stretches the window to the whole
 * screen.
 */
package loading

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import android.widget.TextView
import androidx.annotation.CallSuper
import com.t3.car.driver.base.lib.R
import com.briletia.base.loading.T3LoadingView
import com.briletia.lib.base.SafeDialog

class LoadingDialog2(context: Context) : SafeDialog(context, R.style.T3DialogLoadingStyle) {

    private val contentView = View.inflate(context, R.layout.dialog_t3_loading, null)
    private val whiteColor = Color.WHITE
    private val trackColor = Color.parseColor("#80ffffff")
    private val orangeColor = Color.parseColor("#ff8633")
    private val lightOrangeColor = Color.parseColor("#ffb458")
    /**
     * The views are looked up from the eagerly inflated contentView, so the show methods can
     * configure them even before onCreate attaches the layout; safe calls keep a missing view from
     * throwing.
     */
    private var loadingView = contentView.findViewById<T3LoadingView>(R.id.loading_view1)
    private var secondLoadingView = contentView.findViewById<T3LoadingView>(R.id.loading_view2)
    private var messageView = contentView.findViewById<TextView>(R.id.tv_dialog_loading)
    private var backgroundView = contentView.findViewById<View>(R.id.view_dialog_loading)



    init {
        // With both of these off, neither back nor a touch outside closes the dialog, so it stays
        // up until dismiss or dismissLoading is called.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun showMessage(text: String? = null) {
        backgroundView?.visibility = View.VISIBLE
        // An empty string counts as no text, so showMessage("") gives the spinner-only look.
        if (text.isNullOrEmpty()) {
            messageView?.visibility = View.GONE
            loadingView?.visibility = View.GONE

            secondLoadingView?.visibility = View.VISIBLE
            secondLoadingView?.startWithColors(whiteColor, trackColor)
        } else {
            messageView?.text = text
            messageView?.visibility = View.VISIBLE
            loadingView?.visibility = View.VISIBLE

            secondLoadingView?.visibility = View.GONE
            loadingView?.startWithColors(whiteColor, trackColor)
        }
        // show() comes last so the views are already set up when the window appears; the first
        // show also runs onCreate.
        show()
    }

    fun showAccent() {
        backgroundView?.visibility = View.GONE
        messageView?.visibility = View.GONE
        loadingView?.visibility = View.GONE

        secondLoadingView?.visibility = View.VISIBLE
        secondLoadingView?.startWithColors(orangeColor, lightOrangeColor)
        show()
    }

    @CallSuper
    override fun dismiss() {
        super.dismiss()
        // Both views are cancelled whichever one was visible, so no animation keeps running after
        // the dialog is gone.
        loadingView?.cancel()
        secondLoadingView?.cancel()
    }

    fun dismissLoading() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value above 22 means API 23 and later; the assignment replaces every other system UI
        // flag with the light-status-bar flag.
        if (Build.VERSION.SDK_INT > 22) {
            window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // The dialog window must draw system bar backgrounds, with translucent status cleared, for
        // the transparent statusBarColor to take effect.
        window!!.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window!!.clearFlags(FLAG_TRANSLUCENT_STATUS)
        window!!.statusBarColor = Color.TRANSPARENT
        setContentView(contentView)
        // The layout is set after setContentView so the window fills the whole screen.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
