/*
 * Inflates a layout using this group for context and layout params.
 */
package zalvovia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layout: Int, attach: Boolean = false): View {
    // When attach is true, the group itself is returned rather than the new view.
    return LayoutInflater.from(context).inflate(layout, this, attach)
}
