/*
 * Adds and removes GPS and network warning tips as child views of the given LinearLayout. GPS
 * status arrives through NetworkMonitor listener callbacks, and network changes arrive through
 * EventBus events on the main thread. Both paths create their tip lazily, keep at most one
 * instance of each kind, and drop the reference once it is removed. Call register to receive
 * either kind of update, and unregister to detach from both sources.
 */
package order.tips

import android.widget.LinearLayout
import com.briletia.lib.event.NetworkEvent
import com.briletia.lib.view.LocationTipView
import com.briletia.lib.view.NetworkTipView
import app.common.Logger2
import org.greenrobot.eventbus.EventBus
import monitor.NetworkMonitor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderTipsViewHolder(private val rootView: LinearLayout) : NetworkMonitor.NetworkListener {

    private var networkTipView: NetworkTipView?=null
    private var locationTipView: LocationTipView?=null

    companion object {
        const val TAG = "OrderTipsViewHolder"
    }

    override fun onGpsStatusChanged(status: Int) {

        Logger2.infoTagged(TAG, "onGPSStatus, status：" + status)
        // GPS states 1 to 3 show the location tip, any other state removes it
        if (status == 1 || status == 2
            || status == 3) {
            // Creates and attaches the tip only once; later bad statuses just update the existing
            // view.
            if(locationTipView == null){
                locationTipView = LocationTipView(rootView.context)
                rootView.addView(locationTipView)
            }
            locationTipView?.setGPSStatus(status)
        } else{
            // apply runs only when a tip exists, so a good status with no tip showing does
            // nothing.
            locationTipView?.apply {
                this@OrderTipsViewHolder.rootView.removeView(this)
                locationTipView = null
            }
        }
    }

    fun register(){
        NetworkMonitor.getInstance(rootView.context).addListener(this)
        // The isRegistered check stops a repeated register call from making EventBus throw on a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregister(){
        NetworkMonitor.getInstance(rootView.context).removeListener(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Event type 1 restores the network state, type 2 shows the network tip
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkEvent(event: NetworkEvent) {
        if (event.type == 2) {
            if(networkTipView == null){
                networkTipView = NetworkTipView(rootView.context)
                rootView.addView(networkTipView)
            }
            networkTipView?.setNetworkState(false)

        }
        else if (event.type == 1) {
            // Acts only when a tip is showing. Type 1 with no tip is ignored, and types other than
            // 1 and 2 do nothing.
            networkTipView?.apply {
                setNetworkState(true)
                this@OrderTipsViewHolder.rootView.removeView(this)
                networkTipView = null
            }
        }
    }
}
