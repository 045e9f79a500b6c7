package com.briletia.lib.view.wheel.adapter;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器，每项显示其 toString()，后接单位 label（若有）
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context context;
    private final T[] items;
    /**
     * 显示在每项文字后的单位，如 "时"、"分"
     */
    private String label;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (items == null || index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        String text = item == null ? "" : item.toString();
        return label == null ? text : text + label;
    }
}
