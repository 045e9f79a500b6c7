/*
 * Binds each MsgCenterEntity into one list row. The row's type picks its icon and its type label
 * through two lookup functions, while the title, content and a relative time come straight from
 * the entity. The detail button is registered as a click target on every row. The visibility flags
 * for the detail group, unread indicator and new badge each combine the type with url, readStatus
 * or isNew.
 */
package com.briletia.car.driver.msglib.center

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.msglib.R
import com.briletia.lib.utils.DateUtil
import com.briletia.lib.utils.EmptyUtil

class MsgCenterAdapter(layoutResId: Int, list: MutableList<MsgCenterEntity>?) :
    BaseQuickAdapter<MsgCenterEntity, BaseViewHolder>(layoutResId, list) {
    /**
     * Convenience constructor that fixes the row layout to item_msg_center.
     */
    public constructor(list: MutableList<MsgCenterEntity>?) :this(R.layout.item_msg_center,list)

    /**
     * TYPE_PROTOCOL has no case here, so it falls to the else branch and shares the "other" icon
     * with any unknown type.
     */
    @DrawableRes
    private fun iconResForType(type: Int): Int {
        return when (type) {
            MsgCenterFragment.TYPE_OTHER -> R.drawable.ic_msg_other
            MsgCenterFragment.TYPE_REWARD -> R.drawable.ic_msg_reward
            MsgCenterFragment.TYPE_ORDER -> R.drawable.ic_msg_order
            else -> R.drawable.ic_msg_other
        }
    }

    /**
     * Unlike the icon lookup, this one gives TYPE_PROTOCOL its own label; any unlisted type reads
     * as "other".
     */
    @StringRes
    private fun titleResForType(type: Int): Int {
        return when (type) {
            MsgCenterFragment.TYPE_OTHER -> R.string.msg_type_other
            MsgCenterFragment.TYPE_REWARD -> R.string.msg_type_reward
            MsgCenterFragment.TYPE_ORDER -> R.string.msg_type_order
            MsgCenterFragment.TYPE_PROTOCOL -> R.string.msg_type_protocol
            else -> R.string.msg_type_other
        }
    }

    override fun convert(holder: BaseViewHolder, item: MsgCenterEntity) {
        holder.setImageResource(R.id.iv_msg_type, iconResForType(item.type))
        holder.setText(R.id.tv_msg_type, titleResForType(item.type))
        holder.setText(R.id.tv_msg_title, item.title)
        holder.setText(R.id.tv_order_msg_desc, item.content)
        // Registers the detail button as a child click target, so taps on it reach the adapter's
        // child-click listener rather than the item click listener.
        holder.addOnClickListener(R.id.tv_go_msg_detail)
        // Only type 0, the same value as TYPE_OTHER, lets the url decide the detail group's flag;
        // every other type passes a constant true.
        when (item.type) {
            0 -> {
                holder.setGone(R.id.group_go_detail, EmptyUtil.isNotEmptyString(item.url))
            }
            else -> {
                holder.setGone(R.id.group_go_detail, true)
            }
        }
        // The unread indicator is used for non-protocol rows, and protocol rows use isNew for the
        // badge below. For example, a protocol row with readStatus 0 and isNew 1 passes false for
        // the indicator and true for the badge.
        holder.setGone(
            R.id.tv_indicator,
            item.readStatus == 0 && item.type != MsgCenterFragment.TYPE_PROTOCOL
        )
        holder.setGone(
            R.id.iv_new,
            item.isNew == 1 && item.type == MsgCenterFragment.TYPE_PROTOCOL
        )
        holder.setText(R.id.tv_msg_time, DateUtil.formatRelativeWithYesterday(item.dateTime))
    }
}
