/*
 * Fills an income detail row from a CostItemsBean. setDriverIncomeItem records the bean, sets flag
 * 0x1 and requests a rebind, and executeBindings then writes the bean's item text and its
 * cost-with-symbol text into the two text views. The bean is read once per pass and never
 * observed, so changes to its fields show only after it is set again or the binding is
 * invalidated.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletia.car.driver.orderlib.BR;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.BrivoLixDetailEntity;

public class ItemDriverIncomeDetailBindingImpl extends ItemDriverIncomeDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the icon and unit text are found by id; the root, item text and amount text come
    // through layout tags, giving slots 0 root, 1 item text, 2 amount, 3 icon and 4 unit.
    sViewsWithIds.put(R.id.iv_income, 3);
    sViewsWithIds.put(R.id.tv_unit, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public ItemDriverIncomeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemDriverIncomeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // Tags on the bound views are cleared after capture.
    this.mboundView1.setTag(null);
    this.tvAmount.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh flag, covered by the 0x3 mask in executeBindings.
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
    if (BR.driverIncomeItem == variableId) {
      setDriverIncomeItem((BrivoLixDetailEntity.CostItemsBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDriverIncomeItem(@Nullable BrivoLixDetailEntity.CostItemsBean DriverIncomeItem) {
    this.mDriverIncomeItem = DriverIncomeItem;
    synchronized(this) {
      // 0x1 alone also passes the 0x3 mask, so setting an item rewrites both texts.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.driverIncomeItem);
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
      // Taking and zeroing the flags under the lock lets a concurrent setDriverIncomeItem mark new
      // work rather than have it wiped.
      mDirtyFlags = 0;
    }
    java.lang.String driverIncomeItemItem = null;
    java.lang.String driverIncomeItemCostWithSymbol = null;
    BrivoLixDetailEntity.CostItemsBean driverIncomeItem = mDriverIncomeItem;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item both strings stay null and are written to the views as null.
        if (driverIncomeItem != null) {
          // read driverIncomeItem.item
          driverIncomeItemItem = driverIncomeItem.item;
          // read driverIncomeItem.costWithSymbol
          driverIncomeItemCostWithSymbol = driverIncomeItem.getCostWithSymbol();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: after setDriverIncomeItem(bean) the flags are 0x1, and 0x1 & 0x3 is non-zero, so
      // bean.item goes to the slot 1 text and getCostWithSymbol() to tvAmount.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, driverIncomeItemItem);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, driverIncomeItemCostWithSymbol);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): driverIncomeItem
        flag 1 (0x2L): null
    flag mapping end*/
}
