/*
 * Binds study to-do entries into list rows, showing each entry's name as the title and its
 * buttonText on the button, whose taps go to the owner's item-child click listener.
 */
package com.briletia.taxidriver.home.driverstudy

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.lib.data.entity.TodoDriverStudyEntity
import com.briletia.taxidriver.home.R

class DriverStudyAdapter  constructor(
    layoutResId: Int,
    list: MutableList<TodoDriverStudyEntity>
) :
    BaseQuickAdapter<TodoDriverStudyEntity, BaseViewHolder>(layoutResId, list) {
    constructor(list: MutableList<TodoDriverStudyEntity>) : this(R.layout.item_todo_driver_study,list)
    override fun convert(helper: BaseViewHolder?, item: TodoDriverStudyEntity?) {
        helper?.setText(R.id.tv_study_title,item?.name)
        helper?.setText(R.id.btn_go_study,item?.buttonText)
        // Without this registration the dialog's setOnItemChildClickListener never fires for the
        // button.
        helper?.addOnClickListener(R.id.btn_go_study)
    }
}
