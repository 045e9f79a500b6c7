/*
 * Shows a list of HotTagEntity items as tappable tags and colors each row from its entry's
 * selected flag. A tap goes through handleItemClick, which drops fast repeats, reports the click
 * to analytics and passes the position to the OnItemClickListener given at construction. The tags
 * list is held by reference, so its owner can change selection flags and then ask for a rebind.
 */
package com.briletia.lib.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.car.driver.base.lib.R;
import com.t3.common.utils.AppExtKt;

import java.util.List;

public class HotTagAdapter extends RecyclerView.Adapter<HotTagAdapter.MyViewHolder>{

    /**
     * This is the same list object the caller passed in; getItemCount and binding read it
     * directly, so changes show after a notify call.
     */
    public List<HotTagEntity> tags;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    private Context context;

    public HotTagAdapter(Context context, List<HotTagEntity> data, OnItemClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener =listener;
        this.tags = data;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Selected entries get white text on orange, others gray text on white; the click listener is
     * set again on every bind, so a recycled view reports the position it was last bound to.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        myViewHolder.getNameView(myViewHolder).setText(tags.get(position).name);
        boolean isNewTag = !tags.get(position).selected;
        int nameColor = context.getResources().getColor(isNewTag ? R.color.gray_666 : R.color.white);
        int backColor = context.getResources().getColor(isNewTag ? R.color.white : R.color.orange_f99358);
        myViewHolder.getNameView(myViewHolder).setTextColor(nameColor);
        myViewHolder.getBackView(myViewHolder).setBackgroundColor(backColor);
        myViewHolder.itemView.setOnClickListener(v -> handleItemClick(position, v));
    }

    /**
     * When isFastDoubleClick reports a fast repeat, the listener is skipped, but analytics
     * tracking still runs on both paths.
     */
    @SensorsDataInstrumented
    private void handleItemClick(int position, View v) {
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        listener.onItemClick(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new MyViewHolder(inflater.inflate(R.layout.item_charge_search_result_item_tag,viewGroup,false));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Holds the name text view and background container found in the inflated row; the static
     * getters take the holder as an argument.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView imageView;
        private ViewGroup backView;
        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            backView = itemView.findViewById(R.id.rl_back);
        }
        public static TextView getNameView(MyViewHolder myViewHolder) {
            return myViewHolder.nameView;
        }
        public static ViewGroup getBackView(MyViewHolder myViewHolder) {
            return myViewHolder.backView;
        }
    }
}
