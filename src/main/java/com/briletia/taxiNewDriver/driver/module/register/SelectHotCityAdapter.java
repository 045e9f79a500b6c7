package com.briletia.taxiNewDriver.driver.module.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.t3.common.utils.AppExtKt;
import com.briletia.taxiNewDriver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of hot cities shown in the list header; a tap hands the city and its position to the
 * listener.
 */
public class SelectHotCityAdapter extends RecyclerView.Adapter<ViewHolder> {

    public interface OnHotCityClickListener {
        void onHotCityClick(GetHotCityEntity entity, int position);
    }

    private final Context context;
    private final OnHotCityClickListener listener;
    private final List<GetHotCityEntity> data = new ArrayList<>();

    public SelectHotCityAdapter(Context context, OnHotCityClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<GetHotCityEntity> cities) {
        data.clear();
        if (cities != null) {
            data.addAll(cities);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(context, LayoutInflater.from(context).inflate(R.layout.t3_recy_item_select_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetHotCityEntity city = data.get(position);
        holder.setText(R.id.item_city_name, city.getCityName());
        holder.getConvertView().setOnClickListener(v -> {
            if (AppExtKt.isFastDoubleClick(v)) {
                return;
            }
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onHotCityClick(data.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
