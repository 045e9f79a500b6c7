package toast

import android.view.Gravity
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.toast.CustomToast
import com.melberen.common.utils.ToastUtil

/**
 * The app's toast entry point: short toasts of a text or a string resource, shown through
 * [ToastUtil] (one toast at a time, posted to the main thread).
 */
object ToastUtils {

    @JvmStatic
    fun show(msg: CharSequence?) {
        ToastUtil.showShortTextWith(msg)
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        ToastUtil.showShortResWith(resId)
    }

    @JvmStatic
    fun showText(msg: CharSequence?) {
        show(msg)
    }

    @JvmStatic
    fun showToast(msg: CharSequence?) {
        show(msg)
    }

    @JvmStatic
    fun showToast(@StringRes resId: Int) {
        show(resId)
    }

    @JvmStatic
    fun showRes(@StringRes resId: Int) {
        show(resId)
    }

    @JvmStatic
    fun showShort(@StringRes resId: Int) {
        show(resId)
    }

    @JvmStatic
    fun showShort(msg: CharSequence?) {
        show(msg)
    }

    /** Shows [msg] centred in [layoutRes], whose TextView has the id android.R.id.message. */
    @JvmStatic
    fun showCustom(msg: CharSequence?, @LayoutRes layoutRes: Int) {
        ToastUtil.showShortTextWith(msg, CustomToast(Gravity.CENTER, layoutRes))
    }
}
