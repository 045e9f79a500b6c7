/*
 * Binds a list of recommended areas into RecyclerView rows, each showing an optional tag, the
 * name, a rate with a percent sign and the formatted distance plus ETA. Each row has two click
 * paths, and both ignore rapid repeat taps. The navi button opens normal navigation to the area's
 * coordinates through ARouter, then calls onClose and reports a tracking event. A tap on the row
 * itself is handed to the listener's onItemClick. The row highlight follows selectedPosition,
 * which takes effect only when rows are rebound.
 */
package app.dorratra

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import map.navi2.GeoUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.OrderRecommendArea
import com.briletia.driver.map.bean.T3LatLng
import app.tracking.EventTracker

/**
 * @description 推荐状态adapter
 */
class OrderRecommendAdapter(
    private val context: Context,
    private val areas: List<OrderRecommendArea>
) : RecyclerView.Adapter<OrderRecommendAdapter.RecommendViewHolder>() {

    /**
     * Index of the highlighted row, read during bind, so changing it needs a rebind to show;
     * defaults to the first row.
     */
    var selectedPosition = 0

    interface RecommendActionListener {
        fun onItemClick(adapter: OrderRecommendAdapter, view: View, position: Int)
        fun onClose()
    }
    /**
     * Null until setActionListener is called; while null, clicks still navigate but notify
     * nothing.
     */
    var listener: RecommendActionListener? = null
        private set

    fun setActionListener(listener: RecommendActionListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_list_recommend_heat, parent, false)
        return RecommendViewHolder(view)
    }

    override fun getItemCount() = areas.size

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        val area = areas[position]
        // The tip is shown or hidden on every bind because recycled holders may keep the
        // visibility from an earlier area.
        if (TextUtils.isEmpty(area.getRecommendTag())) {
            holder.tipView.visibility = View.GONE
        } else {
            holder.tipView.visibility = View.VISIBLE
            holder.tipView.text = area.getRecommendTag()
        }
        holder.poiNameView.text = area.name
        // A rate of 35 is shown as "35%".
        holder.orderRateView.text = "${area.rate}%"
        holder.distanceView.text = "${GeoUtils.formatDistance(area.distance)} ${GeoUtils.formatEta(area.eta)}"
        holder.naviButton.setOnClickListener {
            //防重复点击
            if (it.isFastClick()) return@setOnClickListener
            //跳转到普通导航
            ARouter.getInstance()
                .build("/navi/normal")
                .withParcelable("naviEndPoint", T3LatLng(area.lat, area.lng))
                .withInt("driveNaviScene", 3)
                .withString("driveNaviSession", area.id)
                .navigation()
            // Runs after the navigation request is built and sent.
            listener?.onClose()
            //踩点
            EventTracker.event("B_DriverPlatformIconClick", "button_name", "听单推荐导航")
                .put("ext0", area.getRecommendTag())
                .report()
        }
        // Set on every bind so a recycled view drops any stale highlight.
        holder.itemView.isSelected = selectedPosition == position
        holder.itemView.setOnClickListener {
            //防重复点击
            if (it.isFastClick()) return@setOnClickListener
            // Passes the position captured when this row was bound.
            listener?.onItemClick(this, it, position)
        }
    }

    inner class RecommendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tipView: TextView = view.findViewById(R.id.tv_recommend_tip)
        val poiNameView: TextView = view.findViewById(R.id.tv_recommend_poi_name)
        val orderRateView: TextView = view.findViewById(R.id.tv_recommend_order_rate)
        val distanceView: TextView = view.findViewById(R.id.tv_recommend_distance)
        val naviButton: TextView = view.findViewById(R.id.btn_navi)
    }
}
