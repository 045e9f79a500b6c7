/*
 * Shows each to-do item as a list row, filling the title and content views from the item's title
 * and description. The dialog supplies the items and handles clicks.
 */
package com.briletia.car.driver.home.workonverify

import android.content.Context
import android.view.View
import app.ui.adapter.BaseListAdapter
import com.briletia.car.driver.home.R
import com.briletia.lib.data.entity.component.WorkOnVerifyToDoEntity.TodoComponentEntity.TodoItemEntity
import ui.binding.WorkOnVerifyItemBinding
import ui.recycler.ItemViewHolder

class WorkOnVerifyAdapter(context: Context?) : BaseListAdapter<TodoItemEntity>(
    context, null, R.layout.item_rv_work_on_verify
) {
    override fun onBindViewHolder(
        holder: ItemViewHolder?,
        position: Int,
        varPosition: Int,
        data: TodoItemEntity?
    ) {
        // Each text view is hidden (GONE) when its value is null or empty, so a row with only a
        // description has no blank title space. Both views are set on every bind, so a recycled
        // row never keeps text or visibility from an earlier item.
        holder?.itemView?.let {
            WorkOnVerifyItemBinding.bind(it).apply {
                val title = data?.title
                if (!title.isNullOrEmpty()) {
                    tvTitle.text = title
                    tvTitle.visibility = View.VISIBLE
                } else {
                    tvTitle.visibility = View.GONE
                }
                val content = data?.description
                if (!content.isNullOrEmpty()) {
                    tvContent.text = content
                    tvContent.visibility = View.VISIBLE
                } else {
                    tvContent.visibility = View.GONE
                }
            }
        }
    }
}
