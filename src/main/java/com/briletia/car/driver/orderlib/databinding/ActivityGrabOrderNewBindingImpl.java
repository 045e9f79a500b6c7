/*
 * Concrete binding for the grab-order layout, whose only bound view is the root ConstraintLayout.
 * Construction maps the layout into an array, keeps slot 0 as the root, retags it and calls
 * invalidateAll, which sets a nonzero dirty flag and requests a rebind. executeBindings later
 * clears that flag without touching any view. setVariable routes the BR.grabOrderViewModel id to
 * the view model setter.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.grab.GrabDialogViewModel;
import com.briletia.car.driver.orderlib.BR;

public class ActivityGrabOrderNewBindingImpl extends ActivityGrabOrderNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * anything reads it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGrabOrderNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, no includes and no id-mapped views, so only the root lands in bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityGrabOrderNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's existing tag so that setRootTag can record this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes and reads share this object's lock, so hasPendingBindings sees a consistent
        // value.
        synchronized(this) {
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
        // Any other id returns false and leaves the model alone; an object of the wrong type
        // throws ClassCastException at the cast.
        if (BR.grabOrderViewModel == variableId) {
            setGrabDialogViewModel((GrabDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGrabDialogViewModel(@Nullable GrabDialogViewModel GrabOrderViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mGrabDialogViewModel = GrabOrderViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
