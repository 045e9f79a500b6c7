/*
 * Home screen card with a title, a description and one action button, plus an optional expiry and
 * a button countdown. setData cancels the previous expiry timer, then either hides the card at
 * once when the expiry has already passed or schedules the hiding. It then binds the text and
 * restarts the button countdown. The close icon and the button both hide the card and report
 * tracking events, and the button does so only after routing its deep link.
 */
package com.briletia.car.driver.home.widget

import app.tracking.EventTracker
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.ViewHomeCommonCardBinding
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.HomeCommonCardEntity
import app.common.Logger2
import app.common.RxTimerUtil
import app.common.RxUtils
import app.common.TimeFormatter
import app.deeplink.OuterLinkRouter
import io.reactivex.disposables.Disposable

/**
 * Desc：首页通用卡片
 */
class HomeCommonCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "HomeCommonCardView"
    }

    private val binding = ViewHomeCommonCardBinding.bind(inflate(context, R.layout.view_home_common_card, this))
    private var entity: HomeCommonCardEntity? = null
    private var countdownDisposable: Disposable? = null
    private var expireDisposable: Disposable? = null

    init {
        binding.apply {
            ivCloseCard.setOnClickListener {
                visibility = GONE
                EventTracker.event("B_109902000500502", "ext0", entity?.type).report()
            }
            tvBtnCard.setOnClickListener {
                // Without a deep link the tap does nothing: there is no routing, no hiding and no
                // event.
                entity?.deepLink?.let { deepLink ->
                    OuterLinkRouter.routeUri(Uri.parse(deepLink))
                    visibility = GONE
                    EventTracker.event("B_109902000500402", "ext0", entity?.type)
                        .put("ext1", entity?.btnText).report()
                }
            }
        }
    }

    fun setData(entity: HomeCommonCardEntity) {
        Logger2.infoTagged(TAG, "setData")
        RxUtils.dispose(expireDisposable)
        // The expiry is an absolute time in milliseconds, compared with the current clock, and a
        // null or non-positive value turns it off. With an expireTime 60000 ms ahead, the card
        // hides after a 60000 ms delay.
        entity.expireTime?.let {
            if (it > 0) {
                val interval = it - System.currentTimeMillis()
                if(interval <= 0) {
                    visibility = GONE
                    // Returning here leaves the old entity, the old text and any running countdown
                    // in place, because those are only replaced further down.
                    return
                }
                expireDisposable = RxTimerUtil.delayFlowable(interval)
                    .doOnComplete {
                        visibility = GONE
                    }.subscribe()
            }
        }
        visibility = VISIBLE
        this.entity = entity
        binding.apply {
            tvTitleCard.text = entity.title
            tvDescCard.text = entity.desc
            tvBtnCard.text = entity.btnText
            tvBtnCard.isEnabled = true
            // The previous countdown is disposed before a new one starts, so an old timer stops
            // writing to the button.
            RxUtils.dispose(countdownDisposable)
            entity.count?.let {
                if (it > 0) {
                    // While the timer emits, the button is disabled and shows the formatted
                    // remaining value followed by btnCountText; when the timer completes, the
                    // button is re-enabled and shows btnText again.
                    countdownDisposable = RxTimerUtil.intervalLong(it)
                        .doOnNext { remain ->
                            tvBtnCard.isEnabled = false
                            tvBtnCard.text = TimeFormatter.format(remain) + entity.btnCountText
                        }
                        .doOnComplete {
                            Logger2.infoTagged(TAG, "倒计时结束")
                            tvBtnCard.isEnabled = true
                            tvBtnCard.text = entity.btnText
                        }.subscribe()
                }
            }
        }
        // The exposure event is reported on each setData call that gets past the expiry check, and
        // it is not sent when the card is hidden early.
        EventTracker.event("B_109902000500101", "ext0", this.entity?.type).report()
    }
}
