/*
 * A search panel that switches between two groups: a grid of POI type choices and an address card
 * with a navigate button. Tapping a grid item or the search box, or closing the card, is passed to
 * the host through OnViewClickListener. Grid selection state lives in PoiTypeAdapter. showTypeList
 * and showAddressInfo decide which group is visible. The show flag from setShow is read only when
 * a card is filled, so it must be set before showAddressInfo.
 */
package com.briletia.adriver.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ItemPoiSearchBinding
import app.binding.ViewPoiSearchLayoutBinding
import app.common.ImageLoadUtil
import toast.ToastUtils.showToast
import app.tracking.EventTracker
import app.ui.adapter.BaseBindingAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isFastClick
import com.t3.adriver.R
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.NavigationItemEntity
import com.briletia.lib.data.entity.PoiTypeEntity

class PoiSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var binding: ViewPoiSearchLayoutBinding? = null
    private val adapter = PoiTypeAdapter()
    /**
     * Stays null until setOnViewClickListener runs, so taps and resets before that reach no one.
     */
    private var viewClickListener: OnViewClickListener? = null
    private var show: Boolean = false
    /**
     * Holds the last non-null info passed to showAddressInfo and supplies the navigation target.
     */
    private var addressInfo: AddressInfo? = null

    /**
     * binding is assigned once in init and never cleared here, so the non-null assertion holds for
     * the view's lifetime.
     */
    private val mViewBinding: ViewPoiSearchLayoutBinding get() = binding!!

    init {
        binding = ViewPoiSearchLayoutBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.shape_white_radius)
        elevation = resources.getDimension(R.dimen.dp3)
        isClickable = true

        with(mViewBinding.poiSearchList) {
            // Starts at four columns until showTypeList picks a column count for the real list.
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@PoiSearchView.adapter
        }
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<PoiTypeEntity> {
            override fun onItemClick(view: View, position: Int, item: PoiTypeEntity) {
                viewClickListener?.onTypeSelected(item)
            }

        })

        mViewBinding.poiSearchText.setOnClickListener {
            viewClickListener?.onSearchClick()
            EventTracker.trackClick("搜索框")
        }
        mViewBinding.addressCloseImage.setOnClickListener {
            // Only the groups are swapped here; addressInfo keeps its value, so the card's data
            // stays in the field after closing.
            viewClickListener?.onReset()
            mViewBinding.poiInfoGroup.visibility = View.GONE
            mViewBinding.poiSearchGroup.visibility = View.VISIBLE
        }
        mViewBinding.regeoNaviText.setOnClickListener {
            // Only navigate when both coordinates are present and non-negative
            val point: T3LatLng? = addressInfo?.let {
                // A missing coordinate becomes -1.0 so it fails the check below. For example, lat
                // 30.5 with lng null gives -1.0, so point is null and a toast shows instead of
                // navigating.
                val lat = it.lat ?: -1.0
                val lng = it.lng ?: -1.0
                if (lat >= 0 && lng >= 0) {
                    T3LatLng(lat, lng)
                } else {
                    null
                }
            }
            if (point != null) {
                ARouter.getInstance().build("/navi/normal")
                    .withParcelable("naviEndPoint", point)
                    .navigation()
            } else {
                showToast("网络异常")
            }
            // The click is tracked on both paths, whether or not navigation starts.
            EventTracker.trackClick("导航按钮")
        }
    }

    /**
     * Clears the highlighted grid item and tells the host that no type is selected.
     */
    fun reset() {
        adapter.clearSelection()
        viewClickListener?.onTypeSelected(null)
    }

    /**
     * 设置地址信息
     * @param addressInfo 地址信息
     */
    private fun setAddressInfo(addressInfo: AddressInfo?) {
        // For a null argument this block is skipped, so the stored info and the texts from the
        // previous call stay on screen.
        addressInfo?.let {
            this.addressInfo = it
            mViewBinding.poiSearchGroup.visibility = View.GONE
            mViewBinding.poiInfoGroup.visibility = View.VISIBLE

            mViewBinding.addressNameText.text = it.name ?: ""
            mViewBinding.addressDetailText.text = it.address ?: ""
            mViewBinding.regeoDistanceText.text = it.distance ?: ""
            // Uses whatever show was set to before this call; a later setShow does not update a
            // card that is already visible.
            mViewBinding.addressTipsText.visibility = if (show) View.VISIBLE else View.GONE
        }

        // These run even when addressInfo is null, so the card is always shown and the event is
        // always tracked.
        mViewBinding.poiSearchGroup.visibility = View.GONE
        mViewBinding.poiInfoGroup.visibility = View.VISIBLE
        EventTracker.trackDialog("导航信息卡片")

    }

    /**
     * 展示地址信息
     *
     * @param addressInfo 地址信息
     */
    fun showAddressInfo(addressInfo: AddressInfo? = null) {
        this.setAddressInfo(addressInfo)
    }

    /**
     * 展示类型列表
     * @param typeList 数据
     */
    fun showTypeList(typeList: List<PoiTypeEntity>? = null, defSelectIndex: Int = -1) {
        typeList?.run {
            // 5 columns when the count divides evenly by 5, otherwise 4
            val poiTypeSize = if ((this.size % 5) != 0) 4 else 5
            mViewBinding.poiSearchList.layoutManager = GridLayoutManager(context, poiTypeSize)
            // An out-of-range index leaves the adapter's previous selection as it was.
            if (defSelectIndex in 0 until this.size) {
                adapter.setSelectedIndex(defSelectIndex)
            }

            // The selection is stored before the data is handed over, so binding the new items can
            // already show the highlight.
            adapter.updateData(this)
        }

        // This runs even when typeList is null: the host gets a reset and the grid is shown again
        // with its old data.
        viewClickListener?.onReset()
        mViewBinding.poiInfoGroup.visibility = View.GONE
        mViewBinding.poiSearchGroup.visibility = View.VISIBLE
    }

    /**
     * 是否显示提示文本
     * @param isShow 是否显示
     */
    fun setShow(isShow: Boolean) {
        this.show = isShow
    }

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener) {
        this.viewClickListener = onViewClickListener
    }


    interface OnViewClickListener {
        /**
         * 搜索框点击事件
         */
        fun onSearchClick()

        /**
         * 类型选择事件
         * @param data 数据
         */
        fun onTypeSelected(data: PoiTypeEntity?)

        /**
         * 重置
         */
        fun onReset()
    }

    data class AddressInfo(
        var name: String? = null,
        var address: String? = null,
        var carText: String? = null,
        var carNum: String? = null,
        var callText: String? = null,
        var callNum: String? = null,
        var distance: String? = null,
        var lng: Double? = null,
        var lat: Double? = null
    ) {
        /**
         * A T3Address supplies only one text, so it fills both name and address.
         */
        constructor(data: T3Address) : this(
            name = data.address,
            address = data.address,
            lng = data.longitude,
            lat = data.latitude
        )

        constructor(data: NavigationItemEntity) : this(
            name = data.name,
            address = data.address,
            lng = data.lng,
            lat = data.lat
        )

    }

    class PoiTypeAdapter : BaseBindingAdapter<PoiTypeEntity, ItemPoiSearchBinding>() {
        /**
         * The value -1 means no item is selected.
         */
        private var selectedIndex = -1
        override fun bindItem(
            holder: BindingViewHolder<ItemPoiSearchBinding>,
            position: Int,
            binding: ItemPoiSearchBinding,
            item: PoiTypeEntity
        ) {
            holder.itemView.setOnClickListener {
                // Fast repeated taps are ignored completely, including the forwarding to the
                // listener.
                if (isFastClick(it)) return@setOnClickListener
                val lastIndex = selectedIndex
                // Tapping the item that is already selected does not deselect it; the tap is still
                // forwarded below.
                if (lastIndex != position) {
                    if (lastIndex > -1) {
                        // The old item is rebound so it goes back to the unselected style. The new
                        // item is restyled directly through its holder.
                        notifyItemChanged(lastIndex)
                    }
                    selectedIndex = position
                    updateItemStyle(holder, item)
                }

                itemClickListener?.onItemClick(it, position, item)

            }
            binding.poiNameTv.text = (item.navName ?: "")
            // Every bind restyles the item from selectedIndex, so recycled holders never keep a
            // stale highlight colour.
            updateItemStyle(holder, item)
        }

        fun clearSelection() {
            val itemCount = itemCount
            val lastIndex = selectedIndex
            // An index that is past the current item count is left unchanged and nothing is
            // notified.
            if (lastIndex in 0 until itemCount) {
                selectedIndex = -1
                notifyItemChanged(lastIndex)
            }

        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BindingViewHolder<ItemPoiSearchBinding> {
            val inflate = ItemPoiSearchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BindingViewHolder(inflate)
        }

        private fun updateItemStyle(
            holder: BindingViewHolder<ItemPoiSearchBinding>, data: PoiTypeEntity
        ) {
            val context = holder.itemView.context
            // Compares the holder's current adapter position with the stored index.
            if (holder.adapterPosition == selectedIndex) {
                // When the icon URL is null, no image is loaded and the view keeps whatever image
                // it already had.
                if (data.iconSelected != null) {
                    ImageLoadUtil.loadUrlImage(context, data.iconSelected, holder.binding.poiIconIv)
                }
                holder.binding.poiNameTv.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_1d2232
                    )
                )

            } else {
                if (data.iconNotSelect != null) {
                    ImageLoadUtil.loadUrlImage(context, data.iconNotSelect, holder.binding.poiIconIv)
                }
                holder.binding.poiNameTv.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_777a84
                    )
                )

            }
        }

        /**
         * Does not notify the adapter itself. The new highlight appears only when affected items
         * are bound again, as happens in showTypeList after updateData.
         */
        fun setSelectedIndex(selectedIndex: Int) {
            this.selectedIndex = selectedIndex
        }
    }

}
