/*
 * Implements the heat map screen binding. A static table gives each view that has an id a slot in
 * the array that mapBindings fills from the inflated tree. The private constructor then casts each
 * slot into the matching superclass field. Rebind bookkeeping is a single dirty-flag word guarded
 * by the instance lock: invalidateAll sets it, hasPendingBindings reports it and executeBindings
 * clears it. No view content is written during binding; executeBindings only resets the flags, and
 * the view model is merely stored.
 */
package com.briletia.taxidriver.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.t3.widget.StatusPlaceholder;
import com.briletia.taxidriver.home.BR;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.heatmap.HeatMapViewModel;

public class ActivityHeatMapKtBindingImpl extends ActivityHeatMapKtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout and ids take slots 1 through 20. Each number must agree with
        // the bindings index read in the private constructor; for example, R.id.map_view is slot 1
        // and becomes mapView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.tv_map_nail_line, 2);
        sViewsWithIds.put(R.id.iv_map_nail, 3);
        sViewsWithIds.put(R.id.toolbar_status_bar, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.cl_network_status, 6);
        sViewsWithIds.put(R.id.iv_network_status, 7);
        sViewsWithIds.put(R.id.tv_network_status, 8);
        sViewsWithIds.put(R.id.iv_heat_map_traffic, 9);
        sViewsWithIds.put(R.id.tv_heat_map_traffic, 10);
        sViewsWithIds.put(R.id.iv_heat_map_refresh, 11);
        sViewsWithIds.put(R.id.tv_heat_map_refresh, 12);
        sViewsWithIds.put(R.id.iv_reset_location, 13);
        sViewsWithIds.put(R.id.fh_ll_address, 14);
        sViewsWithIds.put(R.id.fh_tv_address, 15);
        sViewsWithIds.put(R.id.tv_car_count, 16);
        sViewsWithIds.put(R.id.tv_title_route_count, 17);
        sViewsWithIds.put(R.id.tv_route_count, 18);
        sViewsWithIds.put(R.id.tv_regeo_navi, 19);
        sViewsWithIds.put(R.id.tv_regeo_distance, 20);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityHeatMapKtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: the root at index 0 plus the 20 ids listed in sViewsWithIds. No
        // included layouts are used, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityHeatMapKtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[15]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[13]
            , (TextureMapView) bindings[1]
            , (StatusPlaceholder) bindings[4]
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            );
        // The root ConstraintLayout has no entry in sViewsWithIds, so it lands in slot 0. Its tag
        // is cleared, and setRootTag then records this binding on the root view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run by this point, so mDirtyFlags goes from all ones to
        // 0x2 here and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever set, and setViewModel sets no bit. After executeBindings
                // clears the flags, they stay 0 until the next invalidateAll.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // All reads and writes of mDirtyFlags happen under the same lock, so this check sees a
            // value written on another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id leaves state untouched and
        // returns false, so callers can tell the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((HeatMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeatMapViewModel ViewModel) {
        // Stores the reference only: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (zero local fields), so no change can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false from here on; no views
            // are updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
