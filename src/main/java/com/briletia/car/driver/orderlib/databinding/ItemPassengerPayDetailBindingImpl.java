/*
 * Shows one cost line by copying a CostItemsBean's item and cost strings into two text views.
 * setCostItem stores the bean, sets bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings reads and clears the flags under a lock and rewrites both texts when either
 * bit is set.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.orderlib.BR;
import com.briletia.lib.data.entity.BrivoLixDetailEntity;

public class ItemPassengerPayDetailBindingImpl extends ItemPassengerPayDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the unit view, found by id and passed to the parent as unitView; no binding
        // expression touches it here.
        sViewsWithIds.put(com.briletia.car.driver.orderlib.R.id.tv_unit, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemPassengerPayDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: slot 0 is the root, slots 1 and 2 are the bound text
        // views, and slot 3 is the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPassengerPayDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // A full invalidation makes the first executeBindings write both texts even if setCostItem
        // is never called, leaving both views with null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1, which is harmless because mask 0x3 in
                // executeBindings covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout's variable id is passengerPayItem, routed to setCostItem. Any other id
        // changes nothing and returns false.
        if (BR.passengerPayItem == variableId) {
            setCostItem((BrivoLixDetailEntity.CostItemsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCostItem(@Nullable BrivoLixDetailEntity.CostItemsBean PassengerPayItem) {
        this.costItem = PassengerPayItem;
        synchronized(this) {
            // Bit 0x1 records that costItem changed; the lock keeps the OR from racing with the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.passengerPayItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                 return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String costItemItem = null;
        java.lang.String costItemCost = null;
        BrivoLixDetailEntity.CostItemsBean costItem = this.costItem;

        // Either bit triggers the update; for example, flags 0x1 masked with 0x3 give 0x1, which
        // is non-zero. A null costItem leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (costItem != null) {
                    costItemItem = costItem.item;
                    costItemCost = costItem.cost;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, costItemItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, costItemCost);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
