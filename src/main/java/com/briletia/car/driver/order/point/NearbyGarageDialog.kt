/*
 * Bottom sheet that lists garages in a NearbyGarageAdapter, lets the driver tap one to mark it as
 * selected, and hands that choice to onGarageSelected on confirm. initView builds the empty list
 * and asks the presenter for garages, and showGarageList fills or clears the list when data
 * arrives.
 */
package com.briletia.car.driver.order.point

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.BaseBindingBottomSheetDialog
import com.briletia.lib.data.entity.GarageEntity
import com.briletia.lib.data.entity.NearbyGarageEntity
import order.binding.NearbyGarageBinding

class NearbyGarageDialog : BaseBindingBottomSheetDialog<NearbyGaragePresenter, NearbyGarageBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_nearby_garage
    }

    override fun initView() {
        binding.apply {
            closeIcon.setOnClickListener(::onCancelClick)
            confirmGarage.setOnClickListener(::onConfirmClick)
            adapter = NearbyGarageAdapter(mutableListOf())
            garageAddressList.adapter = adapter
            garageAddressList.layoutManager = LinearLayoutManager(context)

            adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener(this@NearbyGarageDialog::onItemClick)
        }
        // Requested after the adapter exists, since showGarageList writes through adapter and does
        // nothing while it is null.
        presenter.requestNearbyGarages()
    }

    private fun onConfirmClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        // If no row was tapped, the callback receives null.
        onGarageSelected?.invoke(adapter?.selectedGarage)
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        dismissAllowingStateLoss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val garage = adapter.getItem(position) as GarageEntity?
        this.adapter?.selectedGarage = garage
        // The whole list is refreshed, so the previously selected row is rebound as well as the
        // new one.
        this.adapter?.notifyDataSetChanged()
    }

    override fun createBinding(view: View): NearbyGarageBinding {
        return NearbyGarageBinding.bind(view)
    }

    fun showGarageList(nearbyGarageEntity: NearbyGarageEntity?) {
        // A null entity or an empty list clears the rows instead of keeping the previous results.
        if (nearbyGarageEntity?.maintenanceGarageDtoList.isNullOrEmpty()) {
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.setNewData(nearbyGarageEntity?.maintenanceGarageDtoList)
        }
    }

    var onGarageSelected: ((GarageEntity?) -> Unit)? = null
    var adapter: NearbyGarageAdapter? = null
}
