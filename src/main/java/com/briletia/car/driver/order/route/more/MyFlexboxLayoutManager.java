/*
 * FlexboxLayoutManager subclass whose constructors only forward to the library's own. Its one
 * override converts incoming layout params into the flexbox LayoutParams type, keeping as much of
 * the source as that source's type carries.
 */
package com.briletia.car.driver.order.route.more;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context c) {
        super(c);
    }
    public MyFlexboxLayoutManager(Context c, int flexDirection) {
        super(c, flexDirection);
    }
    public MyFlexboxLayoutManager(Context c, int flexDirection,int flexWrap) {
        super(c, flexDirection,flexWrap);
    }
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Checks go from most to least specific, because RecyclerView.LayoutParams extends
        // MarginLayoutParams, which extends ViewGroup.LayoutParams. Reordering them would let a
        // broader branch match first and use a less specific copy constructor.
        if (lp instanceof RecyclerView.LayoutParams) {
            return new LayoutParams((RecyclerView.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new LayoutParams(lp);
        }
    }
}
