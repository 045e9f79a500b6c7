/*
 * Shows the entities in a wrap-content popup whose content is a vertical RecyclerView filled by
 * T3MenuAdapter. The popup owns the adapter, and setOnItemClickListener only stores the listener
 * there; the adapter then passes the tapped row's position to it.
 */
package com.briletia.aui.form.menu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briletia.aui.form.R

/**
 * 描述：通用菜单
 */
class T3MenuPopup(context: Context, dataList: ArrayList<T3MenuEntity>) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    private val adapter: T3MenuAdapter

    /**
     * 设置item点击事件
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        adapter.listener = listener
    }

    init {
        adapter = T3MenuAdapter(context, dataList)
        isFocusable = true
        isTouchable = true
        // Focusable and outside-touchable with a non-null background lets a touch outside the
        // popup close it; the transparent drawable keeps the layout's own look.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_aui_t3_menu, null)
        contentView.findViewById<RecyclerView>(R.id.rv_menu)!!.run {
            // The qualifier is needed because inside run, adapter alone would name the
            // RecyclerView's own property, not the popup's field.
            this.adapter = this@T3MenuPopup.adapter
            layoutManager = LinearLayoutManager(context)
        }
        this.contentView = contentView
    }

    interface OnItemClickListener {
        /**
         * item点击事件
         *
         * @param position item点击position
         */
        abstract fun onItemClick(position: Int)
    }
}
