/*
 * Inflates a layout with this group as its parent, unattached unless attach is true.
 */
package order.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

internal fun ViewGroup.inflate(@LayoutRes layout: Int, attach: Boolean = false) =
    LayoutInflater.from(context).inflate(layout, this, attach)
