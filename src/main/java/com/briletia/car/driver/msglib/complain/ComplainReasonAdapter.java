/*
 * Binds each ReasonBean to a row that has a checkbox showing selected and a text showing content.
 * Making the checkbox unclickable means a tap does not toggle it directly. ComplainFragment's item
 * click listener changes selected and then refreshes the list, which redraws the checkbox.
 */
package com.briletia.car.driver.msglib.complain;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.msglib.R;

import java.util.List;

public class ComplainReasonAdapter extends BaseQuickAdapter<
        ComplainReasonAdapter.ReasonBean, BaseViewHolder> {

    public ComplainReasonAdapter(int layoutResId, @Nullable List<ReasonBean>
            data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ReasonBean item) {
        // A null item leaves the row showing whatever it was last bound to.
        if (item == null) return;
        CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_complaint_reason_state);
        checkBox.setChecked(item.selected);
        checkBox.setClickable(false);
        helper.setText(R.id.tv_complaint_reason, item.content);
    }

    /**
     * Row model: type is the value submitted, content is the text shown, position is the index in
     * the source arrays, and selected is the checkbox state.
     */
    public static class ReasonBean {
        public ReasonBean() {
        }

        public String type;
        public String content;
        public int position;
        public boolean selected;
    }
}
