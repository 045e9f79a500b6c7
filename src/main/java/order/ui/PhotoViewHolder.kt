/*
 * Plain view holder. PhotoSelectionAdapter looks up child views on itemView directly.
 */
package order.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class PhotoViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
