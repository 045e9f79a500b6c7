/*
 * Concrete binding for fragment_msg_center. No child views are mapped by id, so mapBindings fills
 * a one-slot array that holds only the root LinearLayout. executeBindings just clears dirty state.
 * setViewModel stores the model without scheduling a rebind. setVariable accepts only BR.viewModel
 * and returns false for any other id.
 */
package com.briletia.car.driver.msglib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.msglib.BR;
import com.briletia.car.driver.msglib.center.MsgCenterViewModel;

public class FragmentMsgCenterBindingImpl extends FragmentMsgCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because no child id is mapped, so mapBindings records only the root at index 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public FragmentMsgCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the slot count: just index 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentMsgCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If the layout's root is not a LinearLayout, this cast throws during construction.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This marks bindings pending and requests a rebind, so executeBindings runs once even
        // though it has nothing to bind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(@Nullable MsgCenterViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings sets the flags
            // to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // An object of another type throws ClassCastException here. Null is accepted and
            // clears the model.
            setViewModel((MsgCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are tracked, so every notification is reported as unhandled.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // -1 keeps every binding pending until the first executeBindings
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;
}
