/*
 * Draws charge stations on the map as markers, one every 200 ms, and tracks which marker is
 * selected. drawChargeStations saves the current selection, clears old markers and the pending
 * draw, then adds markers over an RxJava intervalRange; a loading flag set on subscribe and
 * cleared on completion or clear makes new lists wait until a draw ends. Icons depend on whether a
 * station is a payout station and whether it is selected, and the selected station is read back
 * from selectedMarker. Clicks go to markerClickHandler, and selectMarker swaps icons between the
 * old and new selection.
 */
package com.briletia.car.driver.home.old.modules

import android.content.Context
import android.graphics.BitmapFactory
import app.animation2.AnimationSpec
import app.animation2.TranslateAnimation2
import app.common.Logger2
import app.tracking.EventTracker
import com.briletia.car.driver.home.R
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import map.overlay.Marker2
import map.overlay.T3Map
import java.util.concurrent.TimeUnit

class ChargeStationMarkers(private val context: Context, private val map: T3Map?) :
    Marker2.OnMarkerClickListener {

    /**
     * Markers from the current draw; clearMarkers removes each from the map, and selectMarker uses
     * membership here to tell whether the old selection still belongs to this draw.
     */
    private val markers = mutableListOf<Marker2>()

    var selectedMarker: Marker2? = null

    var markerClickHandler: ((Marker2) -> Boolean)? = null

    // Handler: marker -> consumed
    override fun onMarkerClick(marker: Marker2): Boolean {
        // With no handler set, the click is reported as not consumed.
        return markerClickHandler?.invoke(marker) ?: false
    }

    var drawDisposable: Disposable? = null

    /**
     * True from subscription of a draw until it completes or clearMarkers runs; while set,
     * drawChargeStations ignores new lists.
     */
    private var loading = false

    var onClearCallback: (() -> Unit)? = null

    /**
     * The selected icon is used when the station equals the saved selection, and that marker
     * becomes the new selectedMarker. Missing coordinates fall back to 0.0, and the result is null
     * when there is no map.
     */
    private fun addMarker(pinMarker: ChargeStationEntity?, station: ChargeStationEntity): Marker2? {
        val iconId = when {
            pinMarker != null && pinMarker == station ->
                if (station.payoutStation == true) R.drawable.ic_charge_station_payout_marker_select else R.drawable.ic_charge_station_marker_select
            else ->
                if (station.payoutStation == true) R.drawable.ic_charge_station_payout_marker else R.drawable.ic_charge_station_marker
        }
        val marker = map?.run {
            val options = Marker2.MarkerOptions2(
                T3LatLng(
                    station.stationLat ?: 0.0,
                    station.stationLng ?: 0.0
                )
            ).apply {
                icon = BitmapFactory.decodeResource(context.resources, iconId)
                infoWindowEnabled = true
            }

            addMarker(options)
        }
        if (pinMarker != null && pinMarker == station) {
            selectedMarker = marker
        }
        return marker
    }

    /**
     * Disposing the pending draw stops further markers from being added, and resetting loading
     * lets the next draw run; selectedMarker is left set.
     */
    fun clearMarkers() {
        drawDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        loading = false
        markers.forEach { map?.removeMarker(it) }
        markers.clear()
    }

    /**
     * Puts the normal or payout icon back on the current selection and forgets it, without
     * removing the marker from the map.
     */
    fun resetSelectedMarker() {
        selectedMarker?.run {
            val iconId = when ((this.getElement() as? ChargeStationEntity)?.payoutStation) {
                true -> R.drawable.ic_charge_station_payout_marker
                else -> R.drawable.ic_charge_station_marker
            }
            setIcon(BitmapFactory.decodeResource(context.resources, iconId))
        }
        selectedMarker = null
    }

    fun drawChargeStations(list: List<ChargeStationEntity>?) {
        // The do-while(false) only gives a label to break out of: if a draw is in progress, this
        // list is dropped.
        loopBlock@ do{
            if(loading){
                break@loopBlock
            }
            // Read before clearing because markers are recreated, and addMarker uses this station
            // to give the matching new marker the selected icon.
            val pinMarker = selectedStation
            clearMarkers()
            clearSelectionIfMissing(list)
            if (map == null || list == null) {
                return
            }
            // add one marker every 200 ms
            drawDisposable = Observable.intervalRange(
                0, list.size.toLong(), 0, 200, TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it == null) {
                            return@subscribe
                        }
                        if (it in 0 until list.size) {
                            val station = list[it.toInt()]
                            addMarker(pinMarker, station)?.run {
                                // One exposure event is reported per added marker, carrying the
                                // payout flag.
                                EventTracker.event(
                                    "B_chargingStationAnnotationExposure",
                                    "view_scene",
                                    1
                                ).put("ext0", station.payoutStation).report()
                                // The marker carries its station as a tag, sends clicks to
                                // onMarkerClick and is tracked so later clears remove it.
                                this.setTag(station)
                                this.setOnMarkerClickListener(this@ChargeStationMarkers)
                                markers.add(this)
                            }
                        }
                    },
                    {
                        logDrawError(it)
                    },
                    {
                        // Completion ends the loading state that the onSubscribe callback below
                        // starts.
                        setNotLoading()
                    },
                    {
                        setLoading(it)
                    }
                )
        }while (false)
    }

    private fun logDrawError(throwable: Throwable) {
        Logger2.errorTagged(
            "IndexChargeStationViewHolder",
            "drawChargeStationMarker error:${throwable.message}"
        )
    }

    private fun setNotLoading() {
        loading = false
    }

    private fun setLoading(disposable: Disposable) {
        loading = true
    }

    val selectedStation: ChargeStationEntity?
        get() = selectedMarker?.getElement() as? ChargeStationEntity


    private fun createBlinkAnimation(): AnimationSpec {
        return TranslateAnimation2(
            0f, 1f, 0f, 1f
        ).apply {
            duration = 1200
            interpolator = android.view.animation.Interpolator {
                when {
                    it < 0.33333334f -> {
                        it * 3
                    }
                    it < 0.6666667f && it > 0.33333334f -> {
                        it + 0.6666667f
                    }
                    else -> {
                        2 - it
                    }
                }
            }
        }
    }

    /**
     * Matching uses equals on the station. A null list keeps the selection; a selection absent
     * from a non-null list is dropped after onClearCallback runs.
     */
    private fun clearSelectionIfMissing(currentList: List<ChargeStationEntity>?) {
        if (selectedMarker == null) {
            return
        }
        val station = selectedStation
        if (currentList != null
            && !currentList.contains(station)
        ) {
            onClearCallback?.invoke()
            selectedMarker = null
        }
    }

    fun selectMarker(marker: Marker2?){
        // 1. 恢复上次选择
        // 2. 选中当前选择
        if (marker == null) {
            return
        }
        if (marker == selectedMarker) {
            return
        }
        // A previous selection no longer in markers, such as one left from an earlier draw, is
        // taken off the map; otherwise its normal icon is restored.
        if (selectedMarker != null) {
            if(!markers.contains(selectedMarker)){
                map?.removeMarker(selectedMarker)
                selectedMarker = null
            }else{
                selectedMarker?.run {
                    val iconId = when ((this.getElement() as? ChargeStationEntity)?.payoutStation) {
                        true -> R.drawable.ic_charge_station_payout_marker
                        else -> R.drawable.ic_charge_station_marker
                    }
                    setIcon(BitmapFactory.decodeResource(context.resources, iconId))
                }
            }
        }

        run {
            // The new marker gets the selected icon for its payout type and becomes the selection.
            val iconId = when ((marker.getElement() as? ChargeStationEntity)?.payoutStation) {
                true -> R.drawable.ic_charge_station_payout_marker_select
                else -> R.drawable.ic_charge_station_marker_select
            }
            marker.setIcon(BitmapFactory.decodeResource(context.resources, iconId))
            selectedMarker = marker
        }
    }
}
