/*
 * Builds a toast whose view is inflated from a layout resource. The message is shown in that
 * layout's android.R.id.message TextView, and the toast is placed with the configured gravity and
 * offsets.
 */
package app.toast

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.melberen.common.R

class CustomToast @JvmOverloads constructor(
    private val gravity: Int = Gravity.CENTER,
    @LayoutRes val layoutRes: Int = R.layout.layout_toast_gravity,
    private val xOffset: Int = 0,
    private val yOffset: Int = 0,
) : ToastFactory {
    override fun makeToast(context: Context, message: CharSequence, duration: Int): Toast {
        val toast = Toast.makeText(context, message, duration)

        val view = View.inflate(context, layoutRes, null)
        val messageTV = view.findViewById<TextView>(android.R.id.message)
        // The layout must contain a TextView with the id android.R.id.message, or this line
        // throws.
        messageTV!!.text = message
        toast.view = view
        toast.setGravity(gravity, xOffset, yOffset)

        return toast
    }
}
