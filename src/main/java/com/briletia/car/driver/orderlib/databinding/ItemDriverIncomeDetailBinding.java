/*
 * Declares the typed binding for the item_driver_income_detail row, holding its income icon,
 * amount text and unit text along with a bindable BrivoLixDetailEntity.CostItemsBean. The static
 * inflate and bind methods give ViewDataBinding this layout's resource id, while the subclass
 * implements setDriverIncomeItem and writes the bean's values into the row.
 */
package com.briletia.car.driver.orderlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.lib.data.entity.BrivoLixDetailEntity;

public abstract class ItemDriverIncomeDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIncome;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvUnit;

  /**
   * The current row item, written by setDriverIncomeItem in the subclass and returned by
   * getDriverIncomeItem.
   */
  @Bindable
  public BrivoLixDetailEntity.CostItemsBean mDriverIncomeItem;

  public ItemDriverIncomeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIncome, TextView tvAmount, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIncome = ivIncome;
    this.tvAmount = tvAmount;
    this.tvUnit = tvUnit;
  }

  /**
   * Replacing the item is the way to refresh the row, because the subclass does not watch the bean
   * for changes.
   */
  public abstract void setDriverIncomeItem(
      @Nullable BrivoLixDetailEntity.CostItemsBean driverIncomeItem);

  @Nullable
  public BrivoLixDetailEntity.CostItemsBean getDriverIncomeItem() {
    return mDriverIncomeItem;
  }

  @NonNull
  public static ItemDriverIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot false lets a parent supply layout
    // parameters without the row being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDriverIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDriverIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_driver_income_detail and returns the subclass for that layout.
    return ViewDataBinding.<ItemDriverIncomeDetailBinding>inflateInternal(inflater, com.briletia.car.driver.orderlib.R.layout.item_driver_income_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDriverIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the row has no layout parameters until it is added somewhere.
    return ViewDataBinding.<ItemDriverIncomeDetailBinding>inflateInternal(inflater, com.briletia.car.driver.orderlib.R.layout.item_driver_income_detail, null, false, component);
  }

  public static ItemDriverIncomeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDriverIncomeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Requires a view inflated from item_driver_income_detail; the result is cast to this type.
    return (ItemDriverIncomeDetailBinding)ViewDataBinding.bind(component, view, com.briletia.car.driver.orderlib.R.layout.item_driver_income_detail);
  }
}
