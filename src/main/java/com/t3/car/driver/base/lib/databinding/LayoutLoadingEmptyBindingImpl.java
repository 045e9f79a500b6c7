/*
 * Binds the empty-state layout (a root LinearLayout, an ImageView and a TextView) to an EmptyView
 * variable. Three observable fields of that variable drive the text, the click listener and the
 * background resource of emptyText. setEmpty, and changes reported through onFieldChange, set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, re-registers the observables it reads, and pushes onto emptyText only the values
 * whose bits were set.
 */
package com.t3.car.driver.base.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3.car.driver.base.lib.BR;
import com.t3.car.driver.base.lib.R;

public class LayoutLoadingEmptyBindingImpl extends LayoutLoadingEmptyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the image's id to slot 2 of the bindings array, so mapBindings finds it by id.
        // Slots 0 and 1 are filled from the views' binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_image, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutLoadingEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array that mapBindings fills in one walk over root's
        // view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLoadingEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 3 matches the three observable slots 0 to 2 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.emptyText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first executeBindings, so the views are set even if setEmpty is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x10 alone is enough: every mask
                // tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, since mDirtyFlags starts with all bits set and
            // invalidateAll sets 0x10.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.empty is accepted. Any other id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.empty == variableId) {
            setEmpty((com.briletia.base.mvvm.pageloadcontrol.EmptyView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmpty(@Nullable com.briletia.base.mvvm.pageloadcontrol.EmptyView FEmptyView) {
        this.mEmpty = FEmptyView;
        synchronized(this) {
            // Bit 0x8 makes executeBindings re-read and re-register all three observables, since a
            // new EmptyView may hold different ones.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.empty);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the tip text, 1 for the
        // click listener, 2 for the tip background.
        switch (localFieldId) {
            case 0 :
                return onChangeTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeClickListener((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 2 :
                return onChangeTipBg((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTip(androidx.databinding.ObservableField<java.lang.String> EmptyEmptyTip, int fieldId) {
        // Only a whole-field notification marks the bit; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClickListener(androidx.databinding.ObservableField<android.view.View.OnClickListener> EmptyClickListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipBg(androidx.databinding.ObservableInt EmptyEmptyTipBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> EmptyTipField = null;
        java.lang.String EmptyTip = null;
        androidx.databinding.ObservableField<android.view.View.OnClickListener> EmptyClickListenerField = null;
        android.view.View.OnClickListener EmptyClickListener = null;
        // Reads mEmpty once, so every block in this pass works from the same EmptyView.
        com.briletia.base.mvvm.pageloadcontrol.EmptyView FEmptyView = mEmpty;
        androidx.databinding.ObservableInt EmptyTipBgField = null;
        int EmptyTipBg = 0;

        // 0x1f is the union of all five flags, so the reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: if only the click-listener field fired, dirtyFlags is 0x2. Then 0x2 & 0x19
            // and 0x2 & 0x1c are 0 and 0x2 & 0x1a is 0x2, so only the listener block runs.
            if ((dirtyFlags & 0x19L) != 0) {
                if (FEmptyView != null) {
                    EmptyTipField = FEmptyView.getEmptyTip();
                }
                // Runs even when EmptyTipField is null, which drops the listener from whatever
                // observable slot 0 held before.
                updateRegistration(0, EmptyTipField);
                if (EmptyTipField != null) {
                    EmptyTip = EmptyTipField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (FEmptyView != null) {
                    EmptyClickListenerField = FEmptyView.getClickListener();
                }
                updateRegistration(1, EmptyClickListenerField);
                if (EmptyClickListenerField != null) {
                    EmptyClickListener = EmptyClickListenerField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (FEmptyView != null) {
                    EmptyTipBgField = FEmptyView.getEmptyTipBg();
                }
                updateRegistration(2, EmptyTipBgField);
                if (EmptyTipBgField != null) {
                    // When there is no EmptyView or no field, EmptyTipBg stays 0, and that 0 is
                    // what reaches setBackgroundResource.
                    EmptyTipBg = EmptyTipBgField.get();
                }
            }
        }
        // The setters use the same masks as the reads, so a view property is touched only when its
        // value was just re-read.
        if ((dirtyFlags & 0x1cL) != 0) {
            com.briletia.base.mvvm.ViewBindingAdapter.setBackgroundResource(this.emptyText, EmptyTipBg);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.emptyText.setOnClickListener(EmptyClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, EmptyTip);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): empty.emptyTip
        flag 1 (0x2L): empty.clickListener
        flag 2 (0x4L): empty.emptyTipBg
        flag 3 (0x8L): empty
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
