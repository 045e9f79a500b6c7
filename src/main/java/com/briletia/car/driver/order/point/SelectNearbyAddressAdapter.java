package com.briletia.car.driver.order.point;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.AddressEntity;

import java.util.List;

/**
 * Places around the map centre on the select-from-map page: title and address of each place.
 */
public class SelectNearbyAddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    public SelectNearbyAddressAdapter(List<AddressEntity> data) {
        super(R.layout.item_select_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        helper.setText(R.id.tv_address_title, item.getAddressTitle());
        helper.setText(R.id.tv_address_dest, item.getAddress());
        helper.setGone(R.id.tv_distance, false);
        helper.setGone(R.id.ll_inner_poi, false);
    }
}
