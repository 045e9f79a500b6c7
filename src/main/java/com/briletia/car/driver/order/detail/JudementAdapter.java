/*
 * Binds each OrderJudgementDetailEntity to an item_judement_list row that has a content line and a
 * tip line. Each line is hidden when its text is empty. Otherwise it is shown, and an optional
 * highlight substring in it is coloured. The adapter starts with an empty list, and rows are added
 * later through the adapter's data methods.
 */
package com.briletia.car.driver.order.detail;

import app.common.EmptyUtils;
import app.common.TextSpanUtils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.OrderJudgementDetailEntity;

import java.util.ArrayList;
import java.util.Collections;

public class JudementAdapter extends BaseQuickAdapter<OrderJudgementDetailEntity, BaseViewHolder> {

public JudementAdapter() {
        super(R.layout.item_judement_list, new ArrayList<>());
        }

@Override
public void convert(BaseViewHolder helper, OrderJudgementDetailEntity item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_tip = helper.getView(R.id.tv_tip);
        if (EmptyUtils.isEmptyString(item.getContent())) {
        // Rows are reused, so visibility is set in both branches; otherwise a line hidden for one
        // item would stay hidden on the row it is reused for.
        tv_content.setVisibility(View.GONE);
        } else {
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(item.getContent());
        if (EmptyUtils.isNotEmptyString(item.getLightText())) {
        // The highlight is applied after setText and only when a highlight text is present; the
        // content itself is still shown without one.
        TextSpanUtils.setKeywordsColor(tv_content, Collections.singletonList(item.getLightText()), Color.parseColor("#FF8533"));
        }
        }

        if (EmptyUtils.isEmptyString(item.getTip())) {
        // The tip line follows the same rules as the content line, with its own highlight field
        // and the same colour.
        tv_tip.setVisibility(View.GONE);
        } else {
        tv_tip.setVisibility(View.VISIBLE);
        tv_tip.setText(item.getTip());
        if (EmptyUtils.isNotEmptyString(item.getTipLightText())) {
        TextSpanUtils.setKeywordsColor(tv_tip, Collections.singletonList(item.getTipLightText()), Color.parseColor("#FF8533"));
        }
        }
        }
        }
