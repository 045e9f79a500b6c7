/*
 * Supplies a custom map info window: getInfoWindow inflates a wait layout and fills its count-time
 * text from the marker title. setCountTimeText later rewrites that text in place. Only the most
 * recently inflated view is kept, so updates reach just that window. getInfoContents returns null,
 * and info clicks do nothing.
 */
package map.infowindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.briletia.car.driver.orderlib.R
import map.overlay.InfoWindowAdapter
import map.overlay.Marker2

class WaitInfoWindowAdapter(val mContext: Context, applyMarker: Marker2?) : InfoWindowAdapter {
    private var marker:Marker2 ?=applyMarker
    private var countTimeView: AppCompatTextView?=null
    override fun setSelectedMarker(marker: Marker2?) {
        this.marker = marker
    }

    override fun getSelectedMarker(): Marker2? {
        return marker
    }

    override fun getInfoWindow(marker: Marker2): View? {
        return createWaitView(marker)
    }

    override fun onMarkerInfoClick(marker: Marker2) {

    }

    override fun getInfoContents(marker: Marker2): View? {
        return null
    }

    private fun createWaitView(marker: Marker2?): View{

        var waitView = LayoutInflater.from(mContext).inflate(R.layout.view_info_window_wait,null)
        countTimeView=waitView.findViewById(R.id.tv_count_time)
        if (marker != null) {
            countTimeView?.setText(marker.getTitle())
        }
        return waitView
    }

    /**
     * Does nothing until getInfoWindow has inflated a view, because countTimeView starts null.
     */
    fun setCountTimeText(text:String ?){
        countTimeView?.setText(text)
    }
}
