package c.t.m.location;

import java.util.AbstractList;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.BaseStringList), which no
 * published artifact serves. Written from the callers in c/t/m/location; base of read-only string lists.
 */
public abstract class BaseStringList extends AbstractList<Object> {
    private boolean mutable = true;

    public void makeImmutable() {
        mutable = false;
    }

    public boolean isMutable() {
        return mutable;
    }

    protected void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
