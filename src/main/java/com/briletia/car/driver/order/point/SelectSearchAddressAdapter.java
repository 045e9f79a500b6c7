package com.briletia.car.driver.order.point;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.AddressEntity;
import map.navi2.DistanceFormatter;

import java.util.List;

/**
 * Keyword results on the select-from-map page. The first match of the keyword in a title is
 * coloured; the distance is shown when the result has one.
 */
public class SelectSearchAddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    private String keyword;

    public SelectSearchAddressAdapter(List<AddressEntity> data) {
        super(R.layout.item_select_address, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        String title = item.getAddressTitle();
        if (!TextUtils.isEmpty(keyword) && title != null && title.contains(keyword)) {
            int start = title.indexOf(keyword);
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff8533)),
                    start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_address_title, builder);
        } else {
            helper.setText(R.id.tv_address_title, title);
        }
        helper.setText(R.id.tv_address_dest, item.getAddress());
        helper.setGone(R.id.tv_distance, item.getDistance() > 0);
        helper.setText(R.id.tv_distance, DistanceFormatter.formatDistance(item.getDistance()));
        helper.setGone(R.id.ll_inner_poi, false);
    }
}
