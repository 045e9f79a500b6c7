/*
 * Concrete binding for activity_msg_center. ViewDataBinding.mapBindings walks the root and fills a
 * 4-slot array. The private constructor passes slots 1 to 3 to the superclass as views and keeps
 * slot 0 as the root ConstraintLayout. This class has no binding expressions, so executeBindings
 * only clears the dirty flags, and setViewModel stores the model without requesting a rebind.
 * setVariable sends the viewModel variable id to setViewModel and rejects every other id.
 */
package com.briletia.car.driver.msglib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.briletia.car.driver.msglib.BR;
import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.center.MsgCenterViewModel;
import com.briletia.lib.view.HeadView;

public class ActivityMsgCenterBindingImpl extends ActivityMsgCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id is paired with its slot in the bindings array. The private constructor must read
        // the same indexes, for example x_tab_layout at slot 2 becomes the XTabLayout argument.
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.x_tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public ActivityMsgCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size: slot 0 for the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMsgCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HeadView) bindings[1], (ViewPager) bindings[3], (XTabLayout) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) ties the root view to this binding
        // object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This sets a nonzero dirty mask and schedules a rebind, so executeBindings runs once
        // after construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flags is all executeBindings does.
            // Afterwards hasPendingBindings reports false.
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
            // 0x2L is a nonzero mask, so hasPendingBindings reports true until the next
            // executeBindings resets it to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for an object of any other type. Null passes and
            // clears the model.
            setViewModel((MsgCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are registered, so every change notification returns false, meaning not
     * handled.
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
    private final ConstraintLayout rootLayout;
}
