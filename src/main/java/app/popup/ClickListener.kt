/*
 * Listener that receives the view that was clicked.
 */
package app.popup

import android.view.View

interface ClickListener {
    fun onClick(view: View)
}
