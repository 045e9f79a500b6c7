/*
 * A ConstraintLayout card that shows one charging station. bind stores the entity and fills in
 * name, distance, address, prices, pile counts, notice, coupons, tags, parking fee and the
 * navigation button. The stored entity is what both click handlers later receive. Tapping the card
 * passes it to clickListener.onDetailClick. Tapping the navigation text first asks
 * clickNaviListener and falls back to built-in navigation only when that returns false.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ui.binding.RecommendStationCardBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.ScreenUtils2
import com.briletia.car.driver.home.R
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import app.common.DensityUtils
import app.common.EmptyUtils
import map.navi2.DistanceFormatter
import toast.ToastUtils
import app.tracking.EventTracker

/**
 * 司机版推荐充电站布局
 */
class RecommendDriverStationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent, so the card content is attached directly into it.
     */
    private val binding: RecommendStationCardBinding =
        RecommendStationCardBinding.inflate(LayoutInflater.from(context), this)
    private var station: ChargeStationEntity? = null
    var clickListener: ClickListener? = null
    /**
     * Returning true means the tap was handled; returning false lets this view start navigation
     * itself.
     */
    var clickNaviListener: ((ChargeStationEntity?) -> Boolean)? = null

    init {
        setBackgroundResource(R.drawable.shape_white_all_radius_12dp)
        elevation = resources.getDimension(R.dimen.dp1)
        isClickable = true
        // Only the bottom gets padding, 12dp converted to pixels.
        setPadding(//上下左右
            0,//左
            0,//上
            0,//右
            DensityUtils.dp2px(
                context,
                12f
            )//下
        )


        binding.tvChargeStationNavi.setOnClickListener {
            // With no listener set, the safe call yields null, which is not false, so nothing
            // happens. Built-in navigation runs only on an explicit false.
            if (clickNaviListener?.invoke(station) == false) {
                val result = station?.let {
                    // Missing coordinates become -1.0, and any negative value is rejected. A
                    // station with a null stationLat or a negative longitude therefore shows the
                    // toast instead of navigating.
                    val lat = it.stationLat ?: -1.0
                    val lng = it.stationLng ?: -1.0
                    if (lat >= 0 && lng >= 0) {
                        T3LatLng(lat, lng)
                    } else {
                        null
                    }
                }
                if (result != null) {
                    EventTracker.trackEvent("B_chargeRemindNavigator")
                    ARouter.getInstance().build("/navi/normal").withParcelable("naviEndPoint", result).navigation()
                } else {
                    ToastUtils.show("网络异常")
                }
            }

        }

        setOnClickListener {
            clickListener?.onDetailClick(station)
        }
    }


    /**
     * A null entity is still stored, so clicks then pass null, but the views keep the previous
     * station's content.
     */
    fun bind(data: ChargeStationEntity?) {
        station = data
        if (data == null) return
        binding.tvChargeStationName.text = data.stationName
        binding.tvChargeStationDistance.text =
            DistanceFormatter.formatDistance(data.distance.toFloat())
        binding.tvChargeStationAddress.text = data.address
        // Prices use four decimals, so 1.2 becomes "1.2000". Only the market fee gets the unit
        // suffix.
        binding.tvChargeRealPrice.text = String.format("%.4f", data.t3Fee)
        binding.tvChargeOriginalPrice.text = "${String.format("%.4f", data.marketFee)}元"

        val totalFast = data.totalFast ?: 0
        val totalSlow = data.totalSlow ?: 0
        // With no piles of either type, the no-pile label shows and every count and tag view
        // becomes INVISIBLE, keeping its space. Otherwise a missing type is set to GONE, removing
        // it from layout.
        if (totalFast + totalSlow <= 0) {
            binding.tvNoFree.visibility = View.VISIBLE //无桩
            binding.tvSlowChargeNum.visibility = View.INVISIBLE //慢充数量
            binding.tvFastChargeNum.visibility = View.INVISIBLE //快充数量
            binding.tvSlowChargeTag.visibility = View.INVISIBLE //慢充标签
            binding.tvFastChargeTag.visibility = View.INVISIBLE //快充标签
        } else {
            binding.tvNoFree.visibility = View.INVISIBLE //无桩
            if ((data.totalSlow ?: 0) <= 0) { //没有慢充
                binding.tvSlowChargeNum.visibility = View.GONE
                binding.tvSlowChargeTag.visibility = View.GONE
            } else {
                binding.tvSlowChargeNum.visibility = View.VISIBLE
                binding.tvSlowChargeTag.visibility = View.VISIBLE
                // A null free count is treated as zero, so the else branch only runs with a
                // positive count.
                if ((data.freeSlow ?: 0) <= 0) { //没有空闲的慢充桩
                    binding.tvSlowChargeNum.text = "已满"
                } else {
                    val text = SpannableString("空" + data.freeSlow + "/" + data.totalSlow)
                    // The span starts after "空" and the free count, so it covers "/total". For 3
                    // free of 10, the text "空3/10" gets the color and 12dp size on indices 2 to 5,
                    // which is "/10".
                    text.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_1d2232)),
                        data.freeSlow.toString().length + 1,
                        text.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val fontSize = ScreenUtils2.dpToPxWithContext(context, 12f)
                    text.setSpan(
                        AbsoluteSizeSpan(fontSize),
                        data.freeSlow.toString().length + 1,
                        text.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvSlowChargeNum.text = text
                }
            }
            if ((data.totalFast ?: 0) <= 0) {
                binding.tvFastChargeNum.visibility = View.GONE
                binding.tvFastChargeTag.visibility = View.GONE
            } else {
                binding.tvFastChargeNum.visibility = View.VISIBLE
                binding.tvFastChargeTag.visibility = View.VISIBLE
                if (data.freeFast <= 0) {
                    binding.tvFastChargeNum.text = "已满"
                } else {
                    // Same layout as the slow-charge text, built from the fast-charge counts.
                    val text = SpannableString("空" + data.freeFast + "/" + data.totalFast)
                    text.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_1d2232)),
                        data.freeFast.toString().length + 1,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val fontSize = ScreenUtils2.dpToPxWithContext(context, 12f)
                    text.setSpan(
                        AbsoluteSizeSpan(fontSize),
                        data.freeFast.toString().length + 1,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvFastChargeNum.text = text
                }
            }
        }
        //公告文案
        if (EmptyUtils.isEmptyString(data.stationNotice)) {
            binding.ivChargeStationNotice.visibility = View.GONE
            binding.tvChargeStationNotice.visibility = View.GONE
        } else {
            binding.ivChargeStationNotice.visibility = View.VISIBLE
            binding.tvChargeStationNotice.visibility = View.VISIBLE
            binding.tvChargeStationNotice.text = data.stationNotice
        }
        //优惠标签
        if (EmptyUtils.isEmptyCollection(data.tagsExt)) {
            binding.llCouponContent.visibility = View.INVISIBLE
        } else {
            binding.llCouponContent.visibility = View.VISIBLE
            // Old coupon views are removed first so repeated binds do not stack them. Each coupon
            // tag becomes one TextView at 8sp, with 2dp by 1dp padding and a 4dp left margin.
            binding.llCouponContent.removeAllViews()
            data.couponTagList?.forEach {
                val couponView = TextView(context)
                couponView.text = it
                couponView.setTextColor(
                    ResourcesCompat.getColor(
                        couponView.resources,
                        R.color.color_fa5a5a,
                        null
                    )
                )
                couponView.textSize = 8.toFloat()
                couponView.background =
                    ResourcesCompat.getDrawable(
                        couponView.resources,
                        R.drawable.bg_fa9b9b_stroke_radius_2,
                        null
                    )
                couponView.setPadding(
                    DensityUtils.dp2px(couponView.context, 2f),
                    DensityUtils.dp2px(couponView.context, 1f),
                    DensityUtils.dp2px(couponView.context, 2f),
                    DensityUtils.dp2px(couponView.context, 1f)
                )
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(
                    DensityUtils.dp2px(couponView.context, 4f),
                    0,
                    0,
                    0
                )
                couponView.layoutParams = layoutParams
                binding.llCouponContent.addView(couponView)
            }
        }
        //充电站标签
        if (data.tags?.size ?: 0 > 0) {
            var tags = ""
            data.tags!!.forEach {
                tags += it
                tags += " | "
            }
            binding.tvChargeStationTag.text = tags.substring(0, tags.length - 3)
        } else {
            binding.tvChargeStationTag.text = ""
        }

        //停车费提示
        data.parkFee?.takeIf { it.isNotEmpty() }?.let { parkFee ->
            binding.ivChargeParkIcon.visibility = View.VISIBLE
            binding.tvParkTips.visibility = View.VISIBLE
            binding.tvParkTips.text = parkFee
        } ?: run {
            binding.ivChargeParkIcon.visibility = View.GONE
            binding.tvParkTips.visibility = View.GONE
        }

        //导航显示
        binding.tvChargeStationNavi.visibility = if (data.needNavi == false) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // When tagsExt is null, the adapter from an earlier bind stays in place.
        data.tagsExt?.let {
            binding.flowStationTags.adapter = StationTagAdapter(context, it)
        }
    }

    /**
     * onDetailClick receives the station stored by bind, which may be null.
     */
    interface ClickListener {
        fun onDetailClick(data: ChargeStationEntity?)
        fun onClose()
    }
}
