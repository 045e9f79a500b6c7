// Stand-in for the Matisse image picker's IncapableCause (library not served): why an item cannot be picked.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
