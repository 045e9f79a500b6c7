/*
 * Shows a list of function entries using the item_list_rec_mine_func layout, with each row taking
 * its icon resource and name from one entity. Nothing is bound when the item or holder is null.
 */
package recruit

import app.ui.adapter.BaseListAdapter
import android.content.Context
import com.briletia.car.driver.home.R
import com.briletia.lib.data.entity.RecruitMineFuncEntity
import ui.recycler.ItemViewHolder

class RecruitMineFuncAdapter(
    context: Context?
) : BaseListAdapter<RecruitMineFuncEntity>(context, null, R.layout.item_list_rec_mine_func) {
    override fun bindItem(
        holder: ItemViewHolder?,
        viewType: Int,
        position: Int,
        item: RecruitMineFuncEntity?
    ) {
        item?.let {
            holder?.setImageRes(R.id.iv_function_icon, it.iconRes)
            holder?.setText(R.id.tv_function_name, it.name)
        }
    }
}
