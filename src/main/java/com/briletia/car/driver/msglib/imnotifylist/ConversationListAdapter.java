/*
 * Binds each conversation to a list row: a prefixed title, a formatted time, the summary, an
 * unread badge and a selection icon. The row's delete button and body are registered as
 * child-click targets, so the owning fragment's child-click listener receives those taps. The
 * selectMode flag, switched through setSelectMode, decides whether the selection icon shows on
 * every row.
 */
package com.briletia.car.driver.msglib.imnotifylist;

import app.common.TimeFormatter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.data.entity.ConversationEntity;

import java.util.List;

public class ConversationListAdapter extends BaseQuickAdapter<ConversationEntity, BaseViewHolder> {
    public boolean selectMode = false;

    public ConversationListAdapter(int layoutResId, @Nullable List<ConversationEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ConversationEntity item) {
        // The title prefix comes from a string resource. A name that already starts with it is
        // shown unchanged, so the prefix is never doubled. An empty name gets the prefix plus a
        // fixed fallback text.
        String title = mContext.getResources().getString(R.string.chat_with_passenger_page_title_prefix2);
        if (!TextUtils.isEmpty(item.passengerPhoneNumLastFour)) {
            if (item.passengerPhoneNumLastFour.startsWith(title)) {
                helper.setText(R.id.tv_title, item.passengerPhoneNumLastFour);
            } else {
                helper.setText(R.id.tv_title, title + item.passengerPhoneNumLastFour);
            }
        } else {
            helper.setText(R.id.tv_title, title + "未知");
        }
        String msgTime = TimeFormatter.format(item.date, "MM-dd HH:mm");
        helper.setText(R.id.tv_date, msgTime);
        helper.setText(R.id.tv_sum, item.summary);

        helper.getView(R.id.img_isselect).setVisibility(selectMode ? View.VISIBLE : View.GONE);
        long unReadMsgCount = item.unReadMsgNum;
        helper.setVisible(R.id.tv_un_read_num, unReadMsgCount != 0);
        // The badge is hidden for zero and its text is capped: 42 shows as "42", and 150 shows as
        // "99+".
        String unReadMsgCountStr = unReadMsgCount > 99 ? "99+" : String.valueOf(unReadMsgCount);
        helper.setText(R.id.tv_un_read_num, unReadMsgCountStr);
        // 选择按钮
        ((ImageView) helper.getView(R.id.img_isselect)).setImageResource(item.isSelect ? R.drawable.ic_notice_selected : R.drawable.ic_notice_notselected);
        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.cl_conversation_item);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Every row's icon visibility depends on this flag, so the whole list is redrawn.
        notifyDataSetChanged();
    }
}
