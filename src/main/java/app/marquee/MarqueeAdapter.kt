/*
 * Shows marquee notices in an endless RecyclerView list. getItemCount reports a huge count once
 * there is more than one notice, and getItem folds each position back onto the real data. bindItem
 * sets the text, colours and icons for a notice's type, and shows the more arrow only when the
 * notice has a link. Taps go to onItemClick, which opens the link and logs a tracking event.
 */
package app.marquee

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.deeplink.OuterLinkRouter
import app.tracking.EventTracker
import app.ui.adapter.BaseBindingAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.lib.data.entity.MarqueeControlEntity
import ui.binding.MarqueeControlBinding

class MarqueeAdapter : BaseBindingAdapter<MarqueeControlEntity, MarqueeControlBinding>() {
    // Positions wrap around the data so the list can scroll endlessly
    override fun getItem(position: Int): MarqueeControlEntity {
        // For example, with 3 notices, position 7 maps to item 1. With no data, getItemCount
        // returns 0, so this is not reached.
        return super.getItem(position % getData().size)
    }

    override fun bindItem(
        holder: BindingViewHolder<MarqueeControlBinding>,
        position: Int,
        binding: MarqueeControlBinding,
        item: MarqueeControlEntity
    ) {
        val context = holder.itemView.context
        binding.tvMarqueeControlTitle.text = item.content ?: ""
        binding.ivMarqueeControlMore.visibility =
            if (TextUtils.isEmpty(item.link)) View.GONE else View.VISIBLE
        // The listener is set again on each bind, so a recycled holder routes the item it shows
        // now.
        holder.itemView.setOnClickListener { onItemClick(item, it) }
        // Type 2 gets the "_r" icon set and its own colours. Any other type value gets the default
        // set.
        if (item.type == 2) {
            binding.ivMarqueeControlIcon.setImageResource(R.drawable.icon_notice_r)
            binding.tvMarqueeControlTitle.setTextColor(ContextCompat.getColor(context, R.color.color_C93A3A))
            binding.ivMarqueeControlMore.setImageResource(R.drawable.icon_right_more_r)
            binding.layout.setBackgroundResource(R.color.color_fceaea)
        } else {
            binding.ivMarqueeControlIcon.setImageResource(R.drawable.icon_notice)
            binding.tvMarqueeControlTitle.setTextColor(ContextCompat.getColor(context, R.color.color_CC6521))
            binding.ivMarqueeControlMore.setImageResource(R.drawable.icon_rightmore_y)
            binding.layout.setBackgroundResource(R.color.color_FFF0DD)
        }
        // A TextView set to marquee ellipsizing only scrolls while it is selected.
        binding.tvMarqueeControlTitle.isSelected = true
    }

    companion object {
        @SensorsDataInstrumented
        fun onItemClick(entity: MarqueeControlEntity, view: View) {
            // A fast repeat tap is still reported to the Sensors click tracker, but it skips
            // routing and the event.
            if (isFastClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            if (!TextUtils.isEmpty(entity.link)) {
                OuterLinkRouter.routeUri(Uri.parse(entity.link))
                // The event is sent only after a non-empty link has been routed, and it carries
                // that link.
                EventTracker.INSTANCE.event("B_109902000200202", "ext0", entity.link).report()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<MarqueeControlBinding> {
        val binding = MarqueeControlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    // More than one item: report an effectively unbounded count for endless scrolling
    override fun getItemCount(): Int {
        val size = getData().size
        // A single notice gives a count of 1, so it does not repeat. With 3 notices, Int.MAX_VALUE
        // positions all wrap through getItem.
        return if (size > 1) Int.MAX_VALUE else size
    }
}
