/*
 * Binds the fragment_order_map layout without any expressions: the constructor collects the root
 * and nine id-tagged views into a ten-slot array and hands them to the base class, and the binding
 * pass only clears its dirty flags. The view model is stored when set, but no view is filled from
 * it and no observable is watched, so the views receive no data from the model through this class.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.order.routekt.OrderMapViewModel;
import com.briletia.car.driver.orderlib.BR;
import com.briletia.car.driver.orderlib.R;

public class FragmentOrderMapBindingImpl extends FragmentOrderMapBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to the slot that the constructor below casts, e.g. map_view to slot 1 as the
    // TextureMapView.
    sViewsWithIds.put(R.id.map_view, 1);
    sViewsWithIds.put(R.id.order_navi_view, 2);
    sViewsWithIds.put(R.id.rl_notice, 3);
    sViewsWithIds.put(R.id.iv_notice, 4);
    sViewsWithIds.put(R.id.tv_notice, 5);
    sViewsWithIds.put(R.id.route_view, 6);
    sViewsWithIds.put(R.id.iv_guid, 7);
    sViewsWithIds.put(R.id.slide_view, 8);
    sViewsWithIds.put(R.id.route_view_unfold, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentOrderMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentOrderMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots: nothing in this layout is watched for changes.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (com.amap.api.maps.TextureMapView) bindings[1]
        , (com.briletia.car.driver.order.widget.OrderNaviView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.briletia.car.driver.order.widget.ExpressRouteView) bindings[6]
        , (com.briletia.car.driver.order.widget.MenuRouteView) bindings[9]
        , (com.briletia.car.driver.order.widget.SlideView) bindings[8]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared once the view is captured.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag; it just keeps hasPendingBindings true until the next pass.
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
    // Responds only to the BR.viewmodel id; any other id returns false.
    if (BR.viewmodel == variableId) {
      setViewModel((OrderMapViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OrderMapViewModel ViewModel) {
    // Only stores the model: no flag is set and no rebind is requested, since no view reads from
    // it.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so there is never a change to act on.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the flags; with no views to update, a pass only ends the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
