/*
 * Binds order notices into list rows: title, formatted send time, body text, a selection icon
 * shown only in edit mode, a detail link and an unread marker. Notices of type 8 get their own
 * icon and link text, and setEditMode redraws every row when edit mode flips.
 */
package com.briletia.car.driver.msglib.ordernotifylist;

import app.common.TimeFormatter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.data.entity.OrderNotifyEntity;

import java.util.List;

public class OrderNotifyListAdapter extends BaseQuickAdapter<OrderNotifyEntity, BaseViewHolder> {
    public boolean editMode = false;


    public OrderNotifyListAdapter(int layoutResId, @Nullable List<OrderNotifyEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderNotifyEntity item) {
        helper.setText(R.id.tv_title, item.noticeTitle)
                .setText(R.id.tv_date, TimeFormatter.formatDate(item.sendTime))
                .setText(R.id.tv_sum, item.noticeTextContent);
        helper.getView(R.id.img_isselect).setVisibility(editMode ? View.VISIBLE : View.GONE);
        ((ImageView) helper.getView(R.id.img_isselect)).setImageResource(item.noticeType == 8 ? R.drawable.ic_notice_unable_selected : (item.isSelect ? R.drawable.ic_notice_selected : R.drawable.ic_notice_notselected));
        if (item.noticeType == 8 && item.readStatus == 1) {//类型8且已读时隐藏底部的详情入口和分割线
            helper.setGone(R.id.tx_detail, false);
            helper.setGone(R.id.v_split_line, false);
        } else {
            // Rows are recycled, so both views must be shown again here after a read type 8 notice
            // hid them in the same view.
            helper.setGone(R.id.tx_detail, true);
            helper.setGone(R.id.v_split_line, true);
            helper.setText(R.id.tx_detail, item.noticeType == 8 ? "请及时确认" : "查看详情");
        }
        // readStatus 2 is the state the fragment treats as unread, switching it to 1 when the row
        // is opened.
        if (item.readStatus == 2) {
            helper.getView(R.id.tv_read_status).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_read_status).setVisibility(View.GONE);
        }
    }

    public void setEditMode(boolean edit) {
        this.editMode = edit;
        notifyDataSetChanged();
    }

}
