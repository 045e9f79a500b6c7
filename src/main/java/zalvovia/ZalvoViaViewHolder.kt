/*
 * Bare holder for the adapter; rows look up their child views by id at bind time.
 */
package zalvovia

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ZalvoViaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
