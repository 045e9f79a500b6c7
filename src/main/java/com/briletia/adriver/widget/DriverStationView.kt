/*
 * Card view that shows one driver station. bind() copies an entity's name, distance, address,
 * notice, first icon and tags into the inflated layout, and keeps the entity for click handling.
 * Taps on the card, the icon and the close button go to lambdas set by the caller, while the
 * navigate button opens the navigation route itself with the station's coordinates. Becoming
 * visible turns on marquee scrolling for the notice line.
 */
package com.briletia.adriver.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DriverStationCardBinding
import app.common.EmptyUtils
import app.common.ImageLoadUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.t3.adriver.R
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.DriverStationEntity
import toast.ToastUtils
import map.navi2.DistanceFormatter

class DriverStationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as root attaches the card's children directly to this ConstraintLayout.
     */
    private val binding: DriverStationCardBinding =
        DriverStationCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Last value passed to bind(), possibly null; every click handler reads it at tap time rather
     * than at bind time.
     */
    private var currentEntity: DriverStationEntity? = null
    var onClickClose: (() -> Unit)? = null
    var onClick: ((DriverStationEntity?) -> Unit)? = null

    var onClickIcon: ((DriverStationEntity?) -> Unit)? = null


    init {
        setBackgroundResource(R.drawable.shape_white_radius)
        elevation = resources.getDimension(R.dimen.dp3)
        isClickable = true
        binding.tvPoiStationNavi.setOnClickListener {
            // Coordinates are accepted only when both are non-negative; a missing entity or a
            // negative lat or lng yields null and the toast branch.
            val ends=currentEntity?.let {
                if(it.lat>=0&&it.lng>=0){
                    T3LatLng(it.lat,it.lng)
                }else{
                    null
                }
            }
            if(ends!=null){
                ARouter.getInstance().build("/navi/normal").withParcelable("naviEndPoint",ends).navigation()
            }else{
                ToastUtils.show("网络异常")
            }
        }
        binding.ivClose.setOnClickListener {
            onClickClose?.invoke()
        }
        binding.ivPoiStationIcon.setOnClickListener {
            onClickIcon?.invoke(currentEntity)
        }
        // Whole-card taps; child views with their own click listeners handle their own taps
        // instead.
        setOnClickListener {
            onClick?.invoke(currentEntity)
        }

    }

    fun bind(data: DriverStationEntity?) {
        currentEntity = data
        // A null entity is stored but no views are reset, so the previous station's text stays on
        // screen while clicks pass null.
        if (data == null) {
            return
        }
        binding.tvPoiStationName.text = data.name
        binding.tvPoiStationDistance.text = DistanceFormatter.formatDistance(data.distance.toFloat())
        binding.tvPoiStationAddress.text = data.address
        if (EmptyUtils.isEmptyString(data.notice)) {
            binding.ivPoiStationNotice.visibility = GONE
            binding.tvPoiStationNotice.visibility = GONE

        } else {
            binding.ivPoiStationNotice.visibility = VISIBLE
            binding.tvPoiStationNotice.visibility = VISIBLE
            binding.tvPoiStationNotice.text = data.notice
        }
        val icons = data.icons
        // The default station drawable is the placeholder while the first URL loads, and the only
        // image when there is no icon.
        if (icons?.firstOrNull() != null) {
            ImageLoadUtil.loadUrlImageWithPlaceholder(
                context, icons.first(),
                resources.getDrawable(R.drawable.ic_def_charge_station, null),
                binding.ivPoiStationIcon
            )
        } else {
            binding.ivPoiStationIcon.setImageResource(R.drawable.ic_def_charge_station)
        }
        val tagNames = data.tagNames
        // Each tag is followed by a three-character separator that is then cut off the end, e.g.
        // [A, B] gives "A | B | " and then "A | B".
        if ((tagNames?.size ?: 0) > 0) {
            var tags = ""
            for (item in data.tagNames!!) {
                tags = "$tags${item}"
                tags = "$tags | "
            }
            tags = tags.substring(0, tags.length - 3)
            binding.tvPoiStationTag.text = tags
        } else {
            binding.tvPoiStationTag.text = ""
        }
    }

    /**
     * Marquee text only scrolls while the TextView is selected, so these flags are set each time
     * the card is shown.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            binding.tvPoiStationNotice.ellipsize = TextUtils.TruncateAt.MARQUEE
            binding.tvPoiStationNotice.isSelected = true
            binding.tvPoiStationNotice.isFocusable = true
            binding.tvPoiStationNotice.isFocusableInTouchMode = true
        }
    }

}
