package cruise.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import map.overlay.InfoWindowAdapter
import map.overlay.Marker2
import ui.binding.InfoWindowCruiseMapBinding

/**
 * 巡游地图上车辆标记的信息窗：排队名次或围栏提示，以及待开始订单的倒计时。
 */
class CruiseInfoWindow(context: Context, private var marker: Marker2?) : InfoWindowAdapter {

    /**
     * isTop: the queue rank, shown at the top; otherwise a fence callout.
     */
    class InfoContent(val isTop: Boolean, val text: String?)

    private val binding = InfoWindowCruiseMapBinding.inflate(LayoutInflater.from(context))
    private var content: InfoContent? = null
    /** End of the pending order's countdown; 0 when none runs. */
    private var endTime = 0L
    private var onOrderClick: (() -> Unit)? = null
    private var onDetailClick: (() -> Unit)? = null

    fun setOnOrderClick(listener: () -> Unit) {
        onOrderClick = listener
    }

    fun setOnDetailClick(listener: () -> Unit) {
        onDetailClick = listener
    }

    fun setEndTime(endMillis: Long) {
        endTime = endMillis
    }

    fun setContent(content: InfoContent) {
        this.content = content
    }

    /**
     * Refreshes the minutes left; once the end time has passed, the countdown ends.
     */
    fun finishCountdown() {
        if (endTime <= System.currentTimeMillis()) {
            endTime = 0L
        }
        marker?.takeIf { it.isInfoWindowShown() }?.showInfoWindow()
    }

    fun isShowing(): Boolean {
        return marker?.isInfoWindowShown() == true
    }

    override fun setSelectedMarker(marker: Marker2?) {
        this.marker = marker
    }

    override fun getSelectedMarker(): Marker2? {
        return marker
    }

    override fun getInfoWindow(marker: Marker2): View? {
        val counting = endTime > 0L
        val top = content?.isTop == true
        binding.countDownTv.visibility = if (counting) View.VISIBLE else View.GONE
        if (counting) {
            val minutes = (endTime - System.currentTimeMillis()).coerceAtLeast(0L) / 60000
            binding.countDownTv.text = "${minutes}分钟"
        }
        binding.fenceInfoTopLayout.visibility = if (!counting && top) View.VISIBLE else View.GONE
        binding.topTipsIv.visibility = binding.fenceInfoTopLayout.visibility
        binding.topTitleTv.text = if (top) content?.text else null
        binding.fenceInfoMidLayout.visibility = if (!counting && content != null && !top) View.VISIBLE else View.GONE
        binding.fenceTipsIv.visibility = binding.fenceInfoMidLayout.visibility
        binding.fenceTitleTv.text = if (!top) content?.text else null
        return binding.root
    }

    override fun getInfoContents(marker: Marker2): View? {
        return null
    }

    /**
     * While an order's countdown runs, a tap opens that order; otherwise the order list.
     */
    override fun onMarkerInfoClick(marker: Marker2) {
        if (endTime > System.currentTimeMillis()) onOrderClick?.invoke() else onDetailClick?.invoke()
    }
}
