/*
 * Fills a pre-order pool card on top of the base card. initViews looks up the price, grab,
 * distance and bottom-bar views, and hides the base card's bottom layout in favour of the pool
 * one. setData then calls the base binding and writes a formatted fare, a fare tag, a reward or
 * surcharge line and the total distance. The adapter reads grabOrderText directly to drive the
 * grab button.
 */
package com.briletia.car.driver.order.preorderpool

import app.common.EmptyUtils
import app.common.Logger2
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.t3.widget.AntiPryingTextView
import com.briletia.car.driver.order.widget.PreOrderCardView
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.PreOrderEntity
import java.text.DecimalFormat

class PreorderPoolCardView : PreOrderCardView {

    private var moneyText: AntiPryingTextView? = null
    private var priceTagText: TextView? = null
    private var estimatedPriceText: TextView? = null
    private var moneyUnitText: TextView? = null
    var preorderMapImageView: ImageView? = null

    var grabOrderText: TextView? = null
    var assignOrderText: TextView? = null
    var preorderBottomLayout: ViewGroup? = null
    var preorderPoolBottomLayout: ViewGroup? = null

    var orderDistanceLayout: LinearLayout? = null
    var totalDistanceText: AntiPryingTextView? = null
    var myDistanceText: TextView? = null
    var btnClosePreorder: View? = null
    var btnShortcutCall: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Only logs the call, so this card makes no view changes for the reassign state.
     */
    override fun updateReassignState(item: PreOrderEntity?) {
        Logger2.debugTagged("PreorderPoolCardView", "applyReassignStatus")
    }

    override fun initViews() {
        // The base lookups run first, and the pool views are found afterwards.
        super.initViews()
        orderDistanceLayout = findViewById(R.id.ll_order_distance)
        // Copies the card's own current visibility value onto this child view instead of a fixed
        // constant.
        orderDistanceLayout?.visibility = visibility

        totalDistanceText = findViewById(R.id.total_distance)
        myDistanceText = findViewById(R.id.my_distance)
        btnClosePreorder = findViewById(R.id.btn_close_preorder)
        btnShortcutCall = findViewById(R.id.btn_shortcut_call)

        moneyText = findViewById(R.id.preorder_pool_tv_money)
        grabOrderText = findViewById(R.id.preorder_pool_tv_grab_order)
        assignOrderText = findViewById(R.id.tv_apply_preorder_card)
        priceTagText = findViewById(R.id.preorder_pool_tv_price_tag)
        estimatedPriceText = findViewById(R.id.preorder_pool_tv_estimate_price)
        moneyUnitText = findViewById(R.id.preorder_pool_tv_money_unit)
        preorderBottomLayout = findViewById(R.id.preorder_bottom_layout)
        // The base card's bottom bar is always hidden here, because this card shows its own pool
        // bottom layout.
        preorderBottomLayout?.visibility = View.GONE
        preorderPoolBottomLayout = findViewById(R.id.preorder_pool_bottom_layout)
        preorderPoolBottomLayout?.visibility = visibility
        preorderMapImageView = findViewById(R.id.iv_pre_order_map)
        preorderMapImageView?.visibility = visibility
    }

    override fun setData(item: PreOrderEntity) {
        super.setData(item)
        // The pattern always keeps two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
        val price = DecimalFormat("0.00").format(item.planFare)
        setOrderPoolMoney(price)
        if (EmptyUtils.isNotEmptyString(item.fareMethodMsg)) {
            priceTagText?.visibility = visibility
            priceTagText?.text = item.fareMethodMsg
        } else {
            priceTagText?.visibility = View.GONE
        }
        // Visibility is set again on every bind, so a hide from an earlier item's fare-message
        // branch does not stick on a reused card.
        estimatedPriceText?.visibility = View.VISIBLE
        // The branches are checked in order. With reward and surcharge both positive, the two
        // texts are joined with a comma. With only a reward, the reward text shows. With only a
        // surcharge, that text gets the "among" prefix. With neither, a fare message hides the
        // line, and otherwise the estimated-price text shows.
        if (!EmptyUtils.isNullOrNonPositive(item.surcharge) && !EmptyUtils.isNullOrNonPositive(item.platformReward)) {
            estimatedPriceText?.text = context.getString(R.string.platform_reward, item.platformReward?.toDouble())
                .plus(',')
                .plus(context.getString(R.string.surcharge, item.surcharge?.toDouble()))
        } else if (!EmptyUtils.isNullOrNonPositive(item.platformReward)) {
            estimatedPriceText?.text = context.getString(R.string.platform_reward, item.platformReward?.toDouble())
        } else if (!EmptyUtils.isNullOrNonPositive(item.surcharge)) {
            estimatedPriceText?.text = context.getString(R.string.among).plus(context.getString(R.string.surcharge, item.surcharge?.toDouble()))
        } else if (EmptyUtils.isNotEmptyString(item.fareMethodMsg)) {
            estimatedPriceText?.visibility = View.GONE
        } else {
            estimatedPriceText?.text = context.getString(R.string.estimated_price)
        }
        // Charter orders hide the total distance. Other orders show planTrip through the
        // omnidistance format.
        if (!item.isCharterOrder()) {
            totalDistanceText?.setText(context.getString(R.string.omnidistance, item.planTrip.toString()))
            totalDistanceText?.visibility = View.VISIBLE
        } else {
            totalDistanceText?.visibility = View.GONE
        }

    }

    /**
     * This is public, so callers can replace the fare text after setData has run.
     */
    fun setOrderPoolMoney(money: String?) {
        moneyText?.setText(money)
    }
}
