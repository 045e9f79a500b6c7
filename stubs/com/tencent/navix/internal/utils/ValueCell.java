// Stand-in for the Tencent navigation SDK's ValueCell (not served): holds the latest value pushed to an observer
// and whether one has been given.
package com.tencent.navix.internal.utils;

public class ValueCell<T> {
    private volatile T value;
    private volatile boolean hasValue;

    public T get() {
        return value;
    }

    /** Holds the value; hasValue tells whether the cell counts as holding one. */
    public void set(T value, boolean hasValue) {
        this.value = value;
        this.hasValue = hasValue;
    }

    /** Holds the value and marks the cell as holding one. */
    public void put(T value) {
        set(value, true);
    }

    public boolean hasValue() {
        return hasValue;
    }
}
