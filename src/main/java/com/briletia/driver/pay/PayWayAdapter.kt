/*
 * Shows a list of payment methods. Each row has a channel icon, an optional trailing icon, a
 * select marker and a horizontal strip of discount tags. Tapping a row records that row's position
 * as selected and passes its entity to selectListener. clearSelection resets the choice and
 * rebinds every row. getPayIcon and getExtraIcon pick the icons from the entity's payChannel, and
 * 0 means no drawable.
 */
package com.briletia.driver.pay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.dpToPx
import com.melberen.common.utils.isFastClick
import com.briletia.lib.data.entity.PayWayVoEntity

class PayWayAdapter(private val list: List<PayWayVoEntity>) :
    RecyclerView.Adapter<PayWayAdapter.PayWayViewHolder>() {
    class PayWayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView = view.findViewById(R.id.tv_pay)
        var selectIcon: ImageView = view.findViewById(R.id.iv_select)
        var tagScroll: HorizontalScrollView = view.findViewById(R.id.hsv_tag)
        var tagContainer: LinearLayout = view.findViewById(R.id.ll_tag)

    }

    var selectListener: ((PayWayVoEntity) -> Unit)? = null
    /**
     * -1 means no row is selected. It is compared with each row's position during binding to set
     * the select marker.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayWayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_way, parent, false)
        return PayWayViewHolder(view)
    }

    override fun onBindViewHolder(holder: PayWayViewHolder, position: Int) {
        // The position is read from the holder and captured by the click listener below, so a tap
        // selects the row as it was bound at that time.
        val finalPosition = holder.adapterPosition
        val payWay = list[finalPosition]
        holder.nameView.text = payWay.payName
        holder.nameView.compoundDrawablePadding = dpToPx(4f)
        // A 0 for either side leaves that side without a drawable, because
        // setCompoundDrawablesWithIntrinsicBounds treats 0 as none.
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(
            getPayIcon(payWay),
            0,
            getExtraIcon(payWay),
            0
        )
        holder.selectIcon.isSelected = finalPosition == selectedPosition

        // A null or empty tag list hides the whole strip.
        if (payWay.discountTags.isNullOrEmpty()) {
            holder.tagScroll.visibility = View.GONE
        } else {
            holder.tagScroll.visibility = View.VISIBLE
            // Recycled holders may still hold tag views from an earlier row, so these are removed
            // before the new tags are added.
            holder.tagContainer.removeAllViews()
            payWay.discountTags?.forEach {
                val tagView = TextView(holder.nameView.context)
                tagView.text = it
                tagView.textSize = 10f
                tagView.setBackgroundResource(R.drawable.bg_pay_tag)
                // Opaque orange in ARGB form, converted from the Long literal to Int.
                tagView.setTextColor(0xFFFF8533.toInt())
                tagView.setPadding(
                    dpToPx(4f),
                    dpToPx(2f),
                    dpToPx(4f),
                    dpToPx(2f)
                )
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // This margin gives a 4dp gap after each tag, including the last one.
                layoutParams.marginEnd = dpToPx(4f)
                holder.tagContainer.addView(tagView, layoutParams)
            }
        }

        holder.itemView.setOnClickListener {
            //防抖点击，UT埋点
            if (isFastClick(it)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            } else {
                // The stored position is the one captured at bind time. No row is notified here.
                selectedPosition = finalPosition
                selectListener?.invoke(payWay)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }

    fun clearSelection() {
        selectedPosition = -1
        // Rebinds every row, so no select marker stays on.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun getPayIcon(payWay: PayWayVoEntity): Int {
        // Example: channel 46 gets the unionpay drawable on the left here, and getExtraIcon adds
        // the quickpass drawable on the right. Any unlisted channel gets 0 and shows no icon.
        return when (payWay.payChannel) {
            // Channels 1 and 49 share the alipay drawable, and channels 2, 44 and 47 share the wx
            // drawable.
            1, 49 -> {
                R.drawable.ic_charging_pay_alipay
            }

            2 -> {
                R.drawable.ic_charging_pay_wx
            }

            3 -> {
                R.drawable.ic_payment_cmb
            }


            44 -> {
                R.drawable.ic_charging_pay_wx
            }

            46 -> {
                R.drawable.icon_payment_unionpay
            }

            47 -> {
                R.drawable.ic_charging_pay_wx
            }

            else -> {
                0
            }
        }
    }

    fun getExtraIcon(payWay: PayWayVoEntity): Int {
        // Only channel 46 has a trailing icon.
        return when (payWay.payChannel) {



            46 -> {
                R.drawable.icon_payment_quickpass
            }

            else -> {
                0
            }
        }

    }
}
