/*
 * Feeds a RecyclerView with a flat list of report entries, where each entry's isTitle flag picks a
 * header row or a selectable content row. getItemViewType, onCreateViewHolder and onBindViewHolder
 * must agree on the two type constants, because binding casts the holder to the class chosen at
 * creation. Content rows keep a selection in two places: selectedPosition remembers the last
 * tapped row, and the isSelected flags on the entries decide what is drawn; each tap updates both,
 * tells the optional OnItemSelectedListener and redraws the whole list. The constructor stores the
 * caller's list reference, so the caller sees the flag changes.
 */
package com.briletia.car.driver.order.route.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.OneReportNewEntity.OneReportEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OneReportAdapter extends RecyclerView.Adapter{
    /**
     * The two constants only need to differ from each other; they are compared, never used as
     * layout ids.
     */
    public static final int TYPE_TITLE = 99;
    public static final int TYPE_CONTENT = 100;

    public Context context;
    public List<OneReportEntity> items;

    /**
     * -1 means no content row has been tapped yet; any value of 0 or more is an index into items
     * and is set only by content-row taps.
     */
    public int selectedPosition = -1;
    public OnItemSelectedListener listener = null;

    public OneReportAdapter(Context context, List<OneReportEntity> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry at position 0 with isTitle true yields 99, so onCreateViewHolder
        // builds a TitleViewHolder for it.
        return items.get(position).isTitle ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // Both branches rely on this returning the same type that chose the holder class in
        // onCreateViewHolder; otherwise the cast throws ClassCastException.
        if (getItemViewType(position) == TYPE_TITLE) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.bind(position);
        } else {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent view, so the layout_ attributes on the item layout's root are
        // not applied from XML.
        return viewType == TYPE_TITLE ? new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_activity_label_title, null)) :
                new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_activity_label_content, null));
    }
    
    public class TitleViewHolder extends RecyclerView.ViewHolder{
        public final TextView titleView;
        public final ImageView iconView;
        public final LinearLayout titleContainer;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.adater_title);
            iconView = itemView.findViewById(R.id.adapter_iv);
            titleContainer = itemView.findViewById(R.id.llTitle);
            // The header container is stretched to the full row width and wraps its height.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleContainer.setLayoutParams(titleParams);
        }

        public void bind(int position) {
            titleView.setText(items.get(position).reportDesc);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public final LinearLayout contentContainer;

        public ContentViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.textViewContent);
            contentContainer = itemView.findViewById(R.id.llContent);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so this inset is 15 px regardless of screen
            // density.
            contentParams.leftMargin = 15;
            contentContainer.setLayoutParams(contentParams);
        }

        public void bind(int position) {
            contentView.setText(items.get(position).reportDesc);
            // The view's selected state is rewritten from the entry on every bind, so a recycled
            // view never keeps the highlight of its earlier row.
            if(items.get(position).isSelected){
                contentView.setSelected(true);
            }else{
                contentView.setSelected(false);
            }

            // A new listener is set on each bind, replacing the one attached for the row this view
            // showed before.
            contentView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if(AppExtKt.isFastClick(v)){
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Tapping the same row again toggles it, so a selection can be cleared;
                    // example: tap row 3 (now selected), tap row 3 again, and isSelected becomes
                    // false and the listener gets (entry, false).
                    if(selectedPosition == position){
                        if(items.get(position).isSelected){
                            items.get(position).isSelected = false;
                        }else{
                            items.get(position).isSelected = true;
                        }
                        if(listener!=null){
                            listener.onItemSelected(items.get(position),items.get(position).isSelected);
                        }
                    }else{
                        // Tapping a different row first clears the previously tapped row's flag;
                        // with selectedPosition still -1 there is nothing to clear.
                        if(selectedPosition>=0){
                            items.get(selectedPosition).isSelected = false;
                        }
                        items.get(position).isSelected = true;
                        if(listener!=null){
                            listener.onItemSelected(items.get(position),true);
                        }
                    }
                    // Recorded even when the tap just cleared the row, so another tap on it is
                    // again treated as a same-row toggle.
                    selectedPosition = position;
                    // Redraws every row, since up to two rows' flags may have changed.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface  OnItemSelectedListener{
        void onItemSelected(OneReportEntity oneReportEntity,boolean isSelect);
    }

    /**
     * Null is allowed; taps still change the selection but notify no one.
     */
    public void setListener(OnItemSelectedListener listener){
        this.listener = listener;
    }
}
