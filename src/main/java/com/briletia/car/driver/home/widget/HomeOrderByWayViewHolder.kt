/*
 * Drives a card inflated from a ViewStub that shows one destination and its route distance.
 * Callers feed updateEntity, which either shows the card and starts a route calculation that fills
 * in the distance, or hides it. Visibility changes go to onStateListener. A close or navigate tap
 * keeps the card hidden until an update without an active destination arrives.
 */
package com.briletia.car.driver.home.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet
import ui.binding.HomeOrderByWayCardBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.entity.HomeOrderByWayCardEntity
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.driver.map.bean.T3LatLng
import io.reactivex.disposables.Disposable
import app.navigation.Poi2
import app.navigation.RouteProgress
import app.tracking.EventTracker

internal class HomeOrderByWayViewHolder @JvmOverloads constructor(
    private val mOverlayViewStub: ViewStub,
    lifecycleOwner: LifecycleOwner,
    val onStateListener: ((Boolean) -> Unit)? = null,
) {
    companion object {
        const val TAG = "HomeOrderByWayViewHolder"
        /**
         * Distance is in meters. Below 1000 it is shown in meters, otherwise in kilometers with
         * one decimal: 850 gives "850米", and 1234 becomes 1.234, shown as "距您1.2公里". With no route
         * the text stays as show() cleared it.
         */
        private fun updateDistance(binding: HomeOrderByWayCardBinding, data: RouteProgress) {
            val distanceCount: Int = data.route?.distance ?: return
            if (distanceCount < 1000) {
                binding.tvDescCard.setText("${distanceCount}米")
            } else {
                binding.tvDescCard.setText(
                    String.format(
                        "距您%.1f公里", distanceCount.toFloat() / 1000
                    )
                )
            }
        }
    }

    private var parentView: ViewGroup? = null
    /**
     * A stub inflates only once, and the lazy delegate holds that single inflation. It also sets
     * parentView, which hide() and isShowing() check first so they never trigger inflation before
     * the first show.
     */
    private val binding: HomeOrderByWayCardBinding by lazy {
        HomeOrderByWayCardBinding.bind(mOverlayViewStub.inflate()).also {
            parentView = it.root.parent as? ViewGroup
            it.ivCloseCard.setOnClickListener {
                if (it.isFastClick()) return@setOnClickListener
                userDismissed = true
                hide()
            }
            // Acts only once a destination is set. It reports ext0 as 0 for a home order and 1
            // otherwise, then marks the card dismissed and hides it before opening navigation to
            // the destination.
            it.flBtnCard.setOnClickListener {
                if (it.isFastClick()) return@setOnClickListener
                destination?.let { latLng ->
                    EventTracker.event("B_DriverPlatformIconClick", "content_name", "顺路地址点击")
                        .put("ext0", if (orderByHome) 0 else 1)
                        .report()
                    userDismissed = true
                    hide()
                    ARouter.getInstance().build("/navi/normal").withParcelable("naviEndPoint", latLng).navigation()
                }
            }
        }
    }
    private val transition: TransitionSet by lazy(LazyThreadSafetyMode.PUBLICATION) {
        TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(Fade(Fade.OUT))
            .addTransition(ChangeBounds())
    }

    /**
     * Cleared only in updateEntity when there is no active destination. While it is set, show()
     * refreshes content but never makes the card visible.
     */
    private var userDismissed = false
    private var destination: T3LatLng? = null
    private var orderByHome = false
    private var locationDisposable: Disposable? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Stops a pending route result from touching the card after the owner is
                // destroyed.
                locationDisposable?.takeIf { !it.isDisposed }?.dispose()
            }
        })
    }

    fun hide() {
        // The listener fires only on an actual change to GONE, so repeated hides report false
        // once.
        if (parentView != null && binding.root.visibility != View.GONE) {
            binding.root.visibility = View.GONE
            onStateListener?.invoke(false)
        }
    }

    fun isShowing(): Boolean {
        return parentView != null && binding.root.visibility == View.VISIBLE
    }

    fun updateEntity(entity: HomeOrderByWayCardEntity?, isOrderByHome: Boolean) {
        if (entity != null && entity.byWayOn) {
            show(entity, isOrderByHome)
        } else {
            userDismissed = false
            hide()
        }
    }

    private fun show(entity: HomeOrderByWayCardEntity, isOrderByHome: Boolean) {
        orderByHome = isOrderByHome
        destination = T3LatLng(entity.lat, entity.lng)
        // Drops the previous route request so an older result cannot overwrite the distance for
        // the new destination. The text is cleared until the new result arrives.
        locationDisposable?.takeIf { !it.isDisposed }?.dispose()
        binding.apply {
            tvDescCard.text = ""
            tvOrderType.text = if (isOrderByHome) "回家单目的地" else "顺路单目的地"
            tvTitleCard.text = entity.addressTitle
        }
        // Content and route refresh even while dismissed. The listener and exposure event fire
        // only on the change to visible.
        if (!userDismissed && binding.root.visibility != View.VISIBLE) {
            binding.root.visibility = View.VISIBLE
            onStateListener?.invoke(true)
            EventTracker.event("B_DriverPlatformContentExposure", "button_name", "顺路地址显示")
                .put("ext0", if (isOrderByHome) 0 else 1)
                .report()
        }
        // Without a current location no route is requested and the distance stays empty.
        T3LocationManager.currentLocation?.let {
            locationDisposable = T3MapFactory.calculateRoute(
                start = Poi2(it.latitude, it.longitude),
                dest = Poi2(entity.lat, entity.lng),
                passing = null
            ).subscribe {
                updateDistance(binding, it)
            }
        }
    }
}
