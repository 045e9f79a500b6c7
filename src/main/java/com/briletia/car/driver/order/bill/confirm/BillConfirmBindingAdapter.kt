/*
 * Data-binding adapters for the bill-confirm screen. Each attribute maps a nullable layout value
 * onto a TextView or the SlideView, and a null value leaves the view's current state untouched
 * instead of resetting it.
 */
package com.briletia.car.driver.order.bill.confirm

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.briletia.car.driver.order.widget.SlideView
import com.briletia.car.driver.orderlib.R

object BillConfirmBindingAdapter {

    @JvmStatic
    @BindingAdapter("otherPointVisible")
    fun setOtherPointVisible(textView: TextView, visible: Boolean?) {
        visible?.run {
            if (this) {
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("slideDes")
    fun setSlideDes(
        slideView: SlideView,
        des: String?) {
        // Null or empty text keeps the previous description.
        if (!TextUtils.isEmpty(des)) {
            slideView.setDesContent(des)
        }
    }

    @JvmStatic
    @BindingAdapter("slideEnable")
    fun setSlideEnable(
        slideView: SlideView,
        slideEnable: Boolean?) {
        slideEnable?.run {
            slideView.isEnabled = slideEnable
        }
    }

    @JvmStatic
    @BindingAdapter("slideForeGroundBgRes")
    fun setSlideForeGroundBgRes(
        slideView: SlideView,
        @DrawableRes foreGroundBgRes: Int?) {
        foreGroundBgRes?.run {
            // Looks up the child with id foreground inside the SlideView, so the SlideView layout
            // has to contain a ConstraintLayout with that id.
            slideView.findViewById<ConstraintLayout>(R.id.foreground)
                .setBackgroundResource(foreGroundBgRes)
        }
    }

    @JvmStatic
    @BindingAdapter("slidePrice")
    fun setSlidePrice(
        slideView: SlideView,
        price: String?) {
        price?.run {
            slideView.setPrice(price)
        }
    }

    @JvmStatic
    @BindingAdapter("slideListener")
    fun setSlideListener(
        slideView: SlideView,
        slideListener: SlideView.SlideListener?) {
        slideListener?.run {
            slideView.setOnSlideListener(slideListener)
        }
    }

    @JvmStatic
    @BindingAdapter("slideVisible")
    fun setSlideVisible(
        slideView: SlideView,
        visible: Boolean?) {
        // Same visibility rule as otherPointVisible: false collapses the slider with GONE, and
        // null changes nothing.
        visible?.run {
            if (this) {
                slideView.visibility = View.VISIBLE
            } else {
                slideView.visibility = View.GONE
            }
        }
    }
}
