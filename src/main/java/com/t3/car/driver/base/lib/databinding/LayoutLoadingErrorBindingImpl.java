/*
 * Implements the error-state binding. The constructor locates the root, image, error text and
 * retry button, and each change to the error or listener variable sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings takes and clears the bits, sets errorText from the
 * ErrorView's tip when the error or everything is dirty, and attaches the listener to retryButton
 * when the listener or everything is dirty. No observables are registered, so only the setters and
 * invalidateAll lead to updates.
 */
package com.t3.car.driver.base.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3.car.driver.base.lib.BR;
import com.t3.car.driver.base.lib.R;

public class LayoutLoadingErrorBindingImpl extends LayoutLoadingErrorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The error image is found by id at slot 3; slots 1 and 2, the two text views, come from
        // binding tags.
        sViewsWithIds.put(R.id.error_image, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutLoadingErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, errorText 1, retryButton 2, errorImage 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutLoadingErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable slots, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.errorText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, 0x6 and 0x5, so a full invalidate refreshes both the
                // text and the listener.
                mDirtyFlags = 0x4L;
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
        // Two variable ids are accepted; any other returns false.
        if (BR.listener == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.error == variableId) {
            setError((com.briletia.base.mvvm.pageloadcontrol.ErrorView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setError(@Nullable com.briletia.base.mvvm.pageloadcontrol.ErrorView Error) {
        this.mError = Error;
        synchronized(this) {
            // Bit 0x2 selects the errorText update in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.error);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x1 selects the retryButton listener update in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = this.listener;
        java.lang.String errorTip = null;
        com.briletia.base.mvvm.pageloadcontrol.ErrorView error = mError;

        // Example: after only setError, dirtyFlags is 0x2. 0x2 & 0x6 is non-zero, so the text
        // updates; 0x2 & 0x5 is 0, so the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                if (error != null) {
                    // The tip is read once per pass as a plain String, so later changes inside the
                    // ErrorView show only after setError or invalidateAll runs again.
                    errorTip = error.getErrorTip();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no ErrorView, errorTip stays null and null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, errorTip);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Passes null when no listener has been set.
            this.retryButton.setOnClickListener(listener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): error
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
