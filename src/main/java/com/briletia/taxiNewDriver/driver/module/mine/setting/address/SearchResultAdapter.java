/*
 * Supplies list rows for search suggestions: each row shows a tip's name and its district joined
 * to its address. At most one row shows the selection image, and every row but the last shows a
 * divider. selectedPosition starts at -1, so no row is marked until setSelectedPosition stores an
 * index and triggers a redraw. Inflated rows are reused through a ViewHolder kept in each view's
 * tag. The list is held by reference, so the caller's later changes appear on the next redraw.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.services.help.Tip;
import com.briletia.taxiNewDriver.R;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private List<Tip> list;
    /**
     * -1, or any index outside the list, marks no row because no position ever equals it.
     */
    private int selectedPosition = -1;

    public SearchResultAdapter(Context context, List<Tip> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked to bind one.
        return list == null ? 0 : list.size();
    }

    @Override
    public Tip getItem(int i) {
        // Returns null only for a null list. An out-of-range index on a real list still throws
        // from list.get.
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids change when the list's order changes.
        return i;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every visible row so the previously marked row loses its image.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflates with no parent. The holder is built once per new view and stored in its tag
            // at 281.
            convertView = View.inflate(context, R.layout.item_search_result, null);
            viewHolder = new ViewHolder();
            viewHolder.setNameView((AppCompatTextView) convertView.findViewById(R.id.tv_name));
            viewHolder.setAddressView((AppCompatTextView) convertView.findViewById(R.id.tv_address));
            viewHolder.setAddressView((AppCompatTextView) convertView.findViewById(R.id.tv_address));
            viewHolder.setSelectedView((AppCompatImageView) convertView.findViewById(R.id.iv_selected));
            viewHolder.setDividerView(convertView.findViewById(R.id.divider_search_result));
            convertView.setTag(viewHolder);
        } else {
            // Reused views must have come from this adapter, since the tag is cast to ViewHolder
            // without a check.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Tip tip = list.get(position);
        viewHolder.getNameView().setText(tip.getName());
        viewHolder.getAddressView().setText(tip.getDistrict() + tip.getAddress());
        // For 3 tips, positions 0 and 1 show the divider and position 2 hides it. A one-item list
        // shows none.
        viewHolder.getDividerView().setVisibility(position == (getCount() - 1) ? View.GONE : View.VISIBLE);
        if (selectedPosition == position) {
            viewHolder.getSelectedView().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space, so row text does not shift when the selection
            // moves.
            viewHolder.getSelectedView().setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * The private constructor limits creation to this adapter. Each setter returns the view it
     * stores.
     */
    public static class ViewHolder {
        private AppCompatTextView nameView;
        private AppCompatTextView addressView;
        private AppCompatImageView selectedView;
        private View dividerView;

        private ViewHolder() {}

        public AppCompatTextView getNameView() {
            return nameView;
        }

        public AppCompatTextView setNameView(AppCompatTextView nameView) {
            this.nameView = nameView;
            return nameView;
        }

        public AppCompatTextView getAddressView() {
            return addressView;
        }

        public AppCompatTextView setAddressView(AppCompatTextView addressView) {
            this.addressView = addressView;
            return addressView;
        }

        public AppCompatImageView getSelectedView() {
            return selectedView;
        }

        public AppCompatImageView setSelectedView(AppCompatImageView selectedView) {
            this.selectedView = selectedView;
            return selectedView;
        }

        public View getDividerView() {
            return dividerView;
        }

        public View setDividerView(View dividerView) {
            this.dividerView = dividerView;
            return dividerView;
        }
    }
}
