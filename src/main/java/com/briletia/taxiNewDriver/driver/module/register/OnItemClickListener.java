package com.briletia.taxiNewDriver.driver.module.register;

import android.view.View;
import android.view.ViewGroup;

/**
 * Item click callbacks of CommonAdapter: the list's parent, the clicked view, the item and its
 * position. onItemLongClick returns whether the long click was consumed.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T data, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T data, int position);
}
