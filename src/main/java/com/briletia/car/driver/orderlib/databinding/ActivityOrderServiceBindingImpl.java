/*
 * Concrete binding for the order service layout. A static table maps four view ids to slots 1 to
 * 4, and mapBindings fills a five-slot array with the root at slot 0. The private constructor
 * hands these views to the parent in its parameter order. Rebinding tracks only a dirty flag:
 * invalidateAll sets it, executeBindings clears it, and the view model setter just stores the
 * reference.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.order.routekt.OrderServiceViewModel;
import com.briletia.car.driver.order.widget.OrderRewardView;
import com.briletia.car.driver.orderlib.BR;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.view.HeadView;

public class ActivityOrderServiceBindingImpl extends ActivityOrderServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        // These slot numbers must match the casts in the private constructor. For example, slot 2
        // is cast to HeadView, so swapping it with slot 3 would fail at runtime with a
        // ClassCastException.
        sViewsWithIds.put(R.id.cl_network_status, 1);
        sViewsWithIds.put(R.id.head_view, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
        sViewsWithIds.put(R.id.order_reward, 4);
    }

    public ActivityOrderServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0 plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOrderServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1], (android.widget.FrameLayout) bindings[3],
                (HeadView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (OrderRewardView) bindings[4]
            );
        // mainView is the root from bindings[0]; its tag is cleared before setRootTag records this
        // binding on the root.
        this.mainView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The nonzero value makes hasPendingBindings report true until executeBindings
                // runs.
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
        // Only BR.viewModel is accepted; any other id returns false without changing the model.
        if (BR.viewModel == variableId) {
            setOrderServiceViewModel((OrderServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderServiceViewModel(@Nullable OrderServiceViewModel Viewmodel) {
        // Stores the reference only, without marking bindings dirty or requesting a rebind.
        this.mOrderServiceViewModel = Viewmodel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag; no view is updated here.
            mDirtyFlags = 0;
        }
    }
}
