package adapter;

/**
 * Base for item type delegates: one view type (0) for every item; subclasses give the layout.
 */
public abstract class DefaultItemTypeDelegate<DATA> implements ItemTypeDelegate<DATA> {

    @Override
    public int getItemType(int dataPosition, DATA item) {
        return 0;
    }
}
