package app.ui.adapter;

import android.view.View;

/**
 * Click on a list row: the data position, the row view and the row's item.
 */
public interface ItemClickListener<DATA> {
    void onItemClick(int position, View view, DATA data);
}
