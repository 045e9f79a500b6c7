// Stand-in for the Matisse image picker's Item (library not served): one media entry offered for picking.
package com.zhihu.matisse.internal.entity;

public class Item {
    /** Length of a video in milliseconds; 0 for images. */
    public final long duration;

    public Item(long duration) {
        this.duration = duration;
    }
}
