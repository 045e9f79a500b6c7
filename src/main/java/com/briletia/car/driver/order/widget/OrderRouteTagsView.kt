/*
 * Hosts two RecyclerViews, an address list in a linear layout and service tags in a flexbox row
 * layout. Both adapters are created during init, and the setters only forward data to them.
 * Setting a tag list always makes the tag list visible again. setOrderTagsListVisible hides it
 * with GONE, so it takes no space.
 */
package com.briletia.car.driver.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ResultCode
import order.binding.OrderRouteTagsBinding
import com.google.android.flexbox.FlexDirection
import com.melberen.common.utils.dpToPx
import com.briletia.car.driver.order.route.more.MyFlexboxLayoutManager
import tips.AddressAdapter

class OrderRouteTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : LinearLayout(context, attrs) {
    lateinit var binding: OrderRouteTagsBinding
    private var addressAdapter: AddressAdapter? = null
    private var tagsAdapter: OrderTagsAdapter? = null
    init {
        binding =
            OrderRouteTagsBinding.inflateWithParent(LayoutInflater.from(context), this, true)
        initRecyclerViews()
    }

    fun initRecyclerViews() {
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        binding.rvAddress.setHasFixedSize(true)
        binding.rvAddress.layoutManager = LinearLayoutManager(context)
        addressAdapter = AddressAdapter(context)
        binding.rvAddress.adapter = addressAdapter

        binding.rvTags.setHasFixedSize(true)
        //服务标签 设置流布局 自动换行
        val lm = MyFlexboxLayoutManager(context)
        lm.flexDirection = FlexDirection.ROW
        binding.rvTags.layoutManager = lm
        tagsAdapter = OrderTagsAdapter()
        binding.rvTags.adapter = tagsAdapter
    }

    fun setAddressList(addressEntities: List<ResultCode?>?) {
        addressAdapter?.setData(addressEntities)
    }

    /**
     * dpMargin is converted to pixels. LayoutParams resolves to LinearLayout.LayoutParams here, so
     * rvTags must sit directly in a LinearLayout or the cast throws.
     */
    fun setMargin(dpMargin: Float) {
        val params = binding.rvTags.layoutParams as LayoutParams
        params.topMargin = dpToPx(dpMargin)
        // Assigning the params back requests a relayout so the new margin takes effect.
        binding.rvTags.layoutParams = params
    }

    /**
     * A null list is still passed to the adapter after the list is made visible.
     */
    fun setOrderTagsList(tagsList: List<String>?) {
        binding.rvTags.visibility = View.VISIBLE
        tagsAdapter?.setNewData(tagsList)
    }

    fun setOrderTagsListVisible(visible: Boolean) {
        binding.rvTags.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
