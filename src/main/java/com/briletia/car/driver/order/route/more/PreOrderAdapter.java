/*
 * Binds pre-order entries to card views in a list and hands any tap inside a card to one
 * OnPreOrderChildClickListener, together with the row position and the entry. The constructor
 * passes null as the initial data; the list is supplied later through the base class's setData, as
 * PreOrderDialog does.
 */
package com.briletia.car.driver.order.route.more;

import android.content.Context;
import android.view.View;

import app.ui.adapter.BaseListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.order.widget.PreOrderCardView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.PreOrderEntity;
import ui.recycler.ItemViewHolder;

public class PreOrderAdapter extends BaseListAdapter<PreOrderEntity> {
    public OnPreOrderChildClickListener listener;

    public PreOrderAdapter(Context context) {
        super(context, null, R.layout.item_list_preorder);
    }

    @Override
    public void convert(ItemViewHolder holder, int itemViewType, int position, PreOrderEntity item) {
        // The cast needs the item layout to declare a PreOrderCardView under this id.
        PreOrderCardView preOrderCardView = (PreOrderCardView) holder.getView(R.id.pre_order_cardview);
        preOrderCardView.setData(item);
        // The card reports which child was tapped; position and item are captured from this bind.
        preOrderCardView.setOnItemChildListener(view -> onItemChildClick(position, item, view));
    }

    @SensorsDataInstrumented
    private void onItemChildClick(int position, PreOrderEntity item, View view) {
        if(AppExtKt.isFastClick(view)){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Fast repeat taps stop above; without a listener a tap is only tracked.
        if (listener != null) {
            listener.onChildClick(view, position, item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setListener(OnPreOrderChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnPreOrderChildClickListener {
        void onChildClick(View view, int position, PreOrderEntity item);
    }
}
