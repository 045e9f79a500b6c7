package adapter;

import android.view.View;

/**
 * Long click on a list row or one of its child views; true when the click is consumed.
 */
public interface ItemLongClickListener<DATA> {
    boolean onItemLongClick(int position, View view, DATA data);
}
