package c.t.m.location;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ReadOnlyStringList), which no
 * published artifact serves. Written from the callers in c/t/m/location; a read-only string list.
 */
public class ReadOnlyStringList extends AbstractList<Object> implements StringListView {
    private final StringListView list;

    public ReadOnlyStringList(StringListView list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void addLazy(LazyString value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getRaw(int index) {
        return list.getRaw(index);
    }

    @Override
    public List<?> asUnmodifiableList() {
        return list.asUnmodifiableList();
    }

    @Override
    public StringListView asReadOnly() {
        return this;
    }
}
