package adapter;

/**
 * Tells a multi-type adapter which view type each item has and which layout each type inflates.
 */
public interface ItemTypeDelegate<DATA> {
    int getItemType(int dataPosition, DATA item);

    int getLayoutId(int viewType);
}
