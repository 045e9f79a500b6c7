/*
 * Binds trip push messages into a looping banner. With more than one message it reports
 * Int.MAX_VALUE items and maps each position back onto the list by modulo, so the pager can scroll
 * forward endlessly. Each bound item gets a text color chosen from its level, and one message type
 * gets a special background and start icon. When a jump URL is present, the item also gets a click
 * handler that opens QueueRuleDialogFragment on the top activity.
 */
package order.tips

import app.ui.adapter.BaseBindingAdapter
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import order.binding.ItemTripPushMsgBinding
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import com.briletia.lib.data.entity.TripMsgLevel
import com.briletia.lib.data.entity.TripMsgType
import com.briletia.lib.data.entity.TripPushMsgItem
import app.common.AppManager
import app.common.Logger2
import app.common.TextSpanUtils
import app.queue.QueueRuleDialogFragment

class TripPushMsgBannerAdapter :
    BaseBindingAdapter<TripPushMsgItem, ItemTripPushMsgBinding>() {
    override fun getItemCount(): Int {
        val size = getData().size
        // Two or more items make the count effectively endless. One item or an empty list reports
        // its real size, so no looping happens.
        if (size > 1) {
            return Int.MAX_VALUE
        }
        return size
    }

    override fun getItem(position: Int): TripPushMsgItem {
        // Wraps the virtual position onto the data; for example, position 7 with 3 messages maps
        // to index 1.
        return super.getItem(position % getData().size)
    }

    override fun bindItem(
        holder: BaseBindingAdapter.BindingViewHolder<ItemTripPushMsgBinding>,
        position: Int,
        binding: ItemTripPushMsgBinding,
        item: TripPushMsgItem
    ) {
        val context = holder.itemView.context
        // Orange is the default and is kept when the level matches none of the three known levels.
        var color = ContextCompat.getColor(context, R.color.orange_ff8533)
        item.apply {
            if (level == TripMsgLevel.LEVEL_HIGH.level) {
                ContextCompat.getColor(context, R.color.orange_ff8533).also { color = it }
            } else if (level == TripMsgLevel.LEVEL_MIDDLE.level) {
                ContextCompat.getColor(context, R.color.color_1d2232).also { color = it }
            } else if (level == TripMsgLevel.LEVEL_LOW.level) {
                ContextCompat.getColor(context, R.color.color_777a84).also { color = it }
            }
        }
        binding.apply {
            tvContent.setTextColor(color)
            // For this type, the color set here overrides the level color applied just above.
            if(item.type == TripMsgType.TYPE_AN_XIN.type){
                tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_5a2e10));
                layout.setBackgroundResource(R.drawable.bg_anxin_tips)
                ivIconStart.visibility = View.VISIBLE
            } else {
                layout.setBackgroundResource(R.color.color_f7f8fc)
                ivIconStart.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(item.jumpUrl)) {
                ivIcon.visibility = View.VISIBLE
                // The listener is set again on every bind, or cleared in the else branch, so a
                // recycled holder never keeps a previous item's click action.
                holder.itemView.setOnClickListener {
                    // Clicks flagged by isFastClick are dropped before logging or opening the
                    // dialog.
                    if (isFastClick(it)) {
                        return@setOnClickListener
                    }
                    Logger2.infoTagged(
                        TAG,
                        "click trip push msg, msg type: " + item.type + ", url: " + item.jumpUrl
                    )
                    showRuleDialog(item.type, item.jumpUrl)
                }
            } else {
                ivIcon.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
            }
            tvContent.text = item.content
            TextSpanUtils.setPartialColor(tvContent, item.content, Color.parseColor("#FF8533"))
            // A TextView only runs a marquee while selected, so this starts scrolling if the
            // layout enables one.
            tvContent.setSelected(true)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingAdapter.BindingViewHolder<ItemTripPushMsgBinding> {
        val itemBinding =
            ItemTripPushMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseBindingAdapter.BindingViewHolder(itemBinding)
    }

    private fun showRuleDialog(type: Int?, url: String?) {
        // Returns silently when no activity is on top or the type or URL is null, because showing
        // the dialog needs all three.
        if (AppManager.getInstance().topActivity == null || type == null || url == null) {
            return
        }
        val dialog: BaseBindingDialogFragment<*>? =
            QueueRuleDialogFragment.newInstance(url, type == TripMsgType.TYPE_SHORT_ORDER.type)
        // The ?. skips showing when newInstance returns null.
        dialog?.show(
            AppManager.getInstance().topActivity.supportFragmentManager,
            "QueueRuleDialogFragment"
        )
    }

    companion object {
        const val TAG = "TripPushMsgBannerAdapter"
    }
}
