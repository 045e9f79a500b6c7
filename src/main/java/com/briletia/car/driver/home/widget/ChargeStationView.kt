/*
 * Renders a charging station card and routes its taps. setData stores the station and fills in the
 * name, distance, prices, fast and slow charger availability, notice, image, tags, marketing
 * badge, parking text and navigation button. The click handlers set up in init read that stored
 * station when tapped. A tap on the navigation text first offers the station to clickNaviListener
 * and, unless that returns true, opens the navigation route with the station's coordinates. The
 * close icon and the card itself forward their taps to clickListener.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.ViewChargeStationCardBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.ScreenUtils2
import com.briletia.car.driver.home.R
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import app.common.DensityUtils
import app.common.EmptyUtils
import app.common.ImageLoadUtil
import map.navi2.DistanceFormatter
import toast.ToastUtils

/**
 * Desc：展示充电站信息
 */

class ChargeStationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewChargeStationCardBinding
    var clickListener: ClickListener? = null

    init {
        // The two-argument inflate adds the layout's views directly under this card.
        binding =
            ViewChargeStationCardBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.shape_white_radius)
        elevation = resources.getDimension(R.dimen.dp3)
        isClickable = true
        setPadding(0, 0, 0, DensityUtils.toPx(context, 12f))
        binding.apply {
            tvChargeStationNavi.setOnClickListener { navi() }
            ivClose.setOnClickListener { clickListener?.onMoreClick() }
            // Inside apply, setOnClickListener resolves to the card itself rather than a child
            // view, and station is read at tap time, so it is whatever setData last stored,
            // possibly null.
            setOnClickListener { clickListener?.onRootClick(station) }
        }
    }

    /**
     * Returning true means the tap has been handled and the built-in navigation is skipped; a null
     * listener or a false result falls through to it.
     */
    var clickNaviListener: ((scanTime: ChargeStationEntity?) -> Boolean)? = null

    private fun navi() {
        if (clickNaviListener?.invoke(station) != true) {
            val ll = station?.run {
                // Missing coordinates become -1.0 so they fail the check below, and any negative
                // value is rejected, e.g. lat 31.2 with lng -1.0 yields null.
                val lat = (stationLat ?: -1.0)
                val lng = (stationLng ?: -1.0)

                if (lat >= 0 && lng >= 0) {
                    T3LatLng(lat, lng)
                } else {
                    null
                }
            }
            if (ll != null) {
                ARouter.getInstance().build("/navi/normal")
                    .withParcelable("naviEndPoint", ll)
                    .navigation()
            } else {
                // Reached both when no station has been set and when its coordinates are missing
                // or negative.
                ToastUtils.showToast("网络异常")
            }
        }

    }

    /**
     * Holds the last value passed to setData, which navi and the root click read. It is assigned
     * before the null check, so setData(null) clears it but leaves the views showing the old
     * station.
     */
    private var station: ChargeStationEntity? = null

    /**
     * 数据源
     *
     * @param data 充电站实体
     */
    fun setData(data: ChargeStationEntity?) {
        station = data
        data ?: return
        // Only a station flagged as payout shows the two tag views, and each one is hidden on its
        // own when its text is null or empty.
        if (data.payoutStation == true) {
            binding.tvChargeTagShowTitle.text = data.payoutTagName ?: ""
            binding.tvChargeTagShowTitle.visibility =
                if (data.payoutTagName.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvChargeTagShowContent.text = data.payoutTagAppContent ?: ""
            binding.tvChargeTagShowContent.visibility =
                if (data.payoutTagAppContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            binding.tvChargeTagShowTitle.visibility = View.GONE
            binding.tvChargeTagShowContent.visibility = View.GONE
        }
        binding.tvChargeStationName.text = data.stationName
        binding.tvChargeStationDistance.text = DistanceFormatter.formatDistance(data.distance.toFloat())
        binding.tvChargeStationAddress.text = data.address
        // Both fees are formatted to four decimal places, and only the market fee gets the unit
        // suffix.
        binding.tvChargeRealPrice.text = String.format("%.4f", data.t3Fee)
        binding.tvChargeOriginalPrice.text = "${String.format("%.4f", data.marketFee)}元"
        //快充
        val fast = data.totalFast ?: 0
        //慢充
        val slow = data.totalSlow ?: 0
        // A station with no fast and no slow chargers shows only the no-free notice, and the count
        // rows are made INVISIBLE so they keep their space.
        if (fast + slow > 0) {
            binding.tvNoFree.visibility = View.INVISIBLE
            // Each charger kind's row is removed with GONE when the station has none of that kind.
            if (slow <= 0) {
                binding.tvSlowChargeNum.visibility = View.GONE
                binding.tvSlowChargeTag.visibility = View.GONE
            } else {
                binding.tvSlowChargeNum.visibility = View.VISIBLE
                binding.tvSlowChargeTag.visibility = View.VISIBLE
                val freeSlow = data.freeSlow ?: 0
                // When zero or null slow chargers are free, the full text is shown instead of a
                // count.
                if (freeSlow <= 0) {
                    binding.tvSlowChargeNum.text = "已满"
                } else {
                    val mSpannableString =
                        SpannableString("空${data.freeSlow}/${data.totalSlow}")
                    val colorSpan = ForegroundColorSpan(resources.getColor(R.color.color_1d2232))
                    // The span starts after the leading character and the free count, so it covers
                    // the slash and the total: "空3/10" has length 5, the start is 2, and the span
                    // covers "/10".
                    mSpannableString.setSpan(
                        colorSpan,
                        data.freeSlow.toString().length + 1,
                        mSpannableString.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The size span uses the same range as the colour, so the free count keeps the
                    // layout's style while the slash and total are recoloured and set to 12dp.
                    val absoluteSizeSpan = AbsoluteSizeSpan(
                        ScreenUtils2.dpToPxWithContext(
                            context,
                            12F
                        )
                    )
                    mSpannableString.setSpan(
                        absoluteSizeSpan,
                        data.freeSlow.toString().length + 1,
                        mSpannableString.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvSlowChargeNum.text = mSpannableString
                }

            }
            if (fast <= 0) {
                binding.tvFastChargeNum.visibility = View.GONE
                binding.tvFastChargeTag.visibility = View.GONE
            } else {
                binding.tvFastChargeNum.visibility = View.VISIBLE
                binding.tvFastChargeTag.visibility = View.VISIBLE
                // Follows the same rules as the slow row; for 12 free of 20 the text "空12/20" has
                // length 6, so both spans cover index 3 to 6.
                if (data.freeFast <= 0) {
                    binding.tvFastChargeNum.text = "已满"
                } else {
                    val mSpannableString =
                        SpannableString("空${data.freeFast}/${data.totalFast}")
                    val colorSpan = ForegroundColorSpan(resources.getColor(R.color.color_1d2232))
                    mSpannableString.setSpan(
                        colorSpan,
                        data.freeFast.toString().length + 1,
                        mSpannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val absoluteSizeSpan = AbsoluteSizeSpan(
                        ScreenUtils2.dpToPxWithContext(
                            context,
                            12F
                        )
                    )
                    mSpannableString.setSpan(
                        absoluteSizeSpan,
                        data.freeFast.toString().length + 1,
                        mSpannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvFastChargeNum.text = mSpannableString
                }
            }
        } else {
            binding.tvNoFree.visibility = View.VISIBLE
            binding.tvSlowChargeNum.visibility = View.INVISIBLE
            binding.tvFastChargeNum.visibility = View.INVISIBLE
            binding.tvSlowChargeTag.visibility = View.INVISIBLE
            binding.tvFastChargeTag.visibility = View.INVISIBLE
        }

        //充电桩信息
        if (EmptyUtils.isEmptyString(data.stationNotice)) {
            binding.ivChargeStationNotice.visibility = View.GONE
            binding.tvChargeStationNotice.visibility = View.GONE
        } else {
            binding.ivChargeStationNotice.visibility = View.VISIBLE
            binding.tvChargeStationNotice.visibility = View.VISIBLE
            binding.tvChargeStationNotice.text = data.stationNotice
        }

        //充电站图片，占位图
        data.icon?.let {
            ImageLoadUtil.loadUrlImageWithPlaceholder(
                context,
                it,
                resources.getDrawable(R.drawable.ic_def_charge_station, null),
                binding.ivChargeStationIcon
            )
        } ?: run {
            binding.ivChargeStationIcon.setImageResource(R.drawable.ic_def_charge_station)
        }


        //特性标签
        if ((data.tags?.size ?: 0) > 0) {
            // Tags are joined with " | " and the trailing separator is cut off: tags [A, B] build
            // "A | B | " of length 8, and substring(0, 5) leaves "A | B".
            var str = ""
            data.tags!!.forEach { c ->
                str += "$c | "
            }
            binding.tvChargeStationTag.text = str.substring(0, str.length - 3)
        } else {
            binding.tvChargeStationTag.text = ""
        }

        //运营标签
        when (data.marketingLabel) {
            // Label codes 1, 2 and 3 each pick their own badge drawable, and any other value,
            // including null, hides the badge.
            1 -> {
                binding.ivChargeStationLabel.visibility = View.VISIBLE
                binding.ivChargeStationLabel.setImageResource(R.drawable.ic_charge_station_operation)
            }
            2 -> {
                binding.ivChargeStationLabel.visibility = View.VISIBLE
                binding.ivChargeStationLabel.setImageResource(R.drawable.ic_charge_station_new)
            }
            3 -> {
                binding.ivChargeStationLabel.visibility = View.VISIBLE
                binding.ivChargeStationLabel.setImageResource(R.drawable.ic_charge_station_low_price)
            }
            else -> {
                binding.ivChargeStationLabel.visibility = View.GONE
            }
        }

        //停车费文案
        if (data.parkFee.isNullOrEmpty()) {
            binding.ivChargeParkIcon.visibility = View.GONE
            binding.tvParkTips.visibility = View.GONE
        } else {
            binding.ivChargeParkIcon.visibility = View.VISIBLE
            binding.tvParkTips.visibility = View.VISIBLE
            binding.tvParkTips.text = data.parkFee
        }

        //导航
        binding.tvChargeStationNavi.visibility =
            if (data.needNavi == false) INVISIBLE else VISIBLE
    }

    /**
     * Receives the close-icon tap through onMoreClick, and the card tap through onRootClick with
     * the stored station, which may be null.
     */
    interface ClickListener {
        fun onMoreClick()
        fun onRootClick(data: ChargeStationEntity?)
    }
}
