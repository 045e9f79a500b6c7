/*
 * Shows a wrap-sized popup window holding a vertical RecyclerView menu built from the given
 * entries; item clicks are routed through the adapter to the listener set with
 * setOnItemClickListener.
 */
package ui.menu

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletia.aui.form.R

class MenuPopup(context: Context, dataList: ArrayList<T3MenuEntity>) :PopupWindow(WRAP_CONTENT, WRAP_CONTENT) {

    private val adapter: MenuAdapter

    init {
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // A transparent background drawable together with outside-touchable lets taps outside the
        // window dismiss it.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        val view = LayoutInflater.from(context).inflate(R.layout.layout_aui_t3_menu, null)
        val mRvMenu = view.findViewById<RecyclerView>(R.id.rv_menu)!!
        adapter = MenuAdapter(context, dataList)
        mRvMenu.adapter = adapter
        mRvMenu.layoutManager = LinearLayoutManager(context)
        contentView = view
    }

    /**
     * The listener lives on the adapter, so it can be set or replaced after construction and takes
     * effect on the next tap.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        adapter.itemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
