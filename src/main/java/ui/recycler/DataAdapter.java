package ui.recycler;

import android.view.ViewGroup;

/**
 * An adapter that creates a holder for each view type and binds data items to holders.
 */
public interface DataAdapter<DATA, VH> {

    VH createItemViewHolder(ViewGroup parent, int viewType);

    void bindItem(VH holder, int itemType, int dataPosition, DATA data);
}
