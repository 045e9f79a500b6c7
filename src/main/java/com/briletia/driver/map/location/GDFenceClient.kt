/*
 * Wraps the AMap GeoFenceClient behind FenceManager. addListener picks which transitions fire,
 * creates a pending intent with a per-registration broadcast action, and registers a receiver for
 * that action. addPolygonFence adds fences that report through that intent. The receiver turns
 * each broadcast into a FenceListener callback and remembers the last entered fence id. clear
 * undoes the registration and removes fences, after which addListener may be called again; enable
 * and disable resume and pause monitoring.
 */
package com.briletia.driver.map.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.amap.api.fence.GeoFenceClient
import com.amap.api.location.DPoint
import com.briletia.driver.map.bean.T3LatLng
import map.location.FenceManager
import map.location.FenceManager.FenceListener
import java.util.UUID

class GDFenceClient(val context: Context) : FenceManager {

    private var callback: FenceListener? = null
    private val geoFenceClient = GeoFenceClient(context)
    private var started = false
    private var fenceAction: String? = null
    override fun enable() {
        geoFenceClient.resumeGeoFence()
    }

    override fun disable() {
        geoFenceClient.pauseGeoFence()
    }


    /**
     * This does nothing while started, so a second call keeps the first listener until clear
     * resets the flag.
     */
    override fun addListener(action: Int, listener: FenceListener) {
        if (started) {
            return
        }
        callback = listener
        // A random UUID makes the action unique per registration, so the receiver matches only
        // broadcasts from this client's pending intent.
        fenceAction = "${context.packageName}.ACTION.FENCE_${UUID.randomUUID()}"
        // Bit mask: 1 = in, 2 = out, 4 = stayed
        var caction = 0
        // Only the low three bits of action are copied; for example, action 6 gives caction 6 and
        // action 8 gives 0.
        if (1 and action == 1) {
            caction = caction or 1
        }
        if (2 and action == 2) {
            caction = caction or 2
        }
        if (4 and action == 4) {
            caction = caction or 4
        }
        geoFenceClient.setActivateAction(caction)
        geoFenceClient.createPendingIntent(fenceAction)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, IntentFilter(fenceAction), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter(fenceAction))
        }
        started = true


    }

    override fun clear() {

        // Guarding on started keeps unregisterReceiver from running on a receiver that is not
        // registered, which would throw.
        if (started) {
            context.unregisterReceiver(receiver)
            started = false
        }
        geoFenceClient.removeGeoFence()
        callback = null

    }

    override fun addPolygonFence(latLngs: MutableList<T3LatLng>, fenceId: String) {
        // An empty list adds no fence.
        if (latLngs.isEmpty()) {
            return
        }
        val points = latLngs.map {
            DPoint(it.latitude, it.longitude)
        }
        geoFenceClient.addGeoFence(points, fenceId)
    }

    private val receiver = object : BroadcastReceiver() {

        private var enteredFenceId: String? = null


        override fun onReceive(context: Context, intent: Intent) {


            if (intent.action == fenceAction) {
                val bundle = intent.extras ?: return
                val status = bundle.getInt("event");
                val customId = bundle.getString("customId");
                if (customId != null) {

                    when (status) {

                        // Status 1 records the id so that a later exit can be matched against it.
                        1 -> {
                            Log.d("wsd", "in fence $customId")
                            enteredFenceId = customId
                            callback?.onFenceEvent(1, customId)
                        }
                        2 -> {
                            Log.d("wsd", "out fence $customId")

                            //避免重复[进入,离开]事件
                            if (enteredFenceId.isNullOrEmpty() || TextUtils.equals(enteredFenceId, customId)) {
                                callback?.onFenceEvent(2, customId)
                            }

                        }
                        // Status 3 is reported to the listener as 4, the stay bit of the action
                        // mask.
                        3 -> {
                            Log.d("wsd", "stay fence $customId")
                            callback?.onFenceEvent(4, customId)
                        }
                    }
                }


            }
        }
    }
}
