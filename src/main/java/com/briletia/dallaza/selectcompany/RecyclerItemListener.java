/*
 * Callback contract for taps and long presses on a list row, passing the container, row view,
 * bound item and position.
 */
package com.briletia.dallaza.selectcompany;

import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView Item事件监听器
 */
public interface RecyclerItemListener<T> {
    void onItemClick(ViewGroup parent, View view, T o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
}
